// Stand-in for kotlinx.coroutines' Symbol: a named marker value.
package unnamed;

public final class Symbol {
    private final String symbol;

    public Symbol(String symbol) {
        this.symbol = symbol;
    }

    @Override
    public String toString() {
        return "<" + symbol + ">";
    }
}

// Stand-in for the Kotlin runtime's lambda { value } that gives the seed of a sequence.
package unnamed;

public final class ValueSupplier implements Invokable {
    private final Object value;

    public ValueSupplier(Object value, int kind) {
        this.value = value;
    }

    @Override
    public Object invoke() {
        return value;
    }
}

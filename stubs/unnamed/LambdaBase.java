// Stand-in for the Kotlin runtime's Lambda: base of compiled lambdas, with their arity.
package unnamed;

public abstract class LambdaBase implements ArityFunction {
    private final int arity;

    public LambdaBase(int arity) {
        this.arity = arity;
    }

    @Override
    public int getArity() {
        return arity;
    }
}

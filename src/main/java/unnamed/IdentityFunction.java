package unnamed;

/**
 * Shared one-argument function that returns its argument unchanged. INSTANCE avoids creating new
 * ones.
 */
public final class IdentityFunction extends LambdaBase implements UnaryFunction {
    public static final IdentityFunction INSTANCE = new IdentityFunction(1);

    @Override
    public final Object invoke(Object obj) {
        return obj;
    }

    public IdentityFunction(int arity) {
        super(arity);
    }
}

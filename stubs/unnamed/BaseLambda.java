// Stand-in for the Kotlin runtime's Lambda under another name (see LambdaBase).
package unnamed;

public abstract class BaseLambda extends LambdaBase {
    public BaseLambda(int arity) {
        super(arity);
    }
}

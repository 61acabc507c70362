// Stand-in for the Kotlin runtime's FunctionReference: a function made from a named method.
package unnamed;

public abstract class FunctionReference extends LambdaBase {
    public FunctionReference(int arity, Class owner, String name, String signature) {
        super(arity);
    }
}

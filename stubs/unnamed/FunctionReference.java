// Stand-in for the Kotlin runtime's FunctionReference: a function made from a named method.
package unnamed;

import kotlin.jvm.internal.Lambda;

public abstract class FunctionReference extends Lambda {
    public FunctionReference(int arity, Class owner, String name, String signature) {
        // Owner, name and signature are dropped here, unlike Kotlin's, which keeps them for
        // getName and equals.
        super(arity);
    }
}

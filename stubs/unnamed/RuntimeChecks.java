// Stand-in for the Kotlin runtime's TypeIntrinsics arity check (beforeCheckcastToFunctionOfArity, arguments swapped).
package unnamed;

import kotlin.jvm.internal.FunctionBase;

public abstract class RuntimeChecks {
    /** Throws ClassCastException when function is a function of another arity. */
    public static void checkFunctionArity(int arity, Object function) {
        // An object that is not a FunctionBase always passes, while Kotlin's check also rejects
        // one that lacks that FunctionN.
        if (function instanceof FunctionBase && ((FunctionBase) function).getArity() != arity) {
            throw new ClassCastException(function.getClass().getName() + " cannot be cast to Function" + arity);
        }
    }
}

// Stand-in for the Kotlin runtime's Intrinsics and TypeIntrinsics under another name (see Internals).
package unnamed;

import kotlin.jvm.internal.FunctionBase;

public abstract class RuntimeChecks extends Internals {
    public static void checkNotNullValue(Object value, String expression) {
        checkNotNullExpressionValue(value, expression);
    }

    /** Throws ClassCastException when function is a function of another arity. */
    public static void checkFunctionArity(int arity, Object function) {
        if (function instanceof FunctionBase && ((FunctionBase) function).getArity() != arity) {
            throw new ClassCastException(function.getClass().getName() + " cannot be cast to Function" + arity);
        }
    }
}

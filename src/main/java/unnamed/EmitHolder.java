/*
 * Publishes the shared emit reference after checking it with RuntimeChecks.checkFunctionArity for
 * arity 3.
 */
package unnamed;

import kotlin.jvm.functions.Function3;

public abstract class EmitHolder {
    public static final Function3 emitFunction;

    static {
        EmitFunctionRef ref = EmitFunctionRef.EMIT_REF;
        RuntimeChecks.checkFunctionArity(3, ref);
        emitFunction = ref;
    }
}

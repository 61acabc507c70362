package unnamed;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.TypeIntrinsics;

public abstract class EmitHolder {
    public static final Function3 emitFunction;

    static {
        EmitFunctionRef ref = EmitFunctionRef.EMIT_REF;
        // Checks when the class loads that the reference takes three arguments, before exposing
        // it.
        TypeIntrinsics.beforeCheckcastToFunctionOfArity(ref, 3);
        emitFunction = ref;
    }
}

/*
 * Kotlin function-reference object for FlowCollector.emit, exposed as a three-argument function.
 * Its arguments are the collector receiver, the value to emit and the Continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.flow.FlowCollector;

public final class EmitFunctionRef extends FunctionReference implements Function3 {
    /**
     * Arity 3 counts the receiver plus emit's two parameters; the signature string is emit's JVM
     * descriptor.
     */
    public static final EmitFunctionRef EMIT_REF = new EmitFunctionRef(3, FlowCollector.class, "emit", "emit(Ljava/lang/Object;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;");

    @Override
    public final Object invoke(Object flowCollector, Object value, Object continuation) {
        return ((FlowCollector) flowCollector).emit(value, (Continuation) continuation);
    }

    public EmitFunctionRef(int arity, Class receiverType, String name, String signature) {
        super(arity, receiverType, name, signature);
    }
}

// Stand-in for kotlinx.coroutines' bindCancellationFun: hands the element to onUndeliveredElement.
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.internal.UndeliveredElementException;

public final class UndeliveredElementCallback implements Function1 {
    private final Function1 onUndeliveredElement;
    private final Object element;

    public UndeliveredElementCallback(Function1 onUndeliveredElement, Object element, CoroutineContext context) {
        this.onUndeliveredElement = onUndeliveredElement;
        this.element = element;
    }

    @Override
    public Object invoke(Object cause) {
        UndeliveredElementException exception = Utils.callUndeliveredElement(onUndeliveredElement, element, null);
        if (exception != null) {
            // Thrown to the caller, while kotlinx.coroutines passes it to the context's exception
            // handler; context is dropped here.
            throw exception;
        }
        return Unit.INSTANCE;
    }
}

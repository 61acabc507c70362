// Stand-in for kotlinx.coroutines' bindCancellationFun: hands the element to onUndeliveredElement.
package unnamed;

public final class UndeliveredElementCallback implements UnaryFunction {
    private final UnaryFunction onUndeliveredElement;
    private final Object element;

    public UndeliveredElementCallback(UnaryFunction onUndeliveredElement, Object element, CoroutineContext context) {
        this.onUndeliveredElement = onUndeliveredElement;
        this.element = element;
    }

    @Override
    public Object invoke(Object cause) {
        UndeliveredElementException exception = Utils.callUndeliveredElement(onUndeliveredElement, element, null);
        if (exception != null) {
            throw exception;
        }
        return UnitValue.INSTANCE;
    }
}

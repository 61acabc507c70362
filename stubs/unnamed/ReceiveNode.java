// Stand-in for kotlinx.coroutines' Receive node: resumed with an element or with the close.
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.internal.Symbol;

public abstract class ReceiveNode {
    public abstract Symbol tryResume(Object element);

    public abstract void completeResume(Object element);

    public abstract void resumeClosed(Closed closed);

    /** What to run if the resumed receiver is cancelled before it takes element; none by default. */
    public Function1 cancellationHandler(Object element) {
        return null;
    }
}

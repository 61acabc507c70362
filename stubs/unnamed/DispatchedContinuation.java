// Stand-in for kotlinx.coroutines' DispatchedContinuation; it is never mid-reuse, so nothing is postponed.
package unnamed;

import kotlin.coroutines.Continuation;

public abstract class DispatchedContinuation implements Continuation {
    public boolean postponeCancellation(Throwable cause) {
        return false;
    }
}

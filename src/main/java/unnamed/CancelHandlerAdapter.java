/*
 * Handles cancellation of a parent job for a suspended continuation. When invoked, it takes the
 * cancellation exception from the job, not from its argument. A reusable continuation may postpone
 * the cancellation through its DispatchedContinuation delegate. Otherwise it cancels the
 * continuation, and a non-reusable one also gives up its link to the parent.
 */
package unnamed;

import java.util.concurrent.CancellationException;
import kotlin.Unit;
import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.NonDisposableHandle;

public final class CancelHandlerAdapter extends CancelHandler {
    public final CancellableContinuation continuation;

    public CancelHandlerAdapter(CancellableContinuation continuation)
    {
        super();
        this.continuation = continuation;
    }

    @Override
    public final Object invoke(Object cause)
    {
        // The Object overload casts the argument and forwards it so the handler can be called as a
        // function returning Unit.
        invoke((Throwable) cause);
        return Unit.INSTANCE;
    }

    @Override
    public final void invoke(Throwable cause)
    {
        // The cause passed in is ignored; the exception given to the continuation always comes
        // from the job.
        Job job = getJob();
        CancellationException exception = job.getCancellationException();
        // a reusable continuation may postpone the cancellation instead of cancelling now
        if (!continuation.isReusable() || !((DispatchedContinuation) continuation.delegate).postponeCancellation(exception)) {
            continuation.cancel(exception);
            if (!continuation.isReusable()) {
                DisposableHandle handle = continuation.parentHandle;
                if (handle != null) {
                    handle.dispose();
                    // The parent handle is disposed once, and the stored handle is then replaced
                    // with NonDisposableHandle, whose dispose does nothing, so a second invocation
                    // does no further work.
                    continuation.parentHandle = NonDisposableHandle.INSTANCE;
                }
            }
        }
    }
}

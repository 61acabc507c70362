/*
 * Waiter for a suspended channel receive, resumed through its CancellableContinuationImpl.
 * tryResume claims the continuation and completeResume dispatches it in the continuation's resume
 * mode. resumeClosed resumes it when the channel is closed.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.internal.Symbol;

public class ReceiveElement extends ReceiveNode {
    public final CancellableContinuation continuation;
    public final int receiveMode;

    public ReceiveElement(CancellableContinuationImpl cancellableContinuation) {
        this.continuation = cancellableContinuation;
        // The constructor always sets mode 1, so delivered values are wrapped in ChannelResult.
        this.receiveMode = 1;
    }

    @Override
    public final void completeResume(Object element) {
        CancellableContinuationImpl cancellableContinuationImpl = (CancellableContinuationImpl) this.continuation;
        cancellableContinuationImpl.dispatchResume(cancellableContinuationImpl.resumeMode);
    }

    @Override
    public final Symbol tryResume(Object element) {
        Object value = this.receiveMode == 1 ? new ChannelResult(element) : element;
        CancellableContinuationImpl cancellableContinuationImpl = (CancellableContinuationImpl) this.continuation;
        Function1 onCancellation = cancellationHandler(element);
        // A null from tryResumeWith means the continuation could not be claimed, so null is
        // returned instead of RESUME_TOKEN.
        if (cancellableContinuationImpl.tryResumeWith(value, null, onCancellation) == null) {
            return null;
        }
        return KotlinHelpers.RESUME_TOKEN;
    }

    @Override
    public final void resumeClosed(Closed closed) {
        int mode = this.receiveMode;
        CancellableContinuation continuation = this.continuation;
        // In mode 1 a closed channel resumes normally with a ChannelResult holding the close
        // cause, which may be null; other modes resume with the receive exception as a failure.
        if (mode == 1) {
            Throwable cause = closed.closeCause;
            ClosedChannelResult closedResult = new ClosedChannelResult(cause);
            ((CancellableContinuationImpl) continuation).resumeWith(new ChannelResult(closedResult));
            return;
        }
        ((CancellableContinuationImpl) continuation).resumeWith(KotlinHelpers.createFailure(closed.receiveException()));
    }

    @Override
    public final String toString() {
        return "ReceiveElement@" + KotlinHelpers.hexAddress(this) + "[receiveMode=" + this.receiveMode + "]";
    }
}

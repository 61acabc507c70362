/*
 * Waiter for a suspended hasNext on a channel iterator. tryResume claims the continuation with
 * true. completeResume stores the received element in the iterator's result and then dispatches.
 * resumeClosed answers false for a normal close and the receive exception otherwise. The
 * cancellation handler passes an element that cannot be delivered to the channel's
 * onUndeliveredElement.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CompletedExceptionally;
import kotlinx.coroutines.internal.Symbol;

public final class ReceiveHasNext extends ReceiveNode {
    public final ChannelIterator owner;
    public final CancellableContinuation continuation;

    public ReceiveHasNext(ChannelIterator iterator, CancellableContinuationImpl cancellableContinuationImpl) {
        this.owner = iterator;
        this.continuation = cancellableContinuationImpl;
    }

    @Override
    public final void completeResume(Object element) {
        // The element is stored before the dispatch so that it is already in the iterator's result
        // when the resumed code runs.
        this.owner.result = element;
        CancellableContinuationImpl cancellableContinuationImpl = (CancellableContinuationImpl) this.continuation;
        cancellableContinuationImpl.dispatchResume(cancellableContinuationImpl.resumeMode);
    }

    @Override
    public final Function1 cancellationHandler(Object element) {
        UndeliveredElementCallback handler;
        Function1 onUndelivered = this.owner.channel.onUndeliveredElement;
        // No handler is made when the channel has no onUndeliveredElement.
        if (onUndelivered != null) {
            CoroutineContext coroutineContext = ((CancellableContinuationImpl) this.continuation).context;
            handler = new UndeliveredElementCallback(onUndelivered, element, coroutineContext);
        } else {
            handler = null;
        }
        return handler;
    }

    @Override
    public final void resumeClosed(Closed closed) {
        Symbol token;
        Throwable cause = closed.closeCause;
        // A null cause means the channel closed normally, so hasNext resumes with false; otherwise
        // it resumes with the receive exception.
        if (cause == null) {
            token = ((CancellableContinuationImpl) continuation).tryResumeWith(Boolean.FALSE, null, null);
        } else {
            Throwable exception = closed.receiveException();
            CancellableContinuationImpl continuationImpl = (CancellableContinuationImpl) continuation;
            token = continuationImpl.tryResumeWith(new CompletedExceptionally(exception, false), null, null);
        }
        // The Closed marker is stored and the resume dispatched only when the continuation was
        // claimed.
        if (token != null) {
            this.owner.result = closed;
            CancellableContinuationImpl continuationImpl = (CancellableContinuationImpl) continuation;
            continuationImpl.dispatchResume(continuationImpl.resumeMode);
        }
    }

    @Override
    public final Symbol tryResume(Object element) {
        Boolean bool = Boolean.TRUE;
        CancellableContinuationImpl cancellableContinuationImpl = (CancellableContinuationImpl) this.continuation;
        Function1 onCancellation = cancellationHandler(element);
        // True is delivered only if the continuation can still be claimed; null means it could not
        // be.
        if (cancellableContinuationImpl.tryResumeWith(bool, null, onCancellation) == null) {
            return null;
        }
        return KotlinHelpers.RESUME_TOKEN;
    }

    @Override
    public final String toString() {
        return "ReceiveHasNext@" + KotlinHelpers.hexAddress(this);
    }
}

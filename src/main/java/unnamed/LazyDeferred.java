/*
 * A channel buffer that holds at most one element in value, where Internals.EMPTY means nothing is
 * held. A send never waits: it either hands the element straight to a waiting receiver or
 * overwrites the slot. Any element it displaces goes to the undelivered-element handler. Every
 * read or write of value happens under lock, and receivers are enqueued under the same lock, so
 * storing and receiver registration never interleave.
 */
package unnamed;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.internal.Symbol;
import kotlinx.coroutines.internal.UndeliveredElementException;

public final class LazyDeferred extends ChannelBase {

    public final ReentrantLock lock = new ReentrantLock();
    public Object value = Internals.EMPTY;

    public LazyDeferred(Function1 onUndeliveredElement) {
        super(onUndeliveredElement);
    }

    @Override
    public final String bufferDebugString() {
        Lock lock = this.lock;
        lock.lock();
        try {
            return "(value=" + value + ")";
        } finally {
            lock.unlock();
        }
    }

    @Override
    public final boolean isBufferAlwaysEmpty() {
        return false;
    }

    @Override
    public final boolean isBufferAlwaysFull() {
        return false;
    }

    @Override
    public final Object tryStore(Object element) {
        ReentrantLock reentrantLock = this.lock;
        reentrantLock.lock();
        ReceiveOrClosed receiver = null;
        try {
            Closed closed = getClosedForSend();
            if (closed != null) {
                return closed;
            }
            Symbol empty = Internals.EMPTY;
            // A direct hand-off is tried only when the slot is empty. If an element is already
            // held, the new one simply replaces it below.
            if (this.value == empty) {
                // A receiver whose tryResumeReceive returns null is dropped and the next one is
                // tried. A Closed token found in the queue is returned to the sender instead.
                while (true) {
                    receiver = takeFirstReceiver();
                    if (receiver == null) {
                        break;
                    }
                    if (receiver instanceof Closed) {
                        return receiver;
                    }
                    if (receiver.tryResumeReceive(element) != null) {
                        break;
                    }
                }
            }
            // No receiver took the element, so it goes into the slot. The displaced element is
            // reported first, but the handler's exception is thrown only after value is updated.
            // The new element is therefore kept even when reporting fails.
            if (receiver == null) {
                UndeliveredElementException undelivered = null;
                Object previous = this.value;
                if (previous != empty) {
                    Function1 handler = this.onUndeliveredElement;
                    if (handler != null) {
                        undelivered = Utils.callUndeliveredElement(handler, previous, null);
                    }
                }
                this.value = element;
                if (undelivered != null) {
                    throw undelivered;
                }
                return Internals.STORE_SUCCESS;
            }
        } finally {
            reentrantLock.unlock();
        }
        // The waiting receiver is completed outside the lock.
        receiver.completeResumeReceive(element);
        return receiver.getOfferResult();
    }

    @Override
    public final boolean enqueueReceiver(Receiver receiver) {
        Lock lock = this.lock;
        lock.lock();
        try {
            return super.enqueueReceiver(receiver);
        } finally {
            lock.unlock();
        }
    }

    /**
     * Always false, because a new element replaces an unread one instead of waiting for room.
     */
    @Override
    public final boolean isBufferFull() {
        return false;
    }

    @Override
    public final boolean isBufferEmpty() {
        Lock lock = this.lock;
        lock.lock();
        try {
            return this.value == Internals.EMPTY;
        } finally {
            lock.unlock();
        }
    }

    @Override
    public final void onCancelIdempotent(boolean wasClosed) {
        UndeliveredElementException undelivered;

        // Cancelling empties the slot and reports the dropped element. super runs outside the
        // lock, and the handler's exception is thrown only after super returns, so cancellation
        // still completes.
        Lock lock = this.lock;
        lock.lock();
        try {
            Symbol empty = Internals.EMPTY;
            undelivered = null;
            if (this.value != empty) {
                Function1 handler = this.onUndeliveredElement;
                if (handler != null) {
                    undelivered = Utils.callUndeliveredElement(handler, this.value, null);
                }
            }
            this.value = empty;
        } finally {
            lock.unlock();
        }

        super.onCancelIdempotent(wasClosed);
        if (undelivered != null) {
            throw undelivered;
        }
    }

    @Override
    public final Object pollInternal() {
        Lock lock = this.lock;
        lock.lock();
        try {
            Object value = this.value;
            Symbol empty = Internals.EMPTY;
            // On an empty slot, a closed token takes precedence over POLL_FAILED, so a poll after
            // close with nothing buffered sees the close.
            if (value == empty) {
                Closed closed = getClosedForSend();
                return closed == null ? Internals.POLL_FAILED : closed;
            }
            // Taking the element resets the slot to EMPTY, so each stored element is returned by
            // at most one poll.
            this.value = empty;
            return value;
        } finally {
            lock.unlock();
        }
    }
}

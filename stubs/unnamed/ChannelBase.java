// Stand-in for kotlinx.coroutines' AbstractChannel: a queue of waiting receivers; nothing closes it.
package unnamed;

import java.util.ArrayDeque;
import kotlin.jvm.functions.Function1;

public abstract class ChannelBase {
    public final Function1 onUndeliveredElement;
    private final ArrayDeque<Receiver> receivers = new ArrayDeque<>();

    public ChannelBase(Function1 onUndeliveredElement) {
        this.onUndeliveredElement = onUndeliveredElement;
    }

    public abstract String bufferDebugString();

    public abstract boolean isBufferAlwaysEmpty();

    public abstract boolean isBufferAlwaysFull();

    public abstract boolean isBufferEmpty();

    public abstract boolean isBufferFull();

    public abstract Object tryStore(Object element);

    public abstract Object pollInternal();

    public Closed getClosedForSend() {
        return null;
    }

    public boolean enqueueReceiver(Receiver receiver) {
        return receivers.add(receiver);
    }

    public ReceiveOrClosed takeFirstReceiver() {
        return receivers.poll();
    }

    /**
     * Does nothing here, whereas AbstractChannel's version cancels the senders still queued once
     * the channel is closed.
     */
    public void onCancelIdempotent(boolean wasClosed) {
    }
}

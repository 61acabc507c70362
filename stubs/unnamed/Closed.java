// Stand-in for kotlinx.coroutines' Closed: a channel's close, with its cause.
package unnamed;

import java.util.NoSuchElementException;

public class Closed {
    public Throwable closeCause;

    public Throwable receiveException() {
        // With no cause this gives a plain NoSuchElementException, where kotlinx.coroutines gives
        // its subclass ClosedReceiveChannelException.
        return closeCause != null ? closeCause : new NoSuchElementException("Channel was closed");
    }
}

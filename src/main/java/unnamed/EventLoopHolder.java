/*
 * Gives each thread its own event loop. The first request creates a BlockingEventLoop bound to the
 * calling thread, and later calls return that cached loop.
 */
package unnamed;

import kotlinx.coroutines.BlockingEventLoop;
import kotlinx.coroutines.EventLoop;

public abstract class EventLoopHolder {
    public static final ThreadLocal eventLoopLocal = new ThreadLocal();

    public static EventLoop currentEventLoop() {
        ThreadLocal threadLocal = eventLoopLocal;
        EventLoop eventLoop = (EventLoop) threadLocal.get();
        if (eventLoop != null) {
            return eventLoop;
        }
        BlockingEventLoop blockingLoop = new BlockingEventLoop(Thread.currentThread());
        threadLocal.set(blockingLoop);
        return blockingLoop;
    }
}

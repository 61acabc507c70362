// Stand-in for kotlinx.coroutines' BlockingEventLoop, the event loop of one thread.
package unnamed;

public final class BlockingEventLoop extends EventLoop {
    public BlockingEventLoop(Thread thread) {
    }
}

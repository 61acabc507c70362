// Stand-in for kotlinx.coroutines' LockFreeTaskQueueCore: a locked queue that is never frozen.
package unnamed;

import java.util.ArrayDeque;
import kotlinx.coroutines.internal.Symbol;

public final class LockFreeListCore {
    public static final Symbol REMOVE_FROZEN = new Symbol("REMOVE_FROZEN");
    private final ArrayDeque<Object> elements;
    private boolean closed;

    public LockFreeListCore(int capacity, boolean singleConsumer) {
        elements = new ArrayDeque<>(capacity);
    }

    /** 0 when added, 2 when closed. */
    public synchronized int addLast(Object element) {
        if (closed) {
            return 2;
        }
        elements.addLast(element);
        return 0;
    }

    public synchronized boolean close() {
        closed = true;
        return true;
    }

    public synchronized Object removeFirstOrNull() {
        return elements.pollFirst();
    }

    public synchronized int size() {
        return elements.size();
    }

    /** The core that follows a frozen one: this core, as it never freezes. */
    public LockFreeListCore next() {
        return this;
    }
}

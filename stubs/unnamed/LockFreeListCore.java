// Stand-in for kotlinx.coroutines' LockFreeTaskQueueCore: a locked queue that is never frozen.
package unnamed;

import java.util.ArrayDeque;
import kotlinx.coroutines.internal.Symbol;

public final class LockFreeListCore {
    public static final Symbol REMOVE_FROZEN = new Symbol("REMOVE_FROZEN");
    public static final int ADD_SUCCESS = 0;
    public static final int ADD_FROZEN = 1;
    public static final int ADD_CLOSED = 2;
    private final ArrayDeque<Object> elements;
    private boolean closed;

    public LockFreeListCore(int capacity, boolean singleConsumer) {
        elements = new ArrayDeque<>(capacity);
    }

    /** ADD_SUCCESS when added, ADD_CLOSED when closed. */
    public synchronized int addLast(Object element) {
        if (closed) {
            return ADD_CLOSED;
        }
        // ArrayDeque grows, so ADD_FROZEN never comes back, while the fixed-size kotlinx core
        // freezes when full and the caller moves to next.
        elements.addLast(element);
        return ADD_SUCCESS;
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

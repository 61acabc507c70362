// Stand-in for kotlinx.coroutines' LockFreeLinkedListNode; nothing links a stand-in node into a list.
package unnamed;

public class LockFreeLinkedListNode {
    /** Unlinks this node; false, as it is in no list. */
    public boolean remove() {
        return false;
    }
}

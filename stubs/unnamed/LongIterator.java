// Stand-in for the Kotlin runtime's LongIterator: an Iterator whose next() is nextLong().
package unnamed;

import java.util.Iterator;

public abstract class LongIterator implements Iterator<Long> {
    public abstract long nextLong();

    @Override
    public final Long next() {
        return nextLong();
    }
}

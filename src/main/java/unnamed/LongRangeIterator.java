/*
 * Yields longs from first to last by step, and stops when the current value equals last exactly.
 */
package unnamed;

import java.util.NoSuchElementException;
import kotlin.collections.LongIterator;

public final class LongRangeIterator extends LongIterator {

    public final long step;
    public long next;
    public boolean hasMore;
    public final long end;

    public LongRangeIterator(long first, long last, long step) {
        this.step = step;
        this.end = last;
        boolean hasMore = true;
        // An empty range, such as 5 to 1 with a positive step, starts already exhausted with next
        // set to last.
        if (step > 0 ? first > last : first < last) {
            hasMore = false;
        }
        this.hasMore = hasMore;
        if (!hasMore) {
            first = last;
        }
        this.next = first;
    }
    @Override
    public final boolean hasNext() {
        return this.hasMore;
    }
    @Override
    public final long nextLong() {
        long value = this.next;
        // Stepping stops only on exact equality, so last must be first plus a whole number of
        // steps: 1 to 10 by 3 yields 1, 4, 7, 10.
        if (value == this.end) {
            if (!this.hasMore) {
                throw new NoSuchElementException();
            }
            this.hasMore = false;
        } else {
            this.next = this.step + value;
        }
        return value;
    }
}

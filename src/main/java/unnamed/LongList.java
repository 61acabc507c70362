/*
 * Growable primitive long buffer: size counts the filled entries and values is the backing array,
 * which may be longer. values must be set before ensureCapacity, which reads its length.
 */
package unnamed;

import java.util.Arrays;
import kotlin.jvm.internal.Intrinsics;

public final class LongList extends GrowableBuffer {
    public int size;
    public long[] values;

    @Override // unnamed.GrowableBuffer
    public final Object toArray() {
        long[] current = this.values;
        // Copies only the first size entries, so unused capacity is dropped.
        long[] copyOf = Arrays.copyOf(current, this.size);
        Intrinsics.checkNotNullExpressionValue(copyOf, "copyOf(...)");
        return copyOf;
    }

    @Override // unnamed.GrowableBuffer
    public final void ensureCapacity(int capacity) {
        long[] current = this.values;
        if (current.length < capacity) {
            int length = current.length * 2;
            // Grows to at least double the current length, e.g. length 4 and request 5 give 8,
            // request 20 gives 20; a zero-length array grows to exactly the request.
            if (capacity < length) {
                capacity = length;
            }
            long[] copyOf = Arrays.copyOf(current, capacity);
            Intrinsics.checkNotNullExpressionValue(copyOf, "copyOf(...)");
            this.values = copyOf;
        }
    }

    @Override // unnamed.GrowableBuffer
    public final int size() {
        return this.size;
    }
}

/*
 * Collects chars in an array that grows on demand, with position counting how many are in use;
 * toArray returns a copy trimmed to that count.
 */
package unnamed;

import java.util.Arrays;

public final class CharArrayBuffer extends GrowableBuffer {
    public char[] buffer;
    public int position;

    @Override
    public final void ensureCapacity(int capacity) {
        char[] current = this.buffer;
        // Grows to the larger of double the current length and the requested capacity. From length
        // 8, a request for 9 gives 16 and a request for 20 gives 20. From length 0, doubling gives
        // 0, so the request itself is used. buffer must be non-null before this is called.
        if (current.length < capacity) {
            int length = current.length * 2;
            if (capacity < length) {
                capacity = length;
            }
            char[] copyOf = Arrays.copyOf(current, capacity);
            Internals.checkNotNullExpressionValue(copyOf, "copyOf(...)");
            this.buffer = copyOf;
        }
    }

    @Override
    public final int size() {
        return this.position;
    }

    @Override
    public final Object toArray() {
        char[] copyOf = Arrays.copyOf(this.buffer, this.position);
        Internals.checkNotNullExpressionValue(copyOf, "copyOf(...)");
        return copyOf;
    }
}

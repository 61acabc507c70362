/*
 * An abstract growable buffer; reserveOne asks a subclass to make room for one element past its
 * current size.
 */
package unnamed;

public abstract class GrowableBuffer {
    public abstract int size();

    public abstract void ensureCapacity(int capacity);

    public abstract Object toArray();

    public static void reserveOne(GrowableBuffer growableBuffer) {
        growableBuffer.ensureCapacity(growableBuffer.size() + 1);
    }
}

// Stand-in for the Kotlin runtime's UByteArray iterator.
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class UnsignedByteIterator implements Iterator {
    private final byte[] array;
    private int index;

    public UnsignedByteIterator(byte[] array) {
        this.array = array;
    }

    @Override
    public boolean hasNext() {
        return index < array.length;
    }

    @Override
    public Object next() {
        if (index >= array.length) {
            throw new NoSuchElementException();
        }
        return new UnsignedByte(array[index++]);
    }
}

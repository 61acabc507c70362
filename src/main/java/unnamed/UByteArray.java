/*
 * Presents a byte array as a read-only collection of UnsignedByte values. Queries read the array
 * directly, iteration goes through UnsignedByteIterator, and every mutating method throws
 * UnsupportedOperationException.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import kotlin.jvm.internal.CollectionToArray;
import kotlin.jvm.internal.markers.KMappedMarker;

public final class UByteArray implements Collection, KMappedMarker {

    /**
     * The constructor keeps the given array reference, so later writes to that array by its owner
     * show up in this collection.
     */
    public final byte[] storage;

    public UByteArray(byte[] storage) {
        this.storage = storage;
    }

    @Override
    public final int size() {
        return storage.length;
    }

    @Override
    public final boolean add(Object o) {
        // Every mutator throws, even clear on an empty instance.
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final boolean addAll(Collection collection) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final void clear() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final boolean contains(Object o) {
        // Only UnsignedByte matches, so a plain Byte with the same bits returns false. The
        // comparison is on raw bits, so unsigned 255 matches a stored -1.
        if (!(o instanceof UnsignedByte)) {
            return false;
        }
        byte b = ((UnsignedByte) o).value;
        byte[] storage = this.storage;
        Checks.checkNotNull(storage, "<this>");
        for (int i = 0; i < storage.length; i++) {
            if (b == storage[i]) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean containsAll(Collection elements) {
        Checks.checkNotNull(elements, "elements");
        // An empty argument is contained in every instance, even an empty one.
        if (elements.isEmpty()) {
            return true;
        }
        // Each element goes through contains, so the cost is the number of elements times the
        // array length.
        for (Object o : elements) {
            if (!contains(o)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean equals(Object o) {
        return (o instanceof UByteArray) && Checks.areEqual(storage, ((UByteArray) o).storage);
    }

    @Override
    public final int hashCode() {
        // The hash comes from the array contents, so two instances over equal bytes hash the same.
        return Arrays.hashCode(storage);
    }

    @Override
    public final boolean isEmpty() {
        return storage.length == 0;
    }

    @Override
    public final Iterator iterator() {
        return new UnsignedByteIterator(storage);
    }

    @Override
    public final boolean remove(Object o) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final boolean removeAll(Collection collection) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final boolean retainAll(Collection collection) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final Object[] toArray() {
        return CollectionToArray.toArray(this);
    }

    public final String toString() {
        // Values print as signed bytes, so a stored unsigned 200 appears as -56.
        return "UByteArray(storage=" + Arrays.toString(storage) + ')';
    }

    @Override
    public final Object[] toArray(Object[] array) {
        Checks.checkNotNull(array, "array");
        return CollectionToArray.toArray(this, array);
    }

}

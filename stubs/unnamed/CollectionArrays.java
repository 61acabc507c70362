// Stand-in for the Kotlin runtime's CollectionToArray: toArray by iterating a collection.
package unnamed;

import java.util.Arrays;
import java.util.Collection;

public abstract class CollectionArrays {
    public static Object[] toArray(Collection collection) {
        Object[] array = new Object[collection.size()];
        int i = 0;
        for (Object element : collection) {
            array[i++] = element;
        }
        return array;
    }

    /** Fills array when it is large enough (a null follows the last element), else a new one of its type. */
    public static Object[] toTypedArray(Collection collection, Object[] array) {
        Object[] elements = toArray(collection);
        if (array.length < elements.length) {
            return Arrays.copyOf(elements, elements.length, array.getClass());
        }
        System.arraycopy(elements, 0, array, 0, elements.length);
        if (array.length > elements.length) {
            array[elements.length] = null;
        }
        return array;
    }
}

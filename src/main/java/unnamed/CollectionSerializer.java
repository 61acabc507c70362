/*
 * Builds an ArrayList, HashSet or LinkedHashSet for a collection serializer, choosing the type
 * from kind on every call. Each method switches on kind and casts its builder to the type that
 * builder() makes for that kind, so a builder made under another kind fails with
 * ClassCastException. toBuilder copies an existing collection into a fresh builder, insert grows
 * it, and toResult hands the same object back.
 */
package unnamed;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashSet;

// kind: 0 = ArrayList, 1 = HashSet, 2 = LinkedHashSet
public final class CollectionSerializer extends CollectionSerializerBase {

    public final CollectionDescriptor descriptor;
    public final int kind;

    /**
     * Each kind gets its own descriptor code: 0 gives 1, 1 gives 2 and 2 gives 3. The element
     * serializer's descriptor is wrapped in every case, so a null element serializer fails its
     * check.
     */
    public CollectionSerializer(Serializer elementSerializer, int kind) {
        super(elementSerializer);
        this.kind = kind;
        if (kind != 1) {
            if (kind != 2) {
                Checks.checkNotNull(elementSerializer, "element");
                this.descriptor = new CollectionDescriptor(elementSerializer.getDescriptor(), 1);
                return;
            }
            Checks.checkNotNull(elementSerializer, "eSerializer");
            this.descriptor = new CollectionDescriptor(elementSerializer.getDescriptor(), 3);
            return;
        }
        Checks.checkNotNull(elementSerializer, "eSerializer");
        this.descriptor = new CollectionDescriptor(elementSerializer.getDescriptor(), 2);
    }

    @Override
    public final Object builder() {
        // Any kind other than 0 or 1 falls to LinkedHashSet, which keeps insertion order, while
        // HashSet does not.
        switch (kind) {
            case 0:
                return new ArrayList<>();
            case 1:
                return new HashSet<>();
            default:
                return new LinkedHashSet<>();
        }
    }

    @Override
    public final void checkCapacity(int size, Object builder) {
        // Only the list is pre-sized to size; the sets get no capacity hint and are only checked
        // for null.
        switch (kind) {
            case 0:
                {
                    ArrayList list = (ArrayList) builder;
                    Checks.checkNotNull(list, "<this>");
                    list.ensureCapacity(size);
                    return;
                }
            case 1:
                Checks.checkNotNull((HashSet) builder, "<this>");
                return;
            default:
                Checks.checkNotNull((LinkedHashSet) builder, "<this>");
                return;
        }
    }

    @Override
    public final Object toBuilder(Object collection) {
        // The input is copied, so later inserts into the builder leave the caller's collection
        // unchanged; a set kind drops duplicates during the copy, turning [a, b, a] into two
        // elements.
        switch (kind) {
            case 0:
                Checks.checkNotNull(collection, "<this>");
                return new ArrayList<>((Collection) collection);
            case 1:
                Checks.checkNotNull(collection, "<this>");
                return new HashSet<>((Collection) collection);
            default:
                Checks.checkNotNull(collection, "<this>");
                return new LinkedHashSet<>((Collection) collection);
        }
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return this.descriptor;
    }

    @Override
    public final int builderSize(Object builder) {
        switch (kind) {
            case 0:
                {
                    ArrayList list = (ArrayList) builder;
                    Checks.checkNotNull(list, "<this>");
                    return list.size();
                }
            case 1:
                {
                    HashSet set = (HashSet) builder;
                    Checks.checkNotNull(set, "<this>");
                    return set.size();
                }
            default:
                {
                    AbstractCollection collection = (LinkedHashSet) builder;
                    Checks.checkNotNull(collection, "<this>");
                    return collection.size();
                }
        }
    }

    @Override
    public final Object toResult(Object builder) {
        // The builder itself is returned without a copy, so the result and the builder are the
        // same object.
        switch (kind) {
            case 0:
                {
                    ArrayList list = (ArrayList) builder;
                    Checks.checkNotNull(list, "<this>");
                    return list;
                }
            case 1:
                {
                    HashSet set = (HashSet) builder;
                    Checks.checkNotNull(set, "<this>");
                    return set;
                }
            default:
                {
                    LinkedHashSet set = (LinkedHashSet) builder;
                    Checks.checkNotNull(set, "<this>");
                    return set;
                }
        }
    }

    @Override
    public final void insert(int index, Object builder, Object element) {
        // For the list, index must lie between 0 and the current size or add throws
        // IndexOutOfBoundsException, and later elements shift right. The sets ignore index and
        // skip an element already present, so inserting a, b, a yields a list of three but a set
        // of two.
        switch (kind) {
            case 0:
                {
                    ArrayList list = (ArrayList) builder;
                    Checks.checkNotNull(list, "<this>");
                    list.add(index, element);
                    return;
                }
            case 1:
                {
                    HashSet set = (HashSet) builder;
                    Checks.checkNotNull(set, "<this>");
                    set.add(element);
                    return;
                }
            default:
                {
                    AbstractCollection collection = (LinkedHashSet) builder;
                    Checks.checkNotNull(collection, "<this>");
                    collection.add(element);
                    return;
                }
        }
    }

}

// Stand-in for kotlinx.serialization's AbstractCollectionSerializer: the builder steps of a collection serializer.
package unnamed;

/**
 * Unlike the library class, no merge or deserialize is built on these steps.
 */
public abstract class CollectionSerializerBase {
    protected CollectionSerializerBase(Serializer elementSerializer) {
    }

    public abstract SerialDescriptor getDescriptor();

    public abstract Object builder();

    public abstract int builderSize(Object builder);

    public abstract void checkCapacity(int size, Object builder);

    public abstract void insert(int index, Object builder, Object element);

    public abstract Object toBuilder(Object collection);

    public abstract Object toResult(Object builder);
}

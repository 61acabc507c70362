// Stand-in for kotlinx.serialization's ArrayList, HashSet and LinkedHashSet descriptors (codes 1, 2, 3).
package unnamed;

public final class CollectionDescriptor extends ArrayDescriptorBase {
    private final String serialName;

    public CollectionDescriptor(SerialDescriptor elementDescriptor, int code) {
        super(elementDescriptor);
        // Any code but 1 or 2 gives LinkedHashSet.
        serialName = "kotlin.collections." + (code == 1 ? "ArrayList" : code == 2 ? "HashSet" : "LinkedHashSet");
    }

    @Override
    public String getSerialName() {
        return serialName;
    }
}

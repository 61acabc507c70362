// Stand-in for kotlinx.serialization's descriptor of a kind without elements (primitives, objects).
package unnamed;

/**
 * There is no equals or hashCode here, so descriptors compare by identity, unlike kotlinx's
 * primitive descriptors, which compare by name and kind.
 */
public class NamedDescriptor implements SerialDescriptor {
    public final String serialName;
    private final DescriptorKind kind;

    public NamedDescriptor(String serialName, DescriptorKind kind) {
        this.serialName = serialName;
        this.kind = kind;
    }

    @Override
    public String getSerialName() {
        return serialName;
    }

    @Override
    public DescriptorKind getKind() {
        return kind;
    }

    @Override
    public int getElementsCount() {
        return 0;
    }

    @Override
    public String getElementName(int index) {
        throw noElements();
    }

    @Override
    public boolean isNullable() {
        return false;
    }

    @Override
    public boolean isElementOptional(int index) {
        throw noElements();
    }

    @Override
    public SerialDescriptor getElementDescriptor(int index) {
        throw noElements();
    }

    private IllegalStateException noElements() {
        return new IllegalStateException(serialName + " does not have elements");
    }
}

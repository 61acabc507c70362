// Stand-in for kotlinx.serialization's ListLikeDescriptor: one element descriptor, indices as names.
package unnamed;

public abstract class ArrayDescriptorBase implements SerialDescriptor {
    private final SerialDescriptor elementDescriptor;

    protected ArrayDescriptorBase(SerialDescriptor elementDescriptor) {
        this.elementDescriptor = elementDescriptor;
    }

    @Override
    public DescriptorKind getKind() {
        return DescriptorKind.LIST;
    }

    @Override
    public int getElementsCount() {
        return 1;
    }

    @Override
    public String getElementName(int index) {
        return String.valueOf(index);
    }

    @Override
    public boolean isNullable() {
        return false;
    }

    @Override
    public boolean isElementOptional(int index) {
        return false;
    }

    @Override
    public SerialDescriptor getElementDescriptor(int index) {
        // Any index, even a negative one, returns the descriptor here, while ListLikeDescriptor
        // throws IllegalArgumentException for a negative index.
        return elementDescriptor;
    }
}

// Stand-in for kotlinx.serialization's SerialDescriptor.
package unnamed;

/**
 * Lacks getElementIndex and annotation lookups.
 */
public interface SerialDescriptor {
    String getSerialName();

    DescriptorKind getKind();

    int getElementsCount();

    String getElementName(int index);

    boolean isNullable();

    boolean isElementOptional(int index);

    SerialDescriptor getElementDescriptor(int index);
}

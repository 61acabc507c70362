// Stand-in for kotlinx.serialization's SerialKind; LIST and OBJECT are its structure kinds.
package unnamed;

public class DescriptorKind {
    public static final DescriptorKind LIST = new DescriptorKind();
    public static final DescriptorKind OBJECT = new DescriptorKind();
}

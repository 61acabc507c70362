// Stand-in for kotlinx.serialization's PrimitiveKind.
package unnamed;

public class PrimitiveKind extends DescriptorKind {
    public static final PrimitiveKind BYTE = new PrimitiveKind();
    public static final PrimitiveKind DOUBLE = new PrimitiveKind();
}

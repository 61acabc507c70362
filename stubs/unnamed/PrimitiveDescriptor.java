// Stand-in for kotlinx.serialization's PrimitiveSerialDescriptor.
package unnamed;

public final class PrimitiveDescriptor extends NamedDescriptor {
    public PrimitiveDescriptor(String serialName, PrimitiveKind kind) {
        super(serialName, kind);
    }
}

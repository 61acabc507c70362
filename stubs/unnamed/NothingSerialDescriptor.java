// Stand-in for kotlinx.serialization's NothingSerialDescriptor.
package unnamed;

public final class NothingSerialDescriptor extends NamedDescriptor {
    public static final NothingSerialDescriptor INSTANCE = new NothingSerialDescriptor();

    private NothingSerialDescriptor() {
        super("kotlin.Nothing", DescriptorKind.OBJECT);
    }
}

// Stand-in for kotlinx.serialization's KSerializer.
package unnamed;

public interface Serializer {
    SerialDescriptor getDescriptor();

    Object deserialize(Decoder decoder);

    void serialize(Encoder encoder, Object value);
}

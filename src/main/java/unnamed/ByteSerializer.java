/*
 * Serializes a byte through a shared kotlin.Byte descriptor: deserialize reads one byte and boxes
 * it, and serialize narrows any Number to a byte and writes it.
 */
package unnamed;

import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class ByteSerializer implements Serializer {

    public static final ByteSerializer INSTANCE = new ByteSerializer();
    public static final PrimitiveDescriptor descriptor = new PrimitiveDescriptor("kotlin.Byte", PrimitiveKind.BYTE);

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        Checks.checkNotNull(decoder, "decoder");
        return Byte.valueOf(decoder.decodeByte());
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        // Narrowing happens before the encoder check, so an Integer 300 is written as 44, and a
        // null or non-Number value fails here first.
        byte byteValue = ((Number) value).byteValue();
        Checks.checkNotNull(encoder, "encoder");
        encoder.encodeByte(byteValue);
    }

}

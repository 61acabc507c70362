/*
 * Serializer that holds a delegate, and whose getDescriptor, deserialize and serialize each throw
 * IllegalStateException.
 */
package unnamed;

import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class UnsupportedSerializer implements Serializer {
    public final Serializer delegate;

    public UnsupportedSerializer(Serializer delegate) {
        this.delegate = delegate;
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        throw new IllegalStateException("unsupported");
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        // The argument null check runs before the unsupported error, as it does in serialize.
        KotlinHelpers.checkNotNullParameter(decoder, "decoder");
        throw new IllegalStateException("unsupported");
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        KotlinHelpers.checkNotNullParameter(encoder, "encoder");
        throw new IllegalStateException("unsupported");
    }
}

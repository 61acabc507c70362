/*
 * Serializer for kotlin.Nothing, which has no values: serialize and deserialize always throw
 * SerializationException, and only the descriptor is usable. One shared instance is kept in
 * INSTANCE.
 */
package unnamed;

import kotlinx.serialization.SerializationException;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class NothingSerializer
	implements Serializer
{
	public static final NothingSerializer INSTANCE = new NothingSerializer();
	public static final NothingSerialDescriptor DESCRIPTOR = NothingSerialDescriptor.INSTANCE;

	@Override
	public final Object deserialize(Decoder decoder)
	{
		throw new SerializationException("'kotlin.Nothing' does not have instances");
	}

	@Override
	public final SerialDescriptor getDescriptor()
	{
		return DESCRIPTOR;
	}

	@Override
	public final void serialize(Encoder encoder, Object value)
	{
		throw new SerializationException("'kotlin.Nothing' cannot be serialized");
	}
}

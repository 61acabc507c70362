/*
 * Sink that is also a WritableByteChannel, with write methods that return the sink itself so calls
 * can be chained.
 */
package unnamed;

import java.nio.channels.WritableByteChannel;

public interface BufferSink extends Sink, WritableByteChannel {
    BufferSink write(byte[] source);

    @Override
    void flush() throws StreamResetException;

    BufferSink writeByte(int i);

    BufferSink writeDecimalLong(long j);

    BufferSink writeInt(int i);

    BufferSink writeShort(int i);

    BufferSink writeUtf8(String string);
}

// Stand-in for Okio's Buffer: bytes written at the end and taken from the front.
package unnamed;

import java.util.Arrays;

public final class Buffer {
    public long size;
    private byte[] data = new byte[0];

    /** Moves the first byteCount bytes of source to the end of this buffer. */
    public void write(Buffer source, long byteCount) {
        int count = (int) byteCount;
        data = Arrays.copyOf(data, (int) size + count);
        System.arraycopy(source.data, 0, data, (int) size, count);
        size += count;
        source.skip(count);
    }

    public void skip(long byteCount) {
        // Skipping more than size throws IllegalArgumentException here, where Okio's Buffer throws
        // EOFException.
        data = Arrays.copyOfRange(data, (int) byteCount, (int) size);
        size -= byteCount;
    }
}

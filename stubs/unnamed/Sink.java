// Stand-in for Okio's Sink.
package unnamed;

import java.io.Closeable;
import java.io.IOException;
import okio.Timeout;

public interface Sink extends Closeable {
    /**
     * Declares no IOException, unlike Okio's write.
     */
    void write(Buffer source, long byteCount);

    void flush() throws IOException;

    Timeout timeout();
}

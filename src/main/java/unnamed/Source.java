/*
 * Declares a closeable source that offers a Timeout and a read taking a Buffer and a byte count.
 */
package unnamed;

import java.io.Closeable;
import okio.Timeout;

public interface Source extends Closeable {
    Timeout timeout();

    long read(Buffer buffer, long byteCount);
}

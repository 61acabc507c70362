// Stand-in for OkHttp's Http2Reader without a socket: no preface and no frames to read.
package unnamed;

import java.io.Closeable;
import java.io.IOException;

public class Http2Reader implements Closeable {
    public void readConnectionPreface(Http2Task handler) throws IOException {
    }

    /** Reads one frame; false at the end of input. */
    public boolean nextFrame(boolean requireSettings, Http2Task handler) throws IOException {
        // Always false, as nothing is read, while OkHttp reads from its source.
        return false;
    }

    @Override
    public void close() {
    }
}

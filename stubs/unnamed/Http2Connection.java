// Stand-in for OkHttp's Http2Connection without a socket: data frames go nowhere.
package unnamed;

import java.io.IOException;
import java.util.LinkedHashSet;
import java.util.Set;
import okhttp3.internal.http2.ErrorCode;

public class Http2Connection {
    public String connectionName;
    public Listener listener;
    public Http2Writer writer = new Http2Writer();
    public final Object pushObserver = new Object();
    public final Set currentPushRequests = new LinkedHashSet();

    /** Sends byteCount bytes of buffer (none when it is null). */
    public void writeData(int streamId, boolean outFinished, Buffer buffer, long byteCount) {
        if (buffer != null) {
            buffer.skip(byteCount);
        }
    }

    public void flush() {
    }

    /**
     * Does nothing, unlike OkHttp, which resets the open streams and closes the writer and socket.
     */
    public void close(ErrorCode connectionCode, ErrorCode streamCode) throws IOException {
    }

    public void failConnection() {
        try {
            close(ErrorCode.PROTOCOL_ERROR, ErrorCode.PROTOCOL_ERROR);
        } catch (IOException ignored) {
        }
    }

    public interface Listener {
        void onStream(Http2Stream stream) throws IOException;
    }
}

// Stand-in for OkHttp's Http2Stream: its outgoing side, with the default 65535-byte send window.
package unnamed;

import java.io.IOException;
import okhttp3.internal.http2.ErrorCode;
import okio.AsyncTimeout;

public class Http2Stream {
    public int id;
    public Http2Connection connection;
    public final FlowControlSink sink = new FlowControlSink(this);
    public final AsyncTimeout writeTimeout = new AsyncTimeout();
    public long writeBytesMaximum = 65535;
    public ErrorCode errorCode;

    public void checkOutNotClosed() throws StreamResetException {
        // Only the error code is checked, unlike OkHttp, which also throws once the sink is closed
        // or finished.
        if (errorCode != null) {
            throw new StreamResetException(errorCode);
        }
    }

    /** Resets the stream with rstStatusCode, once. */
    public void close(ErrorCode rstStatusCode) throws IOException {
        synchronized (this) {
            if (errorCode != null) {
                return;
            }
            errorCode = rstStatusCode;
            notifyAll();
        }
        connection.writer.resetStream(id, rstStatusCode);
    }

    /** With no read side and no stream table there is nothing to cancel or drop. */
    public void cancelStreamIfNecessary() {
    }
}

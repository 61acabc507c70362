// Stand-in for OkHttp's Http2Writer without a socket: there is no peer to send frames to.
package unnamed;

import java.io.IOException;
import okhttp3.internal.http2.ErrorCode;

public class Http2Writer {
    public void applyAndAckSettings(MoviePlayerCallback settings) throws IOException {
    }

    /**
     * Sends nothing, unlike OkHttp, which writes a RST_STREAM frame.
     */
    public void resetStream(int streamId, ErrorCode errorCode) throws IOException {
    }
}

/*
 * A named task that cancels a pushed stream. It writes a CANCEL reset for streamId, then, while
 * holding the connection's monitor, removes that id from the pending push requests.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import okhttp3.internal.http2.ErrorCode;

public final class PushHeadersTask extends NamedRunnable {
    public final Http2Connection connection;
    public final int streamId;

    public PushHeadersTask(Http2Connection connection, Object[] args, int streamId, ArrayList headers, boolean inFinished) {
        super("OkHttp %s Push Headers[%s]", args);
        this.connection = connection;
        this.streamId = streamId;
    }

    @Override
    public final void execute() {
        // Calling getClass() on pushObserver makes a null observer fail with NullPointerException
        // before anything is written.
        this.connection.pushObserver.getClass();
        try {
            if (false) {
                throw (IOException) null;
            }
            // If writing the reset throws IOException, the removal below is skipped and the
            // exception is swallowed.
            this.connection.writer.resetStream(this.streamId, ErrorCode.CANCEL);
            synchronized (this.connection) {
                this.connection.currentPushRequests.remove(this.streamId);
            }
        } catch (IOException ignored) {
        }
    }
}

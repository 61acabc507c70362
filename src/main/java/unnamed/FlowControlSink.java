/*
 * Buffers outgoing bytes for one HTTP/2 stream and sends them as data frames on the stream's
 * connection without exceeding the stream's write allowance. write collects bytes and sends frames
 * whenever 16384 or more are buffered. flush drains the buffer and flushes the connection after
 * each frame. close sends what remains with end-of-stream, or an empty end-of-stream frame, then
 * marks the sink closed and lets the stream cancel itself if needed. All shared state (the
 * allowance, closed and reset flags) is read and changed while holding the stream's monitor, but
 * the frame write itself happens after that lock is released.
 */
package unnamed;

import java.io.InterruptedIOException;
import okio.Timeout;

public final class FlowControlSink implements Sink {
    public final Buffer buffer;
    public boolean closed;
    public final Http2Stream http2Stream;
    public boolean rstSent;

    public FlowControlSink(Http2Stream http2Stream) {
        this.http2Stream = http2Stream;
        this.buffer = new Buffer();
    }

    /**
     * When outFinished is true, end-of-stream is set only if this frame sends the whole buffer.
     */
    public final void writeFrames(boolean outFinished) {
        try {
            long min;
            synchronized (this.http2Stream) {
                this.http2Stream.writeTimeout.enter();
                try {
                    // wait until the peer grants write capacity or the stream ends
                    while (true) {
                        Http2Stream http2Stream = this.http2Stream;
                        // Any of these ends the wait; a reset, close or error makes the following
                        // checkOutNotClosed call run before any allowance is used.
                        if (http2Stream.writeBytesMaximum > 0 || this.rstSent || this.closed || http2Stream.errorCode != null) {
                            break;
                        }
                        try {
                            http2Stream.wait();
                        } catch (InterruptedException unused) {
                            throw new InterruptedIOException();
                        }
                    }
                } finally {
                    this.http2Stream.writeTimeout.exit();
                }
                this.http2Stream.checkOutNotClosed();
                // Takes as much as both the allowance and the buffer permit, e.g. allowance 10000
                // with 16384 buffered sends 10000 and leaves the allowance at 0 and 6384 bytes
                // buffered.
                min = Math.min(this.http2Stream.writeBytesMaximum, this.buffer.size);
                this.http2Stream.writeBytesMaximum -= min;
            }
            this.http2Stream.writeTimeout.enter();
            try {
                Http2Stream http2Stream = this.http2Stream;
                // End-of-stream is set only when this frame empties the buffer, so with 6384 bytes
                // left in the example the flag stays false.
                http2Stream.connection.writeData(http2Stream.id, outFinished && min == this.buffer.size, this.buffer, min);
            } finally {
                this.http2Stream.writeTimeout.exit();
            }
        } catch (Throwable thrown) {
            // Rethrows anything, including checked exceptions such as InterruptedIOException,
            // without declaring them.
            throw sneakyThrow(thrown);
        }
    }

    @Override // unnamed.Sink
    public final void close() {
        synchronized (this.http2Stream) {
            if (this.closed) {
                return;
            }
        }
        Http2Stream http2Stream = this.http2Stream;
        // When the stream's sink has sent a reset, no data or end-of-stream frame is written.
        if (!http2Stream.sink.rstSent) {
            if (this.buffer.size > 0) {
                while (this.buffer.size > 0) {
                    // Each pass may send only part of the buffer; only the pass that empties it
                    // carries end-of-stream.
                    writeFrames(true);
                }
            } else {
                // With nothing buffered, a zero-length frame still signals end-of-stream.
                http2Stream.connection.writeData(http2Stream.id, true, null, 0L);
            }
        }
        synchronized (this.http2Stream) {
            this.closed = true;
        }
        this.http2Stream.connection.flush();
        this.http2Stream.cancelStreamIfNecessary();
    }

    @Override // unnamed.Sink
    public final void flush() throws StreamResetException {
        synchronized (this.http2Stream) {
            // Checked before writing so a closed or reset stream fails fast.
            this.http2Stream.checkOutNotClosed();
        }
        while (this.buffer.size > 0) {
            writeFrames(false);
            this.http2Stream.connection.flush();
        }
    }

    @Override // unnamed.Sink
    public final Timeout timeout() {
        return this.http2Stream.writeTimeout;
    }

    @Override // unnamed.Sink
    public final void write(Buffer buffer, long byteCount) {
        this.buffer.write(buffer, byteCount);
        // send frames as soon as 16 KiB are buffered
        while (this.buffer.size >= 16384) {
            writeFrames(false);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

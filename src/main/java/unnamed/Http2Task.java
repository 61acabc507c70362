/*
 * Runs HTTP/2 connection work as a named task. Modes 0 and 1 reach the connection through another
 * Http2Task stored as owner, whose own owner is the Http2Connection. Mode 2 is built by the second
 * constructor, which is given the connection and its Http2Reader directly and names the task after
 * the connection.
 */
package unnamed;

import java.io.IOException;
import okhttp3.internal.Util;
import okhttp3.internal.http2.ErrorCode;

// Mode 0 hands a new stream to the connection listener, mode 1 acknowledges settings,
// mode 2 reads frames from the connection until it ends.
public final class Http2Task
  extends NamedRunnable
{
  public final int mode;
  public final Object owner;
  public final Object payload;
  
  public Http2Task(Http2Task owner, String name, Object[] args, Object payload, int mode)
  {
    super(name, args);
    this.mode = mode;
    this.owner = owner;
    this.payload = payload;
  }
  
  public Http2Task(Http2Connection parent, Http2Reader reader)
  {
    super("OkHttp %s", new Object[] { parent.connectionName });
    this.mode = 2;
    this.owner = parent;
    this.payload = reader;
  }
  
  @Override
  public final void execute()
  {
    ErrorCode errorCode = ErrorCode.PROTOCOL_ERROR;
    int mode = this.mode;
    Object payload = this.payload;
    Object owner = this.owner;
    switch (mode)
    {
    case 0: 
      try
      {
        ((Http2Connection)((Http2Task)owner).owner).listener.onStream((Http2Stream)payload);
      }
      catch (IOException e)
      {
        // A failing listener is logged at INFO and its stream is closed with PROTOCOL_ERROR; an
        // error while closing is ignored.
        Platform.platform.log("Http2Connection.Listener failure for " + ((Http2Connection)((Http2Task)owner).owner).connectionName, Platform.INFO, e);
        try
        {
          ((Http2Stream)payload).close(errorCode);
        }
        catch (IOException ignored) {}
      }
      return;
    case 1: 
      // If applying or acknowledging the settings throws, the whole connection is failed.
      try
      {
        ((Http2Connection)((Http2Task)owner).owner).writer.applyAndAckSettings((MoviePlayerCallback)payload);
      }
      catch (IOException e)
      {
        ((Http2Connection)((Http2Task)owner).owner).failConnection();
      }
      return;
    default: 
      // INTERNAL_ERROR stays only if something other than an IOException escapes the reads.
      ErrorCode connectionErrorCode = ErrorCode.INTERNAL_ERROR;
      ErrorCode streamErrorCode = ErrorCode.INTERNAL_ERROR;
      // Reads the preface, then reads frames until nextFrame returns false, handing this task to
      // the reader on each call. A clean end closes the connection with NO_ERROR and cancels its
      // streams, while an IOException uses PROTOCOL_ERROR for both.
      try
      {
        ((Http2Reader)payload).readConnectionPreface(this);
        while (((Http2Reader)payload).nextFrame(false, this)) {}
        connectionErrorCode = ErrorCode.NO_ERROR;
        streamErrorCode = ErrorCode.CANCEL;
      }
      catch (IOException e)
      {
        connectionErrorCode = errorCode;
        streamErrorCode = errorCode;
      }
      finally
      {
        // Runs whatever the outcome: closes the connection first, then the reader.
        try
        {
          ((Http2Connection)owner).close(connectionErrorCode, streamErrorCode);
        }
        catch (IOException ignored) {}
        Util.closeQuietly((Http2Reader)payload);
      }
      return;
    }
  }
}

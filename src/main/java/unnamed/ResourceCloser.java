/*
 * Closes by casting this object to ResourceHandle and passing its resource field to
 * CloseSupport.closeResource.
 */
package unnamed;

import java.io.Closeable;

public abstract class ResourceCloser implements Closeable {
  @Override
  public final void close() {
    CloseSupport.closeResource(((ResourceHandle)this).resource);
  }
}

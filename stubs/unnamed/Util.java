// Stand-in for OkHttp's Util.
package unnamed;

import java.io.Closeable;

public abstract class Util {
    /** Closes closeable, ignoring checked failures. */
    public static void closeQuietly(Closeable closeable) {
        try {
            closeable.close();
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception ignored) {
        }
    }
}

// Stand-in for the helper that closes a resource, rethrowing a checked failure unchecked.
package unnamed;

public abstract class CloseSupport {
    public static void closeResource(AutoCloseable resource) {
        try {
            resource.close();
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}

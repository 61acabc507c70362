// Stand-in for the holder of one resource that ResourceCloser closes.
package unnamed;

public class ResourceHandle extends ResourceCloser {
    public AutoCloseable resource;
}

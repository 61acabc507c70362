// Stand-in for the Kotlin runtime's KMappedMarker (read-only collection marker).
package unnamed;

public interface ReadOnlyMarker {
}

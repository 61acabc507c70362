// Stand-in for the marker interface that ExtendedMarker extends.
package unnamed;

public interface Marker {
}

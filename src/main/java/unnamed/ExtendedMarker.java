/*
 * A Marker subtype that declares no members of its own.
 */
package unnamed;

public interface ExtendedMarker extends Marker {

}

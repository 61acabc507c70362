// Stand-in for kotlin.Pair.
package unnamed;

/**
 * Mutable and without equals, unlike kotlin.Pair, a data class.
 */
public final class Pair {
    public Object first;
    public Object second;
}

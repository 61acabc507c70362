/*
 * Forwards successor and predecessor lookups for a node to a Guava Network and returns the
 * network's own results.
 */
package unnamed;

import com.google.common.graph.Network;

public abstract class NetworkUtils {
  public static <N> Iterable successorsOf(Network<N, ?> network, N node) {
    return network.successors(node);
  }

  public static <N> Iterable predecessorsOf(Network<N, ?> network, N node) {
    return network.predecessors(node);
  }
}

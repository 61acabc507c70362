// Stand-in for kotlinx.coroutines' Empty job state.
package unnamed;

public final class Empty {
}

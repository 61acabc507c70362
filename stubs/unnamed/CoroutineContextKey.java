// Stand-in for the Kotlin runtime's CoroutineContext.Key.
package unnamed;

public interface CoroutineContextKey {
}

// Stand-in for the Kotlin runtime's AbstractCoroutineContextElement, made with its key.
package unnamed;

public abstract class ContextElementBase {
    protected ContextElementBase(CoroutineContextKey key) {
    }
}

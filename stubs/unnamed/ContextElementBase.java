// Stand-in for the Kotlin runtime's AbstractCoroutineContextElement, made with its key.
package unnamed;

import kotlin.coroutines.CoroutineContext;

public abstract class ContextElementBase {
    protected ContextElementBase(CoroutineContext.Key key) {
    }
}

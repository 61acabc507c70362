// Stand-in for the Kotlin runtime's CoroutineContext.
package unnamed;

public interface CoroutineContext {
    CoroutineContextElement get(CoroutineContextKey key);

    Object fold(Object initial, BinaryFunction operation);

    CoroutineContext plus(CoroutineContext context);

    CoroutineContext minusKey(CoroutineContextKey key);
}

package unnamed;

/**
 * Every operation goes to the wrapped context. None of these methods reads the stored cause.
 */
public final class CombinedContext implements CoroutineContext {
    public final Throwable cause;
    public final CoroutineContext delegate;

    public CombinedContext(CoroutineContext coroutineContext, Throwable cause) {
        this.cause = cause;
        this.delegate = coroutineContext;
    }

    @Override // unnamed.CoroutineContext
    public final CoroutineContext minusKey(CoroutineContextKey key) {
        // minusKey and plus return the delegate's result, so the cause is not carried into derived
        // contexts.
        return this.delegate.minusKey(key);
    }

    @Override // unnamed.CoroutineContext
    public final CoroutineContext plus(CoroutineContext coroutineContext) {
        return this.delegate.plus(coroutineContext);
    }

    @Override // unnamed.CoroutineContext
    public final Object fold(Object initial, BinaryFunction binaryFunction) {
        return this.delegate.fold(initial, binaryFunction);
    }

    @Override // unnamed.CoroutineContext
    public final CoroutineContextElement get(CoroutineContextKey key) {
        return this.delegate.get(key);
    }
}

/*
 * A CoroutineContext that forwards every context operation (minusKey, plus, fold, get) unchanged
 * to a wrapped context, and carries a Throwable alongside it in a public field. Key lookups,
 * folding and combining therefore behave exactly as on the delegate. None of the four overrides
 * read the cause.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class CombinedContext implements CoroutineContext {
    public final Throwable cause;
    public final CoroutineContext delegate;

    public CombinedContext(CoroutineContext coroutineContext, Throwable cause) {
        this.cause = cause;
        this.delegate = coroutineContext;
    }

    @Override // kotlin.coroutines.CoroutineContext
    public final CoroutineContext minusKey(CoroutineContext.Key key) {
        return this.delegate.minusKey(key);
    }

    @Override // kotlin.coroutines.CoroutineContext
    public final CoroutineContext plus(CoroutineContext coroutineContext) {
        return this.delegate.plus(coroutineContext);
    }

    @Override // kotlin.coroutines.CoroutineContext
    public final Object fold(Object initial, Function2 binaryFunction) {
        return this.delegate.fold(initial, binaryFunction);
    }

    @Override // kotlin.coroutines.CoroutineContext
    public final CoroutineContext.Element get(CoroutineContext.Key key) {
        return this.delegate.get(key);
    }
}

// Stand-in for kotlinx.coroutines' CoroutineExceptionHandler.Key.
package unnamed;

import kotlin.coroutines.CoroutineContext;

public final class ExceptionHandlerKey implements CoroutineContext.Key {
    public static final ExceptionHandlerKey INSTANCE = new ExceptionHandlerKey();
}

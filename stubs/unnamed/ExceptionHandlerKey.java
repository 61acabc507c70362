// Stand-in for kotlinx.coroutines' CoroutineExceptionHandler.Key.
package unnamed;

public final class ExceptionHandlerKey implements CoroutineContextKey {
    public static final ExceptionHandlerKey INSTANCE = new ExceptionHandlerKey();
}

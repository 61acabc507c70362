// Stand-in for the Kotlin runtime's AbstractCoroutineContextKey.
package unnamed;

import kotlin.coroutines.CoroutineContext;

/**
 * Takes no base key or safe-cast function, unlike AbstractCoroutineContextKey's constructor.
 */
public class BaseKey implements CoroutineContext.Key {
}

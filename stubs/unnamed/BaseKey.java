// Stand-in for the Kotlin runtime's AbstractCoroutineContextKey.
package unnamed;

public class BaseKey implements CoroutineContextKey {
}

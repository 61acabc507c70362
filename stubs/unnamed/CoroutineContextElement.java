// Stand-in for the Kotlin runtime's CoroutineContext.Element.
package unnamed;

public interface CoroutineContextElement extends CoroutineContext {
}

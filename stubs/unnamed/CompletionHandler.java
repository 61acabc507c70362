// Stand-in for kotlinx.coroutines' CompletionHandler, a function of the completion cause.
package unnamed;

public interface CompletionHandler extends Function1 {
}

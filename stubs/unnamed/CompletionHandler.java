// Stand-in for kotlinx.coroutines' CompletionHandler, a function of the completion cause.
package unnamed;

import kotlin.jvm.functions.Function1;

public interface CompletionHandler extends Function1 {
}

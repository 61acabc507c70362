// Stand-in for kotlinx.coroutines' FlowCollector.
package unnamed;

import kotlin.coroutines.Continuation;

public interface FlowCollector {
    Object emit(Object value, Continuation continuation);
}

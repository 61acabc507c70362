// Stand-in for kotlinx.coroutines' flow internals; the suspend function resumed here completes at once.
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public abstract class FlowInternals {
    public static final Continuation[] EMPTY_RESUMES = new Continuation[0];

    public static Object execute(Object receiver, Object value, Continuation continuation) {
        return Unit.INSTANCE;
    }
}

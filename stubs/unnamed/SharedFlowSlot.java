// Stand-in for kotlinx.coroutines' AbstractSharedFlowSlot: a collector's slot in a shared flow.
package unnamed;

import kotlin.coroutines.Continuation;

public abstract class SharedFlowSlot {
    public abstract boolean tryClaim(SharedFlowBase flow);

    public abstract Continuation[] release(SharedFlowBase flow);
}

/*
 * Slot that is free while _state is null: tryClaim marks it with the NONE sentinel and reports
 * success, and release clears it again and resumes no continuations.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;
import kotlin.coroutines.Continuation;

public final class ClaimableSlot
  extends SharedFlowSlot
{
  public static final AtomicReferenceFieldUpdater STATE_UPDATER = AtomicReferenceFieldUpdater.newUpdater(ClaimableSlot.class, Object.class, "_state");
  volatile Object _state;
  
  @Override
  public final Continuation[] release(SharedFlowBase caller)
  {
    this._state = null;
    return FlowInternals.EMPTY_RESUMES;
  }
  
  @Override
  public final boolean tryClaim(SharedFlowBase caller)
  {
    if (this._state != null) {
      return false;
    }
    this._state = CoroutineInternals.NONE;
    return true;
  }
}

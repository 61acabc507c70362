/*
 * Base for handler nodes held in a job's state, either as the state itself or linked into a list
 * of nodes. dispose removes the node from whichever form holds it, using compare-and-set on the
 * job's state. job must be set before dispose, getParent or toString are called.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;
import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.NodeList;
import kotlinx.coroutines.internal.LockFreeLinkedListNode;

public abstract class JobNode
  extends LockFreeLinkedListNode
  implements DisposableHandle, Incomplete, CompletionHandler
{
  public JobState job;
  
  @Override
  public final NodeList getChildList()
  {
    return null;
  }
  
  @Override
  public final void dispose()
  {
    JobState jobState = getJob();
    while (true)
    {
      Object state = jobState.getState();
      if (!(state instanceof JobNode))
      {
        // An incomplete state with a child list means the node unlinks itself. A completed state
        // or one without a list leaves nothing to do.
        if ((state instanceof Incomplete) && (((Incomplete)state).getChildList() != null)) {
          remove();
        }
        return;
      }
      // Another node installed as the single handler means this one is not the state, so nothing
      // is changed.
      if (state != this) {
        break;
      }
      Empty emptyActive = CoroutineInternals.EMPTY_ACTIVE;
      AtomicReferenceFieldUpdater updater;
      do
      {
        updater = JobState.STATE_UPDATER;
        // Swaps this node for the empty active state. The inner loop retries while the state is
        // still this node; if it changes, the outer loop re-reads it.
        if (updater.compareAndSet(jobState, state, emptyActive)) {
          return;
        }
      }
      while (updater.get(jobState) == state);
    }
  }
  
  public Job getParent()
  {
    return getJob();
  }
  
  @Override
  public final boolean isActive()
  {
    return true;
  }
  
  public final JobState getJob()
  {
    return this.job;
  }
  
  @Override
  public final String toString()
  {
    return getClass().getSimpleName() + "@" + CoroutineInternals.hexAddress(this) + "[job@" + CoroutineInternals.hexAddress(getJob()) + "]";
  }
  
  public abstract void invoke(Throwable cause);
}

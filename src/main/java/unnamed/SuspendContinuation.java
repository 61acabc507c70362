/*
 * Continuation that stores the value it is resumed with, sets the top bit of state, and re-enters
 * FlowInternals.execute, passing itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation
  extends ContinuationImpl
{
  public Owner owner;
  public Object result;
  public int state;
  
  public SuspendContinuation(Continuation completion)
  {
    super(completion);
  }
  
  @Override
  public final Object invokeSuspend(Object result)
  {
    this.result = result;
    this.state |= 0x80000000;
    return FlowInternals.execute(null, null, this);
  }
}

// Stand-in for kotlinx.coroutines' JobSupport: a job's state, active until changed.
package unnamed;

import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public class JobState implements Job {
    public static final AtomicReferenceFieldUpdater STATE_UPDATER = AtomicReferenceFieldUpdater.newUpdater(JobState.class, Object.class, "_state");
    volatile Object _state = CoroutineInternals.EMPTY_ACTIVE;

    public Object getState() {
        return _state;
    }

    @Override
    public CancellationException getCancellationException() {
        // The same exception comes back in every state, while kotlinx.coroutines throws
        // IllegalStateException for a job that is still active.
        return new CancellationException("Job was cancelled");
    }
}

// Stand-in for kotlinx.coroutines' CancellableContinuation(Impl): resumes its delegate at most once.
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CompletedExceptionally;
import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.internal.Symbol;

public class CancellableContinuation {
    public Continuation delegate;
    public CoroutineContext context;
    public int resumeMode;
    public DisposableHandle parentHandle;
    private boolean resumed;
    private Object state;

    public boolean isReusable() {
        return delegate instanceof DispatchedContinuation;
    }

    /** Claims the one resume for value; null when it was already claimed. */
    public synchronized Symbol tryResumeWith(Object value, Object idempotent, Function1 onCancellation) {
        if (resumed) {
            return null;
        }
        resumed = true;
        state = value;
        return KotlinHelpers.RESUME_TOKEN;
    }

    /** Resumes the delegate with the claimed value. */
    public void dispatchResume(int mode) {
        delegate.resumeWith(state instanceof CompletedExceptionally ? KotlinHelpers.createFailure(((CompletedExceptionally) state).cause) : state);
    }

    public void resumeWith(Object result) {
        if (tryResumeWith(result, null, null) != null) {
            dispatchResume(resumeMode);
        }
    }

    public void cancel(Throwable cause) {
        resumeWith(KotlinHelpers.createFailure(cause));
    }
}

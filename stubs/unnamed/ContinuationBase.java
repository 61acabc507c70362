// Stand-in for the Kotlin runtime's BaseContinuationImpl: resuming runs invokeSuspend and passes its outcome on.
package unnamed;

public abstract class ContinuationBase implements Continuation {
    private final Continuation completion;

    public ContinuationBase(Continuation completion) {
        this.completion = completion;
    }

    public Continuation getCompletion() {
        return completion;
    }

    public abstract Object invokeSuspend(Object result);

    @Override
    public CoroutineContext getContext() {
        return completion.getContext();
    }

    @Override
    public void resumeWith(Object result) {
        Object outcome;
        try {
            outcome = invokeSuspend(result);
        } catch (Throwable e) {
            outcome = KotlinHelpers.createFailure(e);
        }
        completion.resumeWith(outcome);
    }
}

package unnamed;

/**
 * Continuation wrappers from interceptContinuation are later handed back to
 * releaseInterceptedContinuation.
 */
public interface ContinuationInterceptor extends CoroutineContextElement {

    int b = 0;

    Continuation interceptContinuation(Continuation continuation);

    void releaseInterceptedContinuation(Continuation continuation);

}

// Stand-in for the Kotlin runtime's ContinuationImpl (see ContinuationBase).
package unnamed;

public abstract class ContinuationImpl extends ContinuationBase {
    public ContinuationImpl(Continuation completion) {
        super(completion);
    }
}

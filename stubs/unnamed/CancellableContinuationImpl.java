// Stand-in for kotlinx.coroutines' CancellableContinuationImpl (see CancellableContinuation).
package unnamed;

public class CancellableContinuationImpl extends CancellableContinuation {
}

// Stand-in for kotlinx.coroutines' JobCancellingNode: a job node run when its job is cancelled.
package unnamed;

public abstract class CancelHandler extends JobNode {
}

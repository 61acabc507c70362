// Stand-in for kotlinx.coroutines' AbstractSharedFlow, the owner of the slots.
package unnamed;

public abstract class SharedFlowBase {
}

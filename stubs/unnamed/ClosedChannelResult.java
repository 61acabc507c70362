// Stand-in for kotlinx.coroutines' ChannelResult.Closed, a result that the channel was closed.
package unnamed;

public final class ClosedChannelResult {
    /**
     * The cause is dropped here, while ChannelResult.Closed keeps it in its cause field.
     */
    public ClosedChannelResult(Throwable cause) {
    }
}

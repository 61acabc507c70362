// Stand-in for kotlinx.coroutines' ChannelResult wrapping a received value.
package unnamed;

public final class ChannelResult {
    /**
     * The holder is dropped here, while kotlinx.coroutines' ChannelResult keeps it.
     */
    public ChannelResult(Object holder) {
    }
}

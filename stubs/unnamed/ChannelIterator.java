// Stand-in for kotlinx.coroutines' channel iterator: its channel and the element hasNext received.
package unnamed;

public class ChannelIterator {
    public ChannelBase channel;
    public Object result;
}

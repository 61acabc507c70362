// Stand-in for kotlinx.coroutines' Receive, a receiver waiting on a channel.
package unnamed;

public interface Receiver extends ReceiveOrClosed {
}

// Stand-in for kotlinx.coroutines' ReceiveOrClosed: what a send hands its element to.
package unnamed;

public interface ReceiveOrClosed {
    Object tryResumeReceive(Object element);

    void completeResumeReceive(Object element);

    Object getOfferResult();
}

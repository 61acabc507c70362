// Stand-in for kotlinx.coroutines' NonDisposableHandle: disposing it does nothing.
package unnamed;

public final class NonDisposableHandle implements DisposableHandle {
    public static final NonDisposableHandle INSTANCE = new NonDisposableHandle();

    @Override
    public void dispose() {
    }
}

// Stand-in for kotlinx.coroutines' CompletedExceptionally: a completion state holding its cause.
package unnamed;

public final class ExceptionalCompletion {
    public final Throwable cause;

    public ExceptionalCompletion(boolean handled, Throwable cause) {
        this.cause = cause;
    }
}

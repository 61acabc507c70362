// Stand-in for OkHttp's NamedRunnable: a task named by a format and its arguments, run by execute().
package unnamed;

public abstract class NamedRunnable {
    /**
     * Format and args are dropped, while OkHttp's version names the running thread with them.
     */
    public NamedRunnable(String format, Object... args) {
    }

    public abstract void execute();
}

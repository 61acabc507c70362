// Stand-in for Okio's AsyncTimeout with no deadline set, so entering and leaving arm nothing.
package unnamed;

public class Timeout {
    public void enter() {
    }

    public void exit() {
    }
}

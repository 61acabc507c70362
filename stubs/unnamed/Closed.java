// Stand-in for kotlinx.coroutines' Closed under another name (see ClosedToken).
package unnamed;

public class Closed extends ClosedToken {
}

// Stand-in for the Kotlin runtime's Sequence.
package unnamed;

import java.util.Iterator;

public interface Sequence {
    Iterator iterator();
}

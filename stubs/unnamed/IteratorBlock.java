// Stand-in for the Kotlin runtime's iterator { } block: it yields its values into the given list.
package unnamed;

import java.util.List;

public interface IteratorBlock {
    void invoke(List yielded);
}

// Stand-in for kotlinx.coroutines' Incomplete job state.
package unnamed;

import kotlinx.coroutines.NodeList;

public interface Incomplete {
    boolean isActive();

    NodeList getChildList();
}

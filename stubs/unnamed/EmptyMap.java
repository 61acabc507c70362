// Stand-in for the Kotlin runtime's EmptyMap.
package unnamed;

import java.util.Collections;
import java.util.Map;

public abstract class EmptyMap {
    public static final Map INSTANCE = Collections.emptyMap();
}

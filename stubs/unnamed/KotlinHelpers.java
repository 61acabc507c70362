// Stand-in for the Kotlin runtime's Intrinsics with its collection, Result and debug-string helpers.
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import kotlinx.coroutines.internal.Symbol;

public abstract class KotlinHelpers extends Internals {
    public static final Symbol RESUME_TOKEN = new Symbol("RESUME_TOKEN");

    /** Initial HashMap capacity that holds expectedSize entries without rehashing. */
    public static int mapCapacity(int expectedSize) {
        if (expectedSize < 3) {
            return expectedSize < 0 ? expectedSize : expectedSize + 1;
        }
        return expectedSize < (1 << 30) ? (int) (expectedSize / 0.75f + 1.0f) : Integer.MAX_VALUE;
    }

    public static Map toSingletonMap(Map map) {
        Map.Entry entry = (Map.Entry) map.entrySet().iterator().next();
        return Collections.singletonMap(entry.getKey(), entry.getValue());
    }

    /** Runs block at once and iterates over what it yielded. */
    public static Iterator buildIterator(IteratorBlock block) {
        ArrayList yielded = new ArrayList();
        // Kotlin's builder runs lazily and suspends at each yield, so a block that never ends
        // works there but never returns here.
        block.invoke(yielded);
        return yielded.iterator();
    }

    public static String hexAddress(Object object) {
        return Integer.toHexString(System.identityHashCode(object));
    }

    public static Object createFailure(Throwable exception) {
        return new Failure(exception);
    }
}

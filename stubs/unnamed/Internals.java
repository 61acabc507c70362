// Stand-in for the Kotlin runtime's Intrinsics (null checks, areEqual) and the channel symbols.
package unnamed;

import java.util.Objects;
import kotlinx.coroutines.internal.Symbol;

public abstract class Internals {
    public static final Symbol EMPTY = new Symbol("EMPTY");
    public static final Symbol STORE_SUCCESS = new Symbol("OFFER_SUCCESS");
    public static final Symbol POLL_FAILED = new Symbol("POLL_FAILED");

    public static void checkNotNullParameter(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }

    public static void checkNotNullExpressionValue(Object value, String expression) {
        if (value == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }

    /** Null-safe equals; arrays compare by content. */
    public static boolean areEqual(Object first, Object second) {
        // Arrays compare by content here, unlike Kotlin's areEqual, which calls equals and so
        // compares arrays by identity.
        return Objects.deepEquals(first, second);
    }
}

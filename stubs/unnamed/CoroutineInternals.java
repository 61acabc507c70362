// Stand-in for kotlinx.coroutines' internal symbols and debug strings.
package unnamed;

import kotlinx.coroutines.internal.Symbol;

public abstract class CoroutineInternals extends KotlinHelpers {
    public static final Empty EMPTY_ACTIVE = new Empty();
    public static final Symbol NONE = new Symbol("NONE");
}

// Stand-in for the Kotlin runtime's Intrinsics under another name (see Internals).
package unnamed;

public abstract class Checks extends Internals {
    public static void checkNotNull(Object value, String name) {
        checkNotNullParameter(value, name);
    }
}

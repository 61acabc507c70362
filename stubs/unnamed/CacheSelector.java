// Stand-in for kotlinx.serialization's useClassValue switch between its two cache kinds.
package unnamed;

public abstract class CacheSelector {
    public static boolean enabled = true;
}

// Stand-in for the base class ObjectBase starts from with a null key.
package unnamed;

public abstract class AbstractBase {
    protected AbstractBase(CoroutineContextKey key) {
    }
}

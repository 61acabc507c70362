// Stand-in for the base class ObjectBase starts from with a null key.
package unnamed;

import kotlin.coroutines.CoroutineContext;

public abstract class AbstractBase {
    protected AbstractBase(CoroutineContext.Key key) {
    }
}

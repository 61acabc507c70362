// Stand-in for kotlinx.serialization's serializer cache by class; nothing looks it up here.
package unnamed;

import kotlin.jvm.functions.Function1;

public final class SerializerCache {
    public SerializerCache(int kind, Function1 compute) {
    }
}

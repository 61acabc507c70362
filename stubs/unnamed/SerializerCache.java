// Stand-in for kotlinx.serialization's serializer cache by class; nothing looks it up here.
package unnamed;

public final class SerializerCache {
    public SerializerCache(int kind, Function1 compute) {
    }
}

// Stand-in for kotlinx.serialization's serializer cache by class and type arguments; nothing looks it up here.
package unnamed;

public final class ParameterizedSerializerCache {
    public ParameterizedSerializerCache(ParameterizedNodeMapper compute, int kind) {
    }
}

// Stand-in for kotlinx.serialization's KSerializer under another name (see Serializer).
package unnamed;

public interface ValueSerializer extends Serializer {
}

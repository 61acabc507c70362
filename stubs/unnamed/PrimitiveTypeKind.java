// Stand-in for kotlinx.serialization's PrimitiveKind under another name (see PrimitiveKind).
package unnamed;

public class PrimitiveTypeKind extends PrimitiveKind {
}

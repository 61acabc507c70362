// Stand-in for kotlinx.serialization's parameterized serializer lookups (plain and nullable).
package unnamed;

public final class ParameterizedNodeMapper {
    public static final ParameterizedNodeMapper firstMapper = new ParameterizedNodeMapper();
    public static final ParameterizedNodeMapper secondMapper = new ParameterizedNodeMapper();
}

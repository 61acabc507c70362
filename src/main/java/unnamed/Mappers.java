/*
 * Builds four serializer caches once, when the class initializes, and shares them through static
 * fields. The two plain caches wrap NodeMapper's functions: the plain lookup and its nullable
 * variant. The two parameterized caches wrap the matching ParameterizedNodeMapper functions. Each
 * cache receives 0 when CacheSelector.enabled is set and 1 otherwise. That flag is read only at
 * initialization, so changing it later does not rebuild the caches.
 */
package unnamed;

public abstract class Mappers {
    public static final SerializerCache firstObjectMapper;
    public static final SerializerCache secondObjectMapper;
    public static final ParameterizedSerializerCache firstPairMapper;
    public static final ParameterizedSerializerCache secondPairMapper;

    static {
        SerializerCache mapper;
        if (CacheSelector.enabled) {
            mapper = new SerializerCache(0, NodeMapper.firstMapper);
        } else {
            mapper = new SerializerCache(1, NodeMapper.firstMapper);
        }
        firstObjectMapper = mapper;
        SerializerCache secondMapper;
        if (CacheSelector.enabled) {
            secondMapper = new SerializerCache(0, NodeMapper.secondMapper);
        } else {
            secondMapper = new SerializerCache(1, NodeMapper.secondMapper);
        }
        secondObjectMapper = secondMapper;
        ParameterizedSerializerCache pairMapper;
        if (CacheSelector.enabled) {
            pairMapper = new ParameterizedSerializerCache(ParameterizedNodeMapper.firstMapper, 0);
        } else {
            pairMapper = new ParameterizedSerializerCache(ParameterizedNodeMapper.firstMapper, 1);
        }
        firstPairMapper = pairMapper;
        ParameterizedSerializerCache secondPair;
        if (CacheSelector.enabled) {
            secondPair = new ParameterizedSerializerCache(ParameterizedNodeMapper.secondMapper, 0);
        } else {
            secondPair = new ParameterizedSerializerCache(ParameterizedNodeMapper.secondMapper, 1);
        }
        secondPairMapper = secondPair;
    }
}

/*
 * A function from a KClass to its serializer, used through two fixed instances. Mode 0 returns the
 * looked-up serializer or null. Any other mode wraps a found serializer as nullable, and it also
 * returns null when the lookup finds nothing.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.reflect.KClass;

public final class NodeMapper extends Lambda implements Function1 {
    public final int mode;
    public static final NodeMapper firstMapper = new NodeMapper(0);
    public static final NodeMapper secondMapper = new NodeMapper(1);

    public NodeMapper(int mode) {
        super(1);
        this.mode = mode;
    }


    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        KClass classRef = (KClass) obj;
        if (this.mode == 0) {
            Internals.checkNotNullParameter(classRef, "it");
            return Utils.serializerOrNull(classRef);
        }
        Object result = null;
        Internals.checkNotNullParameter(classRef, "it");
        Serializer serializer = Utils.serializerOrNull(classRef);
        if (serializer != null) {
            result = Utils.nullable(serializer);
        }
        return result;
    }
}

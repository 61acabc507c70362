// Stand-in for kotlinx.coroutines' and kotlinx.serialization's helpers; no serializer is registered.
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.KClass;
import kotlinx.coroutines.internal.UndeliveredElementException;

public abstract class Utils {
    /** Runs onUndeliveredElement; its failure is returned, or added to undelivered when given. */
    public static UndeliveredElementException callUndeliveredElement(Function1 onUndeliveredElement, Object element, UndeliveredElementException undelivered) {
        try {
            onUndeliveredElement.invoke(element);
        } catch (Throwable e) {
            if (undelivered == null) {
                return new UndeliveredElementException("Exception in undelivered element handler for " + element, e);
            }
            undelivered.addSuppressed(e);
        }
        return undelivered;
    }

    public static Serializer serializerOrNull(KClass kClass) {
        return null;
    }

    public static Serializer nullable(Serializer serializer) {
        // Returned as is, unlike kotlinx.serialization, which wraps a non-nullable serializer so
        // that it also handles null.
        return serializer;
    }
}

/*
 * Kotlin two-argument function type whose invoke takes and returns plain Objects.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public interface BinaryFunction extends Function2 {
    public Object invoke(Object first, Object second);
}

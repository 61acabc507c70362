/*
 * A marker type for two-argument functions; it adds no members to Function2.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public interface ListenerSpec
extends Function2 {
}

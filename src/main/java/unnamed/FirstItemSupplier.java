/*
 * Supplies, as a Kotlin function with no arguments, the value of the first element of a list whose
 * elements are ListItemImpl. Every kind takes the same path in both firstItem and invoke, so kind
 * does not change the result. An empty list fails in items.get(0), and an element of another class
 * fails in the cast.
 */
package unnamed;

import java.util.List;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FirstItemSupplier extends Lambda implements Function0 {
    public final int kind;
    public final List items;

    public FirstItemSupplier(List list, int kind) {
        super(0);
        this.kind = kind;
        this.items = list;
    }

    public final ItemValue firstItem() {
        switch (kind) {
            case 0: case 1: case 2: {
                return ((ListItemImpl) items.get(0)).getValue();
            }
            default: {
                return ((ListItemImpl) items.get(0)).getValue();
            }
        }
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                return firstItem();
            }
            case 1: {
                return firstItem();
            }
            case 2: {
                return firstItem();
            }
            default: {
                return firstItem();
            }
        }
    }
}

// Stand-in for the Kotlin runtime's lambda { value } that gives the seed of a sequence.
package unnamed;

import kotlin.jvm.functions.Function0;

public final class ValueSupplier implements Function0 {
    private final Object value;

    public ValueSupplier(Object value, int kind) {
        this.value = value;
    }

    @Override
    public Object invoke() {
        return value;
    }
}

// Stand-in for the Kotlin runtime's GeneratorSequence: the seed, then nextFunction of each value, up to null.
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;

public final class GeneratorSequence implements Sequence {
    private final Function0 seed;
    private final Function1 nextFunction;

    public GeneratorSequence(Function0 seed, Function1 nextFunction) {
        this.seed = seed;
        this.nextFunction = nextFunction;
    }

    @Override
    public Iterator iterator() {
        return new Iterator() {
            // The seed runs when the iterator is made, and each successor right after its value is
            // returned, while Kotlin waits for hasNext or next.
            private Object next = seed.invoke();

            @Override
            public boolean hasNext() {
                return next != null;
            }

            @Override
            public Object next() {
                if (next == null) {
                    throw new NoSuchElementException();
                }
                Object value = next;
                next = nextFunction.invoke(value);
                return value;
            }
        };
    }
}

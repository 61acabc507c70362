/*
 * Adapts a source object to a Sequence, and kind chooses how. Kind 0 treats the source as an
 * Iterable, and kind 1 builds an iterator from an IteratorBlock. Any other kind returns the source
 * itself as the iterator, shared across calls.
 */
package unnamed;

import java.util.Iterator;
import kotlin.sequences.Sequence;

public final class IterableWrapper implements Sequence {
    public final int kind;
    public final Object source;

    public IterableWrapper(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Iterator iterator() {
        switch (this.kind) {
            case 0:
                return ((Iterable) this.source).iterator();
            case 1:
                return KotlinHelpers.buildIterator((IteratorBlock) this.source);
            default:
                return (Iterator) this.source;
        }
    }
}

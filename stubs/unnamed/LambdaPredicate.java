// Stand-in for the shrunk build's shared lambda class; kind 11, the only one used, is Objects::isNull.
package unnamed;

import androidx.core.util.Predicate;

public final class LambdaPredicate implements Predicate {
    public LambdaPredicate(int kind) {
    }

    @Override
    public boolean test(Object t) {
        return t == null;
    }
}

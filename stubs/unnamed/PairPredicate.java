// Stand-in for androidx.core's Predicate and/or lambdas: kind 1 is first && second, else first || second.
package unnamed;

import androidx.core.util.Predicate;

public final class PairPredicate implements Predicate {
    private final Predicate first;
    private final Predicate second;
    private final int kind;

    public PairPredicate(Predicate first, Predicate second, int kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public boolean test(Object t) {
        return kind == 1 ? first.test(t) && second.test(t) : first.test(t) || second.test(t);
    }
}

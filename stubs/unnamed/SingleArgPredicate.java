// Stand-in for androidx.core's Predicate lambdas with one captured value: kind 0 target.equals(t), kind 1 negation of target.
package unnamed;

import androidx.core.util.Predicate;

public final class SingleArgPredicate implements Predicate {
    private final Object target;
    private final int kind;

    public SingleArgPredicate(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public boolean test(Object t) {
        // A null target throws for kind 0, while androidx's isEqual then tests for null.
        return kind == 0 ? target.equals(t) : !((Predicate) target).test(t);
    }
}

/*
 * Static helpers that test, combine and build androidx Predicate objects, either calling the
 * predicates directly or wrapping them in SingleArgPredicate, PairPredicate or LambdaPredicate
 * instances.
 */
package unnamed;

import androidx.core.util.Predicate;

import java.util.Objects;

public abstract class PredicateUtils {
    public static Predicate wrapPredicate(Predicate predicate) {
        return new SingleArgPredicate((Predicate) predicate, 1);
    }

    // predicate的与关系
    public static <T> boolean andTest(Predicate<T> a, Predicate<T> b, T t) {
        // Short-circuits: b is not tested when a returns false, and in orTest below it is not
        // tested when a returns true.
        return a.test(t) && b.test(t);
    }

    // predicate的或关系
    public static <T> boolean orTest(Predicate<T> a, Predicate<T> b, T t) {
        return a.test(t) || b.test(t);
    }

    // 判断object是否为null
    public static boolean isNull(Object object) {
        return object == null;
    }

    // 判断不符合条件
    public static <T> boolean notTest(Predicate<T> predicate, T t) {
        return !predicate.test(t);
    }

    // predicate的非关系
    public static <T> Predicate<T> negatePredicate(Predicate<T> predicate) {
        Objects.requireNonNull(predicate);
        return predicate.negate();
    }

    /**
     * Only other is null-checked here; andPredicates passes flag 1 and orPredicates passes flag 0
     * to the same PairPredicate class.
     */
    public static <T> Predicate<T> andPredicates(Predicate<? super T> self, Predicate<? super T> other) {
        Objects.requireNonNull(other);
        return new PairPredicate((Predicate) self, other, 1);
    }

    public static <T> Predicate<T> orPredicates(Predicate<? super T> self, Predicate<? super T> other) {
        Objects.requireNonNull(other);
        return new PairPredicate((Predicate) self, other, 0);
    }

    // 判断这两个object是否相等
    public static boolean isEqual(Object object, Object o) {
        // Calls equals on the first argument, so a null first argument throws
        // NullPointerException.
        return object.equals(o);
    }

    public static <T> Predicate<T> equalTo(Object object) {
        // A null target gets a LambdaPredicate built with 11, and any other target gets a
        // SingleArgPredicate that holds it, built with 0.
        return (object == null) ? new LambdaPredicate(11) : new SingleArgPredicate(object, 0);
    }
}

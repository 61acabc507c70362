/*
 * Returns a sorted multiset's distinct elements; both methods call the same elementSet, typed once
 * as SortedSet and once as plain Set.
 */
package unnamed;

import com.google.common.collect.SortedMultiset;

import java.util.Set;
import java.util.SortedSet;

public abstract class SortedMultisetViews {
  public static <E> SortedSet<E> sortedElementSet(SortedMultiset<E> sortedMultiset) {
    return sortedMultiset.elementSet();
  }

  public static <E> Set<E> elementSet(SortedMultiset<E> sortedMultiset) {
    return sortedMultiset.elementSet();
  }
}

/*
 * Static helpers that build Kotlin sequences and maps. Sequences come from a seed with a next
 * function, or from a single iterator. Maps come from lists of Pair or from copying another map,
 * and the empty and one-entry cases get smaller map forms.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import kotlin.jvm.functions.Function1;
import kotlin.sequences.ConstrainedOnceSequence;
import kotlin.sequences.Sequence;

public abstract class CollectionUtils extends KotlinHelpers {
    public static Sequence generateSequence(Object seed, Function1 nextFunction) {
        KotlinHelpers.checkNotNullParameter(nextFunction, "nextFunction");
        // A null seed gives the empty sequence without calling nextFunction.
        return seed == null ? EmptySequence.INSTANCE : new GeneratorSequence(new ValueSupplier(seed, 1), nextFunction);
    }

    public static Sequence iteratorToSequence(Iterator iterator) {
        KotlinHelpers.checkNotNullParameter(iterator, "<this>");
        Sequence iterableWrapper = new IterableWrapper(iterator, 2);
        // The iterator can be walked only once, so the wrapper is limited to a single iteration.
        return iterableWrapper instanceof ConstrainedOnceSequence ? iterableWrapper : new ConstrainedOnceSequence(iterableWrapper);
    }

    public static final void putPairs(ArrayList arrayList, LinkedHashMap linkedHashMap) {
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            Pair pair = (Pair) it.next();
            // A later pair overwrites the value of an earlier pair with the same key, and the key
            // keeps the position where it was first inserted.
            linkedHashMap.put(pair.first, pair.second);
        }
    }

    public static Map pairsToMap(ArrayList arrayList) {
        int size = arrayList.size();
        Map result = EmptyMap.INSTANCE;
        // No pairs give EmptyMap, one pair gives an immutable singleton map, and two or more fill
        // a LinkedHashMap presized by mapCapacity.
        if (size != 0) {
            if (size == 1) {
                Pair pair = (Pair) arrayList.get(0);
                KotlinHelpers.checkNotNullParameter(pair, "pair");
                result = Collections.singletonMap(pair.first, pair.second);
                KotlinHelpers.checkNotNullExpressionValue(result, "singletonMap(...)");
            } else {
                LinkedHashMap linkedHashMap = new LinkedHashMap(KotlinHelpers.mapCapacity(arrayList.size()));
                putPairs(arrayList, linkedHashMap);
                result = linkedHashMap;
            }
        }
        return result;
    }

    public static Map copyMap(Map map) {
        KotlinHelpers.checkNotNullParameter(map, "<this>");
        int size = map.size();
        // Same split by size as pairsToMap: an empty map gives EmptyMap, a single entry goes to
        // toSingletonMap, and larger maps are copied into a new LinkedHashMap.
        return size != 0 ? size != 1 ? new LinkedHashMap(map) : toSingletonMap(map) : EmptyMap.INSTANCE;
    }
}

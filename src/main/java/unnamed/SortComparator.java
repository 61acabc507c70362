/*
 * A comparator whose kind selects the ordering. Kind 0 orders constructors by parameter count,
 * kind 1 compares strings from index 4 on, and any other kind uses natural string order.
 */
package unnamed;

import java.lang.reflect.Constructor;
import java.util.Comparator;

public final class SortComparator implements Comparator {
    public final int kind;

    public SortComparator(int kind) {
        this.kind = kind;
    }

    public final int compareStrings(String first, String second) {
        switch (this.kind) {
            case 1:
                // Characters before index 4 are not compared.
                int min = Math.min(first.length(), second.length());
                for (int i = 4; i < min; i++) {
                    char firstChar = first.charAt(i);
                    char secondChar = second.charAt(i);
                    if (firstChar != secondChar) {
                        return firstChar < secondChar ? -1 : 1;
                    }
                }
                // When the compared range matches, the shorter string sorts first. So "aaaa1" and
                // "bbbb1" compare equal, and "ab" sorts before "xyz" because the loop never runs
                // for strings under five characters.
                int firstLength = first.length();
                int secondLength = second.length();
                if (firstLength == secondLength) {
                    return 0;
                }
                return firstLength < secondLength ? -1 : 1;
            default:
                return first.compareTo(second);
        }
    }

    @Override
    public final int compare(Object obj, Object other) {
        switch (this.kind) {
            case 0: {
                Constructor constructor = (Constructor) obj;
                Constructor otherConstructor = (Constructor) other;
                // The operands are swapped, so constructors with more parameters sort first: a
                // 3-parameter constructor against a 1-parameter one yields -1.
                return ((Integer) otherConstructor.getParameterTypes().length).compareTo(Integer.valueOf(constructor.getParameterTypes().length));
            }
            case 1:
                return compareStrings((String) obj, (String) other);
            // Kinds other than 0 and 1 also go through compareStrings, whose own switch then picks
            // natural order.
            default:
                return compareStrings((String) obj, (String) other);
        }
    }
}

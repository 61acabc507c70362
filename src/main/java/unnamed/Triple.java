/*
 * Holds three values of independent types in final fields, with component-wise equality, a hash
 * that tolerates nulls and a "(a, b, c)" string form.
 */
package unnamed;

import java.io.Serializable;

public final class Triple<A, B, C> implements Serializable {
    public final A first;
    public final B second;
    public final C third;

    public Triple(A first, B second, C third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Triple)) {
            return false;
        }
        Triple triple = (Triple) obj;
        return Internals.areEqual(this.first, triple.first) && Internals.areEqual(this.second, triple.second) && Internals.areEqual(this.third, triple.third);
    }

    public int hashCode() {
        A first = this.first;
        // Each component is folded in as h = h * 31 + next, with null counting as 0. Hashes 1, 2
        // and 3 give (1 * 31 + 2) * 31 + 3 = 1026.
        int hashCode = (first == null ? 0 : first.hashCode()) * 31;
        B second = this.second;
        int combined = (hashCode + (second == null ? 0 : second.hashCode())) * 31;
        C third = this.third;
        return combined + (third != null ? third.hashCode() : 0);
    }

    public String toString() {
        return "(" + this.first + ", " + this.second + ", " + this.third + ')';
    }
}

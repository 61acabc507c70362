/*
 * Wraps a throwable as a serializable value. Two instances are equal when their exceptions compare
 * equal through Internals.areEqual, and the hash and string form both come from that exception.
 */
package unnamed;

import java.io.Serializable;

public final class Failure implements Serializable {
    public final Throwable exception;

    public Failure(Throwable exception) {
        Internals.checkNotNullParameter(exception, "exception");
        this.exception = exception;
    }

    public boolean equals(Object obj) {
        return (obj instanceof Failure) && Internals.areEqual(this.exception, ((Failure) obj).exception);
    }

    public int hashCode() {
        return this.exception.hashCode();
    }

    public String toString() {
        return "Failure(" + this.exception + ')';
    }
}

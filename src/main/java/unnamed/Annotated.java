/*
 * Gives implementing elements a raw, untyped list of their annotations.
 */
package unnamed;

import java.util.List;

public interface Annotated {
    List getAnnotations();
}

/*
 * A Serializable subclass of SerializedFormBase that adds no members.
 */
package unnamed;

import java.io.Serializable;

public final class SerializedForm extends SerializedFormBase implements Serializable {

}

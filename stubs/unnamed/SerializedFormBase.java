// Stand-in for the base class of SerializedForm.
package unnamed;

public abstract class SerializedFormBase {
}

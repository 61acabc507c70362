/*
 * Describes an array of some element type, deriving its serial name from the element's, so
 * "kotlin.Int" becomes "kotlin.IntArray".
 */
package unnamed;

public final class ArrayTypeDescriptor extends ArrayDescriptorBase {
    public final String arrayName;

    public ArrayTypeDescriptor(SerialDescriptor primitive) {
        super(primitive);
        Internals.checkNotNullParameter(primitive, "primitive");
        this.arrayName = primitive.getSerialName() + "Array";
    }

    @Override
    public final String getSerialName() {
        return this.arrayName;
    }
}

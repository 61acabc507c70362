// Stand-in for kotlin.UByte, a byte read as unsigned.
package unnamed;

/**
 * No equals by value, unlike kotlin.UByte.
 */
public final class UnsignedByte {
    public final byte value;

    public UnsignedByte(byte value) {
        this.value = value;
    }
}

// Stand-in for kotlinx.serialization's Encoder.
package unnamed;

public interface Encoder {
    void encodeByte(byte value);

    void encodeDouble(double value);
}

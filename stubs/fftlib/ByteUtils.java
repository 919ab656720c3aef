/* Stand-in for the recorder library's fftlib.ByteUtils: turns values into bytes. */
package fftlib;

public class ByteUtils {

    /** Each value rounded toward zero and clamped to the byte range -128..127. */
    public static byte[] toHardBytes(double[] values) {
        byte[] out = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            double v = values[i];
            if (v > Byte.MAX_VALUE) {
                v = Byte.MAX_VALUE;
            } else if (v < Byte.MIN_VALUE) {
                v = Byte.MIN_VALUE;
            }
            out[i] = (byte) (int) v;
        }
        return out;
    }
}

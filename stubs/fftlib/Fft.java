/* Stand-in for the recorder library's FFT (fftlib): a plain iterative radix-2 FFT and the level spectrum built on it. */
package fftlib;

public class Fft {

    /**
     * In-place complex FFT of re/im, whose common length must be a power of two.
     */
    public static void transform(double[] re, double[] im) {
        int n = re.length;
        if (n != im.length || Integer.bitCount(n) != 1) {
            throw new IllegalArgumentException("length must be a power of two: " + n);
        }
        // Bit-reversal permutation.
        for (int i = 1, j = 0; i < n; i++) {
            int bit = n >> 1;
            for (; (j & bit) != 0; bit >>= 1) {
                j ^= bit;
            }
            j ^= bit;
            if (i < j) {
                double t = re[i];
                re[i] = re[j];
                re[j] = t;
                t = im[i];
                im[i] = im[j];
                im[j] = t;
            }
        }
        // Butterflies, doubling the block length each pass.
        for (int len = 2; len <= n; len <<= 1) {
            double angle = -2 * Math.PI / len;
            double wRe = Math.cos(angle);
            double wIm = Math.sin(angle);
            int half = len >> 1;
            for (int start = 0; start < n; start += len) {
                double curRe = 1;
                double curIm = 0;
                for (int k = 0; k < half; k++) {
                    int a = start + k;
                    int b = a + half;
                    double tRe = re[b] * curRe - im[b] * curIm;
                    double tIm = re[b] * curIm + im[b] * curRe;
                    re[b] = re[a] - tRe;
                    im[b] = im[a] - tIm;
                    re[a] += tRe;
                    im[a] += tIm;
                    double nextRe = curRe * wRe - curIm * wIm;
                    curIm = curRe * wIm + curIm * wRe;
                    curRe = nextRe;
                }
            }
        }
    }

    /**
     * Level spectrum of one frame of 16-bit samples (length a power of two) under a Hann window.
     * Entry i is 20 * log10 of the one-sided amplitude of frequency i * sampleRate / length,
     * rounded and clamped to 0..127; a full-scale sine gives about 90. Entries above half the
     * length (the mirror images) are 0, so the array keeps one entry per FFT point.
     */
    public static byte[] levelSpectrum(short[] frame) {
        int n = frame.length;
        double[] re = new double[n];
        double[] im = new double[n];
        double windowSum = 0;
        for (int i = 0; i < n; i++) {
            double w = 0.5 - 0.5 * Math.cos(2 * Math.PI * i / n);
            windowSum += w;
            re[i] = frame[i] * w;
        }
        transform(re, im);
        byte[] out = new byte[n];
        for (int k = 0; k <= n / 2; k++) {
            double amplitude = Math.hypot(re[k], im[k]) / windowSum;
            if (k != 0 && k != n / 2) {
                amplitude *= 2;
            }
            if (amplitude <= 1) {
                continue;
            }
            double db = Math.round(20 * Math.log10(amplitude));
            out[k] = (byte) Math.min(db, Byte.MAX_VALUE);
        }
        return out;
    }
}

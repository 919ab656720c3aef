/* Stand-in for the recorder library's (com.zlw.main.recorderlib) RecordUtils: the level of a group of spectrum bins. */
package com.zlw.main.recorderlib.utils;

import java.util.List;

public class RecordUtils {

    /**
     * Level in dB of a band made of spectrum bins, each a level in dB as sent to the FFT listener:
     * the bins' powers are added, 10 * log10(sum of 10^(level / 10)). Bins at 0 or below carry no
     * power; with none left (or an empty list) the result is 0.
     */
    public static double getDb2(List<Byte> levels) {
        double power = 0;
        for (Byte level : levels) {
            if (level != null && level > 0) {
                power += Math.pow(10, level / 10.0);
            }
        }
        return power > 0 ? 10 * Math.log10(power) : 0;
    }
}

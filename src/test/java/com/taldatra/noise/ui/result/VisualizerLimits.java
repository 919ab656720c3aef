package com.taldatra.noise.ui.result;

import android.media.audiofx.Visualizer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowVisualizer;

/** Robolectric's Visualizer lacks the device's capture limits (null and 0): a phone's are these. */
@Implements(Visualizer.class)
public class VisualizerLimits extends ShadowVisualizer {
    @Implementation
    protected static int[] getCaptureSizeRange() {
        // The capture size range is { min, max }. 1024 is the largest size that can be asked for.
        return new int[]{128, 1024};
    }

    @Implementation
    protected static int getMaxCaptureRate() {
        // Visualizer rates are in milliHertz: 20000 means 20 captures a second.
        return 20000;
    }
}

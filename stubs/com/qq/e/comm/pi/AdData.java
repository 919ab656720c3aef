/* Stand-in for the ad SDK's AdData: what the app reads about a loaded ad. */
package com.qq.e.comm.pi;

public interface AdData {
    String getTitle();

    String getDesc();

    /**
     * 2 marks a video ad.
     */
    int getAdPatternType();

    int getECPM();

    String getECPMLevel();

    /**
     * The ad's part of the given type, or null when it has none.
     */
    <T> T getProperty(Class<T> type);

    interface VideoPlayer {
        int getVideoState();

        int getDuration();

        int getCurrentPosition();
    }
}

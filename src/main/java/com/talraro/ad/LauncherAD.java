package com.talraro.ad;

/**
 * Holds the splash ad of the launch screen, which passes its pause, resume and destroy on. The
 * app never creates one (SplashActivity only shows its own screen for two seconds), so there is
 * no splash ad behind it and the three calls have nothing to act on.
 */
public class LauncherAD {

    /**
     * All three methods do nothing, so they may be called in any order or more than once.
     */
    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }
}

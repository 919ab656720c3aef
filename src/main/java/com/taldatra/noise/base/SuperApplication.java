/*
 * Tracks live activities through lifecycle callbacks registered in onCreate. Each created activity
 * is added to a static list and removed when destroyed, and onAppExit runs when the list empties.
 * The static instance is set only in onCreate, so getContext and getInstance return null before
 * that.
 */
package com.taldatra.noise.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the application context and the live activities, so any screen can be closed by its class.
 */
public abstract class SuperApplication extends Application {
    private static SuperApplication instance;
    /**
     * Holds strong references to activities until onActivityDestroyed removes them.
     */
    private static final List<Activity> activities = new ArrayList<>();

    public static Context getContext() {
        return instance;
    }

    public static SuperApplication getInstance() {
        return instance;
    }

    /**
     * Finishes every live activity of the given class.
     */
    public static void finishActivity(Class<?> cls) {
        // Loops over a copy, so the list can change during the loop without a
        // ConcurrentModificationException.
        for (Activity activity : new ArrayList<>(activities)) {
            // Exact class match only; subclasses of cls are left running.
            if (activity.getClass().equals(cls)) {
                activity.finish();
            }
        }
    }

    protected abstract void onAppExit();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.add(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
                // Runs each time the last tracked activity is destroyed, so it can run again if a
                // new activity is created later.
                if (activities.isEmpty()) {
                    onAppExit();
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }
}

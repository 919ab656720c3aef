package com.talraro.normal.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * App-wide key/value store over one SharedPreferences file. init must run first (MyApp.onCreate);
 * before that reads give the defaults and writes are dropped.
 */
public class MainUtil {

    private static final String PREFS_NAME = "main_util";
    /**
     * Made when the class loads; every caller shares this one object.
     */
    private static final MainUtil INSTANCE = new MainUtil();

    private Context context;
    private SharedPreferences sp;

    private MainUtil() {
    }

    public static MainUtil getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        // The application context is kept, so an Activity passed in is not held past its life.
        // Falls back to context itself when it gives none.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // Calling init again opens the same file, so repeated calls are harmless.
        this.sp = this.context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** The application context given to init, for the other utilities of this package. */
    Context getContext() {
        return context;
    }

    public void putString(String key, String value) {
        // apply saves in the background; a read right after already sees the new value.
        if (sp != null) sp.edit().putString(key, value).apply();
    }

    /** Gives "" when the key is unset. */
    public String getString(String key) {
        // putString with a null value removes the key, so this then gives "" as well.
        return sp == null ? "" : sp.getString(key, "");
    }

    public void putBoolean(String key, boolean value) {
        if (sp != null) sp.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp == null ? defValue : sp.getBoolean(key, defValue);
    }

    public void putInt(String key, int value) {
        if (sp != null) sp.edit().putInt(key, value).apply();
    }

    public void putFloat(String key, float value) {
        if (sp != null) sp.edit().putFloat(key, value).apply();
    }

    public float getFloat(String key, float defValue) {
        // A key stored under another type, such as an int, throws ClassCastException here.
        return sp == null ? defValue : sp.getFloat(key, defValue);
    }
}

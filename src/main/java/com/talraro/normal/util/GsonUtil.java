/*
 * Hands out one Gson, built once when the class loads and shared by every caller.
 */
package com.talraro.normal.util;

import com.google.gson.Gson;

/**
 * One shared Gson.
 */
public class GsonUtil {

    private static final Gson GSON = new Gson();

    public static Gson getInstance() {
        return GSON;
    }
}

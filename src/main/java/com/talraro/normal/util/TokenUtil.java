package com.talraro.normal.util;

/**
 * The logged-in user's uid, kept in MainUtil. "" means nobody is logged in.
 */
public class TokenUtil {

    private static final String KEY_UID = "uid";

    public static String getUid() {
        // Before MainUtil.init this also gives "", which reads as logged out.
        return MainUtil.getInstance().getString(KEY_UID);
    }

    public static void setUid(String uid) {
        // null is stored as "", so it still reads as logged out.
        MainUtil.getInstance().putString(KEY_UID, uid == null ? "" : uid);
    }
}

/*
 * Reads facts about the installed app from the PackageManager and opens its store page. Every
 * lookup turns a failure into a neutral value, "" for strings and 0 for the version code, so
 * callers never handle NameNotFoundException themselves. The version getters share getPackageInfo,
 * and the two meta-data getters share getMetaData.
 */
package com.taldatra.noise.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

public class PackageUtil {

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    public static String getAppName(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        CharSequence label = context.getPackageManager().getApplicationLabel(info);
        return label == null ? "" : label.toString();
    }

    @SuppressWarnings("deprecation")
    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        // versionCode is the deprecated int field. The annotation on the method silences that
        // warning.
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        // versionName may be absent from the manifest, so both a missing PackageInfo and a missing
        // name map to "".
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /** The manifest meta-data UMENG_CHANNEL, "" when absent. */
    public static String getChannel(Context context) {
        return getMetaData(context, "UMENG_CHANNEL");
    }

    /** The manifest meta-data UMENG_KEY, "" when absent. */
    public static String getUmengKey(Context context) {
        return getMetaData(context, "UMENG_KEY");
    }

    /** Opens this app's page in an app store; does nothing when no store is installed. */
    public static void goAppShop(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        // NEW_TASK is needed when context is not an Activity, such as the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
        }
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            // Flags 0 are enough, because only the basic PackageInfo is needed for the version
            // code and name.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    private static String getMetaData(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            Object value = meta == null ? null : meta.get(key);
            // Uses String.valueOf because a meta-data value can be stored as a number rather than
            // a string. For example, a numeric value 100 comes back as an Integer and is returned
            // as "100".
            return value == null ? "" : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}

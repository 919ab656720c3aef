package com.talraro.normal.util;

import android.content.Context;
import android.provider.Settings;

import java.util.UUID;

public class MobileInfoUtil {

    private static final String KEY_DEVICE_ID = "device_id";

    /**
     * The device's ANDROID_ID; when the system gives none, a random id made once and kept in
     * MainUtil. "" before MainUtil.init.
     */
    public static String getDeviceId() {
        Context context = MainUtil.getInstance().getContext();
        if (context == null) return "";
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // ANDROID_ID always wins when present; the stored id is used only on devices that give
        // none.
        if (!StringUtil.isEmpty(id)) return id;
        id = MainUtil.getInstance().getString(KEY_DEVICE_ID);
        if (StringUtil.isEmpty(id)) {
            // A UUID without its dashes is 32 hex characters. It is kept, so later calls return
            // the same id.
            id = UUID.randomUUID().toString().replace("-", "");
            MainUtil.getInstance().putString(KEY_DEVICE_ID, id);
        }
        return id;
    }
}

package com.taldatra.noise;

import com.taldatra.noise.db.DBInfoUtil;
import com.taldatra.noise.db.HZInfoUtil;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import razerdp.basepopup.BasePopupSDK;

/**
 * Robolectric starts a new application and database for each test, while the app's record
 * helpers keep the DAO of the first one in a static field: tests clear them first.
 */
public final class Singletons {
    private Singletons() {
    }

    /**
     * Must run before anything in the test opens the database or a popup.
     */
    public static void reset() throws Exception {
        clear(DBInfoUtil.class, "dbInfoUtil");
        clear(HZInfoUtil.class, "hzInfoUtil");
        // BasePopup finds the top activity through callbacks it registers on the first
        // application only: register them on this one.
        clear(BasePopupSDK.class, "mApplicationContext");
        Method init = BasePopupSDK.class.getDeclaredMethod("init", android.content.Context.class);
        init.setAccessible(true);
        init.invoke(BasePopupSDK.getInstance(), RuntimeEnvironment.getApplication());
    }

    /**
     * Empties a static field by its exact declared name. A renamed field in the app or library
     * makes getDeclaredField throw.
     */
    private static void clear(Class<?> cls, String name) throws Exception {
        Field field = cls.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }
}

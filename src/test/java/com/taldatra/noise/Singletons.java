package com.taldatra.noise;

import com.taldatra.noise.db.DBInfoUtil;
import com.taldatra.noise.db.HZInfoUtil;

import java.lang.reflect.Field;

/**
 * Robolectric starts a new application and database for each test, while the app's record
 * helpers keep the DAO of the first one in a static field: tests clear them first.
 */
public final class Singletons {
    private Singletons() {
    }

    public static void reset() throws Exception {
        clear(DBInfoUtil.class, "dbInfoUtil");
        clear(HZInfoUtil.class, "gpsInfoDB");
    }

    private static void clear(Class<?> cls, String name) throws Exception {
        Field field = cls.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }
}

/*
 * Checks the app's groundwork: committed R ids against the built resource table, newest-first
 * reads and deletes in both record tables, and Glide handing out the app's generated request
 * class. A last check covers the shape of the JSON returned by ye.e. The resource check walks both
 * R classes by reflection and counts matches, so it cannot pass without checking anything.
 */
package com.taldatra.noise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;

import org.robolectric.RuntimeEnvironment;

import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.api.plugin.ye.ye;
import com.taldatra.noise.base.GlideRequests;
import com.taldatra.noise.base.MyApp;
import com.taldatra.noise.db.DBInfo;
import com.taldatra.noise.db.DBInfoUtil;
import com.taldatra.noise.db.HZInfo;
import com.taldatra.noise.db.HZInfoUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FoundationTest {

    /** Every committed R id names the same resource in the built resource table. */
    @Test
    public void committedIdsMatchTheResourceTable() throws Exception {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        int checked = 0;
        // Both R classes are looked up in the app's own package, where the library's resources are
        // merged.
        for (Class<?> r : new Class<?>[]{R.class, com.talraro.ad.R.class}) {
            for (Class<?> type : r.getDeclaredClasses()) {
                // styleable holds int arrays plus int index fields, and those indices are not
                // resource ids, so the whole class is skipped.
                if (type.getSimpleName().equals("styleable")) {
                    continue;
                }
                for (Field field : type.getDeclaredFields()) {
                    // Only int fields are resource ids; other field types are passed over.
                    if (field.getType() != int.class) {
                        continue;
                    }
                    String kind = type.getSimpleName();
                    String name = field.getName();
                    int built = res.getIdentifier(name, kind, "com.taldatra.noise");
                    // A style such as Theme.App appears in R as Theme_App, so underscores are
                    // turned back into dots. Names whose underscores are real resolve neither way
                    // and are skipped.
                    if (built == 0 && kind.equals("style")) {
                        built = res.getIdentifier(name.replace('_', '.'), kind, "com.taldatra.noise");
                    }
                    if (built == 0) {
                        continue; // a resource that no job uses is not built
                    }
                    // A failure names the resource, e.g. "id/radio_1", and shows the committed
                    // value against the built one.
                    assertEquals(kind + "/" + name, field.getInt(null), built);
                    checked++;
                }
            }
        }
        // Requiring more than 300 matches stops the test passing when nearly every lookup returns
        // 0.
        assertTrue(checked > 300);
        // The styleable arrays hold the attrs' ids in the order of the indices.
        assertEquals(R.attr.titleText, R.styleable.TitleBar[R.styleable.TitleBar_titleText]);
        assertEquals("titleText", res.getResourceEntryName(R.styleable.TitleBar[R.styleable.TitleBar_titleText]));
    }

    @Test
    public void recordsReadBackNewestFirstAndDelete() throws Exception {
        Singletons.reset();
        MyApp.getInstances().initUmeng();
        DBInfoUtil dbs = DBInfoUtil.getInstance();
        // With no records yet, the last record is null.
        assertNull(dbs.queryLastContact());
        dbs.addContact(new DBInfo(null, 1000L, 30, 60, 45, "/a.mp3", "00:05", "here"));
        dbs.addContact(new DBInfo(null, 2000L, 40, 80, 55, "/b.mp3", "00:06", "there"));
        List<DBInfo> list = dbs.queryContacts();
        assertEquals(2, list.size());
        // Records come back newest first: time 2000 before 1000.
        assertEquals(2000L, (long) list.get(0).getTime());
        // The last record is the newest (time 2000), whose max is 80; the delta of 0 asks for an
        // exact match.
        assertEquals(80, dbs.queryLastContact().getDBMax(), 0);
        dbs.deleteContact(list.get(0));
        // Once the newest is deleted, the record at time 1000 (/a.mp3) is the last.
        assertEquals("/a.mp3", dbs.queryLastContact().getPath());

        HZInfoUtil hzs = HZInfoUtil.getInstance();
        hzs.addContact(new HZInfo(null, 1000L, 40, 100, 900, 500, new byte[]{1, 2}, 44100, 1024, "/c.mp3", "00:03", "x"));
        hzs.addContact(new HZInfo(null, 3000L, 50, 200, 800, 400, new byte[]{3}, 16000, 512, "/d.mp3", "00:04", "y"));
        assertEquals(3000L, (long) hzs.queryLastContact().getTime());
        // Newest first puts time 1000 at index 1; its fft is {1, 2}, so byte 1 is 2.
        assertEquals(2, hzs.queryContacts().get(1).getFft()[1]);
        hzs.deleteContact(hzs.queryLastContact());
        // Deleting the newest of the two leaves one.
        assertEquals(1, hzs.queryContacts().size());
    }

    /** Glide finds the app's module through its generated classes and hands out GlideRequests. */
    @Test
    public void glideHandsOutTheAppsRequests() {
        // The result is a GlideRequests only when Glide has found the app's generated module.
        assertTrue(Glide.with(RuntimeEnvironment.getApplication()) instanceof GlideRequests);
    }

    @Test
    public void payloadIsCipheredWithTokenAndKey() throws Exception {
        JSONObject out = ye.e(new JSONObject().put("uid", "42"));
        assertEquals(3, out.getInt("cypher"));
        String message = out.getString("message");
        // The message must be "3", then 32 and 16 hex digits, then at least one more character: 1
        // + 32 + 16 = 49 leading characters.
        assertTrue(message.matches("3[0-9a-f]{32}[0-9a-f]{16}.+"));
        // Past those 49 characters, the plain key "uid" must not appear.
        assertTrue(!message.substring(49).contains("uid"));
        // A null input gives an empty JSON object.
        assertEquals("{}", ye.e((JSONObject) null).toString());
    }
}

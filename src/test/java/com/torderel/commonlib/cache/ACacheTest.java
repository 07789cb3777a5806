/*
 * Stores typed values in a named ACache folder and reads them back, including through a fresh get
 * of the same name. It checks that another folder sees none of them and that missing keys give the
 * caller's defaults. It also checks that remove and storing null both delete a value.
 */
package com.torderel.commonlib.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ACacheTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void valuesAreKeptPerFolderAndReadBackTyped() throws Exception {
        ACache member = ACache.get(context, "1001");
        member.putString("avatarURL", "https://example.com/a.png");
        member.putBoolean("remember", true);
        member.putLong("shownAt", 1700000000000L);
        member.putJsonObject("LOAD_CALLBACK_CACHE_KEY", new JSONObject("{\"treasure\":{\"enable\":1}}"));

        // A new get with the same folder name reads back what was stored through the earlier
        // instance.
        assertEquals("https://example.com/a.png", ACache.get(context, "1001").getAsString("avatarURL"));
        assertTrue(member.getBoolean("remember", false));
        assertEquals(1700000000000L, member.getLong("shownAt", 0L));
        // The JSON object comes back whole, so nested fields can be read.
        assertEquals(1, member.getAsJSONObject("LOAD_CALLBACK_CACHE_KEY").getJSONObject("treasure").getInt("enable"));
        // Another member's folder does not see these values; missing keys give the defaults.
        ACache other = ACache.get(context, "1002");
        assertNull(other.getAsString("avatarURL"));
        // The default true comes back, which shows the value is missing here rather than stored as
        // false.
        assertTrue(other.getBoolean("remember", true));
        assertEquals(0L, other.getLong("shownAt", 0L));
    }

    @Test
    public void removeAndNullDeleteTheValue() {
        ACache cache = ACache.get(context);
        cache.putString("W_K", "work-key");
        cache.remove("W_K");
        assertNull(cache.getAsString("W_K"));

        cache.putString("last_settle_type", "TZERO");
        // Writing null for a key deletes what was stored under it.
        cache.putString("last_settle_type", null);
        assertNull(cache.getAsString("last_settle_type"));
        // The deleted key also gives the caller's default when read as a boolean.
        assertFalse(cache.getBoolean("last_settle_type", false));
    }
}

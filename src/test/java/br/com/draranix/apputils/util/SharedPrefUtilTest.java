/*
 * Round-trips strings, booleans and ints through SharedPrefUtil on the test application's
 * preferences.
 */
package br.com.draranix.apputils.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SharedPrefUtilTest {

    private final Context ctx = RuntimeEnvironment.getApplication();

    @Test
    public void keepsStringsBooleansAndInts() {
        // An absent key returns the caller's default.
        assertEquals("none", SharedPrefUtil.getString(ctx, "name", "none"));
        SharedPrefUtil.setString(ctx, "name", "tracker");
        SharedPrefUtil.setBoolean(ctx, "on", true);
        SharedPrefUtil.setInt(ctx, "count", 3);

        assertEquals("tracker", SharedPrefUtil.getString(ctx, "name", "none"));
        assertTrue(SharedPrefUtil.getBoolean(ctx, "on", false));
        assertEquals(3, SharedPrefUtil.getInt(ctx, "count", 0));
        // The getters do not convert types: reading the string stored under "name" as an int
        // throws ClassCastException.
        assertThrows(ClassCastException.class, () -> SharedPrefUtil.getInt(ctx, "name", 0));
    }
}

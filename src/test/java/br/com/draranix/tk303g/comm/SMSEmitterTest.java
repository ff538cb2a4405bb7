/*
 * Checks with Robolectric that SMSEmitter opens an SMS composer addressed to the tracker number
 * stored in shared preferences, and logs the command to the ServerLogManager database with the
 * password masked. It also checks that when the number or the password is missing, a toast tells
 * the user and nothing is sent or logged. Preferences are written through SharedPrefUtil under
 * keys taken from string resources, and the log table is read back with a raw query.
 */
package br.com.draranix.tk303g.comm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import br.com.draranix.apputils.util.SharedPrefUtil;
import br.com.draranix.tk303g.R;
import br.com.draranix.tk303g.log.ServerLogManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SMSEmitterTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void sendsCommandBySmsAndLogsItMasked() {
        setPref(R.string.PREF_TRACKER_NUMBER, "+5511999990000");
        setPref(R.string.PREF_PASSWORD, "123456");
        new SMSEmitter(app).emit("Location", "fix030s001n123456");

        // getNextStartedActivity takes the oldest intent off Robolectric's queue of started
        // activities, so this is the composer intent that emit opened.
        final Intent sms = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals(Uri.parse("smsto:+5511999990000"), sms.getData());
        assertEquals("fix030s001n123456", sms.getStringExtra("sms_body"));
        try (Cursor log = readLog()) {
            assertEquals(1, log.getCount());
            log.moveToFirst();
            assertEquals("COMMAND", log.getString(0));
            // The six-character password 123456 at the end of the body shows as six asterisks, and
            // the text before it stays as sent.
            assertEquals("Location sent: fix030s001n******", log.getString(1));
        }
    }

    @Test
    public void missingNumberOrPasswordIsToldAndNothingSent() {
        // No preference has been set yet, so the number check is the one that fails here, and its
        // toast is the latest one.
        new SMSEmitter(app).emit("Location", "fix030s001n123456");
        assertEquals("Please set the tracker's number first.", ShadowToast.getTextOfLatestToast());

        setPref(R.string.PREF_TRACKER_NUMBER, "+5511999990000");
        new SMSEmitter(app).emit("Location", "fix030s001n123456");
        assertEquals("Please set the tracker's password first.", ShadowToast.getTextOfLatestToast());

        // Null means neither of the two emit calls above started any activity.
        assertNull(shadowOf(app).getNextStartedActivity());
        try (Cursor log = readLog()) {
            assertEquals(0, log.getCount());
        }
    }

    private void setPref(int keyResId, String value) {
        SharedPrefUtil.setString(app, app.getString(keyResId), value);
    }

    private Cursor readLog() {
        // The columns are selected in the order type, message, which is why the tests read them at
        // indexes 0 and 1.
        return new ServerLogManager(app).getReadableDatabase()
                .rawQuery("SELECT type, message FROM " + ServerLogManager.TABLE_LOG, null);
    }
}

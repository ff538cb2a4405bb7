/*
 * Writes a file through StorageUtil, then checks the share and view intents it builds for that
 * file. Both intents are wrapped in a chooser titled "Open using". Both point at a content URI
 * made from the given authority and the file name under a files path. With a null activity,
 * nothing is started.
 */
package br.com.draranix.apputils.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.FileOutputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class StorageUtilTest {

    /**
     * The authority the content URI is built on; the expected URI repeats it.
     */
    private static final String AUTHORITY = "br.com.draranix.tk303g.fileprovider";

    private final Activity activity = Robolectric.setupActivity(Activity.class);

    @Test
    public void writesFileThenSharesAndViewsItThroughChooser() throws IOException {
        // try-with-resources closes the stream, so the file is complete before it is shared.
        try (FileOutputStream out = StorageUtil.provideFileOutputStream(activity, "report.pdf")) {
            out.write("report".getBytes());
        }

        StorageUtil.sendActionSend(activity, AUTHORITY, "report.pdf", StorageUtil.CONTENT_TYPE_PDF);
        final Intent send = chosenIntent("Open using");
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(StorageUtil.CONTENT_TYPE_PDF, send.getType());
        final Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content://" + AUTHORITY + "/files/report.pdf", uri.toString());

        StorageUtil.sendActionView(activity, AUTHORITY, "report.pdf", StorageUtil.CONTENT_TYPE_PDF);
        final Intent view = chosenIntent("Open using");
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(uri, view.getData());
        // The view intent grants read and write access to the URI and keeps the viewer out of the
        // history; the flags must match exactly.
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                | Intent.FLAG_ACTIVITY_NO_HISTORY, view.getFlags());

        StorageUtil.sendActionView(null, AUTHORITY, "report.pdf", StorageUtil.CONTENT_TYPE_PDF);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /**
     * Takes the next started activity, checks that it is a chooser with the given title, and
     * returns the intent it wraps.
     */
    private Intent chosenIntent(String title) {
        final Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(title, chooser.getStringExtra(Intent.EXTRA_TITLE));
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }
}

/*
 * Exercises PermissionUtil against a Robolectric activity. When a permission is missing,
 * checkAndRun shows an explanation dialog instead of running the command. The dialog's positive
 * button then asks for the permissions with request code 1000, and once they are granted the
 * command runs at once. check asks only when something is still missing.
 */
package br.com.draranix.apputils.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicBoolean;

@RunWith(RobolectricTestRunner.class)
public class PermissionUtilTest {

    private static final String CAMERA = Manifest.permission.CAMERA;

    private final AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);

    @Test
    public void runsCommandOnlyWhenGranted() {
        final AtomicBoolean ran = new AtomicBoolean();
        PermissionUtil.checkAndRun(activity, () -> ran.set(true), CAMERA);
        assertFalse(ran.get());

        // The explanation dialog is the newest dialog shown, and its text is fixed here.
        final AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Please grant the permissions this feature needs.",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets any work queued by the click finish before the request is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        final ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(1000, request.requestCode);
        assertArrayEquals(new String[]{CAMERA}, request.requestedPermissions);

        // Granting through the shadow application makes the next check pass.
        shadowOf(activity.getApplication()).grantPermissions(CAMERA);
        PermissionUtil.checkAndRun(activity, () -> ran.set(true), CAMERA);
        assertTrue(ran.get());
    }

    @Test
    public void checkAsksOnlyForMissingPermissions() {
        shadowOf(activity.getApplication()).grantPermissions(CAMERA);
        PermissionUtil.check(activity, CAMERA);
        // Null means no request was made, since CAMERA was already granted.
        assertNull(shadowOf(activity).getLastRequestedPermission());

        PermissionUtil.check(activity, CAMERA, Manifest.permission.SEND_SMS);
        // SEND_SMS is still missing, so a request goes out with the same code 1000.
        assertEquals(1000, shadowOf(activity).getLastRequestedPermission().requestCode);
    }
}

/*
 * Checks runtime permissions and requests any missing ones with request code 1000, either directly
 * or after a dialog asking the user to grant them.
 */
package br.com.draranix.apputils.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import br.com.draranix.apputils.R;

public class PermissionUtil {
    public static void check(Activity activity, String... permissions) {
        if (!allGranted(activity, permissions)) {
            ActivityCompat.requestPermissions(activity, permissions, 1000);
        }
    }

    /**
     * The command runs only when every permission is already granted; otherwise the dialog's OK
     * button requests them and the command is not run, so the caller must retry after the result.
     */
    public static void checkAndRun(Activity activity, Runnable command, String... permissions) {
        if (allGranted(activity, permissions)) {
            command.run();
        } else {
            new AlertDialog.Builder(activity).setMessage(R.string.grant_permissions).setPositiveButton(R.string.ok,
                        (dialog, which) -> ActivityCompat.requestPermissions(activity, permissions, 1000)).show();
        }
    }

    private static boolean allGranted(Context ctx, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(ctx, permission) != PackageManager.PERMISSION_GRANTED)
                return false;
        }
        return true;
    }
}

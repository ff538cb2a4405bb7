/*
 * Sends the user to the app's privacy policy page through whatever app handles a view intent for
 * it. If the device has no such app, a long toast is shown instead.
 */
package br.com.draranix.apputils.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import br.com.draranix.apputils.Constants;
import br.com.draranix.apputils.R;

public class BrowserUtil {
    /**
     * Opens the privacy policy page in a browser. Without one, the user is told to install it.
     */
    public static void launchPrivacyPolicy(Activity activity) {
        try {
            // The page address is Constants.URL_PROD with the path appended. startActivity throws
            // ActivityNotFoundException when nothing can show it, and the catch turns that into
            // the toast.
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(Constants.URL_PROD + "/privacy-policy")));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, R.string.need_browser_message, Toast.LENGTH_LONG).show();
        }
    }
}

/*
 * Shows a "what's new" dialog once per app version. showIfNeeded compares the given version code
 * with the one stored in shared preferences under KEY_VERSION_CODE. It shows the dialog only when
 * the resource flag parses as true and the code is higher. The stored code is updated only when
 * the user taps OK, so closing the dialog any other way lets it appear again on a later check. The
 * code and name reach onCreateDialog through the fragment arguments.
 */
package br.com.draranix.apputils.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import br.com.draranix.apputils.R;
import br.com.draranix.apputils.util.SharedPrefUtil;

public class WhatsNewDialogFragment extends DialogFragment {

    public static final String KEY_VERSION_CODE = "versionCode";

    /**
     * Show dialog if "whats_new_autoshow_enabled" is true and the App's version has changed.
     *
     * @param context The context of the Activity
     * @param fragmentManager The FragmentManager of the Activity
     * @param versionCode App version code (ex. BuildConfig.VERSION_CODE)
     * @param versionName App version name (ex. BuildConfig.VERSION_NAME)
     */
    public static void showIfNeeded(final Context context, final FragmentManager fragmentManager,
                                    final int versionCode, final String versionName) {
        // Any exception is printed and swallowed, so the check never throws to the caller.
        try {
            final int savedVersionCode = SharedPrefUtil.getInt(context, KEY_VERSION_CODE, 0);
            // parseBoolean is true only for "true" in any case, so any other text turns auto-show
            // off. With nothing stored the saved code is 0: version 12 shows, and after OK stores
            // 12 the check 12 > 12 fails.
            if (Boolean.parseBoolean(context.getString(R.string.whats_new_autoshow_enabled)) &&
                    versionCode>savedVersionCode) {
                WhatsNewDialogFragment.show(fragmentManager, versionCode, versionName);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows dialog.
     *
     * @param fragmentManager The FragmentManager of the Activity
     * @param versionCode App version code (ex. BuildConfig.VERSION_CODE)
     * @param versionName App version name (ex. BuildConfig.VERSION_NAME)
     */
    public static void show(final FragmentManager fragmentManager, final int versionCode,
                            final String versionName) {
        // DialogFragment.show commits a transaction, which throws once state is saved, so in these
        // cases the call just returns.
        if (fragmentManager == null || fragmentManager.isDestroyed() || fragmentManager.isStateSaved())
            return;

        final WhatsNewDialogFragment f = new WhatsNewDialogFragment();
        final Bundle args = new Bundle();
        args.putInt("vCode", versionCode);
        args.putString("vName", versionName);
        f.setArguments(args);
        f.show(fragmentManager, "whatsNewTag");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // With no arguments versionCode is null, and the OK handler then stores nothing; if
        // arguments exist without "vCode", getInt gives 0.
        final Integer versionCode = getArguments()!=null? getArguments().getInt("vCode") : null;
        final String versionName = getArguments()!=null? getArguments().getString("vName") : "";

        final FragmentActivity activity = getActivity();
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        builder.setTitle(R.string.whats_new);

        final LayoutInflater inflater = this.getLayoutInflater();
        final View view = inflater.inflate(R.layout.dialog_whats_new, null);
        TextView txtVersion = view.findViewById(R.id.versionTitle);
        txtVersion.setText(getString(R.string.version_dp, versionName));

        builder.setView(view);

        // Storing this code stops showIfNeeded from showing the dialog again for this version or
        // any lower one.
        builder.setPositiveButton(R.string.ok, (d,w) -> {
            final Context context = getContext();
            if (context != null && versionCode != null)
                SharedPrefUtil.setInt(context, KEY_VERSION_CODE, versionCode);
        });

        return builder.create();
    }
}

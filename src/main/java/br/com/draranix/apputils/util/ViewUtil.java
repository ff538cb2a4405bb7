/*
 * Helpers that touch views and fragments only when it is still allowed: on a live activity, before
 * the fragment manager has saved its state, or without firing a checked-change listener.
 */
package br.com.draranix.apputils.util;

import android.app.Activity;
import android.widget.CompoundButton;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import br.com.draranix.apputils.R;

public class ViewUtil {
    public static void runSafe(Activity activity, Runnable runnable) {
        if (activity != null && !activity.isDestroyed()) {
            activity.runOnUiThread(runnable);
        }
    }

    public static void addToBackStack(FragmentManager manager, Fragment fragment) {
        // Skipped once state is saved, when commit would throw IllegalStateException.
        if (manager != null && !manager.isStateSaved() && fragment != null) {
            manager
                    .beginTransaction()
                    .replace(R.id.content_main_frame, fragment)
                    .addToBackStack(null)
                    .commit();
        }
    }

    /**
     * Pops back to and including the entry named "menu_start", then places firstFragment as the
     * new "menu_start" entry, clearing whatever sat above it.
     */
    public static void initializeFragmentStack(FragmentManager manager, Fragment firstFragment) {
        if (manager != null && !manager.isStateSaved()) {
            if (manager.getBackStackEntryCount() > 0) {
                manager.popBackStack("menu_start", FragmentManager.POP_BACK_STACK_INCLUSIVE);
            }

            manager
                    .beginTransaction()
                    .replace(R.id.content_main_frame, firstFragment)
                    .addToBackStack("menu_start")
                    .commit();
        }
    }

    /**
     * Whatever listener was set before is replaced by the given one afterwards; a null view skips
     * onCommand entirely.
     */
    public static void doWithoutCheckedListener(CompoundButton checkableView, CompoundButton.OnCheckedChangeListener listener, Runnable onCommand) {
        if (checkableView == null) return;

        checkableView.setOnCheckedChangeListener(null);
        onCommand.run();
        checkableView.setOnCheckedChangeListener(listener);
    }
}

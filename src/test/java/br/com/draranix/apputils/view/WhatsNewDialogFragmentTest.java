/*
 * Checks that WhatsNewDialogFragment.showIfNeeded shows its dialog once per version code. After
 * the positive button is pressed, the same code shows nothing, while a new code shows the dialog
 * again. The title reads "Version " followed by the version name passed in.
 */
package br.com.draranix.apputils.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import br.com.draranix.apputils.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WhatsNewDialogFragmentTest {

    private final AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
    private final FragmentManager manager = activity.getSupportFragmentManager();

    @Test
    public void showsOncePerVersionCode() {
        final AlertDialog dialog = showIfNeeded(5);
        assertEquals("Version 1.5",
                ((TextView) dialog.findViewById(R.id.versionTitle)).getText().toString());
        // Pressing the positive button and then idling the looper records the version as seen.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(showIfNeeded(5));
        assertEquals("Version 1.5", ((TextView) showIfNeeded(6).findViewById(R.id.versionTitle))
                .getText().toString());
    }

    /**
     * Returns the shown dialog, or null when no fragment with the tag was added.
     */
    private AlertDialog showIfNeeded(int versionCode) {
        WhatsNewDialogFragment.showIfNeeded(activity, manager, versionCode, "1.5");
        // The pending transactions must run before the fragment can be found by its tag.
        manager.executePendingTransactions();
        final DialogFragment fragment = (DialogFragment) manager.findFragmentByTag("whatsNewTag");
        return fragment == null ? null : (AlertDialog) fragment.getDialog();
    }
}

/*
 * Shows DatePickerDialogFragment and reads what it sends back. The fragment opens a
 * DatePickerDialog on the given date and posts the choice as a fragment result keyed by TAG.
 * dateFromBundle turns that result into a Date, and dateTimeFromBundle into milliseconds.
 */
package br.com.draranix.apputils.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class DatePickerDialogFragmentTest {

    private final AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
    /**
     * Holds the last bundle the result listener received.
     */
    private final AtomicReference<Bundle> result = new AtomicReference<>();

    @Test
    public void picksDateAsFragmentResult() {
        final DatePickerDialog dialog = show();
        dialog.updateDate(2025, Calendar.FEBRUARY, 3);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The picked day comes back as local midnight of 3 Feb 2025.
        assertEquals(new GregorianCalendar(2025, Calendar.FEBRUARY, 3).getTime(),
                DatePickerDialogFragment.dateFromBundle(result.get()));
    }

    @Test
    public void cancelGivesNoDate() {
        show().cancel();
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(DatePickerDialogFragment.dateFromBundle(result.get()));
        // A cancelled dialog reads as no date: null from dateFromBundle and 0 milliseconds from
        // dateTimeFromBundle.
        assertEquals(0L, DatePickerDialogFragment.dateTimeFromBundle(result.get()));
    }

    private DatePickerDialog show() {
        // The listener is tied to the activity's lifecycle and is registered before the dialog can
        // send a result.
        activity.getSupportFragmentManager().setFragmentResultListener(DatePickerDialogFragment.TAG,
                activity, (key, bundle) -> result.set(bundle));
        // Month 0 is January, so the dialog opens on 15 Jan 2024.
        final DatePickerDialogFragment fragment = DatePickerDialogFragment.newInstance(2024, 0, 15);
        fragment.show(activity.getSupportFragmentManager(), DatePickerDialogFragment.TAG);
        // Running the pending transactions makes the dialog exist before getDialog is called.
        activity.getSupportFragmentManager().executePendingTransactions();
        return (DatePickerDialog) fragment.getDialog();
    }
}

/*
 * Shows the platform date picker inside a DialogFragment and reports the chosen date to the parent
 * fragment manager as a fragment result under TAG. The starting date is read by
 * loadSavedInstanceState from saved state after recreation, or otherwise from the arguments
 * written by newInstance. Picking a date posts a bundle with year, month and day, and cancelling
 * posts an empty bundle. dateFromBundle turns an empty bundle into null and dateTimeFromBundle
 * turns it into 0.
 */
package br.com.draranix.apputils.view;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import br.com.draranix.apputils.util.DateUtil;

import java.util.Calendar;
import java.util.Date;

public class DatePickerDialogFragment extends DialogFragment {

    public static final String TAG = "datePickerDialog";
    public static final String DAY_KEY = "day", MONTH_KEY = "month", YEAR_KEY = "year";
    private int year, month, day;

    /**
     * A null date leaves the Calendar at the current moment, so the picker opens on today;
     * Calendar months are zero-based, so a March date passes month 2.
     */
    public static DatePickerDialogFragment newInstance(final Date date) {
        final Calendar calendar = Calendar.getInstance();
        if (date != null) calendar.setTime(date);

        return newInstance(
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DATE)
        );
    }

    public static DatePickerDialogFragment newInstance(final int year, final int month, final int day) {

        final DatePickerDialogFragment fragment = new DatePickerDialogFragment();
        final Bundle bundle = new Bundle();
        bundle.putInt(YEAR_KEY, year);
        bundle.putInt(MONTH_KEY, month);
        bundle.putInt(DAY_KEY, day);

        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Writes the fields under the same keys as the arguments, so loadSavedInstanceState can read
     * either bundle the same way.
     */
    @Override
    public void onSaveInstanceState(final Bundle outState) {
        outState.putInt(YEAR_KEY, year);
        outState.putInt(MONTH_KEY, month);
        outState.putInt(DAY_KEY, day);
        super.onSaveInstanceState(outState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        loadSavedInstanceState(savedInstanceState);

        // DatePickerDialog also takes a zero-based month, so the values from Calendar and the
        // listener pass through unchanged.
        return new DatePickerDialog(getActivity(),
                (picker, year, month, day) -> {
                    final Bundle bundle = new Bundle();
                    bundle.putInt(YEAR_KEY, year);
                    bundle.putInt(MONTH_KEY, month);
                    bundle.putInt(DAY_KEY, day);
                    getParentFragmentManager().setFragmentResult(TAG, bundle);
                }, year, month, day) {

            // Posts an empty result before cancelling, so a result listener also hears about
            // cancellation.
            @Override
            public void cancel() {
                getParentFragmentManager().setFragmentResult(TAG, new Bundle());
                super.cancel();
            }
        };
    }

    /**
     * Saved state wins over the arguments; with neither bundle the fields keep their default of 0.
     */
    private void loadSavedInstanceState(final Bundle savedInstanceState) {
        Bundle bundle = savedInstanceState;
        if (bundle == null) bundle = getArguments();
        if (bundle == null) return;

        year = bundle.getInt(YEAR_KEY);
        month = bundle.getInt(MONTH_KEY);
        day = bundle.getInt(DAY_KEY);
    }

    @Nullable
    public static Date dateFromBundle(final Bundle bundle) {
        final int year = bundle.getInt(YEAR_KEY);
        final int month = bundle.getInt(MONTH_KEY);
        final int day = bundle.getInt(DAY_KEY);

        Date date = null;
        // getInt gives 0 for a missing key, so an empty cancel bundle fails the year check and
        // yields null; month may be 0 because January is 0.
        if (year > 0 && month >= 0 && day > 0) {
            date = DateUtil.createDate(year, month, day);
        }
        return date;
    }

    public static long dateTimeFromBundle(final Bundle bundle) {
        final Date date = dateFromBundle(bundle);

        return date != null ? date.getTime() : 0L;
    }


}

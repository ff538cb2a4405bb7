/*
 * Reads the tracker's settings from shared preferences through SharedPrefUtil, with each key's
 * text taken from a string resource.
 */
package br.com.draranix.tk303g.persist;

import android.content.Context;

import br.com.draranix.apputils.util.SharedPrefUtil;
import br.com.draranix.tk303g.R;

/**
 * The tracker's settings, kept in the default preferences. Values not set read as empty.
 */
public class Prefs {

    private Context context;

    public Prefs(Context context) {
        this.context = context;
    }

    public String getTrackerNumber() {
        return getString(R.string.PREF_TRACKER_NUMBER);
    }

    public String getPassword() {
        return getString(R.string.PREF_PASSWORD);
    }

    /**
     * Resolves keyResId to the key text, then reads the stored value; a key that was never set
     * gives "".
     */
    private String getString(int keyResId) {
        return SharedPrefUtil.getString(context, context.getString(keyResId), "");
    }
}

/*
 * Reads and writes single string, boolean and int values in the app's default SharedPreferences.
 * Each setter passes a lambda that puts one value into a fresh editor, and commit opens that
 * editor, applies the change and writes it. Getters return the fallback when the key is absent.
 */
package br.com.draranix.apputils.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.core.util.Consumer;

public class SharedPrefUtil {
    public static String getString(Context ctx, String key, String fallback) {
        return sharedPrefs(ctx).getString(key, fallback);
    }

    public static void setString(Context ctx, String key, String value) {
        commit(ctx, editor -> editor.putString(key, value));
    }

    public static boolean getBoolean(Context ctx, String key, boolean fallback) {
        return sharedPrefs(ctx).getBoolean(key, fallback);
    }

    public static void setBoolean(Context ctx, String key, boolean value) {
        commit(ctx, editor -> editor.putBoolean(key, value));
    }

    public static int getInt(Context ctx, String key, int fallback) {
        return sharedPrefs(ctx).getInt(key, fallback);
    }

    public static void setInt(Context ctx, String key, int value) {
        commit(ctx, editor -> editor.putInt(key, value));
    }

    @SuppressLint("ApplySharedPref")
    private static void commit(Context ctx, Consumer<SharedPreferences.Editor> onEditor) {
        SharedPreferences.Editor editor = sharedPrefs(ctx).edit();
        onEditor.accept(editor);
        editor.apply();
        editor.commit();
    }

    private static SharedPreferences sharedPrefs(Context ctx) {
        return PreferenceManager.getDefaultSharedPreferences(ctx);
    }
}

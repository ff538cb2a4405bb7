/*
 * Writes log entries as rows of a single SQLite table whose database name and version come from
 * app resources. Each call to log inserts one row and then closes the helper, so no connection
 * stays open between entries.
 */
package br.com.draranix.tk303g.log;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import br.com.draranix.tk303g.R;

/**
 * Keeps the log entries in the app's SQLite database, one row each with its type, its message
 * and when it was made.
 */
public class ServerLogManager extends SQLiteOpenHelper {

    public static final String TABLE_LOG = "log";

    public ServerLogManager(Context context) {
        super(context, context.getString(R.string.DATABASE_NAME), null,
                context.getResources().getInteger(R.integer.DATABASE_VERSION));
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // _id autoincrements, and creation_date holds epoch milliseconds taken from
        // System.currentTimeMillis.
        db.execSQL("CREATE TABLE " + TABLE_LOG + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "type TEXT NOT NULL, message TEXT NOT NULL, creation_date INTEGER NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only the first version exists.
    }

    public void log(LogType type, String message) {
        final ContentValues values = new ContentValues();
        values.put("type", type.name());
        values.put("message", message);
        values.put("creation_date", System.currentTimeMillis());
        try {
            // insertOrThrow throws when the insert fails, for example when a null message meets
            // the NOT NULL column; the finally block still closes the database.
            getWritableDatabase().insertOrThrow(TABLE_LOG, null, values);
        } finally {
            close();
        }
    }
}

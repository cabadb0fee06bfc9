/*
 * Wraps the messages table for reads and removals. open must be called first, because delete, get
 * and deleteall all use the database field, which is null until then. Times are compared as text,
 * which works because yyyy-MM-dd HH:mm:ss strings are fixed-width and sort in time order.
 */
package com.milefen.obdtracking.sqlite;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.milefen.obdtracking.model.FcmMessage;

import java.util.ArrayList;
import java.util.List;

import static com.milefen.obdtracking.sqlite.GcmMessageDbHelper.COLUMN_MESSAGE;
import static com.milefen.obdtracking.sqlite.GcmMessageDbHelper.COLUMN_TIME;
import static com.milefen.obdtracking.sqlite.GcmMessageDbHelper.TABLE_MESSAGES;

/** The stored push messages, read and removed for FCMmessageActivity. */
public class GcmMessageDataSource {

    private final GcmMessageDbHelper dbHelper;
    private SQLiteDatabase database;

    public GcmMessageDataSource(Context context) {
        dbHelper = new GcmMessageDbHelper(context);
    }

    public void open() {
        database = dbHelper.getWritableDatabase();
    }

    /** Removes the messages older than the given time (yyyy-MM-dd HH:mm:ss). */
    public void delete(String time) {
        // The comparison is strict, so a message stored exactly at the given time is kept; the
        // time is bound as an argument rather than joined into the SQL.
        database.delete(TABLE_MESSAGES, COLUMN_TIME + " < ?", new String[]{time});
    }

    /** Up to limit messages, newest first. */
    public List<FcmMessage> get(String limit) {
        List<FcmMessage> messages = new ArrayList<FcmMessage>();
        // limit is the SQL LIMIT as text, e.g. "50", and null returns every row. Column indexes 0
        // and 1 below follow this projection's order.
        Cursor cursor = database.query(TABLE_MESSAGES, new String[]{COLUMN_MESSAGE, COLUMN_TIME},
                null, null, null, null, COLUMN_TIME + " DESC", limit);
        try {
            while (cursor.moveToNext()) {
                messages.add(new FcmMessage(cursor.getString(0), cursor.getString(1)));
            }
        } finally {
            // Closed in finally so the cursor is released even if reading a row throws.
            cursor.close();
        }
        return messages;
    }

    public void deleteall() {
        database.delete(TABLE_MESSAGES, null, null);
    }
}

/*
 * Creates the SQLite file gcmmessages.db with a single messages table. Its column-name constants
 * are the ones GcmMessageDataSource queries by, and onCreate runs only when the file does not yet
 * exist.
 */
package com.milefen.obdtracking.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** The schema of the stored push messages: their text and their time as yyyy-MM-dd HH:mm:ss. */
public class GcmMessageDbHelper extends SQLiteOpenHelper {

    public static final String DATABASE_NAME = "gcmmessages.db";
    public static final String TABLE_MESSAGES = "messages";
    public static final String COLUMN_ID = "_id";
    public static final String COLUMN_MESSAGE = "message";
    public static final String COLUMN_TIME = "time";

    public GcmMessageDbHelper(Context context) {
        // Database version 1; raising it makes SQLiteOpenHelper call onUpgrade on existing
        // installs.
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // NOT NULL on both text columns makes an insert that lacks the message or the time fail.
        db.execSQL("CREATE TABLE " + TABLE_MESSAGES + " (" + COLUMN_ID
                + " INTEGER PRIMARY KEY AUTOINCREMENT, " + COLUMN_MESSAGE + " TEXT NOT NULL, "
                + COLUMN_TIME + " TEXT NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}

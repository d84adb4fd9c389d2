/*
 * Keeps one shared SQLite helper per process, storing history rows as a tab number, a title and a
 * time string in one table. Callers get the helper through getInstance, then insert rows, read one
 * tab's rows sorted by time text in descending order, or delete rows by time. The insert, read and
 * delete methods are synchronized on the helper. closeInstance closes the helper and clears it, so
 * the next getInstance opens a new one.
 */
package com.solladex.softshopper.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Local database that stores history entries per tab
 */

public class HistoryDbHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "Acme_DealFinder.db";
    private static final int DATABASE_VERSION = 1;

    public static final String TABLE_NAME = "History";
    public static final String TAB = "tab";
    public static final String TITLE = "title";
    public static final String TIME = "time";

    private static HistoryDbHelper instance;

    private HistoryDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    public static synchronized HistoryDbHelper getInstance(Context context) {
        if (instance == null) {
            // The long-lived singleton keeps the application context rather than the caller's
            // context, which may live for a shorter time.
            instance = new HistoryDbHelper(context.getApplicationContext());
        }
        return instance;
    }

    public static synchronized void closeInstance() {
        if (instance != null) {
            instance.close();
            instance = null;
        }
    }

    public synchronized long insertHistory(int tab, String title, String time) {
        SQLiteDatabase database = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(TAB, tab);
        values.put(TITLE, title);
        values.put(TIME, time);

        // Returns the new row id, or -1 if the insert fails.
        return database.insert(TABLE_NAME, null, values);
    }

    public synchronized Cursor getHistoryByTab(int tab) {
        SQLiteDatabase readableDatabase = getReadableDatabase();
        // The sort compares time as TEXT, so "9" comes before "10" in descending order. The caller
        // must close the returned cursor.
        String query = "SELECT * FROM " + TABLE_NAME + " WHERE " + TAB + " = " + tab
                + " ORDER BY " + TIME + " DESC";
        return readableDatabase.rawQuery(query, null);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_NAME + " (" + TAB + " INTEGER, " + TITLE
                + " TEXT, " + TIME + " TEXT )");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change drops all stored history and leaves an empty table.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }

    public synchronized Integer deleteHistory(String time) {
        SQLiteDatabase database = getWritableDatabase();
        // Under LIKE, the characters % and _ in time act as wildcards. The return value is the
        // number of rows removed.
        return database.delete(TABLE_NAME, TIME + " LIKE ?", new String[]{time});
    }
}

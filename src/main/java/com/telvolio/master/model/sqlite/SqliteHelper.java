package com.telvolio.master.model.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the app's database for SqliteManager. No table of it is used by the app yet, so
 * creating and upgrading it add nothing.
 */
public class SqliteHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "telvolio_master.db";
    private static final int DB_VERSION = 1;

    public SqliteHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}

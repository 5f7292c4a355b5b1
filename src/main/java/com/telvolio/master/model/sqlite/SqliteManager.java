/*
 * Holds one shared SQLiteDatabase, opened through SqliteHelper, in static fields and passes
 * queries and updates straight to it. getInstance creates the helper when it is missing and
 * reopens the database whenever it is closed.
 */
package com.telvolio.master.model.sqlite;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.telvolio.master.global.MyApplication;

public class SqliteManager {
    private static SqliteManager instance;
    private static SqliteHelper helper;
    private static SQLiteDatabase sqLiteDatabase;

    private SqliteManager() {}

    /**
     * Synchronized so concurrent first calls cannot create two helpers or open two handles; every
     * call also reopens a database closed by closeSQLiteDatabase.
     */
    public synchronized static SqliteManager getInstance() {
        if (instance == null) {
            instance = new SqliteManager();
        }

        if (helper == null) {
            helper = new SqliteHelper(MyApplication.INSTANCE);
        }

        if (sqLiteDatabase == null || !sqLiteDatabase.isOpen()) {
            sqLiteDatabase = helper.getWritableDatabase();
        }
        return instance;
    }

    public void closeSQLiteDatabase() {
        if(sqLiteDatabase != null && sqLiteDatabase.isOpen()) {
            sqLiteDatabase.close();
        }
    }

    /**
     * Uses the static handle as it is, so after closeSQLiteDatabase, callers must go through
     * getInstance again before calling this or the other query methods.
     */
    public void execSQL(String sql, Object[] bindArgs) {
        sqLiteDatabase.execSQL(sql, bindArgs);
    }

    public int update(String table, ContentValues values, String whereClause, String[] whereArgs) {
        return sqLiteDatabase.update(table, values, whereClause, whereArgs);
    }

    public Cursor rawQuery(String sql, String[] args) {
        return sqLiteDatabase.rawQuery(sql, args);
    }

    public int delete(String table, String whereClause, String[] whereArgs) {
        return sqLiteDatabase.delete(table, whereClause, whereArgs);
    }

    /**
     * 判断查询语句是否查到至少一条记录
     * @param sql 查询语句
     * @return 有记录返回true，否则或出错时返回false
     */
    public boolean isExist(String sql) {
        boolean isExit = false;
        Cursor cursor = null;
        try {
            cursor = sqLiteDatabase.rawQuery(sql, null);
            // moveToFirst is true when the result has at least one row. An exception is swallowed
            // and gives false, and the finally block closes the cursor in every case.
            if (cursor != null && cursor.moveToFirst()) {
                isExit = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return isExit;
    }
}

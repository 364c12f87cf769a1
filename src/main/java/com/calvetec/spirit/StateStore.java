/*
 * Key-value access to the state table, where each key is a column name. The constructor opens a
 * writable database once. getValue reads the column from the last row, and putValue updates every
 * row if any row exists, or inserts a first row otherwise.
 */
package com.calvetec.spirit;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public final class StateStore {
    static String dbName = "sp.db";
    static int dbVersion = 1;
    private SQLiteDatabase db;
    private StateDbHelper helper;

    public StateStore(Context context) {
        StateDbHelper dbHelper = new StateDbHelper(context, dbName, dbVersion);
        this.helper = dbHelper;
        this.db = dbHelper.getWritableDatabase();
    }

    public final String getValue(String tag) {
        String value = "";
        if (this.db != null) {
            Cursor cursor = this.db.query("state", new String[]{tag}, null, null, null, null, null);
            if (cursor != null) {
                // An empty table yields an empty string.
                value = cursor.moveToLast() ? cursor.getString(cursor.getColumnIndex(tag)) : "";
                cursor.close();
            }
        }

        return value;
    }

    public final boolean putValue(String tag, String value) {
        boolean success = false;
        if (this.db != null) {
            Cursor cursor = this.db.query("state", new String[]{tag}, null, null, null, null, null);
            boolean exist = cursor != null && cursor.getCount() > 0;
            ContentValues values = new ContentValues();
            values.put(tag, value);
            int result = 0;
            if (exist) {
                // A null where clause updates all rows, so every row gets the value; result is the
                // count of rows changed.
                result = this.db.update("state", values, null, null);
            } else {
                long rowId = this.db.insert("state", "_id", values);
                // insert returns the new row id, or -1 on failure, so a result above zero marks
                // success.
                result = (int) rowId;
            }
            if (cursor != null) {
                cursor.close();
            }

            if (result > 0) {
                success = true;
            }
        }
        return success;
    }
}

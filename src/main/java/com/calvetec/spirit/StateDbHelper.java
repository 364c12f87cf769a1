/*
 * Creates the SQLite schema for the app's state: a state table of flags and text values and a
 * charge_record table of charging sessions.
 */
package com.calvetec.spirit;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class StateDbHelper extends SQLiteOpenHelper {
    public StateDbHelper(Context context, String name, int version) {
        // A null cursor factory means queries use the default cursor.
        super(context, name, null, version);
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS state(_id integer primary key,helped INTEGER,isfirst INTEGER,count INTEGER,totalextend INTEGER,isShow INTEGER,response TEXT,clientInfos TEXT,zipUrl TEXT,dohelp TEXT,referrer TEXT,lastSmartSave TEXT,firstSetUpTime TEXT,root_startTime TEXT,lastShowTime TEXT,deep_link TEXT,info_success INTEGER,ifUpReport INTEGER,up_status TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS charge_record(_id integer primary key,start_level TEXT,end_level TEXT,start_time TEXT,end_time TEXT,charging_type TEXT,ifUpReport INTEGER,up_status INTEGER)");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade drops both tables and recreates them, so all stored rows are lost.
        db.execSQL("DROP TABLE IF EXISTS state");
        db.execSQL("DROP TABLE IF EXISTS charge_record");
        onCreate(db);
    }
}

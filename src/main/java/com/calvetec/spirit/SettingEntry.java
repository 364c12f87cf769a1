/*
 * Holds a setting's id, name and summary plus the current battery level and plug type, and turns
 * the last two into charge_record rows. getChargeRecord builds a row stamped with the current
 * local time, saveChargeRecord inserts a given row into the state database, and
 * getChargeRecordText reads back the newest row by _id.
 */
package com.calvetec.spirit;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.melvabex.batterysaver.BDApplication;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class SettingEntry {
	private int id;
	private String name;
	private String summary = "";

	public final int getId() {
		return this.id;
	}

	public final void setId(int id) {
		this.id = id;
	}

	public final String getName() {
		return this.name;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final String getSummary() {
		return this.summary;
	}

	public final void setSummary(String summary) {
		this.summary = summary;
	}

	/**
	 * The battery level.
	 */
	private int capacity;
	private String plugType;

	public final void setCapacity(int capacity) {
		this.capacity = capacity;
	}

	public final void setPlugType(String plugType) {
		this.plugType = plugType;
	}

	public final int getCapacity() {
		return this.capacity;
	}

	/**
	 * A charge_record row starting now at the current level and plug type.
	 */
	public final ContentValues getChargeRecord() {
		ContentValues record = new ContentValues();
		// The level is stored as text, matching the start_level column type in StateDbHelper.
		record.put("start_level", String.valueOf(this.capacity));
		// The time uses the default locale, as year-month-day hours:minutes:seconds on a 24-hour
		// clock.
		record.put("start_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date()));
		record.put("charging_type", this.plugType);
		return record;
	}

	public final void saveChargeRecord(ContentValues record) {
		// Opens the same database file and version as StateStore, so getWritableDatabase runs
		// onCreate or onUpgrade here when needed.
		SQLiteDatabase db = new StateDbHelper(BDApplication.instance, StateStore.dbName, StateStore.dbVersion).getWritableDatabase();
		db.insert("charge_record", null, record);
	}

	/**
	 * The last saved record as "level time type", or an empty string when none is saved.
	 */
	public final String getChargeRecordText() {
		SQLiteDatabase db = new StateDbHelper(BDApplication.instance, StateStore.dbName, StateStore.dbVersion).getReadableDatabase();
		Cursor cursor = db.query("charge_record", new String[]{"start_level", "start_time", "charging_type"},
				null, null, null, null, "_id DESC", "1");
		String text = cursor.moveToFirst() ? cursor.getString(0) + " " + cursor.getString(1) + " " + cursor.getString(2) : "";
		cursor.close();
		return text;
	}
}

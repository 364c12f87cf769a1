/*
 * Checks that StateStore keeps every key as a column of one row in the state table of sp.db. Four
 * writes to two keys, one key written twice, leave a single row holding the latest values.
 */
package com.calvetec.spirit;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StateStoreTest {

    @Test
    public void keysShareOneRow() {
        Context context = RuntimeEnvironment.getApplication();
        StateStore store = new StateStore(context);
        SQLiteDatabase db = SQLiteDatabase.openDatabase(context.getDatabasePath("sp.db").getPath(), null,
                SQLiteDatabase.OPEN_READWRITE);
        // Clearing the table first makes the test start with no row, where an absent key reads as
        // an empty string.
        db.delete("state", null, null);
        assertEquals("", store.getValue("referrer"));

        store.putValue("referrer", "play");
        store.putValue("lastSmartSave", "2024-01-01 10:00:00");
        store.putValue("referrer", "web");
        // Still one row after three writes, so each put updates the existing row rather than
        // inserting a new one.
        assertEquals(1, DatabaseUtils.queryNumEntries(db, "state"));
        assertEquals("web", store.getValue("referrer"));
        assertEquals("2024-01-01 10:00:00", store.getValue("lastSmartSave"));
        db.close();
    }
}

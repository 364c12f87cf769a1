/*
 * Checks the install-referrer broadcast. A referrer extra is written to the default shared
 * preferences under "ref" and copied into the StateStore under "referrer". A broadcast without the
 * extra leaves the stored preference as it was and copies that value again.
 */
package com.melvabex.batterysaver.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.calvetec.spirit.StateStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ReferrerReceiverTest {

    /**
     * Sets the action on the caller's own intent, then idles the main looper so the receiver has
     * run before the caller asserts.
     */
    private static void referrer(Intent intent) {
        RuntimeEnvironment.getApplication().sendBroadcast(intent.setAction("com.android.vending.INSTALL_REFERRER"));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void referrerIsStoredAndCopiedEvenWithoutExtra() {
        Context app = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        referrer(new Intent().putExtra("referrer", "utm_source=shop"));
        assertEquals("utm_source=shop", prefs.getString("ref", null));
        assertEquals("utm_source=shop", new StateStore(app).getValue("referrer"));

        // commit writes synchronously, so "earlier" is in place before the broadcast that has no
        // extra.
        prefs.edit().putString("ref", "earlier").commit();
        referrer(new Intent());
        assertEquals("earlier", prefs.getString("ref", null));
        assertEquals("earlier", new StateStore(app).getValue("referrer"));
    }
}

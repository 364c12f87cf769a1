/*
 * Receives an install-referrer broadcast, stores its referrer extra under the ref key in default
 * shared preferences, then calls StatHelper.copyReferrer().
 */
package com.melvabex.batterysaver.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.melvabex.batterysaver.util.StatHelper;

public class ReferrerReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Missing extras throw inside the try, so nothing is stored. StatHelper.copyReferrer() still runs either way.
        try {
            Bundle extras = intent.getExtras();
            String referrerString = extras.getString("referrer");
            // apply() updates the in-memory preferences at once and writes to disk later, so
            // copyReferrer below can already read the value.
            PreferenceManager.getDefaultSharedPreferences(context).edit().putString("ref", referrerString).apply();
        } catch (Exception e) {
        }

        StatHelper.copyReferrer();
    }
}

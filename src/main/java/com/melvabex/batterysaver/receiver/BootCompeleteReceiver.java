/*
 * Boot-completed broadcast receiver whose handler does nothing when the broadcast arrives.
 */
package com.melvabex.batterysaver.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BootCompeleteReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}

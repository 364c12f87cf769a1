/*
 * Handler bound to ActivityHome that treats every message, whatever its what value, as a request
 * to refresh the battery view.
 */
package com.melvabex.batterysaver.ui;

import android.os.Handler;
import android.os.Message;

final class HomeHandler extends Handler {

    private ActivityHome home;

    HomeHandler(ActivityHome home) {
        this.home = home;
    }

    @Override
    public final void handleMessage(Message msg) {
        this.home.refreshBattery();
    }
}

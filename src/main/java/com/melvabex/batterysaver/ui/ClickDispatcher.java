/*
 * Runnable that replays a click: it passes the listener's view to the click listener reached
 * through its owner's fragment.
 */
package com.melvabex.batterysaver.ui;

final class ClickDispatcher implements Runnable {

    private SmartSaveEndListener holder;

    ClickDispatcher(SmartSaveEndListener listener) {
        this.holder = listener;
    }

    @Override
    public final void run() {
        this.holder.owner.fragment.clickListener.onClick(this.holder.view);
    }
}

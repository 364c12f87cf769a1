/*
 * Advances an AutoScrollViewPager by one page each time it receives message 0, wrapping from the
 * last page back to the first. It then asks the pager to schedule the next message.
 */
package com.melvabex.batterysaver.view;

import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;

final class AutoScrollHandler extends Handler {
    private AutoScrollViewPager pager;

    AutoScrollHandler(AutoScrollViewPager pager) {
        this.pager = pager;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                PagerAdapter adapter = pager.getAdapter();
                int currentItem = pager.getCurrentItem();
                if (adapter != null) {
                    int count = adapter.getCount();
                    // With no adapter, or with at most one page, nothing moves, but the next
                    // message is still scheduled below.
                    if (count > 1) {
                        currentItem++;
                        if (currentItem < 0) {
                            currentItem = count - 1;
                            pager.setCurrentItem(currentItem, true);
                        } else if (currentItem == count) {
                            currentItem = 0;
                            pager.setCurrentItem(currentItem, true);
                        } else {
                            pager.setCurrentItem(currentItem, true);
                        }
                    }
                }
                // Reschedules on every message, so advancing continues until a touch or leaving the
                // window removes the pending message.
                pager.scheduleNext();
                break;
            default:
                break;
        }
    }

}

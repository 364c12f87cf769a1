/*
 * Side text of ActionBar that shows the bar's pressed colour while touched and restores the normal
 * colour on release or cancel.
 */
package com.library.widgets;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.TextView;

final class ActionBarTextView extends TextView {
    private ActionBar actionBar;

    public ActionBarTextView(ActionBar actionBar, Context context) {
        super(context);
        this.actionBar = actionBar;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                setTextColor(actionBar.pressedTextColor);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setTextColor(actionBar.textColor);
                break;
        }
        // Passing the event on keeps clicks reaching the bar's onClick.
        return super.onTouchEvent(event);
    }
}

/*
 * Runs the owning AllCaseView's callback when its retry button is tapped; with no callback set,
 * the tap does nothing.
 */
package com.library.widgets;

import android.view.View;

final class RetryClickListener implements View.OnClickListener {
    private AllCaseView allCaseView;

    RetryClickListener(AllCaseView allCaseView) {
        this.allCaseView = allCaseView;
    }

    @Override
    public final void onClick(View view) {
        if (allCaseView.callback != null) {
            allCaseView.callback.onResult();
        }
    }
}

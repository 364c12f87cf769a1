/*
 * Forwards taps on the ad's MediaView to the loaded ad data, so the SDK records and handles the
 * click.
 */
package com.library.widgets;

import android.view.View;

final class MediaClickListener implements View.OnClickListener {

    private MediaAdListener adListener;

    MediaClickListener(MediaAdListener adListener) {
        this.adListener = adListener;
    }

    @Override
    public final void onClick(View view) {
        adListener.adView.mediaAdData.onClicked(view);
    }

}

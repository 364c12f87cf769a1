/*
 * Loads a URL into an ImageView with Picasso, or clears the view when the URL is null or empty.
 * The static block touches the default preferences of BDApplication.instance when the class loads.
 */
package com.melvabex.batterysaver.util;

import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.melvabex.batterysaver.BDApplication;

public final class ImageLoader {

    static {
        PreferenceManager.getDefaultSharedPreferences(BDApplication.instance);
    }

    public static void loadImage(String url, ImageView view, Drawable placeholder) {
        BDApplication app = BDApplication.instance;
        if (TextUtils.isEmpty(url)) {
            view.setImageDrawable(null);
        } else {
            // fit() resizes the image to the view's measured size, so the request waits until the
            // view has been laid out.
            Picasso.with(app)
                    .load(url).noFade().placeholder(placeholder)
                    .fit().into(view);
        }
    }

}

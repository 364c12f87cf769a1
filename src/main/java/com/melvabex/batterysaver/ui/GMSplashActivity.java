/*
 * Splash screen that asks NativeAdManager for three ads at the splash position id and starts a
 * countdown, both in onCreate. SplashTimer, the skip-text listener and SplashAdListener work on
 * this activity's fields. openScan is the way out: it resets the shared countdown, opens the scan
 * screen, finishes this one, and loads default ads when none are held. The back key is consumed,
 * so leaving goes through that path.
 */
package com.melvabex.batterysaver.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvetec.spirit.NativeAdManager;
import com.calvetec.spirit.R;
import com.melvabex.batterysaver.BDApplication;

public class GMSplashActivity extends Activity {

    ImageView adContainer;
    TextView countDownText;
    boolean adShown;
    SkipCountDownTimer skipTimer;
    private CountDownTimer countDownTimer;
    /**
     * Static, so its value carries across instances; openScan sets it back to ten seconds each
     * time.
     */
    static long countDownMillis = 10 * 1000L;

    static void openScan(GMSplashActivity activity) {
        countDownMillis = 10 * 1000L;
        activity.startActivity(new Intent(activity, ActivityScan.class));
        activity.finish();
        // This still runs after finish(), because finish only schedules teardown; a null or empty
        // ad list triggers the default load.
        if (NativeAdManager.getInstance().getAds() == null || NativeAdManager.getInstance().getAds().size() == 0) {
            NativeAdManager.getInstance().loadDefaultAds();
        }
    }

    static boolean markAdShown(GMSplashActivity activity) {
        // Always returns true after setting the flag.
        activity.adShown = true;
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gdt_splash_layout);
        adShown = false;

        countDownTimer = new SplashTimer(this);
        adContainer = (ImageView) this.findViewById(R.id.ad_container);
        countDownText = (TextView) this.findViewById(R.id.count_down_text);

        countDownText.setOnClickListener(new SplashSkipClickListener(this));

        NativeAdManager nativeAdManager = NativeAdManager.getInstance();
        nativeAdManager.loadAds("Splash", BDApplication.gdtSplashPosId, 3, new SplashAdListener(this));
        countDownTimer.start();
    }

    @Override
    protected void onDestroy() {
        // A timer left running would open the scan screen again from this finished splash.
        countDownTimer.cancel();
        if (skipTimer != null) {
            skipTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming back keeps the user on the splash until the timer, the skip text or the ad
        // path moves on.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}

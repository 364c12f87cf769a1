/*
 * Process-wide start-up. On creation it publishes itself through the static instance field and
 * records the first open and the first setup time. It then reads one JSON line from the
 * channel.ini asset into static channel and ad id fields and copies most of them into default
 * shared preferences. The ad SDKs get the app id, and the analytics agent gets the channel, only
 * after that read. If reading or parsing fails, the exception is swallowed and the fields not yet
 * assigned keep their initial values, for example channel D0.
 */
package com.melvabex.batterysaver;

import android.app.Application;
import android.content.res.AssetManager;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.baidu.mobad.feeds.BaiduNative;
import com.baidu.mobads.AdView;
import com.calvetec.spirit.StateStore;
import com.tendcloud.tenddata.TCAgent;
import com.melvabex.batterysaver.util.AppHelper;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

public class BDApplication extends Application {

    public static BDApplication instance;
    /**
     * Fallback when channel.ini cannot be read; optString turns a missing CHANNEL key into an
     * empty string, not into this value.
     */
    private static String channel = "D0";

    /**
     * Public ids are read by other classes; GMSplashActivity passes gdtSplashPosId to the native
     * ad loader.
     */
    public static String gdtAppId = "";
    private static String gdtVideoPosId = "";
    public static String gdtNativePosId = "";
    public static String gdtSplashPosId = "";
    private static String bdAppId = "";
    public static String bdBannerId = "";
    private static String bdNativeId = "";

    private StateStore store;

    @Override
    public void onCreate() {
        super.onCreate();

        instance = this;
        AppHelper.recordFirstOpen(this);

        // Record a human-readable first setup time
        store = new StateStore(this.getApplicationContext());
        // Written only while empty, so the stored time stays that of the first launch.
        String setUpTime = store.getValue("firstSetUpTime");
        if (TextUtils.isEmpty(setUpTime)) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String firstInstallTime = sdf.format(new Date());
            store.putValue("firstSetUpTime", firstInstallTime);
        }

        try{
            AssetManager am = getAssets();
            InputStream is = am.open("channel.ini");
            BufferedReader reader = new BufferedReader(new InputStreamReader(is,"UTF-8"));
            // Only the first line is read, so the whole JSON object must sit on one line of the
            // asset.
            String line = reader.readLine();
            reader.close();
            JSONObject obj = new JSONObject(line);
            channel = obj.optString("CHANNEL");
            gdtAppId = obj.optString("GDT_APP_ID");
            gdtVideoPosId = obj.optString("GDT_VIDEO_POS_ID");
            gdtNativePosId = obj.optString("GDT_NATIVE_POS_ID");
            gdtSplashPosId = obj.optString("GDT_SPLASH_POS_ID");

            bdAppId = obj.optString("BD_APP_ID");
            bdBannerId = obj.optString("BD_BANNER_ID");
            bdNativeId = obj.optString("BD_NATIVE_ID");

            // Each value is stored under the same key it had in the JSON. The splash position id
            // stays in its static field only and is not written here.
            PreferenceManager.getDefaultSharedPreferences(this).edit().putString("CHANNEL", channel).apply();
            PreferenceManager.getDefaultSharedPreferences(this).edit().putString("GDT_APP_ID", gdtAppId).apply();
            PreferenceManager.getDefaultSharedPreferences(this).edit().putString("GDT_VIDEO_POS_ID", gdtVideoPosId).apply();
            PreferenceManager.getDefaultSharedPreferences(this).edit().putString("GDT_NATIVE_POS_ID", gdtNativePosId).apply();
            PreferenceManager.getDefaultSharedPreferences(this).edit().putString("BD_APP_ID", bdAppId).apply();
            PreferenceManager.getDefaultSharedPreferences(this).edit().putString("BD_BANNER_ID", bdBannerId).apply();
            PreferenceManager.getDefaultSharedPreferences(this).edit().putString("BD_NATIVE_ID", bdNativeId).apply();

        } catch (Exception ex) {
        }

        // 设置申请移动推广联盟后获得的appSid
        AdView.setAppSid(this, bdAppId);

        // 初始化百度SDK
        BaiduNative.setAppSid(this, bdAppId);

        // The channel read above, or D0 on failure, is passed to the analytics agent.
        TCAgent.init(this, "YOUR_TALKINGDATA_APP_ID", channel);
    }
}

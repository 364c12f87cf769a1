/*
 * Checks what BDApplication does at startup with assets/channel.ini, which holds one JSON line. It
 * copies each key into default preferences and into static ids, the ad SDK app ids and TCAgent's
 * channel, and it records first-open times once. Robolectric creates the application and runs
 * onCreate before each test, so the tests read its effects directly. The two nested subclasses
 * replace getAssets so that, through @Config, startup meets a missing file or one holding only
 * some keys.
 */
package com.melvabex.batterysaver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.preference.PreferenceManager;

import com.baidu.mobad.feeds.BaiduNative;
import com.baidu.mobads.AdView;
import com.calvetec.spirit.StateStore;
import com.tendcloud.tenddata.TCAgent;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.util.Collections;
import java.util.Iterator;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class StartupTest {

    /** Meets an asset set without channel.ini. */
    public static class NoChannelApp extends BDApplication {
        /**
         * An AssetManager with no asset path added, so opening channel.ini fails.
         */
        private final AssetManager assets = new AssetManager();

        @Override
        public AssetManager getAssets() {
            return assets;
        }
    }

    /** Meets a one-line channel.ini that holds only two keys. */
    public static class PartChannelApp extends BDApplication {
        private AssetManager assets;

        @Override
        public AssetManager getAssets() {
            // Built on the first call and kept, so every later read sees the same file.
            if (assets == null) {
                try {
                    File zip = File.createTempFile("channel", ".zip");
                    zip.deleteOnExit();
                    try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
                        // The "assets/" prefix in the zip makes the entry open as channel.ini once
                        // the zip is added as an asset path.
                        out.putNextEntry(new ZipEntry("assets/channel.ini"));
                        out.write("{\"CHANNEL\":\"C7\",\"GDT_APP_ID\":\"42\"}\n".getBytes("UTF-8"));
                    }
                    assets = new AssetManager();
                    assets.addAssetPath(zip.getPath());
                } catch (Exception e) {
                    // getAssets can't throw checked exceptions, so setup errors fail the test as
                    // AssertionError.
                    throw new AssertionError(e);
                }
            }
            return assets;
        }
    }

    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    @Test
    public void startupSpreadsChannelIniAndWritesFirstTimesOnce() throws Exception {
        BDApplication app = (BDApplication) RuntimeEnvironment.getApplication();
        // The first line of the real channel.ini, read the way PartChannelApp writes it.
        JSONObject ini = new JSONObject(new BufferedReader(new InputStreamReader(
                app.getAssets().open("channel.ini"), "UTF-8")).readLine());
        for (Iterator<String> keys = ini.keys(); keys.hasNext(); ) {
            String key = keys.next();
            // The splash position id goes to its static field only.
            if (!key.equals("GDT_SPLASH_POS_ID")) {
                assertEquals(key, ini.getString(key), prefs().getString(key, null));
            }
        }
        assertEquals(ini.getString("GDT_APP_ID"), BDApplication.gdtAppId);
        assertEquals(ini.getString("GDT_NATIVE_POS_ID"), BDApplication.gdtNativePosId);
        assertEquals(ini.getString("GDT_SPLASH_POS_ID"), BDApplication.gdtSplashPosId);
        assertEquals(ini.getString("BD_BANNER_ID"), BDApplication.bdBannerId);
        assertEquals(ini.getString("BD_APP_ID"), AdView.getAppSid());
        assertEquals(ini.getString("BD_APP_ID"), BaiduNative.getAppSid());
        assertEquals(ini.getString("CHANNEL"), TCAgent.getChannel());

        StateStore store = new StateStore(app);
        // The first start has written both first-open values.
        assertTrue(prefs().getLong("bd_first_open", 0) > 0);
        assertFalse(store.getValue("firstSetUpTime").isEmpty());
        prefs().edit().putLong("bd_first_open", 1L).commit();
        store.putValue("firstSetUpTime", "2001-02-03 04:05:06");
        // A second start must not overwrite values already there: the 1 and the set date survive.
        app.onCreate();
        assertEquals(1L, prefs().getLong("bd_first_open", 0));
        assertEquals("2001-02-03 04:05:06", store.getValue("firstSetUpTime"));
    }

    @Test
    @Config(application = NoChannelApp.class)
    public void missingChannelIniKeepsIdsAndWritesNothing() {
        BDApplication.gdtAppId = "kept";
        BDApplication.bdBannerId = "kept";
        ((BDApplication) RuntimeEnvironment.getApplication()).onCreate();
        assertEquals("kept", BDApplication.gdtAppId);
        assertEquals("kept", BDApplication.bdBannerId);
        // With no file, the static ids keep their earlier values and bd_first_open is the only
        // preference written.
        assertEquals(Collections.singleton("bd_first_open"), prefs().getAll().keySet());
    }

    @Test
    @Config(application = PartChannelApp.class)
    public void missingKeysBecomeEmpty() {
        assertEquals("42", BDApplication.gdtAppId);
        assertEquals("C7", prefs().getString("CHANNEL", null));
        assertEquals("C7", TCAgent.getChannel());
        // Keys missing from the file become empty strings in the static ids, in the preferences
        // and in the SDK app id.
        assertEquals("", BDApplication.gdtNativePosId);
        assertEquals("", BDApplication.bdBannerId);
        assertEquals("", prefs().getString("BD_NATIVE_ID", null));
        assertEquals("", AdView.getAppSid());
    }
}

package com.melvabex.batterysaver.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class AppHelperTest {

    @Test
    public void blankIsNullEmptyOrWhitespace() {
        assertTrue(AppHelper.isBlank(null));
        assertTrue(AppHelper.isBlank(" \t\n"));
        assertFalse(AppHelper.isBlank(" a "));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void screenSizeIsWidthByHeightInPixels() {
        assertEquals("720*1280", AppHelper.screenSize(Robolectric.buildActivity(Activity.class).setup().get()));
    }

    @Test
    public void firstOpenIsWrittenOnlyOnce() {
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        prefs.edit().putLong("bd_first_open", 42L).commit();
        AppHelper.recordFirstOpen(app);
        assertEquals(42L, prefs.getLong("bd_first_open", 0));
        prefs.edit().remove("bd_first_open").commit();
        AppHelper.recordFirstOpen(app);
        assertNotEquals(0L, prefs.getLong("bd_first_open", 0));
    }
}

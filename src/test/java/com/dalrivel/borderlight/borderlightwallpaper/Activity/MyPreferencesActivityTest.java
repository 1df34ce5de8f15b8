/*
 * Finds this app's wallpaper service among those that answer the wallpaper intent, checks that its
 * meta-data names MyPreferencesActivity as the settings screen, then opens that screen and tests
 * the circle-count preference's change listener with one whole number and three bad values.
 */
package com.dalrivel.borderlight.borderlightwallpaper.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.WallpaperInfo;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.preference.Preference;
import android.service.wallpaper.WallpaperService;

import com.dalrivel.borderlight.borderlightwallpaper.livewallpaper.MyWallpaperService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyPreferencesActivityTest {

    @Test
    public void borderWallpaperSettingsAcceptOnlyDigitCounts() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Stays null if no service name matches, so the later assertEquals fails instead of the
        // test going on with no activity name.
        String settings = null;
        // The system reads the settings activity from the wallpaper's meta-data xml.
        for (ResolveInfo info : app.getPackageManager().queryIntentServices(
                new Intent(WallpaperService.SERVICE_INTERFACE), PackageManager.GET_META_DATA)) {
            // The WallpaperInfo constructor parses the service's meta-data xml and can throw
            // checked exceptions, which is why the method declares throws Exception.
            WallpaperInfo wallpaper = new WallpaperInfo(app, info);
            if (wallpaper.getServiceName().equals(MyWallpaperService.class.getName())) {
                settings = wallpaper.getSettingsActivity();
            }
        }
        assertEquals(MyPreferencesActivity.class.getName(), settings);
        // The intent names the class read from the meta-data, as the system's own launch of the
        // settings screen would.
        MyPreferencesActivity activity = Robolectric.buildActivity(MyPreferencesActivity.class,
                new Intent().setClassName(app, settings)).setup().get();
        Preference count = activity.getPreferenceScreen().findPreference("numberOfCircles");
        Preference.OnPreferenceChangeListener check = count.getOnPreferenceChangeListener();
        // A true return keeps the new value: "12" is accepted, while a decimal, an empty string
        // and null are all refused.
        assertTrue(check.onPreferenceChange(count, "12"));
        assertFalse(check.onPreferenceChange(count, "1.5"));
        assertFalse(check.onPreferenceChange(count, ""));
        assertFalse(check.onPreferenceChange(count, null));
    }
}

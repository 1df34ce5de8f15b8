package com.dalrivel.borderlight.borderlightwallpaper.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.dalrivel.borderlight.borderlightwallpaper.R;
import com.dalrivel.borderlight.borderlightwallpaper.StartApp;
import com.dalrivel.borderlight.borderlightwallpaper.wallpapers.ui.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * Splash back (the app closes) is not tested: its handler ends in System.exit(0), which would end
 * the test JVM, and nothing it does before that can be reached without it.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void firstLaunchWaitsLaterLaunchesLoadTheAdAndOpenHomeOnce() throws Exception {
        // Uses the manifest's launcher intent, as the system does, so a change of launcher
        // activity shows up here.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        SplashActivity first = (SplashActivity) StartApp.start(launcher);
        // The first start records prevStarted in preferences named after app_name, and later
        // starts take another path.
        assertTrue(app.getSharedPreferences(app.getString(R.string.app_name), 0).getBoolean("prevStarted", false));
        // At 4.9 s nothing has started. The next 100 ms reach the 5-s wait, which opens Home once
        // and finishes the splash.
        ShadowLooper.idleMainLooper(4900, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(app).getNextStartedActivity());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(HomeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(first.isFinishing());

        // The stand-in's splash interstitial loads at once (during the start): Home opens, the ad
        // shows over it, and the 5-s wait then does nothing.
        SplashActivity later = (SplashActivity) StartApp.start(launcher);
        // On a later start Home opens during the start itself, with no idling.
        assertEquals(HomeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(later.isFinishing());
        // The path that opens Home at once leaves adRequested false.
        assertFalse(later.adRequested);
        // Ten more seconds must bring no second Home start from the 5-s wait.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}

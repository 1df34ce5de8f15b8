/*
 * Runs the launcher flow for six fake seconds and expects HomeActivity in front once the splash's
 * wait has passed.
 */
package com.dalrivel.borderlight.borderlightwallpaper;

import static org.junit.Assert.assertEquals;

import com.dalrivel.borderlight.borderlightwallpaper.wallpapers.ui.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class AppStartTest {

    @Test
    public void launcherGoesFromSplashToHome() throws Exception {
        // launch idles one second at a time, starts each activity the app asks for and returns the
        // last one.
        assertEquals(HomeActivity.class, StartApp.launch(6).getClass());
    }
}

/*
 * Robolectric tests of the home screen: the update check it logs at start, its three cards and the
 * screens they open with an interstitial ad in between, and each navigation drawer item. Every
 * test begins from a new HomeActivity built in openHome. Launches are then read one intent per
 * action from the application's started-activity queue, so taps and reads must stay in the same
 * order.
 */
package com.dalrivel.borderlight.borderlightwallpaper.wallpapers.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.GravityCompat;

import com.dalrivel.borderlight.borderlightwallpaper.Activity.AboutActivity;
import com.dalrivel.borderlight.borderlightwallpaper.Activity.MainActivity;
import com.dalrivel.borderlight.borderlightwallpaper.Activity.SetWallVideoActivity;
import com.dalrivel.borderlight.borderlightwallpaper.R;
import com.dalrivel.borderlight.borderlightwallpaper.StartApp;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.material.internal.NavigationMenuItemView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import app.ads.InterstitialAdManager;
import app.wallpaper.data.WallpaperSettings;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class HomeDrawerTest {

    /**
     * Robolectric's application, used to grant permissions and to read the activities that were
     * started.
     */
    final Application app = RuntimeEnvironment.getApplication();
    HomeActivity home;

    /**
     * Runs before each test. It starts the local server and drops the interstitial singleton, so
     * each test gets a new manager and ad. It grants storage permissions so home does not start a
     * permission request ahead of the activities the tests read.
     */
    @Before
    public void openHome() throws Exception {
        StartApp.serve();
        InterstitialAdManager.instance = null;
        shadowOf(app).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
        home = (HomeActivity) StartApp.start(new Intent(app, HomeActivity.class));
    }

    /**
     * Pops the next started activity and returns its class name. With nothing queued,
     * getNextStartedActivity returns null and this throws, so each call expects one pending
     * launch.
     */
    String next() {
        return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * Opens the drawer, taps the item with this title and lets the drawer slide: Robolectric draws
     * nothing, so the test makes the draw pass's computeScroll call.
     */
    Intent tap(String title) {
        home.drawerLayout.openDrawer(GravityCompat.START, false);
        item(home.navigationView, title).performClick();
        // One second on the main looper lets the drawer's close animation run before the scroll is
        // computed.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        home.drawerLayout.computeScroll();
        ShadowLooper.idleMainLooper();
        assertFalse(home.drawerLayout.isDrawerOpen(GravityCompat.START));
        // Returns null when the item started nothing, as happens for Home.
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Depth-first search for the drawer row whose menu title equals the text exactly. It returns
     * the first match in child order, or null when none matches.
     */
    static View item(View view, String title) {
        if (view instanceof NavigationMenuItemView && title.equals(((NavigationMenuItemView) view).getItemData().getTitle().toString())) {
            return view;
        }
        // The loop condition doubles as the type check, so a view that is not a group ends the
        // search at once.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = item(((ViewGroup) view).getChildAt(i), title);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void homeChecksForAnUpdateAndItsCardsOpenTheirScreens() {
        // The first AppUpdater log line shows that the update check ran at start and found nothing
        // for this package.
        assertEquals("No update available for " + app.getPackageName(), ShadowLog.getLogsForTag("AppUpdater").get(0).msg);
        InterstitialAdManager ads = InterstitialAdManager.getInstance();
        // Keeps the loaded interstitial so the test can tell it was replaced after being shown.
        InterstitialAd loaded = ads.interstitialAd;
        assertNotNull(loaded);
        // The live wallpapers card starts the video wallpaper screen.
        home.liveWallpapersCard.performClick();
        assertEquals(SetWallVideoActivity.class.getName(), next());
        // The interstitial shows (and is dropped), and its dismissal loads the next one.
        ShadowLooper.idleMainLooper();
        assertNotNull(ads.interstitialAd);
        assertNotSame(loaded, ads.interstitialAd);
        // The wallpapers card opens the image gallery.
        home.wallpapersCard.performClick();
        assertEquals(ImageWallpaperActivity.class.getName(), next());
        home.borderLightCard.performClick();
        // The border light card opens the editor with a theme inside a bundle extra named bundle.
        // The default theme has the line shape and seven colours.
        Intent editor = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), editor.getComponent().getClassName());
        WallpaperSettings theme = (WallpaperSettings) editor.getBundleExtra("bundle").getSerializable("theme");
        assertEquals("line", theme.shape);
        assertEquals(7, theme.colors.length);
    }

    @Test
    public void drawerItemsDoWhatTheySay() throws Exception {
        // Home is the current screen, so tapping it closes the drawer and starts nothing.
        assertNull(tap("Home"));
        // Share opens a chooser whose inner intent's text ends with this app's store page link.
        Intent share = tap("Share");
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertTrue(((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT)
                .endsWith("https://play.google.com/store/apps/details?id=" + app.getPackageName()));
        // Rating opens the market page for this package and shows a toast asking for a rating.
        assertEquals("market://details?id=" + app.getPackageName(), tap("Rating").getDataString());
        assertEquals("Please Rate App", ShadowToast.getTextOfLatestToast());
        // More Apps opens a market URI with the fixed id exampleapps.
        assertEquals("market://details?id=exampleapps", tap("More Apps").getDataString());
        Intent privacy = tap("Privacy");
        assertEquals(PrivacyActivity.class.getName(), privacy.getComponent().getClassName());
        // The privacy screen is started for real to check its text. The text view sits one level
        // below the content view's first child and holds the privacy string.
        View text = ((ViewGroup) StartApp.start(privacy).findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(app.getString(R.string.privacy_text), ((TextView) ((ViewGroup) text).getChildAt(0)).getText().toString());
        assertEquals(FeedBackActivity.class.getName(), tap("Feed Back").getComponent().getClassName());
        assertEquals(AboutActivity.class.getName(), tap("About").getComponent().getClassName());
    }
}

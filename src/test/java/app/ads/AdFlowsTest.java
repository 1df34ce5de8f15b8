/*
 * Drives the app's banner, interstitial and app-open ad flows under Robolectric and checks them
 * through fields of the ad SDK classes and the ad managers. Each test starts from serve(), which
 * also clears the shared interstitial manager, so the first screen built loads a fresh
 * interstitial. The helpers reach a banner through a screen's adLayout container and fire the
 * listener stored on the AdView directly. That simulates a failed load, so the retry and hide
 * logic runs on demand.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrivel.borderlight.borderlightwallpaper.Activity.AboutActivity;
import com.dalrivel.borderlight.borderlightwallpaper.Activity.SplashActivity;
import com.dalrivel.borderlight.borderlightwallpaper.AdsManager.AppOpenManager;
import com.dalrivel.borderlight.borderlightwallpaper.R;
import com.dalrivel.borderlight.borderlightwallpaper.StartApp;
import com.dalrivel.borderlight.borderlightwallpaper.wallpapers.ui.activity.DownloadedActivity;
import com.dalrivel.borderlight.borderlightwallpaper.wallpapers.ui.activity.HomeActivity;
import com.dalrivel.borderlight.borderlightwallpaper.wallpapers.ui.activity.ImageWallpaperActivity;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.List;

/**
 * The ads through the stand-in SDK. The native ad row of the grids is GalleryJobsTest's
 * (wallpapersScreenStripGridAndPaging).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class AdFlowsTest {

    final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void serve() throws Exception {
        StartApp.serve();
        // InterstitialAdManager keeps a static instance. Clearing it makes each test load its own
        // interstitial instead of inheriting one from an earlier test.
        InterstitialAdManager.instance = null;
        // Storage read and write are granted before any screen is built, so the screens start with
        // them already held.
        shadowOf(app).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
    }

    /** A private field of a stand-in: what the SDK keeps and calls back (listeners, callbacks). */
    @SuppressWarnings("unchecked")
    static <T> T field(Object owner, Class<?> type, String name) throws ReflectiveOperationException {
        // getDeclaredField finds only fields declared on that exact class. That is why callers
        // pass AdView, InterstitialAd or Application rather than relying on the owner's runtime
        // class.
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(owner);
    }

    /**
     * The banner is the first child of the screen's adLayout. Tests compare these instances to
     * tell whether a failure swapped in a new AdView.
     */
    static AdView banner(Activity screen) {
        return (AdView) ((RelativeLayout) screen.findViewById(R.id.adLayout)).getChildAt(0);
    }

    /** The SDK reports that the banner in the screen's container failed to load. */
    static void fail(Activity screen) throws ReflectiveOperationException {
        AdListener listener = field(banner(screen), AdView.class, "adListener");
        // The error carries code 3 and a "No fill." message.
        listener.onAdFailedToLoad(new LoadAdError(3, "No fill.", "com.google.android.gms.ads"));
    }

    @Test
    public void bannersInterstitialAndAppOpenAdThroughTheStandIn() throws Exception {
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        // A loaded banner holds a TextView reading "Ad"; that text is how a successful load is
        // recognised.
        assertEquals("Ad", ((TextView) banner(home.get()).getChildAt(0)).getText().toString());
        InterstitialAdManager ads = InterstitialAdManager.instance;
        InterstitialAd loaded = ads.interstitialAd;
        assertNotNull(loaded);

        // The app-open manager is found among the application's registered activity lifecycle
        // callbacks, read from Application's private list.
        List<?> callbacks = field(app, Application.class, "mActivityLifecycleCallbacks");
        AppOpenManager opener = (AppOpenManager) callbacks.stream().filter(c -> c instanceof AppOpenManager).findFirst().get();
        AppOpenAd openAd = opener.appOpenAd;
        assertNotNull(openAd);
        // Leaving and coming back shows the app-open ad (dropped once shown), then loads the next.
        home.pause().stop().start();
        // Runs the queued main-thread work, so the show and the reload that follows finish before
        // the checks.
        ShadowLooper.idleMainLooper();
        assertNotNull(opener.appOpenAd);
        // A different, non-null ad shows that the old one was dropped and a new one loaded.
        assertNotSame(openAd, opener.appOpenAd);
        // Coming back on the splash shows nothing.
        home.pause().stop();
        openAd = opener.appOpenAd;
        // With Home stopped, starting the splash must leave the loaded app-open ad untouched,
        // which assertSame confirms.
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertSame(openAd, opener.appOpenAd);

        // Loaded once: a second Home keeps it; a back that shows it loads the next after dismissal.
        Robolectric.buildActivity(HomeActivity.class).setup();
        // Building a second HomeActivity keeps the same interstitial object, so the manager does
        // not reload while it holds one.
        assertSame(loaded, ads.interstitialAd);
        ImageWallpaperActivity wallpapers = Robolectric.buildActivity(ImageWallpaperActivity.class).setup().get();
        // Back on the wallpapers screen shows the interstitial. After the looper runs, a new ad
        // object has replaced it.
        wallpapers.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertNotNull(ads.interstitialAd);
        assertNotSame(loaded, ads.interstitialAd);

        DownloadedActivity downloaded = Robolectric.buildActivity(DownloadedActivity.class).setup().get();
        assertEquals("Ad", ((TextView) banner(downloaded).getChildAt(0)).getText().toString());
    }

    @Test
    public void failedBannersAreRetriedThenLeftOrHidden() throws Exception {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        RelativeLayout layout = about.findViewById(R.id.adLayout);
        AdView first = banner(about);
        // About retries a failed banner twice, each time with a new AdView. A third failure keeps
        // the last view in place.
        fail(about);
        AdView second = banner(about);
        assertNotSame(first, second);
        fail(about);
        AdView last = banner(about);
        assertNotSame(second, last);
        ShadowLooper.idleMainLooper();
        // The container is still visible after the looper runs: About never hides it in this
        // sequence.
        assertEquals(View.VISIBLE, layout.getVisibility());
        fail(about);
        assertSame(last, banner(about));

        DownloadedActivity downloaded = Robolectric.buildActivity(DownloadedActivity.class).setup().get();
        first = banner(downloaded);
        // Downloaded retries once after the looper runs, using the standard BANNER size. Its
        // second failure hides both adLayout and adsroot.
        fail(downloaded);
        ShadowLooper.idleMainLooper();
        AdView retry = banner(downloaded);
        assertNotSame(first, retry);
        assertEquals(AdSize.BANNER, retry.getAdSize());
        fail(downloaded);
        assertEquals(View.GONE, downloaded.findViewById(R.id.adLayout).getVisibility());
        assertEquals(View.GONE, downloaded.findViewById(R.id.adsroot).getVisibility());
    }

    @Test
    public void anInterstitialThatFailsToShowIsDroppedAndReplaced() throws Exception {
        Robolectric.buildActivity(HomeActivity.class).setup();
        InterstitialAdManager ads = InterstitialAdManager.instance;
        InterstitialAd dead = ads.interstitialAd;
        // The callback is read from the ad itself and fired directly, as the SDK would do when
        // showing fails.
        FullScreenContentCallback callback = field(dead, InterstitialAd.class, "fullScreenContentCallback");
        callback.onAdFailedToShowFullScreenContent(new AdError(1, "The ad has already been shown.", "com.google.android.gms.ads"));
        // The manager drops the ad at once on the failure; the replacement arrives only after the
        // looper runs.
        assertNull(ads.interstitialAd);
        ShadowLooper.idleMainLooper();
        assertNotNull(ads.interstitialAd);
        assertNotSame(dead, ads.interstitialAd);
    }
}

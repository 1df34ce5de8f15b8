/*
 * Opens the About screen through StartApp and follows each row's click to the intent it starts,
 * read back from Robolectric's started-activity queue. The second test leaves only a browser
 * installed and no store app, so the same rows fall back to web links. It also checks the drawer's
 * rate action and a click in the exit screen's app list under that setup.
 */
package com.dalrivel.borderlight.borderlightwallpaper.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.common.util.helper.AppUtils;
import com.dalrivel.borderlight.borderlightwallpaper.R;
import com.dalrivel.borderlight.borderlightwallpaper.StartApp;
import com.dalrivel.borderlight.borderlightwallpaper.wallpapers.ui.activity.PrivacyActivity;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    final Application app = RuntimeEnvironment.getApplication();
    /**
     * Store links use the market scheme with this app's package id.
     */
    final String store = "market://details?id=" + app.getPackageName();

    Intent next() {
        // Removes and returns the oldest started intent, so each call matches one click, in order.
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Installs a browser for http and https and no store app, and makes startActivity throw for an
     * intent nothing handles, as a device does.
     */
    static void browserOnly(Application app) {
        // Any component works here; it only needs to resolve http and https views.
        ComponentName browser = new ComponentName("com.example.browser", "com.example.browser.Browse");
        ShadowPackageManager packages = shadowOf(app.getPackageManager());
        packages.addActivityIfNotPresent(browser);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("http");
        web.addDataScheme("https");
        packages.addIntentFilterForActivity(browser, web);
        // checkActivities(true) makes startActivity throw when no activity matches. That is what
        // pushes the market links onto their web fallback.
        shadowOf(app).checkActivities(true);
    }

    static WebView webView(View view) {
        // Depth-first: children are searched before the view itself, and the first WebView found
        // wins; the result is null when there is none.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = webView(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return view instanceof WebView ? (WebView) view : null;
    }

    @Test
    public void aboutShowsTheVersionAndItsRowsOpenTheirPages() throws Exception {
        AboutActivity about = (AboutActivity) StartApp.start(new Intent(app, AboutActivity.class));
        assertEquals("1.0", about.versionText.getText().toString());
        // The banner is already attached as the first child of adLayout.
        assertTrue(((RelativeLayout) about.findViewById(R.id.adLayout)).getChildAt(0) instanceof AdView);
        about.shareAppLayout.performClick();
        Intent share = next();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // Sharing goes through a chooser, and the wrapped intent's text ends with the store's web
        // link.
        assertTrue(((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT)
                .endsWith("https://play.google.com/store/apps/details?id=" + app.getPackageName()));
        about.rateUsLayout.performClick();
        assertEquals(store, next().getDataString());
        about.updateLayout.performClick();
        assertEquals(store, next().getDataString());
        about.privacyLayout.performClick();
        assertEquals(PrivacyActivity.class.getName(), next().getComponent().getClassName());
        about.moreAppsLayout.performClick();
        assertEquals("https://play.google.com/store/apps/developer?id=Sample+Studio", next().getDataString());
        about.licenseLayout.performClick();
        // The licence dialog's notices are loaded into a WebView, found by walking the dialog's
        // decor view.
        Dialog licences = ShadowDialog.getLatestDialog();
        assertTrue(licences.isShowing());
        WebView notices = webView(licences.getWindow().getDecorView());
        assertTrue(shadowOf(notices).getLastLoadDataWithBaseURL().data.contains("Material Components for Android"));
    }

    @Test
    public void storeLinksFallBackToTheWebPageWithoutAStoreApp() throws Exception {
        browserOnly(app);
        AboutActivity about = (AboutActivity) StartApp.start(new Intent(app, AboutActivity.class));
        about.rateUsLayout.performClick();
        // This fallback uses http, whereas the drawer's rate action below uses https.
        assertEquals("http://play.google.com/store/apps/details?id=" + app.getPackageName(), next().getDataString());
        about.updateLayout.performClick();
        assertEquals("http://play.google.com/store/apps/details?id=" + app.getPackageName(), next().getDataString());
        // The drawer's "Rating".
        AppUtils.rateApp(about);
        assertEquals("https://play.google.com/store/apps/details?id=" + app.getPackageName(), next().getDataString());
        // serve() runs again before the exit screen, so its app list request is answered.
        StartApp.serve();
        ExitActivity exit = ExitActivityTest.loaded(new Intent(app, ExitActivity.class));
        exit.appList.performItemClick(exit.appList.getChildAt(0), 0, 0);
        // The exit list's first app also opens its https store page, built from its path.
        assertEquals("https://play.google.com/store/apps/details?id=" + exit.appPaths.get(0), next().getDataString());
    }
}

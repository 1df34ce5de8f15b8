/*
 * Builds a full-screen about screen. It inflates the layout, loads a banner ad when the app-wide
 * check reports a network, shows the installed version name, and attaches a separate click
 * listener object to each row: share, rate, update, privacy, license and more apps. All lookups
 * and wiring sit in one try block, so an exception at any step is printed and every row after that
 * step is left without a listener. showNotices opens a licenses dialog built from a raw resource.
 */
package com.dalrivel.borderlight.borderlightwallpaper.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.common.util.helper.AppUtils;
import com.dalrivel.borderlight.borderlightwallpaper.MyEdgeLiveWallApp;
import com.dalrivel.borderlight.borderlightwallpaper.R;

import app.borderlight.listeners.AboutActionListener;
import app.borderlight.listeners.DeveloperPageListener;
import app.borderlight.wallpaper.core.listeners.PrivacyPolicyClickListener;
import app.borderlight.listeners.RateAppFallbackListener;
import app.borderlight.listeners.RateAppListener;
import app.borderlight.wallpaper.core.listeners.ShareAppClickListener;

import de.psdev.licensesdialog.LicensesDialog;

public class AboutActivity extends Activity {

    /**
     * These views are assigned in onCreate. They stay null until then, and any view after the
     * point where onCreate's try block fails also stays null.
     */
    public TextView versionText;
    public RelativeLayout shareAppLayout;
    public RelativeLayout rateUsLayout;
    public RelativeLayout updateLayout;
    public RelativeLayout privacyLayout;
    public RelativeLayout licenseLayout;
    public RelativeLayout moreAppsLayout;

    /**
     * Builds a new licenses dialog from R.raw.notices on every call and shows it at once.
     */
    public void showNotices() {
        new LicensesDialog.Builder(this).setNotices(R.raw.notices).build().show();

    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The framework throws if requestWindowFeature is called after content is added, so the
        // title is removed and the fullscreen flags are set before setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        try {

            setContentView(R.layout.activity_about);

            //Banner Ad
            if (MyEdgeLiveWallApp.isNetworkAvailable()) {
                try {
                    RelativeLayout adContainerView = findViewById(R.id.adLayout);
                    CardView cardView = findViewById(R.id.adsroot);
                    AppUtils.loadBannerAd(this, adContainerView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


            TextView settingShareAppText = findViewById(R.id.setting_lbl_shareapp);
            TextView settingRateUsText = findViewById(R.id.setting_lbl_rateus);

            TextView settingPrivacyText = findViewById(R.id.setting_lbl_privacy);
            TextView settingLicenseText = findViewById(R.id.setting_lbl_license);
            TextView settingVersionText = findViewById(R.id.setting_lbl_version);

            versionText = findViewById(R.id.setting_txt_version);
            shareAppLayout = findViewById(R.id.setting_rel_shareapp);
            rateUsLayout = findViewById(R.id.setting_rel_rateus);

            privacyLayout = findViewById(R.id.setting_rel_privacy);
            licenseLayout = findViewById(R.id.setting_rel_license);
            moreAppsLayout = findViewById(R.id.setting_rel_more_apps);
            updateLayout = findViewById(R.id.setting_rel_update);

            // Reads the versionName of this app's own package with flags 0. A
            // NameNotFoundException here lands in the outer catch, so none of the listeners below
            // are attached.
            this.versionText.setText(getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
            this.shareAppLayout.setOnClickListener(new ShareAppClickListener(this));

            this.rateUsLayout.setOnClickListener(new RateAppListener(this));
            this.updateLayout.setOnClickListener(new RateAppFallbackListener(this));
            this.privacyLayout.setOnClickListener(new PrivacyPolicyClickListener(this));
            this.licenseLayout.setOnClickListener(new AboutActionListener(this));
            this.moreAppsLayout.setOnClickListener(new DeveloperPageListener(this));
        }catch (Exception e) {
            e.printStackTrace();
        }
        }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }



    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();

    }
}

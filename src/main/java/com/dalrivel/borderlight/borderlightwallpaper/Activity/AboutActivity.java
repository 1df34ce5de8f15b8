package com.dalrivel.borderlight.borderlightwallpaper.Activity;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Xml;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.dalrivel.borderlight.borderlightwallpaper.MyEdgeLiveWallApp;
import com.dalrivel.borderlight.borderlightwallpaper.R;

import app.borderlight.listeners.AboutActionListener;
import app.borderlight.listeners.DeveloperPageListener;
import app.borderlight.wallpaper.core.listeners.PrivacyPolicyClickListener;
import app.borderlight.listeners.RateAppFallbackListener;
import app.borderlight.listeners.RateAppListener;
import app.borderlight.wallpaper.core.listeners.ShareAppClickListener;

import f.b.c.i_2;

import g.l.a.j_2;

import h.a.a.a;
import h.a.a.c;
import h.a.a.e_2;
import h.a.a.f_2;
import h.a.a.j.b;

import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;

public class AboutActivity extends Activity {

    public TextView versionText;
    public RelativeLayout shareAppLayout;
    public RelativeLayout rateUsLayout;
    public RelativeLayout updateLayout;
    public RelativeLayout privacyLayout;
    public RelativeLayout licenseLayout;
    public RelativeLayout moreAppsLayout;

    /**
     * Reads the notices XML from R.raw.notices, builds the HTML and shows it in a WebView inside a
     * dialog. Every read or parse failure is rethrown as IllegalStateException.
     */
    public void showNotices() {
        Integer noticesResId;
        String title = getString(R.string.notices_title);
        String close = getString(R.string.notices_close);
        String defaultStyle = getString(R.string.notices_default_style);
        noticesResId = R.raw.notices;
        // The value is always a resource id here, so this check cannot fire.
        if (noticesResId == null) {
            throw new IllegalStateException("Notices have to be provided, see setNotices");
        }
        InputStream noticesInputStream;
        int resId = noticesResId;
        b parse;

            try {
                Resources resources = getResources();
                // openRawResource needs a raw resource; any other type is rejected before any
                // stream is opened.
                if ("raw".equals(resources.getResourceTypeName(resId))) {
                    noticesInputStream = resources.openRawResource(resId);
                    try {
                        XmlPullParser xmlPullParser = Xml.newPullParser();
                        // The notices file is read without namespace handling.
                        xmlPullParser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
                        xmlPullParser.setInput(noticesInputStream, null);
                        // Moves to the root element so the parser starts on the first tag.
                        xmlPullParser.nextTag();
                        parse = j_2.b(xmlPullParser);
                    } finally {
                        // Closed in finally so the stream is released even when parsing throws.
                        noticesInputStream.close();
                    }
                }
                else {
                    throw new IllegalStateException("not a raw resource");
                }
            }
            catch (Exception e) {
                throw new IllegalStateException(e);
            }

        final f_2 aboutNoticesDialog = new f_2(this, ((f_2.a) null).a(this, parse, false, false, defaultStyle), title, close, 0, 0, null);
        WebView wv;
        i_2.a a2;
        i_2 create;


        wv = new WebView(this);
        wv.getSettings().setSupportMultipleWindows(true);
        wv.setWebChromeClient(new e_2(this));
        // A null base URL loads the HTML with no origin, so relative links in it do not resolve.
        wv.loadDataWithBaseURL(null, aboutNoticesDialog.c, "text/html", "utf-8", null);
        a2 = new i_2.a(aboutNoticesDialog.a);
        a2.d(aboutNoticesDialog.b);
        a2.f(wv);
        a2.c(aboutNoticesDialog.d, c.b);
        create = a2.a();
        // The dismiss and show listeners both get the same dialog holder so they work on the same
        // state.
        create.setOnDismissListener(new a(aboutNoticesDialog));
        create.setOnShowListener(new h.a.a.b(aboutNoticesDialog, create));
        create.show();

    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Any failure while building the screen is only printed, so the activity may stay open
        // with a partly built layout.
        try {

            setContentView(R.layout.activity_about);

            //Banner Ad
            if (MyEdgeLiveWallApp.isNetworkAvailable()) {
                try {
                    RelativeLayout adContainerView = findViewById(R.id.adLayout);
                    CardView cardView = findViewById(R.id.adsroot);
                    g.g.b.b.a.b(this, adContainerView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


            TextView settingShareAppText = (TextView) findViewById(R.id.setting_lbl_shareapp);
            TextView settingRateUsText = (TextView) findViewById(R.id.setting_lbl_rateus);

            TextView settingPrivacyText = (TextView) findViewById(R.id.setting_lbl_privacy);
            TextView settingLicenseText = (TextView) findViewById(R.id.setting_lbl_license);
            TextView settingVersionText = (TextView) findViewById(R.id.setting_lbl_version);

            versionText = (TextView) findViewById(R.id.setting_txt_version);
            shareAppLayout = (RelativeLayout) findViewById(R.id.setting_rel_shareapp);
            rateUsLayout = (RelativeLayout) findViewById(R.id.setting_rel_rateus);

            privacyLayout = (RelativeLayout) findViewById(R.id.setting_rel_privacy);
            licenseLayout = (RelativeLayout) findViewById(R.id.setting_rel_license);
            moreAppsLayout = (RelativeLayout) findViewById(R.id.setting_rel_more_apps);
            updateLayout = (RelativeLayout) findViewById(R.id.setting_rel_update);

            // versionName from the package manager; a missing package lands in the catch below.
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

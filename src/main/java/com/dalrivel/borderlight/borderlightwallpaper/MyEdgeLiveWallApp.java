/*
 * Sets up shared services once per process. The static block loads the native library when the
 * class loads. onCreate stores the instance used by the static network check, swaps the SERIF
 * typeface for a bundled font by reflection, and starts the ads SDK with a test-device list. It
 * then creates the app-open ad manager and the favorites store and configures the downloader.
 * onTerminate closes the favorites store.
 */
package com.dalrivel.borderlight.borderlightwallpaper;

import android.content.Context;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.util.Log;

import com.dalrivel.borderlight.borderlightwallpaper.AdsManager.AppOpenManager;

import app.favorites.db.FavoriteStore;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.downloader.PRDownloader;
import com.downloader.PRDownloaderConfig;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class MyEdgeLiveWallApp extends MultiDexApplication {

    /**
     * Static favorites store created in onCreate on the application context. It is null until
     * then.
     */
    public static FavoriteStore helper;
    /**
     * Set first in onCreate. isNetworkAvailable dereferences it, so that check must not run before
     * the application is created.
     */
    public static MyEdgeLiveWallApp instance;

    static {
        // Runs when the class is loaded, before onCreate. If the library isn't found, loadLibrary
        // throws UnsatisfiedLinkError and class initialization fails.
        System.loadLibrary("native-lib");
    }

    @Override
    public void onCreate() {
        super.onCreate();

        instance = this;

        PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        Context appContext = getApplicationContext();


        //Font change code here
        try {
            // After the swap, any view that asks for Typeface.SERIF gets the bundled font. If the
            // asset or the field is missing, the catch only logs, and the default typeface stays.
            Typeface customFont = Typeface.createFromAsset(appContext.getAssets(), "fonts/" + "GeliatExtralight.otf");
            Field staticField = Typeface.class.getDeclaredField("SERIF");
            staticField.setAccessible(true);
            staticField.set(null, customFont);
        } catch (Exception e) {
            Log.e("TypefaceUtil", "Can not set custom font " + "fonts/" + "GeliatExtralight.otf" + " instead of " + "SERIF");

        }

        /**
         * Initialize the ads SDK and log the status of each adapter
         *
         */
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus status) {
                Map<String, AdapterStatus> map = status.getAdapterStatusMap();
                // Logs one line per adapter reported in the initialization status map.
                for (String adapterName : map.keySet()) {
                    AdapterStatus adapterStatus = map.get(adapterName);
                    Log.d("MyApp", String.format(
                            "Adapter name: %s, Description: %s, Latency: %d",
                            adapterName,
                            adapterStatus.getDescription(),
                            adapterStatus.getLatency())
                    );
                }
            }
        });
        List<String> testDeviceIds = Arrays.asList("7D071CCB533D6F6A2154B00E743B8D64", "B3BF42B376D02D56E4AB22369113D5FF");
        ArrayList<String> deviceIdList = new ArrayList<>();
        deviceIdList.clear();
        if (testDeviceIds != null) {
            deviceIdList.addAll(testDeviceIds);
        }
        // Applies to ad requests built after this call; the listed devices receive test ads.
        MobileAds.setRequestConfiguration(new RequestConfiguration.Builder().setTestDeviceIds(deviceIdList).build());
        new AppOpenManager(this);
        helper = new FavoriteStore(getApplicationContext());

        // Configure timeouts of 30 seconds and initialize
        Context context = getApplicationContext();
        PRDownloader.initialize(context, PRDownloaderConfig.newBuilder()
                .setReadTimeout(30000).setConnectTimeout(30000).build());

    }

    /**
     * Ads are always on; Home reads this before showing its banner and the Rating and More Apps
     * items.
     */
    public static boolean isAdEnabled() {
        return true;
    }

    /**
     * Returns true only for a finished connection, so a network that is still connecting counts as
     * unavailable. It returns false when there is no active network.
     */
    public static boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) instance.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installing MultiDex in attachBaseContext loads the secondary dex files before onCreate
        // uses classes that may live in them.
        MultiDex.install(this);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // On real devices the process is killed without onTerminate being called, so the store is
        // not closed through this path there.
        helper.close();
    }
}

/*
 * Shows a fullscreen splash and, after 5 s, hands control to one of two runnables, chosen by a
 * first-run flag stored in preferences named after the app. On the first launch the flag is saved
 * and SplashStartRunnable is posted, with no ad. On later launches SplashPendingStartRunnable is
 * posted, adRequested is set, and an interstitial is loaded with SplashAdListener. Back sends the
 * task to the background, finishes, and ends the process.
 */
package com.dalrivel.borderlight.borderlightwallpaper.Activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.dalrivel.borderlight.borderlightwallpaper.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import app.borderlight.listeners.SplashAdListener;
import app.borderlight.listeners.SplashPendingStartRunnable;
import app.borderlight.listeners.SplashStartRunnable;

public class SplashActivity extends AppCompatActivity
{
    public String logTag="Activity_Splash";
    public String prevStartedKey="prevStarted";
    /**
     * Set to true only in the returning-user branch, just before the ad load starts. It is a
     * public field of the activity that the runnables and the ad listener receive.
     */
    public boolean adRequested=false;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        moveTaskToBack(true);
        finish();
        android.os.Process.killProcess(android.os.Process.myPid());
         System.exit(0);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        // The preference file is named from the app_name string, so changing that string gives a
        // new file and makes the next launch count as a first run again.
        SharedPreferences p = getSharedPreferences(
                getString(R.string.app_name), MODE_PRIVATE);
        //On first start remember it and continue after a delay
        if(!p.getBoolean(prevStartedKey, false)) {
            SharedPreferences.Editor ed = p.edit();
            ed.putBoolean(prevStartedKey,true);
            // apply() updates the in-memory value at once and writes to disk in the background, so
            // the next launch sees the flag.
            ed.apply();
            new Handler().postDelayed(new SplashStartRunnable(SplashActivity.this),5000);
        }
        else { //Else normal splash display
            // The runnable is posted before the ad load starts, so the 5 s delay runs whether or
            // not the ad arrives in time.
            new Handler().postDelayed(new SplashPendingStartRunnable(SplashActivity.this),5000);
            //load interstitial ad
            adRequested=true;
            AdRequest ar = new AdRequest.Builder().build();
            InterstitialAd.load(SplashActivity.this, getResources().getString(
                    R.string.am_splash_interstitial_ad_id),ar, new SplashAdListener(SplashActivity.this));
        }
    }

}

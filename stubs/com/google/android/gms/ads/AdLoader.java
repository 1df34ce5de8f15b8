// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, not served by any
// registry here): no network; every load succeeds, with callbacks posted on the main looper.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class AdLoader {

    private final UnifiedNativeAd.OnUnifiedNativeAdLoadedListener unifiedNativeAdListener;

    private AdLoader(Builder builder) {
        this.unifiedNativeAdListener = builder.unifiedNativeAdListener;
    }

    /**
     * Posts one native ad, headed "Ad", to the listener on the main looper.
     */
    public void loadAd(AdRequest adRequest) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (unifiedNativeAdListener != null) {
                unifiedNativeAdListener.onUnifiedNativeAdLoaded(new UnifiedNativeAd() {
                    @Override
                    public String getHeadline() {
                        return "Ad";
                    }
                });
            }
        });
    }

    public static class Builder {

        private UnifiedNativeAd.OnUnifiedNativeAdLoadedListener unifiedNativeAdListener;
        private NativeAdOptions nativeAdOptions;

        /**
         * The ad unit id is ignored in this stub; the real SDK requests ads for that unit.
         */
        public Builder(Context context, String adUnitId) {
            if (context == null) {
                throw new NullPointerException("context cannot be null");
            }
        }

        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
            this.unifiedNativeAdListener = listener;
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            this.nativeAdOptions = options;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}

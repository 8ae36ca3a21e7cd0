// Stand-in for the Google Mobile Ads SDK (an ad service, not served here): a well-formed ad unit id
// loads an ad, which stays up for five seconds once shown. Answers come on the main Looper.
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;

import java.util.regex.Pattern;

public class AppOpenAd {
    private static final Pattern AD_UNIT_ID = Pattern.compile("ca-app-pub-\\d+/\\d+");
    private static final long SHOWN_MILLIS = 5000;
    private final String adUnitId;
    private FullScreenContentCallback fullScreenContentCallback;
    private boolean shown = false;

    private AppOpenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * Unlike the SDK, which sends the request to the ad service, this ignores context and
     * adRequest and goes by the form of the id alone.
     */
    public static void load(Context context, String adUnitId, AdRequest adRequest, AppOpenAdLoadCallback loadCallback) {
        Log.i(MobileAds.TAG, "requested " + adUnitId);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (AD_UNIT_ID.matcher(adUnitId).matches()) {
                Log.i(MobileAds.TAG, "loaded " + adUnitId);
                loadCallback.onAdLoaded(new AppOpenAd(adUnitId));
            } else {
                Log.i(MobileAds.TAG, "failed to load " + adUnitId);
                loadCallback.onAdFailedToLoad(new LoadAdError());
            }
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback fullScreenContentCallback) {
        this.fullScreenContentCallback = fullScreenContentCallback;
    }

    public void show(Activity activity) {
        if (activity == null || this.shown) {
            Log.i(MobileAds.TAG, "failed to show " + this.adUnitId);
            // Assumes a callback was set; the SDK treats the callback as optional, but here a
            // missing one throws NullPointerException.
            this.fullScreenContentCallback.onAdFailedToShowFullScreenContent(new AdError());
            return;
        }
        this.shown = true;
        Log.i(MobileAds.TAG, "shown over " + activity);
        this.fullScreenContentCallback.onAdShowedFullScreenContent();
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            Log.i(MobileAds.TAG, "dismissed " + this.adUnitId);
            this.fullScreenContentCallback.onAdDismissedFullScreenContent();
        }, SHOWN_MILLIS);
    }

    public abstract static class AppOpenAdLoadCallback {
        public abstract void onAdLoaded(AppOpenAd appOpenAd);

        public abstract void onAdFailedToLoad(LoadAdError loadAdError);
    }
}

/*
 * Shows a full-screen app open ad when the whole process comes back to the foreground. onCreate
 * registers this object for activity callbacks and process lifecycle events, starts MobileAds
 * initialization on a separate thread, and creates the AppOpenAdManager. onActivityStarted records
 * the latest started activity, and the ON_START handler passes it to the manager. The manager
 * requests an ad only when the static counters allow it, treats an ad as usable for under four
 * hours, and tries a new load after each dismissal or failed show.
 */
package net.gardera.CalcMean;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.format.DateUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

public class adoload extends Application implements Application.ActivityLifecycleCallbacks, LifecycleObserver {
    static boolean test = false;
    static boolean adrb = false;
    AppOpenAdManager adManager;
    Activity currentActivity;
    /**
     * Nothing in this class writes rvc or rcnt. loadAd needs rvc above 4, so with these initial
     * values no ad is requested.
     */
    static int rvc = 0;
    static int rcnt = 0;
    static String adoid = "ca-app-pub-0000000000000000/0000000000";

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // While an ad is on screen, currentActivity is left unchanged, so a start during the ad
        // does not change which activity the next ad is shown on.
        if (!this.adManager.showing) {
            this.currentActivity = activity;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(this);
        // Initialization runs off the main thread, and its completion listener ignores the status
        // it receives.
        new Thread(() -> {
            MobileAds.initialize(this, initializationStatus -> {
            });
        }).start();
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        this.adManager = new AppOpenAdManager();
    }

    /**
     * The manager gets whichever activity onActivityStarted last stored.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    protected void onMoveToForeground() {
        this.adManager.showAdIfAvailable(this.currentActivity);
    }

    private static class AppOpenAdManager {
        long loadTime = 0;
        AppOpenAd appOpenAd = null;
        boolean loading = false;
        boolean showing = false;

        public AppOpenAdManager() {
        }

        public void loadAd(Context context) {
            // Example: with rcnt 0, rvc 5, no pending request and no fresh ad, a request starts;
            // with rvc 4 or rcnt 3, nothing happens. The loading flag blocks a second request
            // while one is pending.
            if (adoload.rcnt < 3 && 4 < adoload.rvc && !this.loading && !isAdAvailable()) {
                this.loading = true;
                if (adoload.test) {
                    adoload.adoid = "ca-app-pub-3940256099942544/9257395921";
                }
                AppOpenAd.load(context, adoload.adoid, new AdRequest.Builder().build(), new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd appOpenAd) {
                        AppOpenAdManager.this.appOpenAd = appOpenAd;
                        AppOpenAdManager.this.loading = false;
                        // The stored time feeds the four-hour check in isAdAvailable.
                        AppOpenAdManager.this.loadTime = new Date().getTime();
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Clearing the flag lets the next foreground event try again.
                        AppOpenAdManager.this.loading = false;
                    }
                });
            }
        }

        private void showAdIfAvailable(Activity activity) {
            showAdIfAvailable(activity, () -> {
            });
        }

        public void showAdIfAvailable(Activity activity, OnShowAdCompleteListener onShowAdCompleteListener) {
            if (this.showing) {
                return;
            }
            // With no usable ad, the listener completes at once and a load is attempted for a
            // later foreground event.
            if (!isAdAvailable()) {
                onShowAdCompleteListener.onShowAdComplete();
                loadAd(activity);
                return;
            }
            this.appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    // Dropping the used ad makes isAdAvailable false, so the loadAd call below can
                    // fetch a replacement.
                    AppOpenAdManager.this.appOpenAd = null;
                    AppOpenAdManager.this.showing = false;
                    onShowAdCompleteListener.onShowAdComplete();
                    AppOpenAdManager.this.loadAd(activity);
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    AppOpenAdManager.this.appOpenAd = null;
                    AppOpenAdManager.this.showing = false;
                    onShowAdCompleteListener.onShowAdComplete();
                    AppOpenAdManager.this.loadAd(activity);
                }

                @Override
                public void onAdShowedFullScreenContent() {
                }
            });
            // If rcnt is 2 or more, or adrb is set, the loaded ad is kept but not shown, and
            // showing stays false.
            if (adoload.rcnt >= 2 || adoload.adrb) {
                return;
            }
            this.showing = true;
            this.appOpenAd.show(activity);
        }

        public boolean isAdAvailable() {
            // An ad loaded 4 or more hours ago counts as unavailable.
            return this.appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4);
        }

        boolean wasLoadTimeLessThanNHoursAgo(long hours) {
            // Example: an ad loaded 3.5 hours ago gives 12,600,000 ms, which is below 14,400,000
            // ms for 4 hours, so it is still usable.
            return new Date().getTime() - this.loadTime < hours * DateUtils.HOUR_IN_MILLIS;
        }
    }

    public interface OnShowAdCompleteListener {
        // Called when the app open ad flow has finished or no ad was shown.
        void onShowAdComplete();
    }
}

// Stand-in for the Google Mobile Ads SDK (an ad service, not served here): initialization
// completes at once on the calling thread.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    /** The one log tag of the stand-in: each step writes a line under it. */
    public static final String TAG = "MobileAds";

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // The SDK calls this listener later, once initialization is done, and not before
        // initialize returns.
        listener.onInitializationComplete(new InitializationStatus());
        Log.i(TAG, "initialized for " + context.getClass().getName());
    }
}

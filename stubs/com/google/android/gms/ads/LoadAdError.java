// Stand-in for the Google Mobile Ads SDK (an ad service, not served here): an ad that failed to load.
package com.google.android.gms.ads;

/**
 * Unlike the SDK's LoadAdError, holds no response info.
 */
public class LoadAdError extends AdError {
}

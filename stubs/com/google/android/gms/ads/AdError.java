// Stand-in for the Google Mobile Ads SDK (an ad service, not served here): an ad that failed to show.
package com.google.android.gms.ads;

/**
 * Unlike the SDK's AdError, carries no code or message.
 */
public class AdError {
}

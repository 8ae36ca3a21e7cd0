// Stand-in for the Google Mobile Ads SDK (an ad service, not served here): the finished
// initialization, with no adapters to report.
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}

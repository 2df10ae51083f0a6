// Stand-in for the Google Mobile Ads SDK (play-services-ads is not served): a device that never gets an ad filled.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}

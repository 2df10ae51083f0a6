/*
 * Forwards the ads SDK's initialization-complete callback to MainApp.onAdsInitialized, passing the
 * InitializationStatus through unchanged. The class has no fields, so one instance can serve any
 * number of initialization calls.
 */
package com.lanbetec.albums.photomanager;

import com.lanbetec.albums.photomanager.utilsClass.MainApp;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class MainAppInitListener implements OnInitializationCompleteListener {
    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
        MainApp.onAdsInitialized(initializationStatus);
    }
}

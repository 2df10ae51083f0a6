package com.lanbetec.albums.photomanager.ads;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Registered by MainApp for screen on and off. Turning the screen off marks an ad as showing, so
 * the return to the app after the screen comes back on brings no app open ad.
 */
public class ScreenStateReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
            AppOpenAdManager.isShowingAd = true;
        }
    }
}

/*
 * Collects one-line static helpers over Android framework classes. They read a stream's minimum
 * volume, set two JobInfo.Builder options, read a display cutout's bottom inset and set a window's
 * cutout layout mode, each touching a single framework call or field.
 */
package com.lanbetec.albums.photomanager;

import android.app.job.JobInfo;
import android.media.AudioManager;
import android.net.NetworkRequest;
import android.view.DisplayCutout;
import android.view.WindowManager;

public final class WindowCompat2 {

    public static int getMinStreamVolume(AudioManager audioManager) {
        return audioManager.getStreamMinVolume(3);
    }

    public static void setImportantWhileForeground(JobInfo.Builder builder) {
        // Always passes true, so this helper can only turn the flag on.
        builder.setImportantWhileForeground(true);
    }

    public static void readSafeInsetBottom(DisplayCutout displayCutout) {
        displayCutout.getSafeInsetBottom();
    }

    public static void applyRequiredNetwork(JobInfo.Builder builder, NetworkRequest networkRequest) {
        builder.setRequiredNetwork(networkRequest);
    }

    public static void setLayoutInDisplayCutoutMode(WindowManager.LayoutParams layoutParams, int i) {
        // The mode is written straight into the field, so it takes effect only when these params
        // are applied to a window.
        layoutParams.layoutInDisplayCutoutMode = i;
    }
}

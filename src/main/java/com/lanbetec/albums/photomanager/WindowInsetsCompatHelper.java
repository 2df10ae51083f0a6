/*
 * Static one-line wrappers around the android.view window-insets APIs. They build
 * WindowInsetsAnimation bounds and animations, set insets by type on a WindowInsets.Builder,
 * change system bar appearance and behavior through a WindowInsetsController, and read an SDK
 * extension version. Callers must run on an API level that provides these platform classes.
 */
package com.lanbetec.albums.photomanager;

import android.graphics.Insets;
import android.os.ext.SdkExtensions;
import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;
import android.view.WindowInsetsController;
import android.view.animation.Interpolator;

public final class WindowInsetsCompatHelper {
    public static WindowInsetsAnimation.Bounds createBounds(Insets insets, Insets insets2) {
        return new WindowInsetsAnimation.Bounds(insets, insets2);
    }

    /**
     * n is the type mask of the insets being animated, followed by the interpolator and the
     * duration in milliseconds.
     */
    public static WindowInsetsAnimation createAnimation(int n, Interpolator interpolator, long l) {
        return new WindowInsetsAnimation(n, interpolator, l);
    }

    public static void setInsetAt(WindowInsets.Builder builder, int n, Insets insets) {
        builder.setInsets(n, insets);
    }

    public static void resetSystemBarsAppearance(WindowInsetsController windowInsetsController) {
        windowInsetsController.setSystemBarsAppearance(0, 0);
    }

    public static void clearLightStatusBars(WindowInsetsController windowInsetsController) {
        // The first argument holds the appearance bits and the second the mask of bits to change.
        // 8 is the light-status-bars flag, so 0 under mask 8 clears just that flag.
        windowInsetsController.setSystemBarsAppearance(0, 8);
    }

    public static void setTransientBarsBehavior(WindowInsetsController windowInsetsController) {
        // 2 is the behavior in which hidden system bars reappear briefly on a swipe and then hide
        // again.
        windowInsetsController.setSystemBarsBehavior(2);
    }

    public static void setLightStatusBars(WindowInsetsController windowInsetsController) {
        // Value and mask are both 8, which turns the light-status-bars flag on and leaves the
        // other appearance bits alone.
        windowInsetsController.setSystemBarsAppearance(8, 8);
    }

    public static void setLightNavigationBars(WindowInsetsController windowInsetsController) {
        // 16 is the light-navigation-bars flag, and setting it under its own mask does not touch
        // the status bar bit.
        windowInsetsController.setSystemBarsAppearance(16, 16);
    }

    public static void clearLightNavigationBars(WindowInsetsController windowInsetsController) {
        // Clears only the light-navigation-bars flag, as mask 16 limits the change to that bit.
        windowInsetsController.setSystemBarsAppearance(0, 16);
    }

    public static int getSdkExtensionVersion() {
        // Returns the SDK extension version the device reports for the id 34.
        return SdkExtensions.getExtensionVersion(34);
    }
}

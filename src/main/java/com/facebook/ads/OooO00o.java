/*
 * Static helpers for back-navigation callbacks and hour-cycle constants: a cast to
 * OnBackInvokedCallback, registration at default or overlay priority, and the ordinals of four
 * DateFormat.HourCycle values.
 */
package com.facebook.ads;

import android.icu.text.DateFormat;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import androidx.appcompat.app.OooO0OO;

public final class OooO00o {

    /**
     * The cast throws ClassCastException when obj is not an OnBackInvokedCallback.
     */
    public static OnBackInvokedCallback OooO0oO(Object obj) {
        return (OnBackInvokedCallback) obj;
    }

    public static void OooOOOo(
            OnBackInvokedDispatcher onBackInvokedDispatcher,
            OnBackInvokedCallback onBackInvokedCallback) {
        onBackInvokedDispatcher.registerOnBackInvokedCallback(
                OnBackInvokedDispatcher.PRIORITY_DEFAULT, onBackInvokedCallback);
    }

    public static void OooOOo0(
            OnBackInvokedDispatcher onBackInvokedDispatcher,
            OooO0OO onBackPressedCallback) {
        // Compiles only because OooO0OO is an OnBackInvokedCallback; overlay priority is
        // dispatched ahead of default-priority callbacks.
        onBackInvokedDispatcher.registerOnBackInvokedCallback(
                OnBackInvokedDispatcher.PRIORITY_OVERLAY, onBackPressedCallback);
    }

    public static int OooOo0O() {
        // Ordinals follow the enum's declaration order, so these are positions, not named codes.
        return DateFormat.HourCycle.HOUR_CYCLE_11.ordinal();
    }

    public static int OooOoO() {
        return DateFormat.HourCycle.HOUR_CYCLE_12.ordinal();
    }

    public static int OooOoo0() {
        return DateFormat.HourCycle.HOUR_CYCLE_23.ordinal();
    }

    public static int OooOooO() {
        return DateFormat.HourCycle.HOUR_CYCLE_24.ordinal();
    }
}

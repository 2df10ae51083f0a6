/*
 * Adapts the platform back-invoked callback to three kinds of handler, chosen by an int tag fixed
 * at construction: a Material back handler, a Kotlin no-argument function, or a plain Runnable.
 * The tag and the stored object must match, because onBackInvoked casts the object according to
 * the tag.
 */
package com.lanbetec.albums.photomanager;

import android.window.OnBackInvokedCallback;

import androidx.activity.OnBackPressedDispatcher;

import com.google.android.material.motion.MaterialBackHandler;

import kotlin.jvm.functions.Function0;

public final class BackInvokedCallbackAdapter implements OnBackInvokedCallback {
    public final int actionType;
    public final Object eventCallback;

    /**
     * Stores obj and its kind i without checking that they agree, so a mismatch only shows up when
     * a back event arrives.
     */
    public BackInvokedCallbackAdapter(Object obj, int i) {
        this.actionType = i;
        this.eventCallback = obj;
    }

    public final void onBackInvoked() {
        int i = this.actionType;
        Object obj = this.eventCallback;
        // Tag 0 casts to MaterialBackHandler, tag 1 to Function0, and every other value, e.g. 2 or
        // 7, to Runnable; a mismatched object throws ClassCastException here, on the first back
        // gesture.
        switch (i) {
            case 0:
                ((MaterialBackHandler) obj).handleBackInvoked();
                return;
            case 1: {
                Function0 function = (Function0) obj;
                OnBackPressedDispatcher.Api33Impl impl = OnBackPressedDispatcher.Api33Impl.OooO00o;
                function.invoke();
                return;
            }
            default:
                ((Runnable) obj).run();
                return;
        }
    }
}

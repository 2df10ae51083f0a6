package com.lanbetec.albums.photomanager

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.lanbetec.albums.photomanager.ads.AppOpenAdManager
import com.lanbetec.albums.photomanager.utilsClass.MainApp

/**
 * A posted or threaded task; mode picks the work and the type of target (an Activity, or the
 * application for mode 16).
 */
class DelayedRunnable(private val target: Any, private val mode: Int) : Runnable {
    override fun run() {
        when (mode) {
            // Feedback text and security answer: opens the keyboard on the field that took focus.
            5, 22 -> {
                val activity = target as Activity
                val view = activity.currentFocus ?: return
                (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                    .showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
            }
            // Image editor with no image loaded: closes the editor.
            11 -> (target as Activity).finish()
            // Language screen: hides the navigation bar again.
            12 -> hideBars(target as Activity, WindowInsetsCompat.Type.navigationBars())
            // App start, on its own thread: initialises the ads SDK.
            16 -> MainApp.callInitMobileAds(target as MainApp)
            // Settings, after a resume: lets app-open ads show again.
            23 -> AppOpenAdManager.isShowingAd = false
            // Start screen: hides both system bars again.
            else -> hideBars(target as Activity, WindowInsetsCompat.Type.systemBars())
        }
    }

    private fun hideBars(activity: Activity, types: Int) {
        val controller = WindowInsetsControllerCompat(activity.window, activity.window.decorView)
        controller.hide(types)
        controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    }
}

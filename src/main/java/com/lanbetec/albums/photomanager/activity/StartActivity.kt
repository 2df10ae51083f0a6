/*
 * A full-screen launch screen that hides the status and navigation bars, hides them again after
 * taps, and sets the status bar style from the stored theme choice. initView sets all of this up.
 * It attaches a gesture detector to the root view, posts hideRunnable on the shared main-thread
 * handler, and registers a back callback. On back, the callback logs an analytics event, opens the
 * language, permission or home screen, and then finishes this activity.
 */
package com.lanbetec.albums.photomanager.activity

import com.lanbetec.albums.photomanager.MultiTypeCallbackDispatcher
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.view.GestureDetectorCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.viewbinding.ViewBinding
import com.lanbetec.albums.photomanager.MultiModeCallback
import com.lanbetec.albums.photomanager.R
import com.lanbetec.albums.photomanager.StartActivityClickListener
import com.lanbetec.albums.photomanager.DelayedRunnable
import com.lanbetec.albums.photomanager.databinding.ActivityStartBinding
import com.lanbetec.albums.photomanager.utilsClass.Constant
import com.lanbetec.albums.photomanager.utilsClass.MainApp
import com.lanbetec.albums.photomanager.utilsClass.Utils

class StartActivity : BaseActivity<ActivityStartBinding>(),GestureDetector.OnGestureListener {
    /**
     * The same instance is posted after setup and after each single tap. A later post does not
     * replace one that is still pending, so quick taps can queue it more than once.
     */
    private val hideRunnable = DelayedRunnable(this, 24)

    companion object {
        // This handler is bound to the main looper and shared by every instance through the
        // companion. @JvmField exposes it to Java as a static field.
        @JvmField
        val mainHandler = Handler(Looper.getMainLooper())
    }
    override fun inflateBinding(): ActivityStartBinding {
        return ActivityStartBinding.inflate(layoutInflater)
    }

    // Function to hide both status and navigation bars
    private fun hideSystemBars() {
        val controller = WindowInsetsControllerCompat(window, window.decorView)
        controller.hide(WindowInsetsCompat.Type.systemBars()) // Hide status and navigation bars
        // With this behavior, a swipe from the screen edge shows the bars only for a while, and
        // then they hide again without further calls.
        controller.systemBarsBehavior =
            WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    }

    override fun initView() {
        val rootLayout = findViewById<View>(R.id.main)
        ViewCompat.setOnApplyWindowInsetsListener(rootLayout,MultiTypeCallbackDispatcher(17))
        val gestureDetector = GestureDetectorCompat(this,this)
        // The listener returns true for every event, including ACTION_DOWN, so the root keeps
        // receiving the whole gesture even though onDown returns false.
        rootLayout.setOnTouchListener { _, event -> gestureDetector.onTouchEvent(event); true }
        hideSystemBars()
        // The bars are hidden at once, and hideRunnable runs 2000 ms later on the main thread.
        mainHandler.postDelayed(hideRunnable,2000)
        hideSystemBars()
        MainApp.mFirebaseAnalytics.logEvent("StartAct_initView", Bundle())
        // The mask keeps only the night bits of uiMode, so the comparison below is exact whatever
        // other mode bits are set.
        val nightMode: Int = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK


        // "light" and "dark" override the system setting, and "default" follows it. Any other
        // value matches no branch, so the status bar is left as it is.
        when (Constant.getInstance().check_theme()) {
            "light" -> Constant.setLightStatusBar(this)
            "dark" -> Constant.setDarkStatusBar(this)
            "default" -> {
                if (nightMode == Configuration.UI_MODE_NIGHT_YES) {
                    Constant.setDarkStatusBar(this)
                } else {
                    Constant.setLightStatusBar(this)
                }
            }
        }

        // The callback is created enabled, so it replaces the default back action. The checks run
        // in order: language not yet set, then permission not granted, then home.
        this.onBackPressedDispatcher.addCallback(object :
            OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                mainHandler
                MainApp.mFirebaseAnalytics.logEvent("StartAct_OnBack", Bundle())
                if (!Constant.getInstance().GetBoolean(this@StartActivity, "isLanguageSet")) {
                    MainApp.mFirebaseAnalytics.logEvent("StartAct_Intent_Languageact", Bundle())
                    startActivity(Intent(this@StartActivity, LanguageActivity::class.java))
                } else if (!Utils.checkPermissionIsGranted(this@StartActivity)) {
                    MainApp.mFirebaseAnalytics.logEvent("StartAct_Intent_PermissionAct", Bundle())
                    startActivity(Intent(this@StartActivity, PermissionActivity::class.java))
                } else {
                    MainApp.mFirebaseAnalytics.logEvent("StartAct_Intent_HomeAct", Bundle())
                    startActivity(Intent(this@StartActivity, HomeActivity::class.java))
                }
                // finish runs after every branch, so this screen is not left on the back stack
                // behind the one just started.
                finish()
            }
        })



        (binding as ActivityStartBinding).textView.setOnClickListener(StartActivityClickListener(this,0))

        (binding as ActivityStartBinding).linearLayoutTwo.setOnClickListener(StartActivityClickListener(this,1))

        (binding as ActivityStartBinding).linearLayout.setOnClickListener(StartActivityClickListener(this,2))


    }

    override fun onDown(p0: MotionEvent): Boolean {
        return false
    }

    override fun onShowPress(p0: MotionEvent) {
    }

    /**
     * A tap re-hides bars that a swipe may have revealed and schedules hideRunnable again. The
     * false return does not matter, because the touch listener always consumes the event.
     */
    override fun onSingleTapUp(p0: MotionEvent): Boolean {
        hideSystemBars()
        mainHandler.postDelayed(hideRunnable,2000)
        return false;
    }

    override fun onScroll(p0: MotionEvent?, p1: MotionEvent, p2: Float, p3: Float): Boolean {
        return true
    }

    override fun onLongPress(p0: MotionEvent) {
    }

    override fun onFling(p0: MotionEvent?, p1: MotionEvent, p2: Float, p3: Float): Boolean {
        return false
    }
}

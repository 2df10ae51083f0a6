/*
 * Base for activities built on a ViewBinding: it applies a stored locale when the context is
 * attached, picks the theme before super.onCreate, then inflates the binding, sets it as content
 * and calls initView, in that order. When the configuration changes it reapplies the theme and
 * posts a recreate runnable, and posts a second one if the stored theme value differs from
 * currentTheme. Touch dispatch swallows two exception types instead of crashing.
 */
package com.lanbetec.albums.photomanager.activity

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.lanbetec.albums.photomanager.ActivityRecreateRunnable
import com.lanbetec.albums.photomanager.MultiModeCallback
import com.lanbetec.albums.photomanager.R
import com.lanbetec.albums.photomanager.helper.FileUtil
import com.lanbetec.albums.photomanager.utilsClass.Constant
import com.lanbetec.albums.photomanager.utilsClass.MainApp
import java.util.Locale

abstract class BaseActivity<B : ViewBinding> : AppCompatActivity() {
    lateinit var binding: B

     abstract fun inflateBinding(): B
     var currentTheme: String? = null

    override fun attachBaseContext(base: Context) {
        // The language comes from stored settings and is set both as the JVM default and on the
        // new configuration, so resources resolve in that language.
        val getlocal = Constant.getInstance().GetLanguage(this, "galleryAppLocale")
        val myLocale = Locale(getlocal)
        Locale.setDefault(myLocale)
        // The base configuration is copied rather than mutated.
        val config = Configuration(base.resources.configuration)
        config.setLocale(myLocale)
        val context = base.createConfigurationContext(config)
        super.attachBaseContext(context)
    }

    /**
     * Final, so subclasses keep this guard; an IllegalArgumentException or SecurityException is
     * reported as an unhandled touch (false).
     */
    final override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        return try {
            super.dispatchTouchEvent(ev)
        } catch (ignored: IllegalArgumentException) {
            false
        } catch (ignored: SecurityException) {
            false
        }
    }

    abstract fun initView()

    final override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        applyTheme()

        // A delay of 0 still defers the runnable until after the current main-looper message
        // finishes.
        Handler(Looper.getMainLooper()).postDelayed(ActivityRecreateRunnable(this,0),0)

        // currentTheme starts null, so on the first change any non-null value such as "dark"
        // differs and posts the second runnable.
        val checkTheme = Constant.getInstance().check_theme()
        if (checkTheme != currentTheme) {
            currentTheme = checkTheme
            if (!isFinishing && !isDestroyed) {
                window.decorView.post(ActivityRecreateRunnable(this,1))
            }
        }

    }

    fun applyTheme() {

        //get the current nightmode state.
        val nightModeFlags = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK

        // "default" follows the system: UI_MODE_NIGHT_YES gives GalleryAppTheme, anything else
        // GalleryLightTheme; any value other than these three sets no theme.
        when (Constant.getInstance().check_theme()) {
            "default" ->
                if (nightModeFlags == Configuration.UI_MODE_NIGHT_YES) {
                    this.setTheme(R.style.GalleryAppTheme)
                } else {
                    this.setTheme(R.style.GalleryLightTheme)
                }
            "dark" -> {
                this.setTheme(R.style.GalleryAppTheme)
            }
            "light" -> {
                this.setTheme(R.style.GalleryLightTheme)
            }
        }
    }

    interface HomeActivityInitView1 {
        fun OnResume()

        fun OnDestroy()

        fun onStart()

        fun onStop()

        fun onBackPress()
    }

    companion object {
        /**
         * A single static field shared by every subclass; assigning it replaces the previous
         * listener.
         */
        var homeViewListener: HomeActivityInitView1? = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // setTheme must come before super.onCreate and setContentView so the views are inflated
        // with it.
        applyTheme()

        super.onCreate(savedInstanceState)
        // Assigned before initView, because reading the lateinit binding earlier throws
        // UninitializedPropertyAccessException.
        binding = inflateBinding()
        setContentView(binding.root)
        initView()

        if (Build.VERSION.SDK_INT >= 29) {
            FileUtil.setAndroid11AllowedFolders()
        }

        MultiModeCallback.logEvent(MainApp.mFirebaseAnalytics, "BaseAct_onCreate")

    }








}

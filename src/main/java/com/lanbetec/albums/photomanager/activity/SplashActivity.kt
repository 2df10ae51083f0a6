/*
 * Runs the launch screen: it hides the system bars, resets static ad counters and flags, starts
 * Mobile Ads and remote config, and on a first run (check_languagee unset) requests UMP consent
 * info. Navigation is timed through one main-thread Handler: SplashNavigationRunnable instances
 * are posted from initView, onResume, scheduleNextScreen and onSingleTapUp. checkNextScreen picks
 * the next activity in a fixed order of checks: purchase count, language flag, permission, then
 * home. onDestroy removes every pending post, unregisters networkCallback and dismisses the
 * remote-config update dialog.
 */
package com.lanbetec.albums.photomanager.activity

import com.lanbetec.albums.photomanager.MultiModeCallback
import android.annotation.SuppressLint
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.GestureDetector
import android.view.MotionEvent
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.core.view.GestureDetectorCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.lanbetec.albums.photomanager.GDPR.UMPConsentManager
import com.lanbetec.albums.photomanager.ads.AppOpenAdManager
import com.lanbetec.albums.photomanager.ads.FirebaseGetData.GalleryRemoteConfigManager
import com.lanbetec.albums.photomanager.ads.GalleryGlob
import com.lanbetec.albums.photomanager.ads.Gallery_Googlinterads
import com.lanbetec.albums.photomanager.SplashNavigationRunnable
import com.lanbetec.albums.photomanager.databinding.ActivitySplashBinding
import com.lanbetec.albums.photomanager.SplashAdInitListener
import com.lanbetec.albums.photomanager.CaseDispatchFunction0
import com.lanbetec.albums.photomanager.ShimmerStopRunnable
import com.lanbetec.albums.photomanager.purchase.PurchaseGalleryActivity
import com.lanbetec.albums.photomanager.respositry.MyRepository
import com.lanbetec.albums.photomanager.respositry.MyViewModel
import com.lanbetec.albums.photomanager.ConsentInfoSuccessListener
import com.lanbetec.albums.photomanager.utilsClass.MainApp
import com.lanbetec.albums.photomanager.utilsClass.Utils
import com.google.android.gms.ads.MobileAds
import com.google.android.ump.ConsentRequestParameters
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Locale

/**
 * Implements GestureDetector.OnGestureListener so a single tap re-hides the bars and re-posts
 * splashRunnable; onDown and onFling return false and onScroll returns true.
 */
@SuppressLint("CustomSplashScreen")
class SplashActivity : BaseActivity<ActivitySplashBinding>(), GestureDetector.OnGestureListener {

    /**
     * Set to true in initView. Nothing in this class sets them back to false: Home clears
     * splashActive when it offers premium and splashStarted when it counts the start.
     */
    companion object {
        var splashActive: Boolean = false

        var splashStarted: Boolean = false

        /**
         * Delay in milliseconds (2000 ms) used both for splashRunnable and for the
         * scheduleNextScreen call in initView.
         */
        const val splashDelay: Int = 2000

        /**
         * Static and shared; initView sets it to UG_INTERTITIAL_FIRSTTIME when check_languagee is
         * unset, otherwise to UG_INTERTITIAL.
         */
        @JvmField
        var interstitialAdId: String? = GalleryGlob.UG_INTERTITIAL
    }


    /**
     * Holds only the most recently posted runnable from scheduleNextScreen or onResume;
     * onDestroy's removeCallbacksAndMessages(null) also clears the ones it no longer references.
     */
    private var pendingRunnable: Runnable? = null

    /**
     * Bound to the main looper, so every posted runnable runs on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * One instance reused by initView and onSingleTapUp; posting it again queues it again rather
     * than replacing the earlier post.
     */
    private val splashRunnable = SplashNavigationRunnable(this, 0)


    val repository = MyRepository()

    /**
     * Created lazily on first access (onStart, once permission is granted) using the factory
     * returned by CaseDispatchFunction0(this, 28).
     */
    private val viewModel: MyViewModel by viewModels(factoryProducer = CaseDispatchFunction0(this, 28) as () -> ViewModelProvider.Factory)

    override fun inflateBinding(): ActivitySplashBinding {
        val inflate: ActivitySplashBinding = ActivitySplashBinding.inflate(
            layoutInflater
        )
        return inflate
    }

    fun checkNextScreen() {
        MainApp.getAppPref().getAppPurachaseCount("Thirdtime")
        // Checks run in order and the first match wins: a "Thirdtime" purchase count of exactly 2
        // opens PurchaseGalleryActivity with checkPurChase=true, before language or permission are
        // looked at.
        if (MainApp.getAppPref().getAppPurachaseCount("Thirdtime") == 2) {
            startActivity(
                Intent(this, PurchaseGalleryActivity::class.java).putExtra("checkPurChase", true)
            )
        } else if (!GalleryGlob.getInstance().GetBoolean(this, "check_languagee")) {
            MainApp.mFirebaseAnalytics.logEvent("SplashAct_Intent_Languageact", Bundle())
            startActivity(Intent(this, LanguageActivity::class.java).putExtra("isfromsplash", true))
        } else if (!Utils.checkPermissionIsGranted(this)) {
            MainApp.mFirebaseAnalytics.logEvent("SplashAct_Intent_PermissionAct", Bundle())
            startActivity(Intent(this, PermissionActivity::class.java))
        } else {
            MainApp.mFirebaseAnalytics.logEvent("SplashAct_Intent_HomeAct", Bundle())
            val intent = Intent(this, HomeActivity::class.java)
            intent.addFlags(335544320)
            startActivity(intent)
            finish()
        }
        // Runs after every branch, so the splash closes whichever screen was started.
        finish()
    }

    @SuppressLint("HardwareIds")
    override fun initView() {

        HomeActivity.refreshPhotoOnResume = false
        splashActive = true
        splashStarted = true
        AppOpenAdManager.isShowingAd = true

        GestureDetectorCompat(this, this)


        setImmersiveMode()

        // First timed navigation: splashRunnable (mode 0) runs 2000 ms after initView.
        handler.postDelayed(splashRunnable, splashDelay.toLong())

        setImmersiveMode()


        try {
            val md = MessageDigest.getInstance("MD5")

            // Upper-case hex MD5 of the Android ID; the result is not used further
            val securId = Settings.Secure.getString(contentResolver, "android_id")
            md.update(securId.toByteArray())

            val byteData = md.digest()

            val sb = StringBuffer()
            for (element in byteData) {
                // Adding 0x100 forces three hex digits and substring(1) drops the leading 1,
                // giving a zero-padded pair; e.g. byte 0x0A gives 10+256=266, "10a", then "0a".
                sb.append(Integer.toString((element.toInt() and 0xff) + 0x100, 16).substring(1))
            }
            sb.toString().uppercase(Locale.getDefault())
            MainApp.mFirebaseAnalytics.logEvent("SplashAct_initView", Bundle())
            // check_languagee unset is treated as a first run: the first-time interstitial id is
            // used and UMP consent info is requested.
            if (!GalleryGlob.getInstance().GetBoolean(this, "check_languagee")) {
                interstitialAdId = GalleryGlob.UG_INTERTITIAL_FIRSTTIME
                val consentManager: UMPConsentManager = UMPConsentManager.getInstance(this)
                val consentInfoSuccessListener: ConsentInfoSuccessListener =
                    ConsentInfoSuccessListener(consentManager, this, {}, { message ->
                        val event = Bundle()
                        event.putString(
                            "Consent_Dialog_Error",
                            message.message.toString()
                        )
                        MainApp.mFirebaseAnalytics.logEvent("Consent_Dialog_Error", event)
                    })

                MainApp.mFirebaseAnalytics.logEvent("Consent_Dialog_Call_In_Lang", Bundle())
                val params: ConsentRequestParameters =
                    ConsentRequestParameters.Builder()
                        .setTagForUnderAgeOfConsent(false)
                        .build()

                // The listener built above handles the result; the trailing lambda passed here
                // does nothing with its argument.
                consentManager.consentInformation.requestConsentInfoUpdate(
                    this,
                    params,
                    consentInfoSuccessListener
                ) { message -> }
            } else {
                interstitialAdId = GalleryGlob.UG_INTERTITIAL
            }
            try {
                // Ad SDK startup is wrapped so a failure is only printed and the rest of initView
                // still runs.
                MobileAds.initialize(this, SplashAdInitListener(this))
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // These are static, so they are reset to fixed starting values on every splash start
            // rather than keeping counts from an earlier run in the same process.
            Gallery_Googlinterads.ginter_max_inter_ads_show = 1
            Gallery_Googlinterads.ginter_CountDownTimer = 30000
            Gallery_Googlinterads.ginter_gapbetweentwointer = 2
            Gallery_Googlinterads.firsttime = false
            Gallery_Googlinterads.Origional_ads_show = 0
            Gallery_Googlinterads.adsclick = 0
            Gallery_Googlinterads.AdsShowIntervaltime = false
            GalleryGlob.issplash_intercall = false
            GalleryGlob.show_inter = true
            GalleryGlob.Is_Show_Interads_In_MainAct_FirstTime = false
            GalleryGlob.is_ads_loaded_once_Priviewact = false
            GalleryRemoteConfigManager.isloaded_adsid = false
            GalleryGlob.issplash_opensucess = false

            // When the app's task already exists and the launcher re-sends its MAIN intent, this
            // extra splash finishes and returns early, so scheduleNextScreen and the back callback
            // are skipped; the splashRunnable post made earlier is removed in onDestroy.
            if (!isTaskRoot) {
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER)) {
                    if (Intent.ACTION_MAIN == intent.action) {
                        finish()
                        return
                    }
                }
            }

            // isloaded_adsid was reset just above, so remote config loads whenever
            // Utils.isConnected reports a connection.
            if (!GalleryRemoteConfigManager.isloaded_adsid) {
                if (Utils.isConnected(this)) {
                    GalleryRemoteConfigManager.RemoteConfigManager(this)
                    GalleryRemoteConfigManager.Load_moredata()
                }
            }

            // Second timed navigation: a mode-2 runnable 2000 ms from now, posted alongside
            // splashRunnable.
            scheduleNextScreen(splashDelay)


            if (Utils.isConnected(this)) {
                MultiModeCallback.logEvent(MainApp.mFirebaseAnalytics, "SplashAct_OnlineUsers")
            } else {
                MultiModeCallback.logEvent(MainApp.mFirebaseAnalytics, "SplashAct_OfflineUsers")
            }
        } catch (e2: NoSuchAlgorithmException) {
            // MessageDigest.getInstance throws a checked exception; it is rethrown unchecked,
            // ending initView.
            throw RuntimeException(e2)
        }

        // Back closes every activity in the affinity and then drops all pending posts so no
        // delayed navigation starts afterward.
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                MainApp.mFirebaseAnalytics.logEvent("SplashAct_OnBack", Bundle())
                finishAffinity()
                handler.removeCallbacksAndMessages(null)
            }
        })
    }

    fun scheduleNextScreen(i: Int) {
        // onDestroy clears the handler only once, so posting after destruction would leave a
        // runnable that nothing removes.
        if (!isDestroyed) {
            pendingRunnable = SplashNavigationRunnable(this, 2)
            handler.postDelayed(pendingRunnable!!, i.toLong())
        }
    }

    fun setImmersiveMode() {
        val windowInsetsController =
            WindowInsetsControllerCompat(getWindow(), getWindow().decorView)
        windowInsetsController.hide(WindowInsetsCompat.Type.systemBars())
        // Bars stay hidden but reappear temporarily when the user swipes from an edge.
        windowInsetsController.systemBarsBehavior =
            WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    }




    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 100 asks for an internet network over Wi-Fi or cellular and reports changes
        // through networkCallback.
        if (requestCode == 100) {
            try {
                val networkRequest: NetworkRequest? =
                    NetworkRequest.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).addTransportType(
                        NetworkCapabilities.TRANSPORT_WIFI
                    ).addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR).build()
                val connectivityManager =
                    this.getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
                if (networkRequest != null) {
                    connectivityManager.requestNetwork(networkRequest, networkCallback)
                }
            } catch (e2: Exception) {
                // If the request fails, the system write-settings screen for this package is
                // opened instead.
                try {
                    e2.printStackTrace()
                    startActivity(
                        Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS)
                            .setData(Uri.parse("package:$packageName"))
                    )
                } catch (e3: Exception) {
                    e3.printStackTrace()
                    Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS)
                        .setData(Uri.parse("package:$packageName"))
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        pendingRunnable?.let {
            handler.removeCallbacks(it)
        }
        // Removes every callback and message on this handler, including splashRunnable and any
        // earlier mode-2 or mode-1 post.
        handler.removeCallbacksAndMessages(null)
        // unregisterNetworkCallback throws IllegalArgumentException when the callback was never
        // registered, which is the case unless onActivityResult saw request code 100.
        try {
            (getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager)
                .unregisterNetworkCallback(networkCallback)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }

        val dialog = GalleryRemoteConfigManager.updateAppDialog

        // The dialog is held statically by GalleryRemoteConfigManager, so it is dismissed here if
        // still showing.
        if (dialog != null && dialog.isShowing) {
            dialog.dismiss()
        }
    }

    override fun onDown(motionEvent: MotionEvent): Boolean {
        return false
    }

    override fun onFling(
        motionEvent: MotionEvent?,
        motionEvent2: MotionEvent,
        f: Float,
        f2: Float
    ): Boolean {
        return false
    }

    override fun onLongPress(motionEvent: MotionEvent) {
        TODO("Not yet implemented")
    }

    override fun onResume() {
        super.onResume()
        // Billing setup runs on every resume, not only once.
        MainApp.getInstance().setupBillingClient()
        pendingRunnable = SplashNavigationRunnable(this, 1)
        // Third timed navigation: a mode-1 runnable 3000 ms after each resume; each resume posts
        // another and replaces pendingRunnable.
        handler.postDelayed(pendingRunnable!!, 3000L)
        MultiModeCallback.logEvent(MainApp.mFirebaseAnalytics, "SplashAct_onResume")
    }

    override fun onScroll(
        motionEvent: MotionEvent?,
        motionEvent2: MotionEvent,
        f: Float,
        f2: Float
    ): Boolean {
        // Returning true reports the scroll as consumed.
        return true
    }

    override fun onShowPress(motionEvent: MotionEvent) {
        TODO("Not yet implemented")
    }

    override fun onSingleTapUp(motionEvent: MotionEvent): Boolean {
        // A tap re-hides the bars and queues splashRunnable again 2000 ms from the tap.
        setImmersiveMode()
        handler.postDelayed(splashRunnable, splashDelay.toLong())
        return false
    }

    override fun onStart() {
        super.onStart()
        // Set again on every start.
        AppOpenAdManager.isShowingAd = true
        if (Utils.checkPermissionIsGranted(this)) {
            // Recent data loads only when Utils.checkPermissionIsGranted reports permission.
            viewModel.loadRecentData(this)
        }
        MultiModeCallback.logEvent(MainApp.mFirebaseAnalytics, "SplashAct_onStart")
    }

    /**
     * ConnectivityManager delivers these callbacks on its own thread, so UI work is posted with
     * runOnUiThread.
     */
    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            // Skips the UI post once the activity is finishing; both network gained and network
            // lost post the same ShimmerStopRunnable(8).
            if (!isFinishing) {
                runOnUiThread(ShimmerStopRunnable(8))
            }
        }

        override fun onCapabilitiesChanged(
            network: Network,
            networkCapabilities: NetworkCapabilities
        ) {
            super.onCapabilitiesChanged(network, networkCapabilities)
            networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED)
        }


        override fun onLost(network: Network) {
            super.onLost(network)
            if (!isFinishing) {
                runOnUiThread(ShimmerStopRunnable(8))
            }
        }
    }

}

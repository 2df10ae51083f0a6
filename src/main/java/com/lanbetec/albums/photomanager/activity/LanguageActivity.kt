/*
 * Shows a list of twelve languages, marks the saved locale as selected (or selects and stores the
 * first one), and can fill a header area with an AdMob native ad or a card from the app's own
 * more-app list. initView does the setup in this order: it reads the extras, chooses the header
 * mode from the GalleryGlob string flags, and then builds the list and the buttons. The ad views,
 * the screen height and the latest instance are held in the companion object. loadNativeAd's
 * failure callback reads these fields, so it can still reach the views after the activity that
 * started the load has finished. The load state (isloaded, ads_progress, unifiedNativeAds) and the
 * rotation index ad_counter live in GalleryGlob and are shared across screens. Back presses go
 * through handleBackPress, which leaves for PermissionActivity or HomeActivity when the screen was
 * opened from the splash.
 */
package com.lanbetec.albums.photomanager.activity

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import com.bumptech.glide.Glide
import com.facebook.shimmer.ShimmerFrameLayout
import com.lanbetec.albums.photomanager.CallbackDispatcher2
import com.lanbetec.albums.photomanager.ClickHandler
import com.lanbetec.albums.photomanager.DelayedRunnable
import com.lanbetec.albums.photomanager.LanguageClickListener
import com.lanbetec.albums.photomanager.MoreAppLinkClickListener
import com.lanbetec.albums.photomanager.MultiModeCallback
import com.lanbetec.albums.photomanager.MultiTypeCallbackDispatcher
import com.lanbetec.albums.photomanager.R
import com.lanbetec.albums.photomanager.ads.AppOpenAdManager
import com.lanbetec.albums.photomanager.ads.FirebaseGetData.GalleryRemoteConfigManager
import com.lanbetec.albums.photomanager.ads.GalleryGlob
import com.lanbetec.albums.photomanager.databinding.ActivityLanguageBinding
import com.lanbetec.albums.photomanager.model.LanguageData
import com.lanbetec.albums.photomanager.utilsClass.Constant
import com.lanbetec.albums.photomanager.utilsClass.MainApp
import com.lanbetec.albums.photomanager.utilsClass.Utils
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Per-screen state such as the list and the selection is kept here, while the ad views and the ad
 * helpers are in the companion object so that asynchronous ad callbacks can use them.
 */
class LanguageActivity : BaseActivity<ActivityLanguageBinding>() {
    /**
     * This same list instance is handed to LanguageAdapter, so setting isSelected on an element
     * changes what the adapter shows after a notify.
     */
    val languageList: ArrayList<LanguageData> = ArrayList()
    /**
     * Posted once from initView on the shared main-thread handler, 2000 ms after setup starts.
     */
    private val delayedRunnable: DelayedRunnable = DelayedRunnable(this, 12)
    /**
     * Locale code read from the "galleryAppLocale" preference; when it is null or empty, no choice
     * is stored yet and the first list entry is selected and saved.
     */
    private var appLocale: String? = null
    /**
     * The entry that is currently marked selected. It stays null when the saved code matches no
     * entry in the list.
     */
    var selectedLanguage: LanguageData? = null
    private var adapter: LanguageAdapter? = null
    /**
     * Taken from the "intentCheck" extra with a default of 0; only the value 1 makes the back icon
     * visible.
     */
    var intentCheck = 0
    /**
     * Taken from the "isfromsplash" extra and defaults to true when the extra is absent. When
     * false, the ad header is hidden and back simply finishes the activity.
     */
    private var isfromsplash = false
    /**
     * Inflated without a parent view, using the activity's own layoutInflater.
     */
    override fun inflateBinding(): ActivityLanguageBinding {
        return ActivityLanguageBinding.inflate(
            this.layoutInflater
        )
    }

    /**
     * The system back button reaches this method through the callback registered at the end of
     * initView. When the screen did not come from the splash, finishing returns the user to the
     * screen below. From the splash, the next screen depends on whether Utils reports the needed
     * permission as granted.
     */
    fun handleBackPress() {
        MultiModeCallback.logEvent(MainApp.mFirebaseAnalytics, "LanguageAct_OnBack")
        if (!isfromsplash) {
            finish()
        } else {
            if (!Utils.checkPermissionIsGranted(this)) {
                MainApp.mFirebaseAnalytics.logEvent("LanguageAct_Intent_PermissionAct", Bundle())
                startActivity(Intent(this, PermissionActivity::class.java))
            } else {
                MainApp.mFirebaseAnalytics.logEvent("LanguageAct_Intent_HomeAct", Bundle())
                startActivity(Intent(this, HomeActivity::class.java))
            }
            // Finishing after startActivity removes this screen from the back stack, so pressing
            // back on the next screen does not return here.
            finish()
        }
    }

    /**
     * Order matters: the extras must be read before the header branch, which tests isfromsplash,
     * and the companion view fields must be assigned before any show or load helper runs.
     */
    override fun initView() {
        
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), MultiTypeCallbackDispatcher(16))
        // Both flags are set to true here and again in onResume, so they stay true while this
        // screen is in front.
        AppOpenAdManager.isShowingAd = true
        GalleryGlob.isInterAdShowed = true
        // Lets the ad failure callback fall back to the newest live instance when the activity
        // that started the load is finishing.
        activityInstance = this
        hideSystemBars()
        // The handler belongs to the companion, so every instance of this activity posts to the
        // same main-thread queue.
        handler.postDelayed(delayedRunnable, 2000)
        hideSystemBars()
        MainApp.mFirebaseAnalytics.logEvent("LanguageAct_initView", Bundle())
        intentCheck = intent.getIntExtra("intentCheck", 0)
        isfromsplash = intent.getBooleanExtra("isfromsplash", true)
        // The header is used only when the device is online and no premium purchase is stored; in
        // every other case headerLayout is hidden as a whole.
        if (Utils.isConnected(this)) {
            if (!MainApp.getAppPref().getAppPurchasePremium()) {
                // These lookups overwrite the companion fields, so the fields always point to the
                // views of the most recently created instance.
                bigNativeLayout = findViewById(R.id.bigNativeLayout)
                bigShimmer = findViewById(R.id.bigShimmer)
                bigShimmerView = findViewById(R.id.bigShimmerView)
                // The media placeholder is found inside the big shimmer skeleton, and its size is
                // set before any content arrives.
                adViewMedia = bigShimmerView!!.findViewById(R.id.ad_media_placeholder)
                bigNativeFrame = findViewById(R.id.bigNativeFrame)
                smallNativeLayout = findViewById(R.id.smallNativeLayout)
                smallShimmer = findViewById(R.id.smallShimmer)
                smallNativeFrame = findViewById(R.id.smallNativeFrame)

                val displayMetrics = DisplayMetrics()
                this.windowManager.defaultDisplay.getMetrics(displayMetrics)
                // Pixel height of the display, used to size the media areas at one fifth of the
                // screen height with a 300 px floor.
                screenHeight = displayMetrics.heightPixels

                // Decision chain: not from the splash hides both layouts; a failed second
                // connectivity check or a true "check_languagee" flag hides both; more-app-only
                // mode shows a card; otherwise the big or small native ad is used. Flags count as
                // on only when they equal "yes" exactly.
                if (!isfromsplash) {
                    bigNativeLayout!!.visibility = View.GONE
                    smallNativeLayout!!.visibility = View.GONE
                } else if (!(Utils.isConnected(
                        this
                    ) && !GalleryGlob.getInstance().GetBoolean(
                        this,
                        "check_languagee",
                    ))
                ) {
                    // Reached when the second connectivity check fails or the stored
                    // "check_languagee" boolean is true.
                    bigNativeLayout!!.visibility = View.GONE
                    smallNativeLayout!!.visibility = View.GONE
                } else if (GalleryGlob.Want_To_Show_Only_MoreApp_Language == "yes") {
                    if (GalleryGlob.Want_To_Show_Big_Native_Language == "yes") {
                        bigNativeLayout!!.visibility = View.VISIBLE
                        smallNativeLayout!!.visibility = View.GONE
                        val params = adViewMedia!!.layoutParams
                        // Integer division: a 2400 px screen gives 480, which is above 300 and is
                        // used as is; a 1280 px screen gives 256, so the floor of 300 applies.
                        if (screenHeight / 5 > 300) {
                            params.height = screenHeight / 5
                        } else {
                            params.height = 300
                        }
                        params.width = ViewGroup.LayoutParams.MATCH_PARENT
                        adViewMedia!!.layoutParams = params

                        if (GalleryRemoteConfigManager.moreapp_list.isNotEmpty()) {
                            // The card replaces the shimmer in bigNativeFrame and also hides both
                            // skeletons.
                            showBigMoreAppAd(this, bigNativeFrame!!)
                        } else {
                            // With no entries, the layout stays visible but its shimmer is hidden,
                            // leaving the header area empty.
                            bigShimmer?.post {
                                bigShimmer?.visibility = View.GONE
                            }
                        }
                    } else if (GalleryGlob.Want_To_Show_Small_Native_Language == "yes") {
                        smallNativeLayout!!.visibility = View.VISIBLE
                        bigNativeLayout!!.visibility = View.GONE
                        // Same empty-list handling as the big case, applied to the small layout.
                        if (GalleryRemoteConfigManager.moreapp_list.isEmpty()) {
                            smallShimmer?.post {
                                smallShimmer?.visibility = View.GONE
                            }
                        } else {
                            showSmallMoreAppAd(this, smallNativeFrame!!)
                        }
                    }
                    else {
                        bigNativeLayout!!.visibility = View.GONE
                        smallNativeLayout!!.visibility = View.GONE
                    }
                } else if (GalleryGlob.Want_To_Show_Big_Native_Language == "yes") {
                    bigNativeLayout!!.visibility = View.VISIBLE
                    smallNativeLayout!!.visibility = View.GONE
                    val params = adViewMedia!!.layoutParams

                    if (screenHeight / 5 > 300) {
                        params.height = screenHeight / 5
                    } else {
                        params.height = 300
                    }
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT
                    adViewMedia!!.layoutParams = params

                    // An ad that is already loaded and cached in GalleryGlob is shown at once;
                    // otherwise a new request is made unless one is already running.
                    if (GalleryGlob.unifiedNativeAds != null && GalleryGlob.isloaded) {
                        showNativeAd(this, bigNativeFrame!!)
                    } else {
                        // While ads_progress is true nothing is started here, and the shimmer
                        // stays visible. loadNativeAd repeats this check together with isloaded.
                        if (!GalleryGlob.ads_progress) {
                            loadNativeAd(
                                this,
                                GalleryGlob.UG_NATIVE_LANGUAGEACT
                            )
                        }
                    }
                } else if (GalleryGlob.Want_To_Show_Small_Native_Language == "yes") {
                    smallNativeLayout!!.visibility = View.VISIBLE
                    bigNativeLayout!!.visibility = View.GONE
                    // Same cached-or-load choice as the big case, but the ad goes into the small
                    // frame.
                    if (GalleryGlob.unifiedNativeAds != null && GalleryGlob.isloaded) {
                        showNativeAd(this, smallNativeFrame!!)
                    } else {
                        if (!GalleryGlob.ads_progress) {
                            loadNativeAd(
                                this,
                                GalleryGlob.UG_NATIVE_LANGUAGEACT
                            )
                        }
                    }
                } else {
                    bigNativeLayout!!.visibility = View.GONE
                    smallNativeLayout!!.visibility = View.GONE
                }
            } else {
                (binding as ActivityLanguageBinding).headerLayout.visibility = View.GONE
            }
        } else {
            (binding as ActivityLanguageBinding).headerLayout.visibility = View.GONE
        }

        // Read after the header setup and before the list is built, so the saved code can be
        // matched against the entries.
        appLocale = Constant.getInstance().Getstring(this, "galleryAppLocale")

        // The order here sets the default: English, at index 0, is chosen when nothing is saved.
        // Title and description both hold the language's own name.
        languageList.add(LanguageData("English", "English", "en", R.drawable.ic_english, false))
        languageList.add(LanguageData("हिन्दी", "हिन्दी", "hi", R.drawable.ic_hindi, false))
        languageList.add(LanguageData("Deutsch", "Deutsch", "de", R.drawable.ic_german, false))
        languageList.add(LanguageData("Français", "Français", "fr", R.drawable.ic_french, false))
        languageList.add(LanguageData("日本", "日本", "ja", R.drawable.ic_japanese, false))
        languageList.add(LanguageData("Русский", "Русский", "ru", R.drawable.ic_russian, false))
        languageList.add(LanguageData("Española", "Española", "es", R.drawable.ic_spanish, false))
        languageList.add(LanguageData("Português", "Português", "pt", R.drawable.ic_portuguese, false))
        languageList.add(LanguageData("普通话", "普通话", "zh", R.drawable.ic_chinese, false))
        languageList.add(LanguageData("عربي", "عربي", "ar", R.drawable.ic_arabic, false))
        languageList.add(LanguageData("اردو", "اردو", "ur", R.drawable.ic_urdu, false))
        languageList.add(LanguageData("বাংলা", "বাংলা", "bn", R.drawable.ic_bangla, false))


        (binding as ActivityLanguageBinding).languageList.layoutManager =
            LinearLayoutManager(this)
        // The adapter receives the list instance above. Its activity must be set before the first
        // bind, because onBindViewHolder dereferences it with !!.
        adapter = LanguageAdapter(languageList)
        (binding as ActivityLanguageBinding).languageList.adapter = adapter
        adapter!!.activity = this

        // Example: a saved "de" matches index 2, which is marked selected and becomes
        // selectedLanguage. A code that matches no entry leaves every row unselected.
        if (appLocale != null && (appLocale?.length ?: -1) > 0) {
            val size = languageList.size
            for (i in 0 until size) {
                if (languageList[i].langCode == appLocale) {
                    selectedLanguage = languageList[i]
                    languageList[i].isSelected = true
                    // Rebinds all rows so the selected row shows its check icon and selection
                    // background.
                    adapter!!.notifyDataSetChanged()
                    break
                }
            }
        } else if (languageList.isNotEmpty()) {
            // No saved locale yet: select and store the first language
            selectedLanguage = languageList[0]
            languageList[0].isSelected = true
            adapter!!.notifyDataSetChanged()
            // Stores both the code and the display name, so the next launch finds a saved locale
            // and takes the matching branch above. With the default entry these are "en" and
            // "English".
            Constant.getInstance().Setstring(
                this@LanguageActivity,
                "galleryAppLocale",
                selectedLanguage!!.langCode
            )
            Constant.getInstance().Setstring(
                this@LanguageActivity,
                "galleryAppLocaleName",
                selectedLanguage!!.desc
            )
        }
        // The back icon is shown only when intentCheck is 1; the done icon is always available.
        if (intentCheck == 1) {
            (binding as ActivityLanguageBinding).backIcon.visibility = View.VISIBLE
        } else {
            (binding as ActivityLanguageBinding).backIcon.visibility = View.GONE
        }
        (binding as ActivityLanguageBinding).backIcon.setOnClickListener(
            LanguageClickListener(
                this, 0
            )
        )
        (binding as ActivityLanguageBinding).doneIcon.setOnClickListener(
            LanguageClickListener(
                this, 1
            )
        )

        // The callback is enabled from the start, so every back press runs handleBackPress instead
        // of the default finish.
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                handleBackPress()
            }
        })
    }

    /**
     * Creates a new controller for the current window on each call and hides the navigation bars.
     */
    private fun hideSystemBars() {
        val windowInsetsController =
            WindowInsetsControllerCompat(window, window.decorView)
        // 2 = navigation bars
        windowInsetsController.hide(2)
        // With this behavior a swipe shows the bars for a moment, after which they hide again by
        // themselves.
        windowInsetsController.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE)
    }

    /**
     * Sets the two flags again each time the activity returns to the foreground, undoing any
     * change made to them while it was in the background.
     */
    override fun onResume() {
        super.onResume()
        AppOpenAdManager.isShowingAd = true
        GalleryGlob.isInterAdShowed = true
    }

    companion object {
        /**
         * Opens the URL with ACTION_VIEW. A null url produces an intent with no data. Only
         * ActivityNotFoundException is caught and reported with a toast; any other exception
         * propagates to the caller.
         */
        fun openUrl(context: Context, url: String?) {
            try {
                context.startActivity(
                    Intent(
                        Intent.ACTION_VIEW, url?.let { Uri.parse(it) })
                )
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
                Constant.showToast(context, context.getString(R.string.some_error_occurred))
            }
        }

        /**
         * Bound to the main looper, so every runnable posted to it runs on the UI thread.
         */
        private val handler: Handler = Handler(Looper.getMainLooper())
        /**
         * These companion fields keep views of the latest instance after that activity is
         * destroyed, until initView runs again.
         */
        var bigNativeLayout: RelativeLayout? = null
        private var nativeAdView: NativeAdView? = null
        var bigNativeFrame: FrameLayout? = null
        @JvmField
        var bigShimmer: ShimmerFrameLayout? = null
        var bigShimmerView: View? = null
        var adViewMedia: View? = null
        /**
         * Stays 0 until initView reads the display; with 0, every sizing check below falls back to
         * the 300 px floor.
         */
        var screenHeight: Int = 0
        var smallNativeLayout: RelativeLayout? = null
        var smallNativeFrame: FrameLayout? = null
        @JvmField
        var smallShimmer: ShimmerFrameLayout? = null
        var activityInstance: LanguageActivity? = null
        /**
         * Does nothing when an ad is already loaded or a load is running. It sets ads_progress
         * before the request so that a second caller skips the load. ad_id must not be null,
         * because of the !! below.
         */
        fun loadNativeAd(activity: Activity, ad_id: String?) {
            if (!GalleryGlob.isloaded && !GalleryGlob.ads_progress) { // If not already loaded
                GalleryGlob.ads_progress = true

                FirebaseAnalytics.getInstance(
                    activity
                )
                val builder: AdLoader.Builder = AdLoader.Builder(activity, ad_id!!)


                // Passes max_ad_content_rating as an AdMob network extra to set the content rating
                // cap for this request.
                val bundle = Bundle()
                bundle.putString(
                    "max_ad_content_rating",
                    GalleryGlob.max_ad_content_rating
                )

                val adRequest: AdRequest = AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter::class.java, bundle)
                    .build()

                builder.forNativeAd(CallbackDispatcher2(activity, 18))

                // A click clears all three shared values, so the next screen loads a fresh ad
                // instead of reusing the clicked one.
                val adLoader: AdLoader = builder.withAdListener(object : AdListener() {
                    override fun onAdClicked() {
                        super.onAdClicked()
                        GalleryGlob.isloaded = false
                        GalleryGlob.ads_progress = false
                        GalleryGlob.unifiedNativeAds = null
                    }

                    // A failure always clears the cached ad and isloaded. ads_progress is reset
                    // only when a frame is missing or the more-app fallback is off; after a
                    // more-app fallback it stays true, so later calls to loadNativeAd skip the
                    // request.
                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        super.onAdFailedToLoad(adError)
                        GalleryGlob.isloaded = false
                        GalleryGlob.unifiedNativeAds = null
                        adError.toString()

                        // Both frames are assigned only on the header path of initView, so a
                        // missing one means that path was never reached.
                        if (!(bigNativeFrame != null && smallNativeFrame != null)) {
                            GalleryGlob.ads_progress = false
                        } else {
                            // With the fallback on, the more-app card takes the ad's place in the
                            // frame that matches the big/small flag.
                            if (GalleryGlob.Want_To_Show_MoreApp_Language_OnFailed == "yes") {
                                if (GalleryRemoteConfigManager.moreapp_list.isNotEmpty()) {
                                    // Fall back to the latest live instance when the loading activity is finishing
                                    if (activity.isFinishing && activityInstance != null && !activityInstance!!.isFinishing) {
                                        // The big frame is chosen when the big flag is "yes"; any
                                        // other value uses the small frame.
                                        if (GalleryGlob.Want_To_Show_Big_Native_Language == "yes") {
                                            showBigMoreAppAd(
                                                activityInstance!!,
                                                bigNativeFrame!!
                                            )
                                        } else {
                                            showSmallMoreAppAd(
                                                activityInstance!!,
                                                smallNativeFrame!!
                                            )
                                        }
                                    } else if (!activity.isFinishing) {
                                        // The activity that started the load is still alive, so it
                                        // hosts the card.
                                        if (GalleryGlob.Want_To_Show_Big_Native_Language == "yes") {
                                            showBigMoreAppAd(activity, bigNativeFrame!!)
                                        } else {
                                            showSmallMoreAppAd(activity, smallNativeFrame!!)
                                        }
                                    }
                                } else {
                                    // No more-app entries: both skeletons are hidden, and the
                                    // header area stays empty.
                                    bigShimmer?.post {
                                        bigShimmer?.visibility = View.GONE
                                    }
                                    smallShimmer?.post {
                                        smallShimmer?.visibility = View.GONE
                                    }
                                }
                            } else {
                                // Fallback off: hide both skeletons and release the progress flag
                                // so that a later screen can try again.
                                bigShimmer?.post {
                                    bigShimmer?.visibility = View.GONE
                                }
                                smallShimmer?.post {
                                    smallShimmer?.visibility = View.GONE
                                }
                                GalleryGlob.ads_progress = false
                            }
                        }
                    }
                }).build()

                // The request runs asynchronously; the outcome arrives through the native ad
                // callback or the listener above.
                adLoader.loadAd(adRequest)
            }
        }

        /** Shows the next more-app entry in the small native frame. */
        fun showSmallMoreAppAd(
            activity: Activity, frameLayout: FrameLayout
        ) {
            FirebaseAnalytics.getInstance(
                activity
            )
            // Both shimmers must already be assigned by initView because of the !!; both are
            // hidden whichever frame is used.
            smallShimmer!!.visibility = View.GONE
            bigShimmer!!.visibility = View.GONE
            val layoutInflater: LayoutInflater
            layoutInflater = activity.layoutInflater
            // Inflated with no parent, so the layout params of the XML root are ignored and
            // addView applies the frame's defaults.
            val rootView = layoutInflater.inflate(R.layout.language_small_native_clone, null)
            val bannerImage = rootView.findViewById<ImageView>(R.id.ad_app_icon)
            val tv_app_name = rootView.findViewById<TextView>(R.id.ad_headline)
            val tv_app_des = rootView.findViewById<TextView>(R.id.ad_body)
            val moreLayout = rootView.findViewById<View>(R.id.ad_call_to_action)
            val btn_open = rootView.findViewById<View>(R.id.ad_open_button)
            // Clearing the frame first means each call replaces the previous card instead of
            // stacking cards.
            frameLayout.removeAllViews()
            frameLayout.addView(rootView)
            // Advance to the next more-app entry, wrapping at the end of the list
            GalleryGlob.ad_counter++
            if (GalleryGlob.ad_counter >= GalleryRemoteConfigManager.moreapp_list.size) {
                // With three entries and ad_counter at 2, the increment gives 3, which resets to
                // 0. The counter is shared with showBigMoreAppAd, so both card types advance the
                // same rotation. Callers in this file call it only when the list is not empty.
                GalleryGlob.ad_counter = 0
            }
            Glide.with(activity)
                .load(GalleryRemoteConfigManager.moreapp_list[GalleryGlob.ad_counter].appIcon)
                .into(bannerImage)
            tv_app_name.text =
                GalleryRemoteConfigManager.moreapp_list[GalleryGlob.ad_counter].appName
            tv_app_des.text =
                GalleryRemoteConfigManager.moreapp_list[GalleryGlob.ad_counter].appDescription

            // Each listener captures the current index, so these views keep pointing at this entry
            // even after later calls advance the counter.
            moreLayout.setOnClickListener(MoreAppLinkClickListener(activity, GalleryGlob.ad_counter, 0))
            btn_open.setOnClickListener(MoreAppLinkClickListener(activity, GalleryGlob.ad_counter, 1))
            bannerImage.setOnClickListener(MoreAppLinkClickListener(activity, GalleryGlob.ad_counter, 2))

        }

        /**
         * Returns before touching any view when the list is empty. Otherwise it uses the same
         * shared rotation as the small card, then adds a banner image sized to the screen.
         */
        fun showBigMoreAppAd(
            activity: Activity, big_native_frame: FrameLayout
        ) {

            if (GalleryRemoteConfigManager.moreapp_list.isNullOrEmpty()) {
                return
            }
            smallShimmer!!.visibility = View.GONE
            bigShimmer!!.visibility = View.GONE
            val layoutInflater = activity.layoutInflater
            val rootView = layoutInflater.inflate(R.layout.lanuage_google_native_clone, null)
            var bannerImage = rootView.findViewById<ImageView>(R.id.ad_app_icon)
            val tv_app_name = rootView.findViewById<TextView>(R.id.ad_headline)
            val tv_app_des = rootView.findViewById<TextView>(R.id.ad_body)
            val moreLayout = rootView.findViewById<View>(R.id.ad_more_layout)
            val btn_open = rootView.findViewById<TextView>(R.id.ad_call_to_action)
            big_native_frame.removeAllViews()
            big_native_frame.addView(rootView)
            GalleryGlob.ad_counter++
            if (GalleryRemoteConfigManager.moreapp_list.size == GalleryGlob.ad_counter) {
                GalleryGlob.ad_counter = 0
            }

            // Catches a counter left out of range, for example 3 after the list has shrunk to two
            // entries. The increment gives 4 and the method returns, leaving the inflated but
            // unfilled card in the frame.
            if (GalleryGlob.ad_counter < 0 || GalleryGlob.ad_counter >= GalleryRemoteConfigManager.moreapp_list.size) {
                return
            }

            Glide.with(activity)
                .load(GalleryRemoteConfigManager.moreapp_list[GalleryGlob.ad_counter].appIcon)
                .into(bannerImage)
            tv_app_name.text =
                GalleryRemoteConfigManager.moreapp_list[GalleryGlob.ad_counter].appName
            tv_app_des.text =
                GalleryRemoteConfigManager.moreapp_list[GalleryGlob.ad_counter].appDescription
            // The button label is fixed in code rather than taken from the entry.
            btn_open.text = "Install"
            // The variable now points to the ad_media view. The icon was already loaded into
            // ad_app_icon, and the banner and the last click listener go to this media view.
            bannerImage = rootView.findViewById(R.id.ad_media)
            val params: ViewGroup.LayoutParams = bannerImage.layoutParams

            // Same one-fifth-of-height rule with a 300 px floor as the placeholder sizing in
            // initView.
            if (screenHeight / 5 > 300) {
                params.height = screenHeight / 5
            } else {
                params.height = 300
            }
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            bannerImage.layoutParams = params

            Glide.with(activity)
                .load(GalleryRemoteConfigManager.moreapp_list[GalleryGlob.ad_counter].appBanner)
                .into(bannerImage)
            // The three targets share the captured index and differ only in the mode number passed
            // to the listener.
            btn_open.setOnClickListener(
                MoreAppLinkClickListener(
                    activity, GalleryGlob.ad_counter, 3
                )
            )
            moreLayout.setOnClickListener(
                MoreAppLinkClickListener(
                    activity, GalleryGlob.ad_counter, 4
                )
            )
            bannerImage.setOnClickListener(
                MoreAppLinkClickListener(
                    activity, GalleryGlob.ad_counter, 5
                )
            )
        }

        /** Populates a [NativeAdView] with the loaded native ad and shows it in the frame. */
        fun showNativeAd(context: Activity, framelayout: FrameLayout) {

            // Both shimmer fields are dereferenced with !!, so initView must have assigned them
            // before this method is called.
            smallShimmer!!.visibility = View.GONE
            bigShimmer!!.visibility = View.GONE
            var layoutInflater: LayoutInflater

            // The layout is chosen by the big flag. Its root must be a NativeAdView, or the cast
            // fails with a ClassCastException.
            nativeAdView =
                if (GalleryGlob.Want_To_Show_Big_Native_Language == "yes") {
                    layoutInflater = context.layoutInflater
                    layoutInflater.inflate(
                        R.layout.lanuage_google_native,
                        null
                    ) as NativeAdView
                } else {
                    layoutInflater = context.layoutInflater
                    layoutInflater.inflate(
                        R.layout.lanhauge_small_google_native,
                        null
                    ) as NativeAdView
                }

            // The !! relies on the callers in initView checking unifiedNativeAds for null before
            // calling this method.
            val nativeAd = GalleryGlob.unifiedNativeAds!!

            // Registering each asset view on the NativeAdView lets the SDK tie clicks and
            // impressions on those views to the ad.
            nativeAdView!!.apply {
                iconView = findViewById(R.id.ad_app_icon)
                headlineView = findViewById(R.id.ad_headline)
                bodyView = findViewById(R.id.ad_body)
                if (GalleryGlob.Want_To_Show_Big_Native_Language == "yes") {
                    // Only the big layout registers a MediaView, and its height follows the same
                    // 300 px floor rule.
                    val mediaView = findViewById<MediaView>(R.id.ad_media)
                    var params: ViewGroup.LayoutParams = mediaView.layoutParams
                    if (screenHeight / 5 > 300) {
                        params.height = screenHeight / 5
                    } else {
                        params.height = 300
                    }
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT
                    mediaView.layoutParams = params
                    // Images that the SDK adds inside the MediaView get adjustViewBounds, so they
                    // keep their aspect ratio within the fixed height.
                    mediaView.setOnHierarchyChangeListener(object :
                        ViewGroup.OnHierarchyChangeListener {
                        override fun onChildViewAdded(parent: View, child: View) {
                            if (child is ImageView) {
                                child.adjustViewBounds = true
                            }
                        }

                        override fun onChildViewRemoved(parent: View, child: View) {}
                    })
                    this.mediaView = mediaView
                }
                callToActionView = findViewById(R.id.ad_call_to_action)
            }
            // Optional assets: a missing icon is GONE and takes no space, while a missing body or
            // call to action below is INVISIBLE and keeps its space.
            if (nativeAd.icon == null) {
                nativeAdView!!.iconView!!.visibility = View.GONE
            } else {
                (nativeAdView!!.iconView as ImageView).apply {
                    setImageDrawable(nativeAd.icon!!.drawable)
                }
                nativeAdView!!.iconView!!.visibility = View.VISIBLE
            }


            // The headline is set without a null check, and its view must be a TextView for the
            // cast to succeed.
            with(nativeAdView!!.headlineView as TextView) {
                text = nativeAd.headline
            }

            if (nativeAd.body == null) {
                nativeAdView!!.bodyView!!.visibility = View.INVISIBLE
            } else {
                nativeAdView!!.bodyView!!.visibility = View.VISIBLE
                with(nativeAdView!!.bodyView as TextView) {
                    text = nativeAd.body
                }
            }
            if (nativeAd.callToAction == null) {
                nativeAdView!!.callToActionView!!.visibility = View.INVISIBLE
            } else {
                nativeAdView!!.callToActionView!!.visibility = View.VISIBLE
                with(nativeAdView!!.callToActionView as TextView) {
                    text = nativeAd.callToAction
                }
            }
            // The ad is attached only after all asset views are registered and filled, and then it
            // replaces whatever the frame held before.
            nativeAdView!!.setNativeAd(nativeAd)
            framelayout.removeAllViews()
            framelayout.addView(nativeAdView!!)

        }
    }

    /**
     * Binds the language rows from the shared list. Each row's look is driven only by the
     * isSelected field of its LanguageData, and the shown code does not change selection itself.
     */
    class LanguageAdapter(val languageList: ArrayList<LanguageData>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var activity: LanguageActivity? = null

        override fun onCreateViewHolder(
            parent: ViewGroup, viewType: Int
        ): RecyclerView.ViewHolder {
            // Inflated against the parent with attachToRoot false, so the row keeps its XML layout
            // params and RecyclerView attaches it later.
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_language, parent, false)
            return ViewHolder(view)
        }



        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The cast cannot fail, because onCreateViewHolder only ever creates this ViewHolder
            // type.
            holder as ViewHolder
            val imageSelect: ImageView = holder.checkIcon
            val rootLayout: RelativeLayout = holder.rootLayout
            val data = languageList[position]
            holder.titleText.text = data.title
            holder.languageIcon.setImageResource(data.icon)
            // Both theme attributes are resolved to drawable ids on every bind, using the
            // activity's theme.
            val border: Int = Constant.getResourceFromAttr(R.attr.languageBorder, activity)
            val selection: Int = Constant.getResourceFromAttr(R.attr.languageSelection, activity)
            // Each branch sets both the icon and the background, so a recycled row never keeps the
            // state of the row it showed before.
            if (data.isSelected) {
                imageSelect.setImageResource(R.drawable.ic_lang_selected)
                rootLayout.setBackground(
                    ResourcesCompat.getDrawable(activity!!.resources, selection, activity!!.theme)
                )
            } else {
                imageSelect.setImageResource(R.drawable.ic_lang_unselected)
                rootLayout.setBackground(
                    ResourcesCompat.getDrawable(activity!!.resources, border, activity!!.theme)
                )

            }
            // A new listener is created on every bind and carries this adapter and the row's
            // current data.
            rootLayout.setOnClickListener(ClickHandler(4, this, data))
        }

        /**
         * The count reads the list directly, so changes to the list must be followed by a notify
         * call.
         */
        override fun getItemCount(): Int {
            return languageList.size
        }

        /**
         * Looks up the four row views once per inflated row, so later binds reuse them.
         */
        class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var languageIcon: ImageView = itemView.findViewById(R.id.languageIcon)
            var checkIcon: ImageView = itemView.findViewById(R.id.languageCheck)
            var rootLayout: RelativeLayout = itemView.findViewById(R.id.languageRow)
            var titleText: TextView = itemView.findViewById(R.id.languageName)
        }
    }
}

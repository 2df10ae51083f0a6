/*
 * One callback object serves four listener interfaces, and the integer tag given at construction
 * picks which branch runs and what the target is cast to. Activity results with tag 8 or 24 start
 * a MoveFilesCoroutine over a shared list of selected items. Tag 19 stores a picked folder Uri and
 * keeps access to it. Any other tag rechecks permissions on PermissionActivity. Success results go
 * to a HomeUpdateCallback, window insets set margins on LockPreviewActivity's bars, and a loaded
 * native ad is either laid out on HomeActivity (tag 11) or stored in GalleryGlob and shown on the
 * language screen. Each branch casts target without checking, so a target that does not match its
 * tag throws ClassCastException.
 */
package com.lanbetec.albums.photomanager

import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.lanbetec.albums.photomanager.activity.CreateMoveActivity
import com.lanbetec.albums.photomanager.activity.MoveLauncherCompleteListener
import com.lanbetec.albums.photomanager.activity.HomeActivity
import com.lanbetec.albums.photomanager.activity.LanguageActivity
import com.lanbetec.albums.photomanager.activity.MoveFolderActivity
import com.lanbetec.albums.photomanager.activity.MoveFolderMoveCompleteListener
import com.lanbetec.albums.photomanager.activity.PermissionActivity
import com.lanbetec.albums.photomanager.ads.AppOpenAdManager
import com.lanbetec.albums.photomanager.ads.GalleryGlob
import com.lanbetec.albums.photomanager.ads.Gallery_Googlinterads
import com.lanbetec.albums.photomanager.helper.MoveFilesCoroutine
import com.lanbetec.albums.photomanager.lock.LockFolderActivity
import com.lanbetec.albums.photomanager.lock.LockPreviewActivity
import com.lanbetec.albums.photomanager.utilsClass.Utils
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.gms.tasks.OnSuccessListener

/**
 * Shared callback implementation; [tag] selects which behaviour a callback runs for [target].
 */
class CallbackDispatcher2(
    @JvmField val target: Any, @JvmField val tag: Int
) : ActivityResultCallback<Any?>, NativeAd.OnNativeAdLoadedListener, OnSuccessListener<Any?>,
    OnApplyWindowInsetsListener {

    /**
     * Tags 8, 19 and 24 cast the result to ActivityResult. The fallback branch never reads the
     * result and only rechecks the granted state.
     */
    override fun onActivityResult(result: Any?) {
        when (tag) {
            8 -> {
                val activity = target as CreateMoveActivity
                val activityResult = result as ActivityResult
                // Any result but OK leaves the selection untouched and starts no copy.
                if (activityResult.resultCode == Activity.RESULT_OK) {
                    AppOpenAdManager.isShowingAd = true
                    GalleryGlob.isInterAdShowed = true
                    // folder and dialog must be set before the launcher returns, or the !! throws
                    // NullPointerException.
                    val path = activity.folder!!.path
                    // The shared static selectedItems list is passed to the coroutine.
                    val list = CreateMoveActivity.selectedItems
                    val dialog = activity.dialog!!
                    val callback = MoveLauncherCompleteListener()
                    // This screen always copies; the move screen takes its mode from
                    // moveCopyMode.
                    val coroutine = MoveFilesCoroutine(activity, path, list, "copy", dialog, callback)
                    // The running job is kept on the activity so the activity can reach it later.
                    activity.moveCoroutine = coroutine
                    coroutine.start()
                }
            }

            19 -> {
                val activity = target as LockFolderActivity
                val activityResult = result as ActivityResult
                // -1 is Activity.RESULT_OK.
                if (activityResult.resultCode == -1) {
                    AppOpenAdManager.isShowingAd = true
                    GalleryGlob.isInterAdShowed = true
                    val intent = activityResult.data
                    // folderUri is cleared first and then set to the returned Uri, which may be
                    // null. A null Uri skips the permission call and the save below. A result with
                    // no Intent throws at intent!!.
                    LockFolderActivity.folderUri = null
                    val data = intent!!.data
                    LockFolderActivity.folderUri = data
                    if (data != null) {
                        // Flag 1 is Intent.FLAG_GRANT_READ_URI_PERMISSION, so only read access is
                        // persisted across restarts.
                        activity.contentResolver.takePersistableUriPermission(data, 1)
                    }
                    if (LockFolderActivity.folderUri != null) {
                        // Mode 0 is MODE_PRIVATE. The Uri is saved as text under "WpUri" in
                        // preferences named after the package.
                        val editor = activity.getSharedPreferences(activity.packageName, 0).edit()
                        editor.putString("WpUri", LockFolderActivity.folderUri.toString())
                        editor.apply()
                        // If access is still missing, the request is made again. Otherwise the
                        // interstitial is shown, then the views are built and the locked media
                        // loaded, in that order.
                        if (!activity.hasFolderAccess()) {
                            activity.requestFolderAccess()
                        } else {
                            Gallery_Googlinterads.googleinter_show(activity, "LockFolderAct_initView")
                            activity.setupViews()
                            activity.loadLockedMedia()
                        }
                    }
                } else {
                    // A cancelled or failed pick asks for folder access again.
                    activity.requestFolderAccess()
                }
            }

            24 -> {
                val activity = target as MoveFolderActivity
                val activityResult = result as ActivityResult
                if (activityResult.resultCode == -1) {
                    AppOpenAdManager.isShowingAd = true
                    GalleryGlob.isInterAdShowed = true
                    // currentFile and progressDialog must be non-null here. Unlike tag 8, the copy
                    // or move mode comes from moveCopyMode.
                    val path = activity.currentFile!!.path
                    val list = MoveFolderActivity.movedItems
                    val mode = activity.moveCopyMode
                    val dialog = activity.progressDialog!!
                    val callback = MoveFolderMoveCompleteListener(activity)
                    val coroutine = MoveFilesCoroutine(activity, path, list, mode, dialog, callback)
                    activity.moveFilesCoroutine = coroutine
                    coroutine.start()
                }
            }

            else -> {
                // This branch covers every tag other than 8, 19 and 24.
                val activity = target as PermissionActivity
                if (Utils.checkPermissionIsGranted(activity)) {
                    val sdkInt = Build.VERSION.SDK_INT
                    // SDK above 32 means Android 13 or later, where POST_NOTIFICATIONS is a
                    // runtime permission.
                    if (sdkInt > 32) {
                        if (sdkInt > 32) {
                            if (ContextCompat.checkSelfPermission(
                                    activity, "android.permission.POST_NOTIFICATIONS"
                                ) == PackageManager.PERMISSION_GRANTED
                            ) {
                                activity.goToHomeActivity()
                            } else {
                                // The answer arrives with NOTIFICATION_PERMISSION_REQUEST_CODE; this callback
                                // does not open the next screen in that case.
                                ActivityCompat.requestPermissions(
                                    activity,
                                    arrayOf("android.permission.POST_NOTIFICATIONS"),
                                    activity.NOTIFICATION_PERMISSION_REQUEST_CODE
                                )
                            }
                        }
                    } else {
                        // On older versions there is no notification permission to ask for, so the
                        // home screen opens at once.
                        activity.goToHomeActivity()
                    }
                } else {
                    // Without storage permission the user is asked again, and the home screen is
                    // not opened.
                    activity.requestStoragePermissions()
                }
            }
        }
    }

    /**
     * Both branches make the same call, so the tag does not change the outcome here. The target
     * must be a HomeUpdateCallback.
     */
    override fun onSuccess(data: Any?) {
        val callback = target as HomeUpdateCallback
        when (tag) {
            12 -> callback.invoke(data)
            else -> callback.invoke(data)
        }
    }

    override fun onApplyWindowInsets(
        v: View, insets: WindowInsetsCompat
    ): WindowInsetsCompat {
        // The target must be a LockPreviewActivity whose binding is already inflated.
        val activity = target as LockPreviewActivity
        // The top bar (firstLayout) and bottom bar (fourthLayout) get margins equal to the matching
        // insets so they clear the system bars.
        val topInset = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
        val bottomInset = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
        // Margins are set, not added, so each new insets pass replaces the old value instead of
        // stacking it. For example, a 63 px status bar gives firstLayout a topMargin of 63.
        val topParams = activity.binding.firstLayout.layoutParams as ViewGroup.MarginLayoutParams
        topParams.topMargin = topInset
        activity.binding.firstLayout.layoutParams = topParams
        val bottomParams = activity.binding.fourthLayout.layoutParams as ViewGroup.MarginLayoutParams
        bottomParams.bottomMargin = bottomInset
        activity.binding.fourthLayout.layoutParams = bottomParams
        // The insets are returned unconsumed, so child views still receive them.
        return insets
    }

    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        when (tag) {
            11 -> {
                // Tag 11 builds the ad view inline on the home screen. Every other tag uses the
                // language screen's frames.
                val activity = target as HomeActivity
                // The loading view frees its space for the ad.
                activity.shimmerLayout!!.visibility = View.GONE
                // The view is inflated with no parent and gets its layout params when it is added
                // to the container below.
                val adLayout = activity.layoutInflater.inflate(R.layout.lanuage_google_native, null)
                val adView = adLayout.findViewById<View>(R.id.nativeAdView) as NativeAdView
                adView.iconView = adView.findViewById<View>(R.id.ad_app_icon)
                adView.headlineView = adView.findViewById<View>(R.id.ad_headline)
                adView.bodyView = adView.findViewById<View>(R.id.ad_body)
                val mediaView = adView.findViewById<View>(R.id.ad_media) as MediaView
                val layoutParams = mediaView.layoutParams
                // Media height is a sixth of the screen height, at least 250 px
                val mediaHeight = activity.screenHeight / 6
                // Worked numbers: a 2400 px screen gives 400, which is used. A 1200 px screen
                // gives 200, so 250 is used instead.
                if (mediaHeight > 250) {
                    layoutParams.height = mediaHeight
                } else {
                    layoutParams.height = 250
                }
                // The media fills the ad's width.
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                mediaView.layoutParams = layoutParams
                adView.mediaView = mediaView
                adView.callToActionView = adView.findViewById<View>(R.id.ad_call_to_action)
                if (nativeAd.icon == null) {
                    // 8 is View.GONE and 0 is VISIBLE. A missing icon gives up its space, while a
                    // missing body or call-to-action uses 4 (INVISIBLE) and keeps its space.
                    adView.iconView!!.visibility = 8
                } else {
                    (adView.iconView as ImageView?)!!.setImageDrawable(nativeAd.icon!!.drawable)
                    adView.iconView!!.visibility = 0
                }
                (adView.headlineView as TextView?)!!.text = nativeAd.headline
                if (nativeAd.body == null) {
                    adView.bodyView!!.visibility = 4
                } else {
                    adView.bodyView!!.visibility = 0
                    (adView.bodyView as TextView?)!!.text = nativeAd.body
                }
                if (nativeAd.callToAction == null) {
                    adView.callToActionView!!.visibility = 4
                } else {
                    adView.callToActionView!!.visibility = 0
                    (adView.callToActionView as TextView?)!!.text = nativeAd.callToAction
                }
                // The ad is attached only after every asset view has been assigned, so the SDK
                // sees the complete set of views.
                adView.setNativeAd(nativeAd)
                // Clearing the container first makes a repeat load replace the old ad instead of
                // stacking a second one.
                activity.moreAppAdContainer!!.removeAllViews()
                activity.moreAppAdContainer!!.addView(adLayout)
            }

            else -> {
                val activity = target as Activity
                // The ad is stored and marked loaded before any frame check, so it stays in
                // GalleryGlob even when it cannot be shown now.
                GalleryGlob.isloaded = true
                GalleryGlob.unifiedNativeAds = nativeAd
                // Nothing is shown unless both language frames are registered.
                if (LanguageActivity.bigNativeFrame != null && LanguageActivity.smallNativeFrame != null) {
                    if (activity.isFinishing) {
                        // The requesting screen is gone; show the ad on the current language screen instead
                        val currentActivity: Activity? = LanguageActivity.activityInstance
                        if (currentActivity != null && !currentActivity.isFinishing) {
                            // Only the value "yes" picks the big frame. Any other value picks the
                            // small one.
                            if (GalleryGlob.Want_To_Show_Big_Native_Language.equals("yes")) {
                                LanguageActivity.showNativeAd(
                                    LanguageActivity.activityInstance!!, LanguageActivity.bigNativeFrame!!
                                )
                                // Returning here stops the requesting activity's block below from
                                // running as well.
                                return
                            }
                            LanguageActivity.showNativeAd(
                                LanguageActivity.activityInstance!!, LanguageActivity.smallNativeFrame!!
                            )
                            return
                        }
                    }
                    // If the requesting activity is finishing and no live language screen exists,
                    // nothing is shown, but the ad stays stored.
                    if (!activity.isFinishing) {
                        if (GalleryGlob.Want_To_Show_Big_Native_Language.equals("yes")) {
                            LanguageActivity.showNativeAd(activity, LanguageActivity.bigNativeFrame!!)
                        } else {
                            LanguageActivity.showNativeAd(activity, LanguageActivity.smallNativeFrame!!)
                        }
                    }
                }
            }
        }
    }
}

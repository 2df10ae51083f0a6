package com.lanbetec.albums.photomanager

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Canvas
import android.os.Build
import android.os.Bundle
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
import androidx.core.view.accessibility.AccessibilityViewCommand
import androidx.core.view.inputmethod.InputConnectionCompat
import androidx.core.view.inputmethod.InputContentInfoCompat
import com.airbnb.lottie.network.LottieNetworkCacheProvider
import com.lanbetec.albums.photomanager.activity.CreateMoveActivity
import com.lanbetec.albums.photomanager.activity.`CreateMoveActivity$moveLauncher$1$1`
import com.lanbetec.albums.photomanager.activity.HomeActivity
import com.lanbetec.albums.photomanager.activity.LanguageActivity
import com.lanbetec.albums.photomanager.activity.MoveFolderActivity
import com.lanbetec.albums.photomanager.activity.`MoveFolderActivity$moveLauncher$1$1`
import com.lanbetec.albums.photomanager.activity.PermissionActivity
import com.lanbetec.albums.photomanager.ads.AppOpenAdManager
import com.lanbetec.albums.photomanager.ads.GalleryGlob
import com.lanbetec.albums.photomanager.ads.Gallery_Googlinterads
import com.lanbetec.albums.photomanager.helper.MoveFilesCoroutine
import com.lanbetec.albums.photomanager.lock.LockFolderActivity
import com.lanbetec.albums.photomanager.lock.LockPreviewActivity
import com.lanbetec.albums.photomanager.utilsClass.Utils
import com.google.android.datatransport.Transformer
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.google.android.material.button.MaterialButton
import com.google.android.material.canvas.CanvasCompat
import com.google.android.material.carousel.MaskableFrameLayout
import com.google.android.material.navigation.NavigationView
import com.google.android.material.search.SearchView
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.textfield.TextInputEditText
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.connector.AnalyticsConnector
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.crashlytics.AnalyticsDeferredProxy
import com.google.firebase.crashlytics.CrashlyticsRegistrar
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponent
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy
import com.google.firebase.crashlytics.internal.CrashlyticsRemoteConfigListener
import com.google.firebase.crashlytics.internal.DevelopmentPlatformProvider
import com.google.firebase.crashlytics.internal.Logger
import com.google.firebase.crashlytics.internal.RemoteConfigDeferredProxy
import com.google.firebase.crashlytics.internal.common.AppData
import com.google.firebase.crashlytics.internal.common.BuildIdInfo
import com.google.firebase.crashlytics.internal.common.CommonUtils
import com.google.firebase.crashlytics.internal.common.CrashlyticsAppQualitySessionsSubscriber
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore
import com.google.firebase.crashlytics.internal.common.DataCollectionArbiter
import com.google.firebase.crashlytics.internal.common.IdManager
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorkers
import com.google.firebase.crashlytics.internal.network.HttpRequestFactory
import com.google.firebase.crashlytics.internal.persistence.FileStore
import com.google.firebase.crashlytics.internal.settings.SettingsController
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.firebase.installations.FirebaseInstallationsApi
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.google.firebase.remoteconfig.interop.FirebaseRemoteConfigInterop
import com.google.firebase.sessions.EventGDTLogger
import com.google.firebase.sessions.SessionEvent
import com.google.firebase.sessions.SessionEvents
import com.google.firebase.sessions.api.FirebaseSessionsDependencies
import com.google.gson.internal.ConstructorConstructor
import com.google.gson.internal.ObjectConstructor
import java.io.File
import java.io.InputStream
import java.io.RandomAccessFile
import java.lang.reflect.Constructor
import java.net.URL
import java.util.concurrent.Callable
import kotlin.text.Charsets
import org.apache.commons.io.filefilter.MagicNumberFileFilter
import org.apache.commons.io.function.IOFunction
import org.apache.commons.io.function.IOPredicate
import org.apache.commons.io.function.IOSupplier
import org.apache.commons.io.function.IOTriFunction
import org.apache.commons.io.input.SequenceReader

/**
 * Shared callback implementation; [tag] selects which behaviour a callback runs for [target].
 */
class CallbackDispatcher2(
    @JvmField val target: Any, @JvmField val tag: Int
) : AccessibilityViewCommand, SuccessContinuation<Any?, Any?>, ObjectConstructor<Any?>,
    Deferred.DeferredHandler<Any?>, ComponentFactory<Any?>, Continuation<Any?, Any?>,
    ActivityResultCallback<Any?>, Transformer<Any?, Any?>, IOSupplier<Any?>,
    NativeAd.OnNativeAdLoadedListener, OnSuccessListener<Any?>, IOPredicate<Any?>,
    IOTriFunction<Any?, Any?, Any?, Any?>, InputConnectionCompat.OnCommitContentListener,
    LottieNetworkCacheProvider, OnApplyWindowInsetsListener, IOFunction<Any?, Any?>,
    CanvasCompat.CanvasOperation, MaterialShapeDrawable.OnCornerSizeChangeListener {

    /**
     * target must be the type the tag selects; any mismatch throws ClassCastException at the cast.
     */
    override fun run(canvas: Canvas) {
        when (tag) {
            22 -> MaskableFrameLayout.OooO0O0(target as MaskableFrameLayout, canvas)
            else -> NavigationView.OooO00o(target as NavigationView, canvas)
        }
    }

    override fun handle(provider: Provider<Any?>) {
        when (tag) {
            4 -> {
                val proxy = target as CrashlyticsNativeComponentDeferredProxy
                // The proxy is logged before the native component is set.
                Logger.OooO0O0.OooO00o(3)
                proxy.OooO0O0.set(provider.get() as CrashlyticsNativeComponent)
            }

            else -> {
                val listener = target as CrashlyticsRemoteConfigListener
                (provider.get() as FirebaseRemoteConfigInterop).OooO00o(listener)
                // The listener is registered with remote config before the log call.
                Logger.OooO0O0.OooO00o(3)
            }
        }
    }

    override fun onActivityResult(result: Any?) {
        when (tag) {
            8 -> {
                val activity = target as CreateMoveActivity
                val activityResult = result as ActivityResult
                // -1 is RESULT_OK; any other result leaves the selection untouched and starts no
                // copy.
                if (activityResult.resultCode == -1) {
                    AppOpenAdManager.isShowingAd = true
                    GalleryGlob.isInterAdShowed = true
                    // targetFolder and progressDialog must be set before the launcher returns OK;
                    // a null here throws.
                    val path = activity.targetFolder!!.path
                    val list = CreateMoveActivity.selectedMediaList
                    val dialog = activity.progressDialog!!
                    val callback = `CreateMoveActivity$moveLauncher$1$1`()
                    // This screen always copies; the move screen takes its mode from
                    // operationMode().
                    val coroutine = MoveFilesCoroutine(activity, path, list, "copy", dialog, callback)
                    // The coroutine is stored on the activity before it starts, so the activity
                    // holds it while it runs.
                    activity.moveFilesCoroutine = coroutine
                    coroutine.start()
                }
            }

            19 -> {
                val activity = target as LockFolderActivity
                val activityResult = result as ActivityResult
                if (activityResult.resultCode == -1) {
                    AppOpenAdManager.isShowingAd = true
                    GalleryGlob.isInterAdShowed = true
                    val intent = activityResult.data
                    // folderUri is cleared before the returned URI is stored, so an earlier folder
                    // never survives a result whose intent carries no data; an OK result with no
                    // intent throws at intent!!.
                    LockFolderActivity.folderUri = null
                    val data = intent!!.data
                    LockFolderActivity.folderUri = data
                    if (data != null) {
                        // Flag 1 is FLAG_GRANT_READ_URI_PERMISSION, so only read access to the
                        // picked tree is kept across restarts.
                        activity.contentResolver.takePersistableUriPermission(data, 1)
                    }
                    if (LockFolderActivity.folderUri != null) {
                        val editor = activity.getSharedPreferences(activity.packageName, 0).edit()
                        editor.putString("WpUri", LockFolderActivity.folderUri.toString())
                        editor.apply()
                        // The URI is saved under "WpUri" before access is checked, so it stays
                        // stored even when access has to be requested again.
                        if (!activity.hasFolderAccess()) {
                            activity.requestFolderAccess()
                        } else {
                            Gallery_Googlinterads.googleinter_show(activity, "LockFolderAct_initView")
                            // Views are set up before locked media is loaded, after the
                            // interstitial call.
                            activity.setupViews()
                            activity.loadLockedMedia()
                        }
                    }
                } else {
                    // A cancelled or failed pick asks for folder access again, so this screen
                    // keeps prompting until a folder is granted.
                    activity.requestFolderAccess()
                }
            }

            24 -> {
                val activity = target as MoveFolderActivity
                val activityResult = result as ActivityResult
                if (activityResult.resultCode == -1) {
                    AppOpenAdManager.isShowingAd = true
                    GalleryGlob.isInterAdShowed = true
                    val path = activity.targetFolder!!.path
                    val list = MoveFolderActivity.selectedMediaList
                    val mode = activity.operationMode()
                    val dialog = activity.progressDialog!!
                    val callback = `MoveFolderActivity$moveLauncher$1$1`(activity)
                    val coroutine = MoveFilesCoroutine(activity, path, list, mode, dialog, callback)
                    activity.moveFilesCoroutine = coroutine
                    coroutine.start()
                }
            }

            else -> {
                val activity = target as PermissionActivity
                if (Utils.checkPermissionIsGranted(activity)) {
                    val sdkInt = Build.VERSION.SDK_INT
                    // From API 33, POST_NOTIFICATIONS is a runtime permission; below that the next
                    // screen opens as soon as storage access is granted.
                    if (sdkInt > 32) {
                        if (sdkInt > 32) {
                            // 0 is PERMISSION_GRANTED.
                            if (ContextCompat.checkSelfPermission(
                                    activity, "android.permission.POST_NOTIFICATIONS"
                                ) == 0
                            ) {
                                activity.openNextScreen()
                            } else {
                                // The answer arrives with notificationRequestCode; this callback
                                // does not open the next screen in that case.
                                ActivityCompat.requestPermissions(
                                    activity,
                                    arrayOf("android.permission.POST_NOTIFICATIONS"),
                                    activity.notificationRequestCode
                                )
                            }
                        }
                    } else {
                        activity.openNextScreen()
                    }
                } else {
                    // Without storage access, the notification check is never reached.
                    activity.requestStoragePermission()
                }
            }
        }
    }

    override fun create(container: ComponentContainer): Any? {
        val registrar = target as CrashlyticsRegistrar
        val startTime = System.currentTimeMillis()
        val app = container.get(FirebaseApp::class.java)
        val installationsApi = container.get(FirebaseInstallationsApi::class.java)
        val nativeComponent = container.getDeferred(CrashlyticsNativeComponent::class.java)
        val analyticsConnector = container.getDeferred(AnalyticsConnector::class.java)
        val remoteConfigInterop = container.getDeferred(FirebaseRemoteConfigInterop::class.java)
        val backgroundExecutor = container.get(registrar.OooO00o)
        val blockingExecutor = container.get(registrar.OooO0O0)
        val lightweightExecutor = container.get(registrar.OooO0OO)
        app.OooO00o()
        val context = app.OooO00o
        val packageName = context.packageName
        val logger = Logger.OooO0O0
        logger.OooO00o(4)
        val workers = CrashlyticsWorkers(backgroundExecutor, blockingExecutor)
        val fileStore = FileStore(context)
        val arbiter = DataCollectionArbiter(app)
        val idManager = IdManager(context, packageName, installationsApi, arbiter)
        val nativeProxy = CrashlyticsNativeComponentDeferredProxy(nativeComponent)
        val analyticsProxy = AnalyticsDeferredProxy(analyticsConnector)
        val subscriber = CrashlyticsAppQualitySessionsSubscriber(arbiter, fileStore)
        // The sessions subscriber is registered before CrashlyticsCore is built with it.
        FirebaseSessionsDependencies.OooO0Oo(subscriber)
        val remoteConfigProxy = RemoteConfigDeferredProxy(remoteConfigInterop)
        // The same analyticsProxy is wrapped twice, once for each of the two bridge parameters.
        val core = CrashlyticsCore(
            app, idManager, nativeProxy, arbiter, AnalyticsProxyBridge(analyticsProxy),
            AnalyticsProxyBridge(analyticsProxy), fileStore, subscriber, remoteConfigProxy, workers
        )
        app.OooO00o()
        val googleAppId = app.OooO0OO.OooO0O0
        var mappingFileResId =
            CommonUtils.OooO0Oo(context, "com.google.firebase.crashlytics.mapping_file_id", "string")
        // Falls back to the older build_id key only when the mapping_file_id string is absent; if
        // both are absent mappingFileId is null.
        if (mappingFileResId == 0) {
            mappingFileResId = CommonUtils.OooO0Oo(context, "com.crashlytics.android.build_id", "string")
        }
        val mappingFileId = if (mappingFileResId != 0) context.resources.getString(mappingFileResId) else null
        val buildIdInfoList = ArrayList<BuildIdInfo>()
        val libsResId = CommonUtils.OooO0Oo(context, "com.google.firebase.crashlytics.build_ids_lib", "array")
        val archsResId = CommonUtils.OooO0Oo(context, "com.google.firebase.crashlytics.build_ids_arch", "array")
        val buildIdsResId =
            CommonUtils.OooO0Oo(context, "com.google.firebase.crashlytics.build_ids_build_id", "array")
        // A resource id of 0 means the array was not found; all three must exist or no build id
        // info is collected.
        if (libsResId != 0 && archsResId != 0 && buildIdsResId != 0) {
            val libs = context.resources.getStringArray(libsResId)
            val archs = context.resources.getStringArray(archsResId)
            val buildIds = context.resources.getStringArray(buildIdsResId)
            // All three arrays must be the same length, since entry i of each describes one
            // library; with 3 libs, 3 archs and 2 ids nothing is added and the list stays empty.
            if (libs.size == buildIds.size && archs.size == buildIds.size) {
                for (index in buildIds.indices) {
                    buildIdInfoList.add(BuildIdInfo(libs[index], archs[index], buildIds[index]))
                }
            } else {
                String.format("Lengths did not match: %d %d %d", libs.size, archs.size, buildIds.size)
                logger.OooO00o(3)
            }
        } else {
            String.format("Could not find resources: %d %d %d", libsResId, archsResId, buildIdsResId)
            logger.OooO00o(3)
        }
        Logger.OooO0O0.OooO00o(3)
        for (info in buildIdInfoList) {
            info.OooO00o
            Logger.OooO0O0.OooO00o(3)
        }
        val platformProvider = DevelopmentPlatformProvider(context)
        val crashlytics: FirebaseCrashlytics? = run {
            val appData = try {
                val appPackageName = context.packageName
                val installerPackage = idManager.OooO0Oo()
                val packageInfo = context.packageManager.getPackageInfo(appPackageName, 0)
                @Suppress("DEPRECATION")
                val versionCode = if (Build.VERSION.SDK_INT >= 28) packageInfo.longVersionCode.toString()
                else packageInfo.versionCode.toString()
                // A null versionName is reported as "0.0".
                val versionName = packageInfo.versionName ?: "0.0"
                AppData(
                    googleAppId, mappingFileId, buildIdInfoList, installerPackage, appPackageName,
                    versionCode, versionName, platformProvider
                )
            } catch (e: PackageManager.NameNotFoundException) {
                Logger.OooO0O0.OooO0O0()
                return@run null
            }
            Logger.OooO0O0.OooO00o(2)
            val controller = SettingsController.OooO0OO(
                context, googleAppId, idManager, HttpRequestFactory(), appData.OooO0o, appData.OooO0oO,
                fileStore, arbiter
            )
            // Settings load failures are handled on the lightweight executor, not the background
            // one.
            controller.OooO0o0(workers).addOnFailureListener(lightweightExecutor, TagCallbackDispatcher(26))
            if (core.OooO0Oo(appData, controller)) {
                core.OooOOOO.OooO00o.OooO00o(TwoArgCallbackDispatcher(core, controller, 0))
            }
            FirebaseCrashlytics()
        }
        // Startup taking longer than 16 ms, about one frame at 60 Hz, is logged.
        if (System.currentTimeMillis() - startTime > 16L) {
            Logger.OooO0O0.OooO00o(3)
        }
        return crashlytics
    }

    override fun getCacheDir(): File {
        val context = target as Context
        // Lives under the app cache directory, so the system may clear it when storage runs low.
        return File(context.cacheDir, "lottie_network_cache")
    }

    override fun apply(buffer: Any?, offset: Any?, length: Any?): Any? {
        return when (tag) {
            // Returns the count of bytes read, or -1 at end of input; offset plus length must fit
            // inside buffer.
            15 -> (target as InputStream).read(buffer as ByteArray, (offset as Int), (length as Int))
            else -> (target as RandomAccessFile).read(
                buffer as ByteArray, (offset as Int), (length as Int)
            )
        }
    }

    override fun construct(): Any? {
        return when (tag) {
            2 -> ConstructorConstructor.OooOOoo(target as Constructor<*>)
            else -> ConstructorConstructor.OooO0o0(target as Class<*>)
        }
    }

    override fun onCommitContent(
        inputContentInfo: InputContentInfoCompat,
        flags: Int,
        opts: Bundle?
    ): Boolean {
        return when (tag) {
            14 -> (target as SearchView).OooOoO0(inputContentInfo, flags, opts)
            else -> (target as TextInputEditText).OooOoo(inputContentInfo, flags, opts)
        }
    }

    override fun get(): Any? {
        return when (tag) {
            // Each call opens a new stream on the URL; the caller must close it.
            10 -> (target as URL).openStream()
            else -> SequenceReader.OooO00o(target as SequenceReader)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun test(obj: Any?): Boolean {
        return IOPredicate.OooOOo(target as IOPredicate<Any?>, obj)
    }

    override fun then(task: Task<Any?>): Any? {
        return when (tag) {
            // For tag 6 the Callable must return a Task, which becomes the continuation's result;
            // other tags run the Runnable and complete with null.
            6 -> (target as Callable<*>).call() as Task<*>
            else -> {
                (target as Runnable).run()
                Tasks.forResult<Any?>(null)
            }
        }
    }

    override fun apply(value: Any?): Any? {
        return when (tag) {
            9 -> {
                target as EventGDTLogger
                val event = value as SessionEvent
                val encoded = SessionEvents.OooO0O0.OooO0O0(event)
                event.OooO00o.name
                encoded.toByteArray(Charsets.OooO0O0)
            }

            else -> MagicNumberFileFilter.OooO00o(target as MagicNumberFileFilter, value as RandomAccessFile)
        }
    }

    override fun onSuccess(data: Any?) {
        val callback = target as HomeUpdateCallback
        when (tag) {
            12 -> callback.invoke(data)
            else -> callback.invoke(data)
        }
    }

    override fun then(result: Any?): Task<Any?> {
        val response = target as ConfigFetchHandler.FetchResponse
        // The incoming result is ignored; the task always completes with the captured response.
        return Tasks.forResult<Any?>(response)
    }

    override fun perform(view: View, arguments: AccessibilityViewCommand.CommandArguments?): Boolean {
        return BottomSheetDragHandleView.OooO00o(target as BottomSheetDragHandleView, view, arguments)
    }

    override fun onApplyWindowInsets(
        v: View, insets: WindowInsetsCompat
    ): WindowInsetsCompat {
        val activity = target as LockPreviewActivity
        // Top and bottom bars get margins equal to the matching insets so they clear the system
        // bars.
        val topInset = insets.OooO0Oo(1).OooO0O0
        val bottomInset = insets.OooO0Oo(2).OooO0Oo
        val topParams = activity.binding.topBar.layoutParams as ViewGroup.MarginLayoutParams
        topParams.topMargin = topInset
        activity.binding.topBar.layoutParams = topParams
        val bottomParams = activity.binding.bottomBar.layoutParams as ViewGroup.MarginLayoutParams
        bottomParams.bottomMargin = bottomInset
        activity.binding.bottomBar.layoutParams = bottomParams
        // Insets are returned unchanged, so child views still receive them.
        return insets
    }

    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        when (tag) {
            11 -> {
                val activity = target as HomeActivity
                // 8 is View.GONE, so the loading view frees its space for the ad.
                activity.adLoadingView!!.visibility = 8
                val adLayout = activity.layoutInflater.inflate(2131558509, null)
                val adView = adLayout.findViewById<View>(2131362430) as NativeAdView
                adView.iconView = adView.findViewById<View>(2131361935)
                adView.headlineView = adView.findViewById<View>(2131361938)
                adView.bodyView = adView.findViewById<View>(2131361936)
                val mediaView = adView.findViewById<View>(2131361875) as MediaView
                val layoutParams = mediaView.layoutParams
                // Media height is a sixth of the screen height, at least 250 px
                val mediaHeight = activity.screenHeight / 6
                // With screenHeight 2400 the media is 400 px tall; with 1200 the sixth is 200, so
                // 250 is used.
                if (mediaHeight > 250) {
                    layoutParams.height = mediaHeight
                } else {
                    layoutParams.height = 250
                }
                // -1 is MATCH_PARENT, so the media fills the ad's width.
                layoutParams.width = -1
                mediaView.layoutParams = layoutParams
                adView.mediaView = mediaView
                adView.callToActionView = adView.findViewById<View>(2131361937)
                if (nativeAd.icon == null) {
                    // A missing icon is GONE and collapses, while a missing body or call to action
                    // below is INVISIBLE (4) and keeps its space.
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
                // setNativeAd runs after every asset view is assigned and filled, so the ad view
                // binds to the finished layout.
                adView.setNativeAd(nativeAd)
                // Old content is removed first so the container shows only the latest ad.
                activity.nativeAdContainer!!.removeAllViews()
                activity.nativeAdContainer!!.addView(adLayout)
            }

            else -> {
                val activity = target as Activity
                // The ad is stored globally whether or not it is shown here.
                GalleryGlob.isloaded = true
                GalleryGlob.unifiedNativeAds = nativeAd
                // With either language container missing, the ad is only stored and nothing is
                // shown.
                if (LanguageActivity.bigNativeContainer != null && LanguageActivity.smallNativeContainer != null) {
                    if (activity.isFinishing) {
                        // The requesting screen is gone; show the ad on the current language screen instead
                        val currentActivity: Activity? = LanguageActivity.currentActivity
                        if (currentActivity != null && !currentActivity.isFinishing) {
                            if (GalleryGlob.Want_To_Show_Big_Native_Language.equals("yes")) {
                                LanguageActivity.showNativeAd(
                                    LanguageActivity.currentActivity!!, LanguageActivity.bigNativeContainer!!
                                )
                                return
                            }
                            LanguageActivity.showNativeAd(
                                LanguageActivity.currentActivity!!, LanguageActivity.smallNativeContainer!!
                            )
                            return
                        }
                    }
                    // If the requesting screen is finishing and no live language screen exists,
                    // nothing is shown.
                    if (!activity.isFinishing) {
                        // Only the exact string "yes" selects the big container; any other value
                        // uses the small one.
                        if (GalleryGlob.Want_To_Show_Big_Native_Language.equals("yes")) {
                            LanguageActivity.showNativeAd(activity, LanguageActivity.bigNativeContainer!!)
                        } else {
                            LanguageActivity.showNativeAd(activity, LanguageActivity.smallNativeContainer!!)
                        }
                    }
                }
            }
        }
    }

    override fun onCornerSizeChange(cornerSize: Float) {
        MaterialButton.OooO0O0(target as MaterialButton, cornerSize)
    }
}

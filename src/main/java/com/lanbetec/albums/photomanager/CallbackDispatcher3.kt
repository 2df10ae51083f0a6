package com.lanbetec.albums.photomanager

import android.animation.Animator
import android.content.Intent
import android.os.Bundle
import android.os.Trace
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.CancellationSignal
import androidx.fragment.app.DefaultSpecialEffectsController
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.SpecialEffectsController
import androidx.transition.Transition
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.lanbetec.albums.photomanager.activity.BaseActivity
import com.lanbetec.albums.photomanager.activity.FavouriteActivity
import com.lanbetec.albums.photomanager.activity.HomeActivity
import com.lanbetec.albums.photomanager.activity.RecycleBinActivity
import com.lanbetec.albums.photomanager.activity.ShowFolderActivity
import com.lanbetec.albums.photomanager.activity.TrashActivity
import com.lanbetec.albums.photomanager.databinding.ActivityFavouriteBinding
import com.lanbetec.albums.photomanager.databinding.ActivityHomeBinding
import com.lanbetec.albums.photomanager.databinding.ActivityPrivateAlbumsBinding
import com.lanbetec.albums.photomanager.databinding.ActivityRecycleBinBinding
import com.lanbetec.albums.photomanager.databinding.ActivityShowFolderBinding
import com.lanbetec.albums.photomanager.lock.LockFolderActivity
import com.lanbetec.albums.photomanager.purchase.PurchaseGalleryActivity
import com.lanbetec.albums.photomanager.utilsClass.MainApp
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.components.Component
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.firebase.messaging.EnhancedIntentService
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import com.google.firebase.remoteconfig.FirebaseRemoteConfigFetchThrottledException
import com.google.firebase.remoteconfig.FirebaseRemoteConfigServerException
import com.google.firebase.remoteconfig.internal.ConfigCacheClient
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient
import com.google.firebase.remoteconfig.internal.ConfigSharedPrefsClient
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.nio.file.Path
import java.time.chrono.ChronoZonedDateTime
import java.util.Date
import java.util.HashMap
import java.util.function.Supplier
import org.apache.commons.io.FileUtils
import org.apache.commons.io.filefilter.AgeFileFilter
import org.apache.commons.io.filefilter.EmptyFileFilter
import org.apache.commons.io.filefilter.HiddenFileFilter
import org.apache.commons.io.filefilter.SizeFileFilter
import org.apache.commons.io.function.IOBiConsumer
import org.apache.commons.io.function.IOBooleanSupplier
import org.apache.commons.io.function.IOFunction
import org.apache.commons.io.function.IOQuadFunction
import org.apache.commons.io.function.IOSupplier
import org.apache.commons.io.function.IOTriConsumer
import org.apache.commons.io.function.IOTriFunction

/**
 * Shared callback implementation; [caseId] selects the behaviour of callbacks that serve
 * several cases, while [first] and [second] hold the values each case works on.
 */
class CallbackDispatcher3(
    @JvmField val caseId: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : IOSupplier<Any?>, ComponentFactory<Any?>,
    SuccessContinuation<Any?, Any?>, Continuation<Any?, Any?>,
    CancellationSignal.OnCancelListener,
    OnCompleteListener<Any?>, NativeAd.OnNativeAdLoadedListener,
    IOBooleanSupplier, IOBiConsumer<Any?, Any?>,
    IOQuadFunction<Any?, Any?, Any?, Any?, Any?>,
    IOTriConsumer<Any?, Any?, Any?>,
    IOTriFunction<Any?, Any?, Any?, Any?>,
    Deferred.DeferredHandler<Any?>, AcknowledgePurchaseResponseListener,
    SynchronizationGuard.CriticalSection<Any?> {
    /**
     * Both handlers receive the same provider, first before second; if the first throws, the
     * second is not called.
     */
    override fun handle(provider: Provider<Any?>) {
        val deferredHandler = this.first as Deferred.DeferredHandler<Any?>
        val deferredHandler2 = this.second as Deferred.DeferredHandler<Any?>
        deferredHandler.handle(provider)
        deferredHandler2.handle(provider)
    }

    override fun create(componentContainer: ComponentContainer): Any? {
        val str = this.first as String
        val component = this.second as Component<*>
        return try {
            // The trace section is closed in finally, so a component factory that throws does not
            // leave a section open on this thread.
            Trace.beginSection(str)
            component.factory.create(componentContainer)
        } finally {
            Trace.endSection()
        }
    }

    override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
        val purchase = this.first as Purchase
        val purchaseGalleryActivity = this.second as PurchaseGalleryActivity
        val bool = PurchaseGalleryActivity.defaultCode
        val responseCode: Int = billingResult.responseCode

        // Codes 0, 2 and 7 all take the success path below. Any other code only logs
        // "purchase_fail" and returns, so neither the UI runnable nor the home refresh runs.
        if (responseCode != 0 && responseCode != 2 && responseCode != 7) {
            val mFirebaseAnalytics = MainApp.mFirebaseAnalytics
            MultiModeCallback.logEvent(mFirebaseAnalytics, "purchase_fail")
            return
        }

        // Only the first element is used for the event name; an empty result throws here before
        // anything is logged.
        val skuDetails = purchase.OooO00o()[0] as String
        val bundle = Bundle()
        val mFirebaseAnalytics = MainApp.mFirebaseAnalytics
        val concat = MixedUtilityFactory.concatPair("purchase_success", skuDetails)
        mFirebaseAnalytics.OooO00o(bundle, concat)

        val runnable = PurchaseActionRunnable(purchaseGalleryActivity, 6)
        // runOnUiThread runs the runnable at once when already on the UI thread, otherwise it
        // posts it.
        purchaseGalleryActivity.runOnUiThread(runnable)

        // The home refresh is skipped when no listener is registered.
        val fragmentRefreshListener = BaseActivity.homeViewListener
        fragmentRefreshListener?.onRefresh(true)
    }

    override fun accept(obj: Any?, obj2: Any?) {
        IOBiConsumer.OooOO0o(this.first as IOBiConsumer<Any?, Any?>, this.second as IOBiConsumer<Any?, Any?>, obj, obj2)
    }

    override fun apply(obj: Any?, obj2: Any?, obj3: Any?): Any? {
        return IOTriFunction.OooO0Oo(this.first as IOTriFunction<Any?, Any?, Any?, Any?>, this.second as IOFunction<Any?, Any?>, obj, obj2, obj3)
    }

    /**
     * Only id 27 expects an Iterable in second; every other id expects a HashMap.
     */
    override fun execute(): Any? {
        return when (this.caseId) {
            27 -> {
                val first = this.first as Uploader
                Uploader.OooO0o0(first, this.second as Iterable<*>)
            }
            else -> {
                val first = this.first as Uploader
                Uploader.OooO0oo(first, this.second as HashMap<*, *>)
            }
        }
    }

    /**
     * Ids 0, 7, 12, 15 and 16 are listed. Every other id is treated as SizeFileFilter, so an id
     * paired with the wrong values fails with ClassCastException.
     */
    override fun get(): Any? {
        return when (this.caseId) {
            0 -> {
                val first = this.first as AgeFileFilter
                AgeFileFilter.OooO00o(first, this.second as Path)
            }
            7 -> {
                val first = this.first as EmptyFileFilter
                EmptyFileFilter.OooO00o(first, this.second as Path)
            }
            12 -> {
                val first = this.first as HiddenFileFilter
                HiddenFileFilter.OooO00o(first, this.second as Path)
            }
            15 -> {
                val first = this.first as IOFunction<Any?, Any?>
                IOFunction.OooOOO0(first, this.second as IOSupplier<*>)
            }
            16 -> {
                val first = this.first as IOFunction<Any?, Any?>
                IOFunction.OooOO0O(first, this.second as Supplier<*>)
            }
            else -> {
                val first = this.first as SizeFileFilter
                SizeFileFilter.OooO00o(first, this.second as Path)
            }
        }
    }

    override fun getAsBoolean(): Boolean {
        val file: File = this.first as File
        val zonedChronology = this.second as ChronoZonedDateTime<*>
        return FileUtils.OooOo00(file, zonedChronology)
    }

    /**
     * caseId 6 holds an Animator and an Operation. Every other id holds a Transition and a
     * runnable.
     */
    override fun onCancel() {
        val obj = this.second
        val obj2 = this.first
        if (this.caseId == 6) {
            val animator = obj2 as Animator
            val operation = obj as SpecialEffectsController.Operation
            val i = DefaultSpecialEffectsController.OooO0oO
            animator.end()
            if (FragmentManager.isLoggingEnabled(2)) {
                operation.toString()
            }
        } else {
            val transition = obj2 as Transition
            val cancellable = obj as androidx.fragment.app.OooO00o
            // The transition is cancelled before the runnable runs.
            transition.cancel()
            cancellable.run()
        }
    }

    override fun onComplete(task: Task<Any?>) {
        EnhancedIntentService.OooO0O0(this.first as EnhancedIntentService, this.second as Intent, task)
    }

    /**
     * first is the activity picked by caseId and second is the FrameLayout that receives the ad.
     * Ids 9, 13, 20, 23 and 24 name their activity, and every other id is cast to TrashActivity.
     */
    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        val flFacebookNative = this.second as FrameLayout
        val context = this.first
        when (this.caseId) {
            9 -> {
                val favouriteActivity = context as FavouriteActivity
                FavouriteActivity.videoDao
                val activityFavouriteBinding: ActivityFavouriteBinding = favouriteActivity.getBinding() as ActivityFavouriteBinding
                // post queues the runnable on the view's message queue instead of running it
                // inside this callback.
                activityFavouriteBinding.shimmerLayout.post(FavouriteUiRunnable(favouriteActivity, 3))
                val activityFavouriteBinding2: ActivityFavouriteBinding = favouriteActivity.getBinding() as ActivityFavouriteBinding
                activityFavouriteBinding2.shimmerLayout.visibility = View.GONE
                // Inflating with a null parent ignores the layout root's layout_ attributes; the
                // view gets the container's default params when it is added.
                val inflate = favouriteActivity.layoutInflater.inflate(R.layout.na_common_layout, null as ViewGroup?)
                val nativeAdView: NativeAdView = inflate as NativeAdView
                val imageView = nativeAdView.findViewById(R.id.img_ad_icon) as android.view.View
                nativeAdView.iconView = imageView
                val imageView2 = nativeAdView.findViewById(R.id.txt_ad_headline) as android.view.View
                nativeAdView.headlineView = imageView2
                val imageView3 = nativeAdView.findViewById(R.id.txt_ad_body) as android.view.View
                nativeAdView.bodyView = imageView3
                val imageView4 = nativeAdView.findViewById(R.id.btn_ad_call_to_action) as android.view.View
                nativeAdView.callToActionView = imageView4
                (nativeAdView.headlineView as TextView).text = nativeAd.headline
                // A missing body or call to action is made INVISIBLE so it keeps its space, while
                // a missing icon is made GONE and collapses.
                if (nativeAd.body == null) {
                    nativeAdView.bodyView.visibility = android.view.View.INVISIBLE
                } else {
                    nativeAdView.bodyView.visibility = android.view.View.VISIBLE
                   (nativeAdView.bodyView as TextView).text = nativeAd.body
                }
                if (nativeAd.icon == null) {
                        nativeAdView.iconView.visibility = View.GONE
                } else {
                    (nativeAdView.iconView as ImageView).setImageDrawable(nativeAd.icon.drawable)
                    nativeAdView.iconView.visibility = View.VISIBLE
                }
                if (nativeAd.callToAction == null) {
                    nativeAdView.callToActionView.visibility = android.view.View.INVISIBLE
                } else {
                    nativeAdView.callToActionView.visibility = View.VISIBLE
                    (nativeAdView.callToActionView as TextView).text = nativeAd.callToAction
                }
                // All asset views are registered above before the ad is bound to the view.
                nativeAdView.setNativeAd(nativeAd)
                // Clearing the container first means a second load replaces the shown ad instead
                // of adding another.
                flFacebookNative.removeAllViews()
                flFacebookNative.addView(nativeAdView)
            }
            13 -> {
                val homeActivity = context as HomeActivity
                val companion = HomeActivity.Companion
                val activityHomeBinding: ActivityHomeBinding = homeActivity.getBinding() as ActivityHomeBinding
                activityHomeBinding.linearLayoutFourth.post(HomeUiRunnable(homeActivity, 4))
                val activityHomeBinding2: ActivityHomeBinding = homeActivity.getBinding() as ActivityHomeBinding
                activityHomeBinding2.linearLayoutFourth.visibility = android.view.View.GONE
                val inflate = homeActivity.layoutInflater.inflate(R.layout.na_common_layout, null as ViewGroup?)
                val nativeAdView: NativeAdView = inflate as NativeAdView
                val imageView = nativeAdView.findViewById(R.id.img_ad_icon) as android.view.View
                nativeAdView.iconView = imageView
                val imageView2 = nativeAdView.findViewById(R.id.txt_ad_headline) as android.view.View
                nativeAdView.headlineView = imageView2
                val imageView3 = nativeAdView.findViewById(R.id.txt_ad_body) as android.view.View
                nativeAdView.bodyView = imageView3
                val imageView4 = nativeAdView.findViewById(R.id.btn_ad_call_to_action) as android.view.View
                nativeAdView.callToActionView = imageView4
                (nativeAdView.headlineView as TextView).text = nativeAd.headline
                nativeAd.headline
                if (nativeAd.body == null) {
                    nativeAdView.bodyView.visibility = View.INVISIBLE
                } else {
                    nativeAdView.bodyView.visibility = View.VISIBLE
                    (nativeAdView.bodyView as TextView).text = nativeAd.body
                }
                if (nativeAd.icon == null) {
                    nativeAdView.iconView.visibility = View.GONE
                } else {
                    (nativeAdView.iconView as ImageView).setImageDrawable(nativeAd.icon.drawable)
                    nativeAdView.iconView.visibility = View.VISIBLE
                }
                if (nativeAd.callToAction == null) {
                    nativeAdView.callToActionView.visibility = View.INVISIBLE
                } else {
                    nativeAdView.callToActionView.visibility = View.VISIBLE
                    (nativeAdView.callToActionView as TextView).text = nativeAd.callToAction
                    nativeAd.callToAction
                }
                nativeAdView.setNativeAd(nativeAd)
                flFacebookNative.removeAllViews()
                flFacebookNative.addView(nativeAdView)
            }
            20 -> {
                val lockFolderActivity = context as LockFolderActivity
                val companion = LockFolderActivity.Companion
                val activityPrivateAlbumsBinding: ActivityPrivateAlbumsBinding =
                    lockFolderActivity.getBinding() as ActivityPrivateAlbumsBinding
                activityPrivateAlbumsBinding.shimmerLayout.post(LockFolderUiRunnable(lockFolderActivity, 0))
                val activityPrivateAlbumsBinding2: ActivityPrivateAlbumsBinding =
                    lockFolderActivity.getBinding() as ActivityPrivateAlbumsBinding
                activityPrivateAlbumsBinding2.shimmerLayout.visibility = View.GONE
                val inflate = lockFolderActivity.layoutInflater.inflate(R.layout.na_common_layout, null as ViewGroup?)
                val nativeAdView: NativeAdView = inflate as NativeAdView
                val imageView = nativeAdView.findViewById(R.id.img_ad_icon) as android.view.View
                nativeAdView.iconView = imageView
                val imageView2 = nativeAdView.findViewById(R.id.txt_ad_headline) as android.view.View
                nativeAdView.headlineView = imageView2
                val imageView3 = nativeAdView.findViewById(R.id.txt_ad_body) as android.view.View
                nativeAdView.bodyView = imageView3
                val imageView4 = nativeAdView.findViewById(R.id.btn_ad_call_to_action) as android.view.View
                nativeAdView.callToActionView = imageView4
                (nativeAdView.headlineView as TextView).text = nativeAd.headline

                if (nativeAd.body == null) {
                    nativeAdView.bodyView.visibility = View.INVISIBLE
                } else {
                    nativeAdView.bodyView.visibility = View.VISIBLE
                   (nativeAdView.bodyView as TextView).text = nativeAd.body
                }
                if (nativeAd.icon == null) {
                    nativeAdView.iconView.visibility = View.GONE
                } else {
                    (nativeAdView.iconView as ImageView).setImageDrawable(nativeAd.icon.drawable)
                    nativeAdView.iconView.visibility = View.VISIBLE
                }
                if (nativeAd.callToAction == null) {
                    nativeAdView.callToActionView.visibility = View.INVISIBLE
                } else {
                    nativeAdView.callToActionView.visibility = View.VISIBLE
                    (nativeAdView.callToActionView as TextView).text = nativeAd.callToAction
                }
                nativeAdView.setNativeAd(nativeAd)
                flFacebookNative.removeAllViews()
                flFacebookNative.addView(nativeAdView)
            }
            23 -> {
                val recycleBinActivity = context as RecycleBinActivity
                val companion = RecycleBinActivity.Companion
                val activityRecycleBinBinding: ActivityRecycleBinBinding =
                    recycleBinActivity.getBinding() as ActivityRecycleBinBinding
                activityRecycleBinBinding.shimmerLayout.post(RecycleBinRefreshTask(recycleBinActivity, 1))
                val activityRecycleBinBinding2: ActivityRecycleBinBinding =
                    recycleBinActivity.getBinding() as ActivityRecycleBinBinding
                activityRecycleBinBinding2.shimmerLayout.visibility = View.GONE
                val inflate = recycleBinActivity.layoutInflater.inflate(R.layout.na_common_layout, null as ViewGroup?)
                val nativeAdView: NativeAdView = inflate as NativeAdView
                val imageView = nativeAdView.findViewById(R.id.img_ad_icon) as android.view.View
                nativeAdView.iconView = imageView
                val imageView2 = nativeAdView.findViewById(R.id.txt_ad_headline) as android.view.View
                nativeAdView.headlineView = imageView2
                val imageView3 = nativeAdView.findViewById(R.id.txt_ad_body) as android.view.View
                nativeAdView.bodyView = imageView3
                val imageView4 = nativeAdView.findViewById(R.id.btn_ad_call_to_action) as android.view.View
                nativeAdView.callToActionView = imageView4
                (nativeAdView.headlineView as TextView).text = nativeAd.headline
                if (nativeAd.body == null) {
                    nativeAdView.bodyView.visibility = android.view.View.INVISIBLE
                } else {
                    nativeAdView.bodyView.visibility = View.VISIBLE
                    (nativeAdView.bodyView as TextView).text = nativeAd.body
                }
                if (nativeAd.icon == null) {
                    nativeAdView.iconView.visibility = View.GONE
                } else {
                    (nativeAdView.iconView as ImageView).setImageDrawable(nativeAd.icon.drawable)
                    nativeAdView.iconView.visibility = View.VISIBLE
                }
                if (nativeAd.callToAction == null) {
                    nativeAdView.callToActionView.visibility = View.INVISIBLE
                } else {
                    nativeAdView.callToActionView.visibility = View.VISIBLE
                    (nativeAdView.callToActionView as TextView).text = nativeAd.callToAction
                }
                nativeAdView.setNativeAd(nativeAd)
                flFacebookNative.removeAllViews()
                flFacebookNative.addView(nativeAdView)
            }
            24 -> {
                val showFolderActivity = context as ShowFolderActivity
                val companion = ShowFolderActivity.Companion
                // Only this case keeps a reference to the loaded ad on the activity.
                showFolderActivity.nativeAd = nativeAd
                val activityShowFolderBinding: ActivityShowFolderBinding =
                    showFolderActivity.getBinding() as ActivityShowFolderBinding
                activityShowFolderBinding.shimmerLayout.post(ShowFolderUiRunnable(showFolderActivity, 0))
                val activityShowFolderBinding2: ActivityShowFolderBinding =
                    showFolderActivity.getBinding() as ActivityShowFolderBinding
                activityShowFolderBinding2.shimmerLayout.visibility = View.GONE
                val inflate = showFolderActivity.layoutInflater.inflate(R.layout.na_common_layout, null as ViewGroup?)
                val nativeAdView: NativeAdView = inflate as NativeAdView
                val imageView = nativeAdView.findViewById(R.id.img_ad_icon) as android.view.View
                nativeAdView.iconView = imageView
                val imageView2 = nativeAdView.findViewById(R.id.txt_ad_headline) as android.view.View
                nativeAdView.headlineView = imageView2
                val imageView3 = nativeAdView.findViewById(R.id.txt_ad_body) as android.view.View
                nativeAdView.bodyView = imageView3
                val imageView4 = nativeAdView.findViewById(R.id.btn_ad_call_to_action) as android.view.View
                nativeAdView.callToActionView = imageView4
                (nativeAdView.headlineView as TextView).text = nativeAd.headline
                if (nativeAd.body == null) {
                    nativeAdView.bodyView.visibility = View.INVISIBLE
                } else {
                    nativeAdView.bodyView.visibility = View.VISIBLE
                    (nativeAdView.bodyView as TextView).text = nativeAd.body
                }
                if (nativeAd.icon == null) {
                    nativeAdView.iconView.visibility = View.GONE
                } else {
                    (nativeAdView.iconView as ImageView).setImageDrawable(nativeAd.icon.drawable)
                    nativeAdView.iconView.visibility = View.VISIBLE
                }
                if (nativeAd.callToAction == null) {
                    nativeAdView.callToActionView.visibility = View.INVISIBLE
                } else {
                    nativeAdView.callToActionView.visibility = View.VISIBLE
                    (nativeAdView.callToActionView as TextView).text = nativeAd.callToAction
                }
                nativeAdView.setNativeAd(nativeAd)
                flFacebookNative.removeAllViews()
                flFacebookNative.addView(nativeAdView)
            }
            else -> {
                // TrashActivity is read through ActivityRecycleBinBinding, the same binding type
                // as RecycleBinActivity.
                val trashActivity = context as TrashActivity
                val companion = TrashActivity.Companion
                val activityRecycleBinBinding: ActivityRecycleBinBinding =
                    trashActivity.getBinding() as ActivityRecycleBinBinding
                activityRecycleBinBinding.shimmerLayout.post(TrashRefreshTask(trashActivity, 3))
                val activityRecycleBinBinding2: ActivityRecycleBinBinding =
                    trashActivity.getBinding() as ActivityRecycleBinBinding
                activityRecycleBinBinding2.shimmerLayout.visibility = View.GONE
                val inflate = trashActivity.layoutInflater.inflate(R.layout.na_common_layout, null as ViewGroup?)
                val nativeAdView: NativeAdView = inflate as NativeAdView
                val imageView = nativeAdView.findViewById(R.id.img_ad_icon) as android.view.View
                nativeAdView.iconView = imageView
                val imageView2 = nativeAdView.findViewById(R.id.txt_ad_headline) as android.view.View
                nativeAdView.headlineView = imageView2
                val imageView3 = nativeAdView.findViewById(R.id.txt_ad_body) as android.view.View
                nativeAdView.bodyView = imageView3
                val imageView4 = nativeAdView.findViewById(R.id.btn_ad_call_to_action) as android.view.View
                nativeAdView.callToActionView = imageView4
                (nativeAdView.headlineView as TextView).text = nativeAd.headline
                if (nativeAd.body == null) {
                    nativeAdView.bodyView.visibility = View.INVISIBLE
                } else {
                    nativeAdView.bodyView.visibility = View.VISIBLE
                    (nativeAdView.bodyView as TextView).text = nativeAd.body
                }
                if (nativeAd.icon == null) {
                    nativeAdView.iconView.visibility = View.GONE
                } else {
                    (nativeAdView.iconView as ImageView).setImageDrawable(nativeAd.icon.drawable)
                    nativeAdView.iconView.visibility = View.VISIBLE
                }
                if (nativeAd.callToAction == null) {
                    nativeAdView.callToActionView.visibility = View.INVISIBLE
                } else {
                    nativeAdView.callToActionView.visibility = View.VISIBLE
                    (nativeAdView.callToActionView as TextView).text = nativeAd.callToAction
                }
                nativeAdView.setNativeAd(nativeAd)
                flFacebookNative.removeAllViews()
                flFacebookNative.addView(nativeAdView)
            }
        }
    }

    /**
     * The same container is stored as a completed task under the client's lock and also returned
     * as a new completed task, so later readers of OooO0OO and this caller see the same value.
     */
    override fun then(obj: Any?): Task<Any?> {
        val configCacheClient = this.first as ConfigCacheClient
        val configContainer = this.second as ConfigContainer
        val map = ConfigCacheClient.OooO0Oo
        synchronized(configCacheClient) {
            configCacheClient.OooO0OO = Tasks.forResult(configContainer)
        }
        return Tasks.forResult(configContainer)
    }

    override fun accept(obj: Any?, obj2: Any?, obj3: Any?) {
        IOTriConsumer.OooOOo0(this.first as IOTriConsumer<Any?, Any?, Any?>, this.second as IOTriConsumer<Any?, Any?, Any?>, obj, obj2, obj3)
    }

    override fun apply(obj: Any?, obj2: Any?, obj3: Any?, obj4: Any?): Any? {
        return IOQuadFunction.OooO0O0(this.first as IOQuadFunction<Any?, Any?, Any?, Any?, Any?>, this.second as IOFunction<Any?, Any?>, obj, obj2, obj3, obj4)
    }

    @Throws(Exception::class)
    override fun then(task: Task<Any?>): Task<*>? {
        // caseId 3 and 4 expect a ConfigFetchHandler in first. Every other id is treated as the
        // realtime stream case and expects a ConfigRealtimeHttpClient and a Task.
        when (this.caseId) {
            3 -> {
                val first = this.first as ConfigFetchHandler
                val second = this.second as HashMap<String, String>
                return first.OooO0O0(task, 0, second)
            }
            4 -> {
                val first = this.first as ConfigFetchHandler
                val second = this.second as Date
                // Only case 4 records fetch status: success stores -1 plus the time taken from
                // second, a throttled failure stores 2, and any other exception stores 1.
                if (task.isSuccessful) {
                    val configSharedPrefsClient = first.OooO0oo
                    val mutableMap = configSharedPrefsClient.OooO0O0
                    // Each edit is made while holding the prefs client's map, so writers of these
                    // keys are serialised. apply() updates memory at once and writes to disk in
                    // the background.
                    synchronized(mutableMap) {
                        configSharedPrefsClient.OooO00o.edit()
                            .putInt("last_fetch_status", -1)
                            .putLong("last_fetch_time_in_millis", second.time).apply()
                    }
                } else {
                    val taskError = task.exception
                    // A cancelled task is not successful but has no exception, so it writes
                    // nothing and the previous status stays.
                    if (taskError != null) {
                        if (taskError is FirebaseRemoteConfigFetchThrottledException) {
                            val configSharedPrefsClient2 = first.OooO0oo
                            val mutableMap2 = configSharedPrefsClient2.OooO0O0
                            synchronized(mutableMap2) {
                                configSharedPrefsClient2.OooO00o.edit().putInt("last_fetch_status", 2).apply()
                            }
                        } else {
                            val configSharedPrefsClient3 = first.OooO0oo
                            val mutableMap3 = configSharedPrefsClient3.OooO0O0
                            synchronized(mutableMap3) {
                                configSharedPrefsClient3.OooO00o.edit().putInt("last_fetch_status", 1).apply()
                            }
                        }
                    }
                }
                // The original task is returned unchanged, so callers still see its result or
                // exception after the status is stored.
                return task
            }
            else -> {
                // Reads the realtime update stream, then schedules a retry or reports the failure.
                val configRealtimeHttpClient = this.first as ConfigRealtimeHttpClient
                val httpURLConnectionTask = this.second as Task<*>
                val code = FirebaseRemoteConfigException.Code.CONFIG_UPDATE_STREAM_ERROR
                val clock = configRealtimeHttpClient.OooOOOO
                var inputStream: InputStream? = null
                var errorStream: InputStream? = null
                var num: Int? = null
                try {
                    // A failed connection task is turned into an IOException so it goes through
                    // the same catch and finally handling as a read failure.
                    if (!httpURLConnectionTask.isSuccessful) {
                        throw IOException(httpURLConnectionTask.exception)
                    }
                    // The connection is stored before any stream is opened.
                    // HttpURLConnection.getInputStream throws IOException for an error status, so
                    // on such a response control jumps to the catch block before responseCode is
                    // read and num stays null.
                    configRealtimeHttpClient.OooO0o = httpURLConnectionTask.result as HttpURLConnection?
                    inputStream = configRealtimeHttpClient.OooO0o.inputStream
                    errorStream = configRealtimeHttpClient.OooO0o.errorStream
                    val responseCode = configRealtimeHttpClient.OooO0o.responseCode
                    num = responseCode
                    if (responseCode == 200) {
                        // OooO0OO is written under the client's own monitor here and in the catch
                        // block, the same lock that guards OooO0O0 in finally.
                        synchronized(configRealtimeHttpClient) {
                            configRealtimeHttpClient.OooO0OO = 8
                        }
                        configRealtimeHttpClient.OooOOOo.OooO0o0(0, ConfigSharedPrefsClient.OooO0o)
                        val autoFetch = configRealtimeHttpClient.OooOO0(configRealtimeHttpClient.OooO0o)
                        val openConnection = autoFetch.OooO0O0
                        // When OooOO0 yields no connection, nothing is read and control goes
                        // straight to the finally block.
                        if (openConnection != null) {
                            var inputStream2: InputStream? = null
                            try {
                                inputStream2 = openConnection.inputStream
                                autoFetch.OooO0O0(inputStream2)
                            } catch (unused2: IOException) {
                            } finally {
                                try {
                                    inputStream2?.close()
                                } catch (unused3: IOException) {
                                }
                            }
                        }
                    }
                } catch (e: IOException) {
                    if (configRealtimeHttpClient.OooO0o0) {
                        synchronized(configRealtimeHttpClient) {
                            configRealtimeHttpClient.OooO0OO = 8
                        }
                    }
                } finally {
                    // The streams are handed back and the flag cleared in finally, so this runs on
                    // the 200 path, after an IOException and on any other outcome.
                    configRealtimeHttpClient.OooO0O0(inputStream, errorStream)
                    synchronized(configRealtimeHttpClient) {
                        configRealtimeHttpClient.OooO0O0 = false
                    }
                    // success is true only when OooO0o0 is false and either no status code was
                    // read or ConfigRealtimeHttpClient.OooO0Oo accepts it. For example, a stream
                    // that failed before responseCode was read leaves num null, so success is then
                    // true whenever OooO0o0 is false.
                    val success: Boolean =
                        !configRealtimeHttpClient.OooO0o0 && (num == null || ConfigRealtimeHttpClient.OooO0Oo(num))
                    if (success) {
                        configRealtimeHttpClient.OooOO0O(Date(clock.currentTimeMillis()))
                    }
                    // A 200 response takes the OooO0oo path even when success is false; every
                    // other outcome that is not a success is reported below as a
                    // FirebaseRemoteConfigServerException.
                    if (success || num!! == 200) {
                        configRealtimeHttpClient.OooO0oo()
                    } else {
                        // num is never null here, because the check above already dereferences it.
                        // With a 503 the message ends "HTTP status code: 503".
                        var str = String.format("Unable to connect to the server. Try again in a few minutes. HTTP status code: %d", num)
                        // For 403 the generic text is replaced by whatever
                        // ConfigRealtimeHttpClient.OooO0o reads from the connection's error
                        // stream.
                        if (num == 403) {
                            str = ConfigRealtimeHttpClient.OooO0o(configRealtimeHttpClient.OooO0o.errorStream)
                        }
                        configRealtimeHttpClient.OooO0oO(FirebaseRemoteConfigServerException(
                                num,
                                str,
                                code))
                    }
                }
                // Reached only when the finally block completes without throwing; the returned
                // task always holds null.
                configRealtimeHttpClient.OooO0o = null
                return Tasks.forResult(null)
            }
        }
    }
}

package com.lanbetec.albums.photomanager

import android.text.StaticLayout
import androidx.core.os.CancellationSignal
import androidx.fragment.app.SpecialEffectsController
import com.lanbetec.albums.photomanager.player.GiraffePlayer
import com.lanbetec.albums.photomanager.player.TrashVideoPlayActivity
import com.lanbetec.albums.photomanager.utilsClass.MainApp
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.material.internal.StaticLayoutBuilderConfigurer
import com.google.android.material.textfield.TextInputLayout
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import com.google.firebase.crashlytics.internal.common.Utils
import java.io.IOException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutorService
import java.util.concurrent.ScheduledFuture
import okhttp3.Call
import okhttp3.EventListener
import okhttp3.internal._UtilJvmKt
import org.apache.commons.io.function.IOBaseStream
import org.apache.commons.io.function.IOFunction
import org.apache.commons.io.function.IORunnable
import org.apache.commons.io.function.IOSupplier
import org.apache.commons.io.function.IOTriConsumer
import org.apache.commons.io.input.UncheckedBufferedReader
import org.apache.commons.io.input.UncheckedFilterInputStream
import org.apache.commons.io.input.UncheckedFilterReader
import org.apache.commons.io.output.UncheckedFilterOutputStream

/**
 * One adapter for many single-method callbacks. Each override casts target to the type that
 * callback needs, so a wrong pairing throws ClassCastException only when the callback fires. kind
 * only matters in execute and get.
 */
class CallbackDispatcher(private val target: Any,
                         private val kind: Int) : CancellationSignal.OnCancelListener, StaticLayoutBuilderConfigurer,
    GiraffePlayer.OnErrorListener, ConsentInformation.OnConsentInfoUpdateFailureListener,
    UserMessagingPlatform.OnConsentFormLoadSuccessListener, IOSupplier<Any?>,
    IOTriConsumer<Any?, Any?, Any?>, IOFunction<Any?, Any?>, SynchronizationGuard.CriticalSection<Any?>,
    Continuation<Any?, Any?>, OnCompleteListener<Any?>, EventListener.Factory {

    /**
     * t, u and val must be a ByteArray and two Ints; a null or any other type fails the cast.
     */
    override fun accept(t: Any?, u: Any?, `val`: Any?) {
        UncheckedFilterOutputStream.OooO0OO(target as UncheckedFilterOutputStream, t as ByteArray, u as Int, `val` as Int)
    }

    @Throws(IOException::class)
    override fun apply(t: Any?): Any? {
        return (target as IOBaseStream<*, *, *>).onClose(t as IORunnable)
    }

    override fun configure(builder: StaticLayout.Builder) {
        TextInputLayout.OooO0O0(target as TextInputLayout, builder)
    }

    override fun create(call: Call): EventListener {
        return _UtilJvmKt.OooO0O0(target as EventListener, call)
    }

    override fun execute(): Any? {
        // kind 10, 11 and 12 pick a store or the uploader; every other value falls through to
        // WorkInitializer.
        return when (kind) {
            10 -> (target as EventStore).cleanUp()
            11 -> (target as ClientHealthMetricsStore).loadClientMetrics()
            12 -> Uploader.OooO0OO(target as Uploader)
            else -> WorkInitializer.OooO00o(target as WorkInitializer)
        }
    }

    override fun get(): Any? {
        // kind 5 and 6 pick a builder; any other value is treated as an
        // UncheckedFilterReader.Builder.
        return when (kind) {
            5 -> UncheckedBufferedReader.Builder.OooO0O0(target as UncheckedBufferedReader.Builder)
            6 -> UncheckedFilterInputStream.Builder.OooO0O0(target as UncheckedFilterInputStream.Builder)
            else -> UncheckedFilterReader.Builder.OooO0O0(target as UncheckedFilterReader.Builder)
        }
    }

    override fun onCancel() {
        val operation = target as SpecialEffectsController.Operation
        operation.OooO00o()
    }

    /**
     * Runs whether the task succeeded or failed; cancel(false) keeps the future from starting but
     * never interrupts it once it is running.
     */
    override fun onComplete(task: Task<Any?>) {
        (target as ScheduledFuture<*>).cancel(false)
    }

    /**
     * A null form throws before the callback runs, and the event is logged only after the callback
     * returns normally.
     */
    override fun onConsentFormLoadSuccess(form: ConsentForm?) {
        @Suppress("UNCHECKED_CAST")
        val callback = target as (Any) -> Any?
        callback.invoke(form!!)
        AnalyticsHelper.logEvent(MainApp.mFirebaseAnalytics, "Consent_LOADED_In_Lang")
    }

    override fun onConsentInfoUpdateFailure(formError: FormError?) {
        @Suppress("UNCHECKED_CAST")
        val callback = target as (Any) -> Any?
        callback.invoke(formError!!)
        formError.message
        AnalyticsHelper.logEvent(MainApp.mFirebaseAnalytics, "Consent_FAILEDTOUPDATE_In_Lang")
    }

    override fun onError(what: Int, extra: Int) {
        TrashVideoPlayActivity.onPlayerError(target as TrashVideoPlayActivity, what, extra)
    }

    /**
     * Counts the latch down once for every completed task, whatever its result, and returns null
     * as the continuation value.
     */
    override fun then(task: Task<Any?>): Any? {
        val latch = target as CountDownLatch
        val service: ExecutorService = Utils.OooO00o
        latch.countDown()
        return null
    }
}

/*
 * Routes consent-form loads, consent-info update failures and player errors to one target object.
 * Consent callbacks call the target as a one-argument function with the non-null form or error,
 * then log a named analytics event; player errors go to TrashVideoPlayActivity.onPlayerError with
 * the target as the activity.
 */
package com.lanbetec.albums.photomanager

import com.lanbetec.albums.photomanager.player.GiraffePlayer
import com.lanbetec.albums.photomanager.player.TrashVideoPlayActivity
import com.lanbetec.albums.photomanager.utilsClass.MainApp
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform

/**
 * One adapter for several single-method callbacks. Each override casts target to the type that
 * callback needs, so a wrong pairing throws ClassCastException only when the callback fires.
 */
class CallbackDispatcher(private val target: Any,
                         private val kind: Int) : GiraffePlayer.OnErrorListener,
    ConsentInformation.OnConsentInfoUpdateFailureListener,
    UserMessagingPlatform.OnConsentFormLoadSuccessListener {

    override fun onConsentFormLoadSuccess(form: ConsentForm?) {
        @Suppress("UNCHECKED_CAST")
        val callback = target as (Any) -> Any?
        callback.invoke(form!!)
        MultiModeCallback.logEvent(MainApp.mFirebaseAnalytics, "Consent_LOADED_In_Lang")
    }

    override fun onConsentInfoUpdateFailure(formError: FormError?) {
        @Suppress("UNCHECKED_CAST")
        val callback = target as (Any) -> Any?
        callback.invoke(formError!!)
        formError.message
        // Logged only after the callback returns without throwing.
        MultiModeCallback.logEvent(MainApp.mFirebaseAnalytics, "Consent_FAILEDTOUPDATE_In_Lang")
    }

    override fun onError(what: Int, extra: Int) {
        TrashVideoPlayActivity.onPlayerError(target as TrashVideoPlayActivity, what, extra)
    }
}

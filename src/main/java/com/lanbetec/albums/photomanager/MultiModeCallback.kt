package com.lanbetec.albums.photomanager

import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeResponseListener
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Shared callback; mode picks the interface an instance serves: 3 the gallery launcher's result,
 * 8 a consume response, 24 a consent-form load failure handed to target. Its companion is the
 * app's analytics helper.
 */
class MultiModeCallback(val target: Any?, val mode: Int) :
    ActivityResultCallback<ActivityResult>,
    ConsumeResponseListener,
    UserMessagingPlatform.OnConsentFormLoadFailureListener {

    constructor(mode: Int) : this(null, mode)

    /**
     * Mode 3 captures nothing: the move or folder pick it was launched for does its work itself,
     * and the result is not read.
     */
    override fun onActivityResult(result: ActivityResult) {
    }

    /**
     * Mode 8: the purchase is consumed; nothing waits on the response.
     */
    override fun onConsumeResponse(billingResult: BillingResult, purchaseToken: String) {
    }

    override fun onConsentFormLoadFailure(formError: FormError) {
        @Suppress("UNCHECKED_CAST")
        (target as (Any) -> Any?).invoke(formError)
    }

    companion object {
        /**
         * Logs an event with no parameters.
         */
        @JvmStatic
        fun logEvent(analytics: FirebaseAnalytics, name: String) {
            analytics.logEvent(name, Bundle())
        }
    }
}

/*
 * Runs after a consent information update succeeds. It logs a preload event, then asks the
 * manager's consentInformation whether a form is available. When a form is available, it logs that
 * and asks UserMessagingPlatform to load the form for the stored SplashActivity, with the primary
 * function wrapped as the success listener and the secondary wrapped as the failure listener.
 * Otherwise it only logs that no form is available, and neither function is handed on.
 */
package com.lanbetec.albums.photomanager;

import android.os.Bundle;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.lanbetec.albums.photomanager.GDPR.UMPConsentManager;
import com.lanbetec.albums.photomanager.activity.SplashActivity;
import com.lanbetec.albums.photomanager.utilsClass.MainApp;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

public final class ConsentInfoSuccessListener implements ConsentInformation.OnConsentInfoUpdateSuccessListener {
    public final UMPConsentManager manager;
    public final SplashActivity activity;
    /**
     * Given to loadConsentForm inside a CallbackDispatcher built with 4, in the success-listener
     * position.
     */
    public final Function1<ConsentForm, Unit> primary;
    /**
     * Given to loadConsentForm inside a MultiModeCallback built with 24, in the failure-listener
     * position.
     */
    public final Function1<FormError, Unit> secondary;

    public ConsentInfoSuccessListener(UMPConsentManager uMPConsentManager, SplashActivity splashActivity, Function1<ConsentForm, Unit> primary, Function1<FormError, Unit> secondary) {
        this.manager = uMPConsentManager;
        this.activity = splashActivity;
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override // com.google.android.ump.ConsentInformation.OnConsentInfoUpdateSuccessListener
    public final void onConsentInfoUpdateSuccess() {
        UMPConsentManager.Companion companion = UMPConsentManager.Companion;
        MultiModeCallback.logEvent(MainApp.mFirebaseAnalytics, "Consent_Preload_Form_Use");
        // Availability is read from the manager's stored ConsentInformation at call time, so the
        // result reflects the update that just succeeded.
        if (this.manager.consentInformation.isConsentFormAvailable()) {
            MainApp.mFirebaseAnalytics.logEvent("Consent_AVAILABLE_In_Lang", new Bundle());
            UserMessagingPlatform.loadConsentForm(this.activity, new CallbackDispatcher(this.primary, 4), new MultiModeCallback(this.secondary, 24));
        } else {
            MultiModeCallback.logEvent(MainApp.mFirebaseAnalytics, "Consent_NotAvailable_In_Lang");
        }
    }
}

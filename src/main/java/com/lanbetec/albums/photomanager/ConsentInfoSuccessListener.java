package com.lanbetec.albums.photomanager;

import android.os.Bundle;

import com.lanbetec.albums.photomanager.GDPR.UMPConsentManager;
import com.lanbetec.albums.photomanager.activity.SplashActivity;
import com.lanbetec.albums.photomanager.utilsClass.MainApp;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

/**
 * Runs on the splash screen once the consent information update succeeds.
 */
public final class ConsentInfoSuccessListener implements ConsentInformation.OnConsentInfoUpdateSuccessListener {
    public final UMPConsentManager manager;
    public final SplashActivity activity;
    public final SerializerQueryFunction primary;
    public final SerializerQueryFunction secondary;

    public ConsentInfoSuccessListener(UMPConsentManager uMPConsentManager, SplashActivity splashActivity, SerializerQueryFunction serializerQueryFunction, SerializerQueryFunction serializerQueryFunction2) {
        this.manager = uMPConsentManager;
        this.activity = splashActivity;
        this.primary = serializerQueryFunction;
        this.secondary = serializerQueryFunction2;
    }

    @Override // com.google.android.ump.ConsentInformation.OnConsentInfoUpdateSuccessListener
    public final void onConsentInfoUpdateSuccess() {
        UMPConsentManager.Companion companion = UMPConsentManager.companion;
        MultiModeCallback.logEvent(MainApp.mFirebaseAnalytics, "Consent_Preload_Form_Use");
        // The form is loaded only when one is available. Otherwise only an analytics event is
        // logged, and neither primary nor secondary ever runs.
        if (this.manager.consentInformation.isConsentFormAvailable()) {
            MainApp.mFirebaseAnalytics.logEvent("Consent_AVAILABLE_In_Lang", new Bundle());
            // The CallbackDispatcher of variant 4, wrapping primary, is the load-success listener.
            // The MultiModeCallback of variant 24, wrapping secondary, is the load-failure
            // listener.
            UserMessagingPlatform.loadConsentForm(this.activity, new CallbackDispatcher(this.primary, 4), new MultiModeCallback(this.secondary, 24));
        } else {
            MultiModeCallback.logEvent(MainApp.mFirebaseAnalytics, "Consent_NotAvailable_In_Lang");
        }
    }
}

/*
 * Reacts to the consent form being closed. It first hands the form error, or null, to the stored
 * callback. It then logs one of two analytics events, depending on whether an error came back. In
 * both cases it asks UMPConsentManager to show an interstitial ad on the stored
 * PermissionActivity.
 */
package com.lanbetec.albums.photomanager;

import android.os.Bundle;

import com.lanbetec.albums.photomanager.GDPR.UMPConsentManager;
import com.lanbetec.albums.photomanager.activity.PermissionActivity;
import com.lanbetec.albums.photomanager.utilsClass.MainApp;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

public final class ConsentFormDismissListener implements ConsentForm.OnConsentFormDismissedListener {
    public final ConsentFormCallback callback;
    public final PermissionActivity activity;

    public ConsentFormDismissListener(ConsentFormCallback consentFormCallback, UMPConsentManager uMPConsentManager, PermissionActivity permissionActivity) {
        this.callback = consentFormCallback;
        this.activity = permissionActivity;
    }

    @Override // com.google.android.ump.ConsentForm.OnConsentFormDismissedListener
    public final void onConsentFormDismissed(FormError formError) {
        UMPConsentManager.Companion companion = UMPConsentManager.Companion;
        // The callback runs before the logging and the ad, so it is told about a dismissal whether
        // or not an error came with it.
        this.callback.invoke(formError);
        // A non-null error takes this branch and returns early, so the user-dismissal event below
        // is logged only when no error was passed in.
        if (formError != null) {
            PermissionActivity permissionActivity = this.activity;
            formError.toString();
            MainApp.mFirebaseAnalytics.logEvent("Consent_diamiss_with_error", new Bundle());
            UMPConsentManager.showInterstitialAd(permissionActivity);
            return;
        }
        MainApp.mFirebaseAnalytics.logEvent("Consent_diamiss_By_User", new Bundle());
        UMPConsentManager.showInterstitialAd(this.activity);
    }
}

/*
 * A single Kotlin Function1 callback that the home screen uses for three kinds of result, chosen
 * by caseIndex. Cases 0 and 1 read an AppUpdateInfo and may start an in-app update through the
 * activity's AppUpdateManager, with the activity's settings request code for the result. Any other
 * case reads a Boolean and shows or hides the ad container in the activity's binding. Every branch
 * returns Unit.INSTANCE.
 */
package com.lanbetec.albums.photomanager;

import android.content.IntentSender;

import com.lanbetec.albums.photomanager.activity.HomeActivity;
import com.lanbetec.albums.photomanager.ads.GalleryGlob;
import com.lanbetec.albums.photomanager.databinding.ActivityHomeBinding;
import com.lanbetec.albums.photomanager.utilsClass.MainApp;
import com.lanbetec.albums.photomanager.utilsClass.Utils;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateOptions;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class HomeUpdateCallback implements Function1 {
    public final int caseIndex;
    public final HomeActivity activity;

    public HomeUpdateCallback(HomeActivity homeActivity, int i) {
        this.caseIndex = i;
        this.activity = homeActivity;
    }

    public final Object invoke(Object obj) {
        int i = this.caseIndex;
        HomeActivity homeActivity = this.activity;
        switch (i) {
            case 0:
                AppUpdateInfo appUpdateInfo = (AppUpdateInfo) obj;
                // Starts a flexible update (options type 0) only when an update is available (2)
                // and either immediate (1) or flexible (0) updates are allowed. Asset packs may be
                // deleted to free space.
                if (appUpdateInfo.updateAvailability() == 2 && (appUpdateInfo.isUpdateTypeAllowed(1) || appUpdateInfo.isUpdateTypeAllowed(0))) {
                    try {
                        AppUpdateManager appUpdateManager = homeActivity.getAppUpdateManager();
                        // A null manager skips the launch. A SendIntentException is only printed,
                        // so the callback still returns normally.
                        if (appUpdateManager != null) {
                            appUpdateManager.startUpdateFlowForResult(appUpdateInfo, homeActivity, AppUpdateOptions.newBuilder(0).setAllowAssetPackDeletion(true).build(), homeActivity.getSETTINGS_REQUEST_CODE());
                        }
                    } catch (IntentSender.SendIntentException e) {
                        e.printStackTrace();
                    }
                }
                return Unit.INSTANCE;
            case 1:
                AppUpdateInfo appUpdateInfo2 = (AppUpdateInfo) obj;
                // Availability 3 means a developer-triggered update is already in progress, so the
                // flow is resumed as an immediate (1) update.
                if (appUpdateInfo2.updateAvailability() == 3) {
                    try {
                        AppUpdateManager appUpdateManager2 = homeActivity.getAppUpdateManager();
                        if (appUpdateManager2 != null) {
                            appUpdateManager2.startUpdateFlowForResult(appUpdateInfo2, 1, homeActivity, homeActivity.getSETTINGS_REQUEST_CODE());
                        }
                    } catch (IntentSender.SendIntentException e2) {
                        e2.printStackTrace();
                    }
                }
                // Install status 11 (DOWNLOADED) is checked even when no flow was started, so a
                // finished flexible download still shows the snackbar.
                if (appUpdateInfo2.installStatus() == 11) {
                    homeActivity.showUpdateSnackbar();
                }
                return Unit.INSTANCE;
            default:
                Boolean bool = (Boolean) obj;
                // The container is hidden (8, GONE) when the flag is false, the device is offline
                // or premium is bought. It is made VISIBLE (0) only when the remote flag equals
                // "yes"; otherwise its visibility is left as it was.
                if (bool.booleanValue()) {
                    if (Utils.INSTANCE.isConnected(homeActivity)) {
                        if (!MainApp.getAppPref().getAppPurchasePremium()) {
                            if (GalleryGlob.Want_To_Show_Native_Homeactivity.equals("yes")) {
                                ((ActivityHomeBinding) homeActivity.getBinding()).relativeLayout.setVisibility(0);
                            }
                            // Clearing isViewInitialized before loadNativeAd makes it a one-shot
                            // latch: repeated true results request no further ad until something
                            // sets the flag again.
                            if (homeActivity.isViewInitialized()) {
                                homeActivity.setViewInitialized(false);
                                homeActivity.loadNativeAd();
                            }
                        } else {
                            ((ActivityHomeBinding) homeActivity.getBinding()).relativeLayout.setVisibility(8);
                        }
                    } else {
                        ((ActivityHomeBinding) homeActivity.getBinding()).relativeLayout.setVisibility(8);
                    }
                } else {
                    ((ActivityHomeBinding) homeActivity.getBinding()).relativeLayout.setVisibility(8);
                }
                return Unit.INSTANCE;
        }
    }
}

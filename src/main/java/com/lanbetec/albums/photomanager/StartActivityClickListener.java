/*
 * Handles the three tappable actions on the start screen, with the mode picked at construction.
 * Mode 0 leaves the start screen: it reads the saved isLanguageSet flag, logs a Firebase Analytics
 * event naming the chosen screen, and then opens that activity. Mode 1 opens the terms of use, and
 * any other mode opens the privacy policy, both through Constant.
 */
package com.lanbetec.albums.photomanager;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.lanbetec.albums.photomanager.activity.HomeActivity;
import com.lanbetec.albums.photomanager.activity.LanguageActivity;
import com.lanbetec.albums.photomanager.activity.PermissionActivity;
import com.lanbetec.albums.photomanager.activity.StartActivity;
import com.lanbetec.albums.photomanager.utilsClass.Constant;
import com.lanbetec.albums.photomanager.utilsClass.MainApp;
import com.lanbetec.albums.photomanager.utilsClass.Utils;

public final class StartActivityClickListener implements View.OnClickListener {
    public final int mode;
    public final StartActivity activity;

    public StartActivityClickListener(StartActivity startActivity, int i) {
        this.mode = i;
        this.activity = startActivity;
    }

    @Override
    public final void onClick(View view) {
        StartActivity startActivity = this.activity;
        switch (this.mode) {
            case 0:
                Handler handler = StartActivity.mainHandler;
                // Holds the saved isLanguageSet flag. When it is false, the user is sent to
                // language selection first, whatever the permission state.
                boolean checkPermissionIsGranted = Constant.getInstance().GetBoolean(startActivity, "isLanguageSet");
                Class cls;
                Class cls2 = HomeActivity.class;
                if (!checkPermissionIsGranted) {
                    MainApp.mFirebaseAnalytics.logEvent("StartAct_Intent_Languageact", new Bundle());
                    cls = LanguageActivity.class;
                } else {
                    // Once a language is set, the destination is HomeActivity when permissions are
                    // granted and PermissionActivity otherwise. cls2 starts as HomeActivity, so
                    // only the denied case reassigns it.
                    if (Utils.INSTANCE.checkPermissionIsGranted(startActivity)) {
                        MainApp.mFirebaseAnalytics.logEvent("StartAct_Intent_HomeAct", new Bundle());
                    } else {
                        MainApp.mFirebaseAnalytics.logEvent("StartAct_Intent_PermissionAct", new Bundle());
                        cls2 = PermissionActivity.class;
                    }
                    cls = cls2;
                }
                startActivity.startActivity(new Intent(startActivity, cls));
                // Finishing after starting removes the start screen from the back stack, so
                // pressing back on the next screen does not return here.
                startActivity.finish();
                return;
            case 1:
                Handler handler2 = StartActivity.mainHandler;
                Constant.openTermsOFUses(startActivity);
                return;
            default:
                Handler handler3 = StartActivity.mainHandler;
                Constant.openPrivacyPolicy(startActivity);
                return;
        }
    }
}

/*
 * Holds typed references to the settings screen's views under a LinearLayout root: a header with
 * back and account icons, seven row layouts, a divider and title, subtitle and version texts.
 * There is no inflate or bind method. An instance exists only when a caller passes all fifteen
 * views to the constructor, which stores them without checks, and getRoot returns the first
 * argument.
 */
package com.lanbetec.albums.photomanager.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivitySettingsBinding implements ViewBinding {
    @NonNull
    public final ImageView accountIcon;
    @NonNull
    public final LinearLayout aboutRow;
    @NonNull
    public final ImageView backIcon;
    @NonNull
    public final LinearLayout backupRow;
    @NonNull
    public final View dividerView;
    @NonNull
    public final RelativeLayout headerLayout;
    @NonNull
    public final LinearLayout languageRow;
    @NonNull
    public final LinearLayout notificationRow;
    @NonNull
    public final LinearLayout privacyRow;
    @NonNull
    public final LinearLayout rateRow;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final LinearLayout shareRow;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView versionText;

    /**
     * The mapping is positional: linearLayout is the root, imageView is backIcon and imageView2 is
     * accountIcon. linearLayout2 to linearLayout8 are the language, notification, privacy, backup,
     * about, rate and share rows. Then come dividerView, versionText, titleText and subtitleText,
     * with headerLayout last.
     */
    public ActivitySettingsBinding(@NonNull LinearLayout linearLayout, @NonNull ImageView imageView,
                                   @NonNull ImageView imageView2, @NonNull LinearLayout linearLayout2, @NonNull LinearLayout linearLayout3,
                                   @NonNull LinearLayout linearLayout4, @NonNull LinearLayout linearLayout5, @NonNull LinearLayout linearLayout6,
                                   @NonNull LinearLayout linearLayout7, @NonNull LinearLayout linearLayout8, @NonNull View view,
                                   @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3,
                                   @NonNull RelativeLayout relativeLayout) {
        this.rootLayout = linearLayout;
        this.backIcon = imageView;
        this.accountIcon = imageView2;
        this.languageRow = linearLayout2;
        this.notificationRow = linearLayout3;
        this.privacyRow = linearLayout4;
        this.backupRow = linearLayout5;
        this.aboutRow = linearLayout6;
        this.rateRow = linearLayout7;
        this.shareRow = linearLayout8;
        this.dividerView = view;
        this.versionText = textView;
        this.titleText = textView2;
        this.subtitleText = textView3;
        this.headerLayout = relativeLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }
}

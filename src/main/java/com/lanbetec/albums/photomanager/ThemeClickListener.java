/*
 * Handles taps on the three theme options of the SettingsActivity theme dialog. Each variant logs
 * its own analytics event, marks one of the three option images as selected and the other two as
 * unselected, and writes the chosen theme name into the activity's themeName field. Nothing here
 * applies the theme; the choice is only recorded in themeName for other code to read.
 */
package com.lanbetec.albums.photomanager;

import android.view.View;

import com.lanbetec.albums.photomanager.activity.SettingsActivity;
import com.lanbetec.albums.photomanager.databinding.DialogThemeSetBinding;
import com.lanbetec.albums.photomanager.utilsClass.MainApp;

public final class ThemeClickListener implements View.OnClickListener {
    // 0 = dark, 1 = light, otherwise default theme
    public final int variant;
    public final DialogThemeSetBinding binding;
    public final SettingsActivity activity;

    /**
     * The variant comes last here, after the binding and the activity, unlike the field order.
     */
    public ThemeClickListener(DialogThemeSetBinding dialogThemeSetBinding, SettingsActivity settingsActivity, int i) {
        this.variant = i;
        this.binding = dialogThemeSetBinding;
        this.activity = settingsActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Every branch sets all three images, so exactly one option shows as selected after any
        // click, whatever was selected before.
        switch (this.variant) {
            case 0:
                DialogThemeSetBinding dialogThemeSetBinding = this.binding;
                SettingsActivity settingsActivity = this.activity;
                int i = SettingsActivity.DEFAULT_ACTION_ID;
                MultiModeCallback.logEvent(MainApp.mFirebaseAnalytics, "SettingAct_Darktheme_Btn_Clicked");
                // Dark marks firstImage, light marks thirdImage and default marks secondImage. The
                // image order therefore does not follow the variant order 0, 1, 2: variant 2
                // highlights the second image, while variant 1 highlights the third.
                dialogThemeSetBinding.firstImage.setImageResource(R.drawable.ic_msg_selected);
                dialogThemeSetBinding.thirdImage.setImageResource(R.drawable.ic_msg_unselected);
                dialogThemeSetBinding.secondImage.setImageResource(R.drawable.ic_msg_unselected);
                // dark, light and default are the only values this class writes to themeName, so
                // any code comparing that field must match these exact lower-case strings.
                settingsActivity.themeName = "dark";
                return;
            case 1:
                DialogThemeSetBinding dialogThemeSetBinding2 = this.binding;
                SettingsActivity settingsActivity2 = this.activity;
                int i2 = SettingsActivity.DEFAULT_ACTION_ID;
                MultiModeCallback.logEvent(MainApp.mFirebaseAnalytics, "SettingAct_Lighttheme_Btn_Clicked");
                dialogThemeSetBinding2.firstImage.setImageResource(R.drawable.ic_msg_unselected);
                dialogThemeSetBinding2.thirdImage.setImageResource(R.drawable.ic_msg_selected);
                dialogThemeSetBinding2.secondImage.setImageResource(R.drawable.ic_msg_unselected);
                settingsActivity2.themeName = "light";
                return;
            default:
                DialogThemeSetBinding dialogThemeSetBinding3 = this.binding;
                SettingsActivity settingsActivity3 = this.activity;
                int i3 = SettingsActivity.DEFAULT_ACTION_ID;
                MultiModeCallback.logEvent(MainApp.mFirebaseAnalytics, "Setting_Defaulttheme_Btn_Clicked");
                dialogThemeSetBinding3.firstImage.setImageResource(R.drawable.ic_msg_unselected);
                dialogThemeSetBinding3.thirdImage.setImageResource(R.drawable.ic_msg_unselected);
                dialogThemeSetBinding3.secondImage.setImageResource(R.drawable.ic_msg_selected);
                settingsActivity3.themeName = "default";
                return;
        }
    }
}

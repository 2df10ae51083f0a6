/*
 * Enabled back-press callback that sends every system back press to
 * PreviewActivity.handleBackPress.
 */
package com.lanbetec.albums.photomanager.activity

import androidx.activity.OnBackPressedCallback

internal class BackPressCallback(private val activity: PreviewActivity) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        activity.handleBackPress()
    }
}

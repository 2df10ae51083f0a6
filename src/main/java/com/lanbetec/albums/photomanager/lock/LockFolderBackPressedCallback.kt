/*
 * Forwards every back press to LockFolderActivity.handleBack; the callback starts enabled.
 */
package com.lanbetec.albums.photomanager.lock

import androidx.activity.OnBackPressedCallback

class LockFolderBackPressedCallback(private val activity: LockFolderActivity) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() = activity.handleBack()
}

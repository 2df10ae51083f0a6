/*
 * Handles the delete and restore buttons of OpenWithPreviewActivity. Mode 0 deletes and any other
 * mode restores. Both paths first copy the item shown at currentPosition into the activity's
 * shared companion state: currentFile, and a selectedItems list holding just that item. Only then
 * do they launch the activity's suspend method on its lifecycleScope, so that method reads state
 * that is already set. Restore also checks that a password and a security answer exist. If they
 * are missing, it opens a setup dialog or a setup screen instead of restoring.
 */
package com.lanbetec.albums.photomanager.activity

import android.app.Dialog
import android.content.Intent
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.lanbetec.albums.photomanager.MixedUtilityFactory
import com.lanbetec.albums.photomanager.DialogDismissClickListener
import com.lanbetec.albums.photomanager.NavigationRestoreListener
import com.lanbetec.albums.photomanager.R
import com.lanbetec.albums.photomanager.lock.LockPasswordActivity
import com.lanbetec.albums.photomanager.lock.SecurityQuestionActivity
import com.lanbetec.albums.photomanager.utilsClass.Constant
import com.lanbetec.albums.photomanager.utilsClass.MainApp
import com.lanbetec.albums.photomanager.utilsClass.getPrivacyPath
import kotlinx.coroutines.launch
import java.io.File

class OpenWithPreviewClickListener(
    private val activity: OpenWithPreviewActivity,
    private val mode: Int
) : View.OnClickListener {
    /**
     * The mode is fixed when the listener is created, so one instance always performs the same
     * action.
     */
    override fun onClick(view: android.view.View) {
        when (mode) {
            0 -> deleteSelectedItem()
            else -> restoreItem()
        }
    }

    private fun deleteSelectedItem() {
        // If there is no current item, the click does nothing and shows no toast.
        OpenWithPreviewActivity.currentItem?.let { item ->
            val file = java.io.File(item.data.toString())
            if (file.exists()) {
                // This guards the mediaItems index below. For example, with 3 items, position 3
                // fails and the user gets the photo-not-found toast instead of an out-of-range
                // exception.
                if (OpenWithPreviewActivity.currentPosition in 0 until OpenWithPreviewActivity.mediaItems.size) {
                    OpenWithPreviewActivity.currentFile = file
                    // The selection is rebuilt to exactly one element, so the delete acts on the
                    // previewed item alone and never on an earlier selection.
                    OpenWithPreviewActivity.selectedItems.apply {
                        clear()
                        add(OpenWithPreviewActivity.mediaItems[OpenWithPreviewActivity.currentPosition])
                    }
                    // The coroutine is tied to the activity's lifecycle, and it starts only after
                    // currentFile and selectedItems have been assigned.
                    activity.lifecycleScope.launch { activity.deleteSelectedItem() }
                } else {
                    Constant.showToast(activity, activity.getString(R.string.photo_not_found))
                }
            } else {
                Constant.showToast(activity, activity.getString(R.string.photo_not_found))
            }
        }
    }

    private fun restoreItem() {
        // If the position is out of range or no display file is loaded, restore silently does
        // nothing.
        if (OpenWithPreviewActivity.currentPosition in 0 until OpenWithPreviewActivity.mediaItems.size && activity.displayFile != null) {
            OpenWithPreviewActivity.currentFile =
                java.io.File(OpenWithPreviewActivity.currentItem!!.data.toString())
            OpenWithPreviewActivity.selectedItems.apply {
                clear()
                add(OpenWithPreviewActivity.mediaItems[OpenWithPreviewActivity.currentPosition])
            }
            if (OpenWithPreviewActivity.isFirstLaunch) {
                OpenWithPreviewActivity.isFirstLaunch = true
                // In this branch, the setup dialog appears only when both the password and the
                // security answer are empty. If just one of them is set, the code goes straight to
                // recovery.
                if (MainApp.getPassword().isEmpty() && MainApp.getSecurityAnswer().isEmpty()) {
                    // Neither a password nor a security answer is set: show the setup dialog
                    OpenWithPreviewActivity.activeDialog = Dialog(activity)
                    OpenWithPreviewActivity.activeDialog!!.setContentView(R.layout.whats_permission_permission)
                    OpenWithPreviewActivity.activeDialog!!.window!!.setLayout(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    MixedUtilityFactory.setWindowColor(0, OpenWithPreviewActivity.activeDialog!!.window!!)
                    OpenWithPreviewActivity.activeDialog!!.window!!.setGravity(Gravity.BOTTOM)
                    // Back presses and outside touches cannot close the dialog, so it closes only
                    // through its own controls, and each close runs the dismiss listener.
                    OpenWithPreviewActivity.activeDialog!!.setCancelable(false)
                    OpenWithPreviewActivity.activeDialog!!.setCanceledOnTouchOutside(false)
                    // On dismiss, NavigationRestoreListener runs with mode 2.
                    OpenWithPreviewActivity.activeDialog?.setOnDismissListener(NavigationRestoreListener(activity, 2))
                    val closeImage: ImageView = OpenWithPreviewActivity.activeDialog!!.findViewById(R.id.privacyClose)
                    val actionText: TextView = OpenWithPreviewActivity.activeDialog!!.findViewById(R.id.privacyAction)
                    actionText.setOnClickListener(DialogDismissClickListener(7))
                    closeImage.setOnClickListener(DialogDismissClickListener(8))
                    OpenWithPreviewActivity.activeDialog!!.show()
                    OpenWithPreviewActivity.activeDialog!!.create()
                } else {
                    // tempFile must be set to the privacy path before the coroutine starts,
                    // because recoverFileAndNotifyUser runs afterwards on the activity.
                    val myPath = getPrivacyPath(activity)
                    activity.tempFile = File(myPath)
                    activity.lifecycleScope.launch { activity.recoverFileAndNotifyUser() }
                }
            } else {
                // The checks run in order: password first, then security answer. The first one
                // that is missing opens its setup screen, and the item is not recovered during
                // that click.
                if (MainApp.getPassword().isEmpty()) {
                    val length = MainApp.getPassword().length
                    // The password is empty at this point, so its length is 0 and the extra is
                    // always "CreatePassword".
                    val str = if (length >= 0) "CreatePassword" else "Unlock"
                    val lockPasswordActivityIntent =
                        Intent(activity, LockPasswordActivity::class.java).apply {
                            putExtra("Type", str)
                        }
                    activity.startActivity(lockPasswordActivityIntent)
                } else if (MainApp.getSecurityAnswer().isEmpty()) {
                    val setSecurityQuestionActivityIntent =
                        Intent(activity, SecurityQuestionActivity::class.java).apply {
                            // "set" tells SecurityQuestionActivity to open in its setup mode
                            // rather than in a verification mode.
                            putExtra("open_type", "set")
                        }
                    activity.startActivity(setSecurityQuestionActivityIntent)
                } else {
                    val myPath = getPrivacyPath(activity)
                    activity.tempFile = File(myPath)
                    activity.lifecycleScope.launch { activity.recoverFileAndNotifyUser() }
                }
            }
        }
    }
}

/*
 * Mirrors OpenWithPreviewClickListener for PreviewActivity. The difference is that the item list
 * is read from the activity instance (activity.mediaItems) rather than from companion state. Mode
 * 0 deletes the current media item. Other modes store it as currentFile and as the only entry in
 * selectedItems, then recover it through recoverFileAndNotifyUser. Recovery only runs once a
 * password and a security answer exist, or when isRefreshNeeded is set and at least one of the two
 * exists.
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
import com.lanbetec.albums.photomanager.DialogDismissClickListener
import com.lanbetec.albums.photomanager.MixedUtilityFactory
import com.lanbetec.albums.photomanager.PreviewDismissListener
import com.lanbetec.albums.photomanager.R
import com.lanbetec.albums.photomanager.lock.LockPasswordActivity
import com.lanbetec.albums.photomanager.lock.SecurityQuestionActivity
import com.lanbetec.albums.photomanager.utilsClass.Constant
import com.lanbetec.albums.photomanager.utilsClass.MainApp
import com.lanbetec.albums.photomanager.utilsClass.getPrivacyPath
import kotlinx.coroutines.launch
import java.io.File

class PreviewClickListener(
    private val activity: PreviewActivity, private val mode: Int
) : View.OnClickListener {
    override fun onClick(view: android.view.View) {
        when (mode) {
            0 -> deleteSelectedItem()
            else -> restoreItem()
        }
    }

    private fun deleteSelectedItem() {
        // A null current media item makes the click a no-op.
        PreviewActivity.currentMediaItem?.let { item ->
            val file = File(item.data.toString())
            if (file.exists()) {
                // This bounds check protects the activity.mediaItems lookup. A missing file and an
                // out-of-range position both end in the same photo-not-found toast.
                if (PreviewActivity.currentPosition in 0 until activity.mediaItems.size) {
                    PreviewActivity.currentFile = file
                    // Replacing the selection with a single item keeps the delete limited to what
                    // is on screen.
                    PreviewActivity.selectedItems.apply {
                        clear()
                        add(activity.mediaItems[PreviewActivity.currentPosition])
                    }
                    // deleteSelectedItem on the activity reads currentFile and selectedItems, so
                    // both are assigned before this launch.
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
        // Restore needs a valid position and a loaded currentMediaFile, and shows no message when
        // either is missing.
        if (PreviewActivity.currentPosition >= 0 && PreviewActivity.currentPosition < activity.mediaItems.size && activity.currentMediaFile != null) {
            PreviewActivity.currentFile = File(PreviewActivity.currentMediaItem!!.data.toString())
            PreviewActivity.selectedItems.apply {
                clear()
                add(activity.mediaItems[PreviewActivity.currentPosition])
            }
            if (PreviewActivity.isRefreshNeeded) {
                PreviewActivity.isRefreshNeeded = true
                // The dialog appears only when both values are empty. With one of them set,
                // execution falls through to recovery below.
                if (MainApp.getPassword().isEmpty() && MainApp.getSecurityAnswer().isEmpty()) {
                    // Neither a password nor a security answer is set: show the setup dialog
                    PreviewActivity.privacyDialog = Dialog(activity)
                    PreviewActivity.privacyDialog!!.setContentView(R.layout.whats_permission_permission)
                    PreviewActivity.privacyDialog!!.window!!.setLayout(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    MixedUtilityFactory.setWindowColor(0, PreviewActivity.privacyDialog!!.window!!)
                    PreviewActivity.privacyDialog!!.window!!.setGravity(Gravity.BOTTOM)
                    // The dialog can only be closed through its two buttons, and dismissal goes
                    // through PreviewDismissListener with mode 3.
                    PreviewActivity.privacyDialog!!.setCancelable(false)
                    PreviewActivity.privacyDialog!!.setCanceledOnTouchOutside(false)
                    PreviewActivity.privacyDialog?.setOnDismissListener(PreviewDismissListener(activity, 3))
                    val closeImage: ImageView = PreviewActivity.privacyDialog!!.findViewById(R.id.privacyClose)
                    val actionText: TextView = PreviewActivity.privacyDialog!!.findViewById(R.id.privacyAction)
                    // Each dialog control gets its own DialogDismissClickListener mode: 10 for the
                    // action text and 11 for the close icon.
                    actionText.setOnClickListener(DialogDismissClickListener(10))
                    closeImage.setOnClickListener(DialogDismissClickListener(11))
                    PreviewActivity.privacyDialog!!.show()
                    PreviewActivity.privacyDialog!!.create()
                    // The early return keeps recovery from starting while the setup dialog is
                    // open.
                    return
                }
                // cacheFile is pointed at the privacy path before recovery is launched, so the
                // recovery coroutine finds it already set.
                val myPath = getPrivacyPath(activity)
                activity.cacheFile = File(myPath)
                activity.lifecycleScope.launch { activity.recoverFileAndNotifyUser() }
            } else {
                // The password is checked before the security answer. Only when both exist does
                // the click lead to recovery.
                if (MainApp.getPassword().isEmpty()) {
                    val length = MainApp.getPassword().length
                    // Because the password is empty here, the length is 0 and "CreatePassword" is
                    // always sent.
                    val str = if (length >= 0) "CreatePassword" else "Unlock"
                    val lockPasswordActivityIntent =
                        Intent(activity, LockPasswordActivity::class.java).apply {
                            putExtra("Type", str)
                        }
                    activity.startActivity(lockPasswordActivityIntent)
                } else if (MainApp.getSecurityAnswer().isEmpty()) {
                    val setSecurityQuestionActivityIntent =
                        Intent(activity, SecurityQuestionActivity::class.java).apply {
                            putExtra("open_type", "set")
                        }
                    activity.startActivity(setSecurityQuestionActivityIntent)
                } else {
                    val myPath = getPrivacyPath(activity)
                    activity.cacheFile = File(myPath)
                    activity.lifecycleScope.launch { activity.recoverFileAndNotifyUser() }
                }
            }
        }
    }

}

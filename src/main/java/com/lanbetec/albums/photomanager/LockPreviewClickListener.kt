/*
 * One listener class handles LockPreviewActivity's buttons and the buttons of its delete dialog,
 * with actionId choosing the action. Actions 0, 5, 6 and the else branch all dismiss
 * activity.dialog through !!, so they depend on actions 3 or 4 having created that dialog first.
 * On Android 11 and up, actions 3 and 4 build a one-option dialog and attach new instances of this
 * class to its close icon and card. Below Android 11, action 3 runs refreshTask at once and action
 * 4 hands off to Utils.hidetrashDeleteAlert10. Action 1 logs an analytics event and closes the
 * screen. Action 2 shares the current item.
 */
package com.lanbetec.albums.photomanager

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.view.Gravity
import android.view.View
import android.view.ViewGroup

import androidx.core.content.FileProvider

import com.lanbetec.albums.photomanager.activity.HomeActivity
import com.lanbetec.albums.photomanager.ads.AppOpenAdManager
import com.lanbetec.albums.photomanager.ads.GalleryGlob
import com.lanbetec.albums.photomanager.ads.Gallery_Googlinterads
import com.lanbetec.albums.photomanager.databinding.DialogAskForDeleteOptionBinding
import com.lanbetec.albums.photomanager.lock.LockPreviewActivity
import com.lanbetec.albums.photomanager.utilsClass.MainApp
import com.lanbetec.albums.photomanager.utilsClass.Utils

import java.io.File

class LockPreviewClickListener(val activity: LockPreviewActivity, val actionId: Int) : View.OnClickListener {
    override fun onClick(v: View?) {

        when (actionId) {

            0 -> {
                // The dialog is closed before deleterefreshTask starts, so the user does not see
                // it while the delete runs.
                activity.dialog!!.dismiss()
                LockPreviewActivity.deleterefreshTask(activity).execute()
            }
            1 -> {
                // The interstitial is attempted only when Utils.isConnected reports a connection,
                // but the activity finishes either way.
                MultiModeCallback.logEvent(MainApp.mFirebaseAnalytics, "LockPreviewAct_OnBack")
                if (Utils.isConnected(activity)) {
                    Gallery_Googlinterads.googleinter_show(activity, "LockPreviewAct_OnBack")
                }
                activity.finish()
            }

            2 -> {
                    // Both static ad flags are set to true before the share chooser opens, and
                    // nothing in this listener resets them.
                    AppOpenAdManager.isShowingAd = true
                    GalleryGlob.isInterAdShowed = true
                    // getOrNull gives null for an out-of-range position, and the whole share is
                    // then skipped.
                    val media = activity.items.getOrNull(activity.position)
                    media?.let {
                        val shareIntent = Intent(Intent.ACTION_SEND)
                        val fileUri = if (it.path.startsWith("content://")) {
                            // MediaStore URI
                            Uri.parse(it.path)
                        } else {
                            // File path via FileProvider
                            FileProvider.getUriForFile(
                                activity,
                                activity.packageName + ".fileprovider",
                                File(it.path)
                            )
                        }

                        if (activity.currentFile!!.name.endsWith(".mp4") ||
                            activity.currentFile!!.name.endsWith(".mkv") ||
                            activity.currentFile!!.name.endsWith(".mov") ||
                            activity.currentFile!!.name.endsWith(".avi") ||
                            activity.currentFile!!.name.endsWith(".wmv")
                        ) {
                            shareIntent.setType("video/*")
                        } else {
                            shareIntent.setType("image/*")
                        }
                        shareIntent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.share_sub))
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri)
                        } else {
                            shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri)
                        }

                        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        // This flag lets the app that receives the share read the content URI.
                        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        activity.startActivity(Intent.createChooser(shareIntent, "Share File"))
                    }
            }

            3 -> {
                activity.dialog = Dialog(activity)
                val media = activity.items.getOrNull(activity.position)

                media?.let {
                    // previewFile is built from the static currentItem rather than from media, and
                    // the !! throws when currentItem is null.
                    LockPreviewActivity.previewFile = File(LockPreviewActivity.currentItem !!.path)
                        // From API 30 (R) a custom dialog shows a single option card, because the
                        // second card is hidden.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            val dialog2 = DialogAskForDeleteOptionBinding.inflate(LockPreviewActivity.currentActivity!!.layoutInflater)
                            val cv = dialog2.cardView
                            activity.dialog = Dialog(activity)
                            activity.dialog!!.setContentView(dialog2.root)
                            activity.dialog!!.setCancelable(true)
                            activity.dialog!!.setCanceledOnTouchOutside(true)
                            activity.dialog!!.window?.apply {
                                setGravity(Gravity.CENTER)
                                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                                setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                            }
                            activity.dialog!!.show()
                            dialog2.textView.text = LockPreviewActivity.currentActivity!!.getString(R.string.delete_permanently)
                            dialog2.textViewTwo.text = LockPreviewActivity.currentActivity!!.getString(R.string.move_new_album)
                            // The close icon gets id 5, which only dismisses. The card gets id 6,
                            // which dismisses and then runs refreshTask.
                            dialog2.imageView.setOnClickListener(LockPreviewClickListener(activity, 5))
                            cv.visibility = View.VISIBLE
                            dialog2.cardViewTwo.visibility = View.GONE
                            cv.setOnClickListener(LockPreviewClickListener(activity, 6))


                        } else {
                            // Below API 30 no dialog is shown, and refreshTask runs immediately.
                            LockPreviewActivity.refreshTask(activity).execute()
                        }
                            // The home refresh flag is set on both paths, before any choice is
                            // made in the dialog.
                            HomeActivity.refreshPhotoOnResume = true

                }
            }
            4 -> {

                val media = activity.items.getOrNull(activity.position)
                media?.let {
                    LockPreviewActivity.previewFile = File(LockPreviewActivity.currentItem !!.path)
                    // selectedItems is emptied and then holds only the current item, so whichever
                    // delete path follows receives exactly that one entry.
                    LockPreviewActivity.selectedItems.clear()
                    LockPreviewActivity.selectedItems.add(LockPreviewActivity.currentItem !!)
                    activity.dialog = Dialog(activity)
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        val dialog2 = DialogAskForDeleteOptionBinding.inflate(LockPreviewActivity.currentActivity!!.layoutInflater)
                        val cv = dialog2.cardView
                        activity.dialog = Dialog(activity)
                        activity.dialog!!.setContentView(dialog2.root)
                        activity.dialog!!.setCancelable(true)
                        activity.dialog!!.setCanceledOnTouchOutside(true)
                        activity.dialog!!.window?.apply {
                            setGravity(Gravity.CENTER)
                            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        }
                        activity.dialog!!.show()
                        dialog2.textView.text = LockPreviewActivity.currentActivity!!.getString(R.string.delete_call_alert)
                        dialog2.textViewTwo.text = LockPreviewActivity.currentActivity!!.getString(R.string.move_new_album)
                        // Id 7 has no branch of its own, so it reaches else and only dismisses.
                        // The card's id 0 dismisses and then runs deleterefreshTask.
                        dialog2.imageView.setOnClickListener(LockPreviewClickListener(activity, 7))
                        cv.visibility = View.VISIBLE
                        dialog2.cardViewTwo.visibility = View.GONE
                        cv.setOnClickListener(LockPreviewClickListener(activity, 0))
                    } else {
                        // Below API 30, confirmation and deletion go through Utils, which receives
                        // the fresh dialog, the DAO, the one-item selection, the message resource
                        // and the "delete" mode string.
                        Utils.hidetrashDeleteAlert10(activity, activity.videoDao, LockPreviewActivity.selectedItems, activity.dialog!!, R.string.delete_confirm_msg, "delete", LockPreviewActivity.currentActivity!!)
                    }
                }
            }

            5 -> {
                activity.dialog!!.dismiss()
            }

            6 -> {
                activity.dialog!!.dismiss()
                LockPreviewActivity.refreshTask(activity).execute()
            }

            else -> {
                activity.dialog!!.dismiss()
            }
        }


    }

}

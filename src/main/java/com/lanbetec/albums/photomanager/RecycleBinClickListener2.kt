/*
 * Handles the recycle-bin viewer's back, restore and permanent-delete buttons, chosen by mode 0, 1
 * or any other value. Restore and delete both reset RecycleBinViewActivity's static pendingItems
 * and record the current item's file in its static currentFile. On older API levels they then
 * build a confirmation dialog, kept in the activity's static progressDialog. That dialog's confirm
 * card hands off to RecycleBinViewClickListener with a matching mode. The listeners that run next
 * read this shared static state, so it must be filled before the scan or dialog starts.
 */
package com.lanbetec.albums.photomanager

import android.app.Dialog
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.lanbetec.albums.photomanager.activity.RecycleBinScanListener
import com.lanbetec.albums.photomanager.activity.RecycleBinViewActivity
import com.lanbetec.albums.photomanager.activity.RecycleBinViewClickListener
import com.lanbetec.albums.photomanager.databinding.DialogAskForDeleteOptionBinding
import com.lanbetec.albums.photomanager.utilsClass.Constant
import com.lanbetec.albums.photomanager.utilsClass.MainApp
import java.io.File
import java.util.ArrayList

class RecycleBinClickListener2(
    private val activity: RecycleBinViewActivity,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                // Logs the event with an empty Bundle before closing the screen.
                MainApp.mFirebaseAnalytics.logEvent("RecycleBinViewAct_OnBack", Bundle())
                activity.finish()
            }

            1 -> {
                // Cleared first, so items left from an earlier action do not count toward the
                // dialog's total.
                RecycleBinViewActivity.pendingItems.clear()
                // If currentItem is null, the safe call yields null and toString() turns it into
                // the text "null". currentFile is therefore always assigned a File, and the !!
                // below relies on that.
                RecycleBinViewActivity.currentFile = File(activity.currentItem?.filePath.toString())
                // On API 30 and above, the path is scanned first and RecycleBinScanListener
                // continues with an empty Uri list and flag 1. Below that, the confirm dialog
                // opens directly.
                if (Build.VERSION.SDK_INT >= 30) {
                    // The path is passed as a one-element array with null MIME types, so the
                    // scanner infers the type from the file extension.
                    MediaScannerConnection.scanFile(
                        activity, arrayOf(RecycleBinViewActivity.currentFile!!.path.toString()), null,
                            RecycleBinScanListener(activity,
                        ArrayList<Uri>(),
                        1
                    )
                    )
                } else {
                    // After the clear above, the list holds at most one item. It is empty only
                    // when currentItem is null, which is the only case that reaches the toast
                    // below.
                    activity.currentItem?.let { RecycleBinViewActivity.pendingItems.add(it) }
                    if (RecycleBinViewActivity.pendingItems.isNotEmpty()) {

                        val binding = DialogAskForDeleteOptionBinding.inflate(activity.layoutInflater)
                        // The dialog is held in the activity's static field rather than a local
                        // variable, so code outside this method can reach it.
                        RecycleBinViewActivity.progressDialog = Dialog(activity, R.style.BlurDialogTheme)
                        RecycleBinViewActivity.progressDialog!!.setContentView(binding.rootLayout)

                        // Back-press and outside touches both dismiss the dialog without
                        // confirming.
                        RecycleBinViewActivity.progressDialog!!.setCancelable(true)
                        RecycleBinViewActivity.progressDialog!!.setCanceledOnTouchOutside(true)

                        RecycleBinViewActivity.progressDialog!!.window?.setGravity(Gravity.CENTER)

                        RecycleBinViewActivity.progressDialog!!.window?.let { MixedUtilityFactory.setWindowColor(0, it) }
                        // The window is sized after the content is set, so it spans the full width
                        // and wraps its height.
                        RecycleBinViewActivity.progressDialog!!.window?.setLayout(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                        RecycleBinViewActivity.progressDialog!!.show()

                        // The count is formatted into the message, and on this path it is always
                        // 1.
                        binding.textView.text = activity.getString(R.string.do_you_want_to_restore_this_2, RecycleBinViewActivity.pendingItems.size)
                        binding.imageView.setOnClickListener(DialogDismissClickListener(13))
                        // Hiding the second card leaves only cardView as the way to confirm a
                        // restore. The delete branch hides cardView instead.
                        binding.cardViewTwo.visibility = View.GONE
                        binding.textViewTwo.text = activity.getString(R.string.only_file)
                        // Mode 1 here matches the scan flag 1 used on newer API levels, so both
                        // paths lead to the same restore handling.
                        binding.cardView.setOnClickListener(RecycleBinViewClickListener(activity, 1))
                    } else {
                        Constant.showToast(
                            activity,
                            activity.getString(R.string.file_enter_valid_name)
                        )
                    }
                }
            }

            else -> {
                // Same flow as restore, but with scan flag 0, delete wording and the other card.
                RecycleBinViewActivity.pendingItems.clear()
                // The same null-to-"null" behaviour as in restore applies here.
                RecycleBinViewActivity.currentFile = File(activity.currentItem?.filePath.toString())
                if (Build.VERSION.SDK_INT >= 30) {
                    MediaScannerConnection.scanFile(
                        activity, arrayOf(RecycleBinViewActivity.currentFile!!.path.toString()), null,
                            RecycleBinScanListener(activity, ArrayList<Uri>(), 0)
                    )
                } else {
                    activity.currentItem?.let { RecycleBinViewActivity.pendingItems.add(it) }
                    if (RecycleBinViewActivity.pendingItems.isNotEmpty()) {

                        val binding = DialogAskForDeleteOptionBinding.inflate(activity.layoutInflater)
                        RecycleBinViewActivity.progressDialog = Dialog(activity, R.style.BlurDialogTheme)
                        RecycleBinViewActivity.progressDialog!!.setContentView(binding.rootLayout)

                        RecycleBinViewActivity.progressDialog!!.setCancelable(true)
                        RecycleBinViewActivity.progressDialog!!.setCanceledOnTouchOutside(true)

                        RecycleBinViewActivity.progressDialog!!.window?.setGravity(Gravity.CENTER)

                        RecycleBinViewActivity.progressDialog!!.window?.let { MixedUtilityFactory.setWindowColor(0, it) }
                        RecycleBinViewActivity.progressDialog!!.window?.setLayout(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                        RecycleBinViewActivity.progressDialog!!.show()

                        binding.textView.text = activity.getString(R.string.do_you_want_to_delete_permanently_this_2, RecycleBinViewActivity.pendingItems.size)
                        binding.imageView.setOnClickListener(DialogDismissClickListener(12))
                        // This is the mirror of the restore branch: cardView is hidden and
                        // cardViewTwo carries the confirm action.
                        binding.cardView.visibility = View.GONE
                        binding.textViewThree.text = activity.getString(R.string.delete_file)
                        // Mode 0 pairs with the scan flag 0 passed above.
                        binding.cardViewTwo.setOnClickListener(RecycleBinViewClickListener(activity, 0))
                    } else {
                        Constant.showToast(
                            activity,
                            activity.getString(R.string.file_enter_valid_name)
                        )
                    }
                }
            }
        }
    }


}

/*
 * Runs one of several actions on the files selected in ShowFolderActivity, picked by the clickType
 * fixed at construction. Every branch reads the companion's shared selectedItems and gives no
 * action but a toast when it is empty. Branch 0 reads the password and security answer from
 * MainApp and either opens a setup screen, shows a loading dialog, or starts a RefreshTask on the
 * shared activeDialog. Share, favourites, lock and delete pass the work to activity methods in a
 * coroutine. Branch 4 builds its info dialog here. Branch 4 and the delete branch dismiss the
 * activity's bottomSheetDialog, so it must be non-null when they run.
 */
package com.lanbetec.albums.photomanager.activity

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.lanbetec.albums.photomanager.DialogDismissClickListener
import com.lanbetec.albums.photomanager.MixedUtilityFactory
import com.lanbetec.albums.photomanager.R
import com.lanbetec.albums.photomanager.ShowFolderMenuClickListener
import com.lanbetec.albums.photomanager.activity.ShowFolderActivity.Companion.activeDialog
import com.lanbetec.albums.photomanager.activity.ShowFolderActivity.Companion.selectedItems
import com.lanbetec.albums.photomanager.databinding.DialogShowInfoBinding
import com.lanbetec.albums.photomanager.lock.LockPasswordActivity
import com.lanbetec.albums.photomanager.lock.SecurityQuestionActivity
import com.lanbetec.albums.photomanager.utilsClass.Constant
import com.lanbetec.albums.photomanager.utilsClass.MainApp
import com.lanbetec.albums.photomanager.utilsClass.getPrivacyPath
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * One listener serves several buttons. clickType picks the action: 0 starts the refresh task
 * behind the password checks, 1 shares, 2 adds to favourites, 3 locks, 4 shows
 * info, and any other value deletes. Every action reads the shared selectedItems from the
 * activity's companion, and an empty selection only shows the "no file selected" toast.
 */
class ShowFolderClickListener(val activity: ShowFolderActivity,
val clickType: Int
) : View.OnClickListener {
    /**
     * The view v is never read; the action depends only on clickType, so different views get the
     * same class with different numbers.
     */
    override fun onClick(v: View) {
        when(clickType){
            0 -> {
                // A new Dialog replaces activeDialog on every click, even with nothing selected;
                // this is the instance RefreshTask receives below, so activeDialog!! there finds
                // it set.
                activeDialog = Dialog(activity)
                if (selectedItems.isNotEmpty()) {
                    // This path runs only when activity.isLoading is already true; the assignment
                    // keeps it true, and the password and security screens are skipped here.
                    if (activity.isLoading) {
                        activity.isLoading = true
                        // Only when both the password and the security answer are empty does a
                        // bottom-aligned, non-cancellable loading dialog appear and the click end;
                        // if either is set, control falls through to start the refresh task.
                        if (MainApp.getPassword().isEmpty()) {
                            if (MainApp.getSecurityAnswer().isEmpty()) {
                                activity.loadingDialog = Dialog(activity).apply {
                                    setContentView(R.layout.dialog_loading)
                                    // window!! requires the dialog to have a window; the layout
                                    // fills the width and wraps the height.
                                    window!!.setLayout(
                                        WindowManager.LayoutParams.MATCH_PARENT,
                                        WindowManager.LayoutParams.WRAP_CONTENT
                                    )
                                    MixedUtilityFactory.setWindowColor(
                                        Color.TRANSPARENT,
                                        window!!
                                    )
                                    window!!.setGravity(Gravity.BOTTOM)
                                    setCancelable(false)
                                    setCanceledOnTouchOutside(false)
                                    val uploadBitmapIV = findViewById<ImageView>(R.id.uploadBitmapIV)

                                    // The cancel text and the image each get a
                                    // ShowFolderMenuClickListener, told apart by the codes 10 and
                                    // 11.
                                    findViewById<TextView>(R.id.cancelDownloadBtn).setOnClickListener(
                                        ShowFolderMenuClickListener(activity,10))

                                    uploadBitmapIV.setOnClickListener(
                                        ShowFolderMenuClickListener(activity,11))

                                    show()
                                }
                                // show() has already run inside apply; after create() the return
                                // ends the click with no refresh task started.
                                activity.loadingDialog!!.create()
                                return
                            }
                        }
                        // lastFile is set to the privacy path before the task is built and
                        // started, so it already holds that folder when start() runs.
                        activity.lastFile = File(getPrivacyPath(activity))
                        activity.refreshTask = ShowFolderActivity.RefreshTask(activity, activeDialog!!)
                        activity.refreshTask?.start()
                        return
                    }
                    /// check for user password
                    if (MainApp.getPassword().isEmpty()) {
                        // This branch is reached only with an empty password, so type is always
                        // "CreatePassword" here.
                        val type =
                            if (MainApp.getPassword().isEmpty()) "CreatePassword" else "Unlock"
                        val intent =
                            Intent(
                                activity,
                                LockPasswordActivity::class.java
                            )
                        intent.putExtra("Type", type)
                        activity.startActivity(intent)
                    } else {

                        if (MainApp.getSecurityAnswer().isEmpty()) {
                            val intent =
                                Intent(
                                    activity,
                                    SecurityQuestionActivity::class.java
                                )
                            intent.putExtra(
                                "open_type",
                                "set"
                            ) /// opens the security question screen in "set" mode
                            activity.startActivity(intent)

                        } else {

                                // Same two steps as the isLoading path: record the privacy folder,
                                // then build and start a RefreshTask on the shared activeDialog.
                                activity.lastFile = File(
                                    getPrivacyPath(activity)
                                )
                                activity.refreshTask = ShowFolderActivity.RefreshTask(
                                    activity,
                                    activeDialog!!
                                )
                                activity.refreshTask?.start()
                        }
                    }
                } else {
                    // Empty selection: only the toast appears and no dialog is shown, though
                    // activeDialog was still replaced above.
                    Constant.showToast(
                        activity,
                        activity.getString(R.string.no_file_selected)
                    )
                }
            }
            1 -> {
                // size > 0 is the same test the other branches write as isNotEmpty().
                if(selectedItems.size > 0){
                    // Share, favourites, lock and delete run in the activity's lifecycleScope,
                    // so they are cancelled when the activity is destroyed.
                    activity.lifecycleScope.launch {
                        activity.shareMediaAction7()
                    }
                }else{
                    Constant.showToast(
                        activity,
                        activity.getString(R.string.no_file_selected)
                    )
                }
            }
            2 -> {
                if(selectedItems.size > 0){
                    activity.lifecycleScope.launch {
                        activity.addFavoritesAction8()
                    }
                }else{
                    Constant.showToast(
                        activity,
                        activity.getString(R.string.no_file_selected)
                    )
                }
            }
            3 -> {
                // activeDialog is replaced before lockFiles() is launched, also when the selection
                // is empty.
                activeDialog = Dialog(activity)
                if (selectedItems.isNotEmpty()) {
                    activity.lifecycleScope.launch {
                        activity.lockFiles()
                    }
                } else {
                    Constant.showToast(
                        activity,
                        activity.getString(R.string.no_file_selected)
                    )
                }
            }
            4 -> {
                if (selectedItems.isNotEmpty()) {
                    // Exactly one item gets a full detail view; two or more get a summary of
                    // count, folder and total size.
                    if (selectedItems.size == 1) {
                        val item = selectedItems[0]
                        val showInfoDialogBinding =
                            DialogShowInfoBinding.inflate(activity.layoutInflater)
                        // fifthText is the row that shows the dimensions.
                        val dimensions = showInfoDialogBinding.fifthText
                        activeDialog =
                            Dialog(activity, R.style.MyDialogTheme)
                                .apply {
                                    setContentView(showInfoDialogBinding.rootLayout)
                                }
                        activeDialog!!.setCancelable(true)
                        activeDialog!!.setCanceledOnTouchOutside(true)
                        activeDialog?.window?.setGravity(Gravity.CENTER)
                        activeDialog!!.window?.let {
                            MixedUtilityFactory.setWindowColor(
                                Color.TRANSPARENT,
                                it
                            )
                        }
                        activeDialog?.window?.setLayout(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                        activeDialog!!.show()


                        // Images get width and height read from the file at item.data; other media
                        // use the stored resolution string, or a blank one when it is null.
                        if (item.mediaType.equals("IMAGE")) {
                            val imageResolution = Constant.getImageResolution(item.data)
                            val width = imageResolution.width
                            val height = imageResolution.height
                            // A 1920 by 1080 image passes "1920" and "1080" as the two arguments
                            // of the WidthxHeight string.
                            dimensions.text = activity.getString(R.string.WidthxHeight, width.toString(), height.toString())
                        } else {
                            val dimensionsText = item.resolution ?: ""
                            dimensions.text = dimensionsText
                        }
                        val secondText = Constant.getLastModifiedDateTime(item.data)

                        showInfoDialogBinding.secondText.text = secondText
                        showInfoDialogBinding.thirdText.text = item.displayName
                        showInfoDialogBinding.fourthText.text = item.data
                        // item.size!! requires a size on the item; the value is turned into a Long
                        // before formatting.
                        showInfoDialogBinding.sixthText.text = Constant.formatSize(item.size!!.toLong())
                        // The close text and the image each get a DialogDismissClickListener, told
                        // apart by the codes 17 and 18.
                        showInfoDialogBinding.eighthText.setOnClickListener(DialogDismissClickListener(17))

                        showInfoDialogBinding.image.setOnClickListener(DialogDismissClickListener(18))

                    } else {
                        val showInfoDialogBinding =
                            DialogShowInfoBinding.inflate(activity.layoutInflater)
                        activeDialog =
                            Dialog(activity, R.style.MyDialogTheme)
                                .apply {
                                    setContentView(showInfoDialogBinding.rootLayout)
                                }
                        activeDialog!!.setCancelable(true)
                        activeDialog!!.setCanceledOnTouchOutside(true)
                        activeDialog?.window?.setGravity(Gravity.CENTER)
                        activeDialog!!.window?.let {
                            MixedUtilityFactory.setWindowColor(
                                Color.TRANSPARENT,
                                it
                            )
                        }
                        activeDialog?.window?.setLayout(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                        activeDialog!!.show()
                        // The visibility changes turn the same layout into a summary: first,
                        // fourth, sixth and seventh rows shown; second, third and fifth hidden.
                        with(showInfoDialogBinding) {
                            firstRow.visibility = View.VISIBLE
                            fourthRow.visibility = View.VISIBLE
                            sixthRow.visibility = View.VISIBLE
                            seventhRow.visibility = View.VISIBLE
                            thirdRow.visibility = View.GONE
                            fifthRow.visibility = View.GONE
                            secondRow.visibility = View.GONE

                            // sixthText first shows the size label and keeps it until the
                            // background job below replaces it with the total.
                            sixthText.text = activity.getString(R.string.size)
                            fourthText.text = activity.folderPath
                            val filesCount =
                                selectedItems.size.toString()
                            firstText.text = filesCount
                            // Sizes are summed on Dispatchers.IO and the text is set back on
                            // Dispatchers.Main. Example: three files whose getFileSize values are
                            // 1000, 2000 and 500 give 3500, which formatSize turns into the text
                            // shown.
                            activity.lifecycleScope.launch(Dispatchers.IO) {

                                val totalSize =
                                    selectedItems.sumOf { Constant.getFileSize(File(it.data)) }
                                val formattedSize = Constant.formatSize(totalSize)

                                withContext(Dispatchers.Main) {
                                    sixthText.text = formattedSize
                                }
                            }
                            eighthText.setOnClickListener(DialogDismissClickListener(19))

                            image.setOnClickListener(DialogDismissClickListener(20))
                        }
                    }
                } else {
                    Constant.showToast(
                        activity,
                        activity.getString(R.string.no_file_selected)
                    )
                }
                // Runs after any branch-4 outcome, including the empty-selection toast, so
                // bottomSheetDialog must be non-null.
                activity.bottomSheetDialog!!.dismiss()
            }
            else -> {
                // Below API 30 the delete prompt is built in this dialog.
                activeDialog = Dialog(activity)
                // The new activeDialog is in place before deleteMediaAction() is launched.
                if(selectedItems.isNotEmpty()) {
                    activity.lifecycleScope.launch {
                        activity.deleteMediaAction()
                    }
                }else{
                    Constant.showToast(
                        activity,
                        activity.getString(R.string.no_file_selected)
                    )
                }
                // As in branch 4, the bottom sheet closes whether or not anything was selected.
                activity.bottomSheetDialog!!.dismiss()
            }
        }
    }
}

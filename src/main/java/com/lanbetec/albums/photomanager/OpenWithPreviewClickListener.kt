/*
 * Handles every click on the open-with preview screen through one listener class whose
 * constructor-supplied actionId picks the branch, so each view gets its own instance bound to an
 * action number. The branches read and write state shared through the OpenWithPreviewActivity
 * companion (currentItem, currentPosition, mediaItems, currentFile) and dialog fields on the
 * activity. Some branches build a dialog and attach further listeners to its views: the info
 * dialog gets actions 10 and 11, and the more-options sheet gets OpenWithPreviewClickListener2
 * rows. The dismiss-only branches use !!, so the matching dialog field must already be set by the
 * time the click arrives.
 */
package com.lanbetec.albums.photomanager

import android.app.Dialog
import android.app.ProgressDialog
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.core.content.FileProvider
import androidx.core.util.component1
import androidx.core.util.component2
import com.lanbetec.albums.photomanager.activity.ImageEditorActivity
import com.lanbetec.albums.photomanager.activity.OpenWithPreviewActivity
import com.lanbetec.albums.photomanager.activity.OpenWithPreviewActivity.Companion.currentFile
import com.lanbetec.albums.photomanager.activity.OpenWithPreviewActivity.Companion.currentItem
import com.lanbetec.albums.photomanager.activity.OpenWithPreviewActivity.Companion.currentPosition
import com.lanbetec.albums.photomanager.activity.OpenWithPreviewActivity.Companion.isVideoFile
import com.lanbetec.albums.photomanager.activity.OpenWithPreviewActivity.Companion.mediaItems
import com.lanbetec.albums.photomanager.databinding.DialogShowInfoBinding
import com.lanbetec.albums.photomanager.utilsClass.Constant
import com.lanbetec.albums.photomanager.utilsClass.Utils
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.io.File
import kotlin.jvm.internal.Ref

/**
 * Values 0 to 14 each have their own branch. Any other number falls to the final else, which
 * closes the permission dialog and ends the app's task.
 */
class OpenWithPreviewClickListener(val activity: OpenWithPreviewActivity,val actionId: Int) : View.OnClickListener{
    override fun onClick(view: View?) {
        when (actionId){
            0->{
                // permissionDialog must be non-null here, or the !! throws before the settings
                // screen opens.
                activity.permissionDialog!!.dismiss()
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                    // A "package" scheme URI built from this app's package name opens this app's
                    // own details page, where the user can grant storage access by hand.
                    data = Uri.fromParts("package", activity.packageName, null)
                }
                activity.settingsLauncher.launch(intent)
            }
            1->{
                activity.permissionDialog!!.dismiss()
                // Re-asks only when the permission is still missing, so a grant made meanwhile
                // leads to no second prompt.
                if (!Utils.checkPermissionIsGranted(activity)) {
                    activity.requestStoragePermission()
                }
            }
            2->{
                // Going through the dispatcher runs any registered back callbacks instead of
                // finishing the activity directly.
                activity.onBackPressedDispatcher.onBackPressed()
            }
            3->{
                // A null currentItem makes the whole branch a no-op.
                currentItem?.let {
                    val path=it.data.toString()
                    val file = File(path)
                    // The return exits onClick itself, so no info dialog is built for a missing
                    // file.
                    if (!file.exists()) {
                        Constant.showToast(activity, activity.getString(R.string.file_does_not_exist))
                        return
                    }
                    // displayFile is set before the dialog is filled because the last-modified
                    // time below is read from its absolute path.
                    activity.displayFile = file
                    val dialogBinding = DialogShowInfoBinding.inflate(activity.layoutInflater)
                    val valueResolution = dialogBinding.fifthText
                    // A new dialog replaces the stored loadingDialog on every click; actions 10
                    // and 11 later dismiss whatever is stored in that field.
                    activity.loadingDialog = Dialog(activity,R.style.FullScreenDialog)
                    activity.loadingDialog?.setContentView(dialogBinding.rootLayout)
                    activity.loadingDialog?.setCancelable(true)
                    activity.loadingDialog?.setCanceledOnTouchOutside(true)
                    activity.loadingDialog?.window?.setGravity(Gravity.CENTER)
                    activity.loadingDialog?.window?.let { MixedUtilityFactory.setWindowColor(0, it) }
                    activity.loadingDialog?.window?.setLayout(
                        WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.WRAP_CONTENT
                    )
                    activity.loadingDialog?.setOnDismissListener(NavigationRestoreListener(activity, 4))
                    activity.loadingDialog?.show()
                    val data = mediaItems[currentPosition]
                    // Images get their resolution measured from the file and formatted from the
                    // width/height pair. Other types show the stored resolution string, or an
                    // empty one when it is null.
                    if(mediaItems[currentPosition].mediaType == "IMAGE") {
                        val (width, height) = Constant.getImageResolution(mediaItems[currentPosition].data)
                        valueResolution.text = activity.getString(R.string.resolution_value, width.toString(), height.toString())
                    } else {
                        valueResolution.text = mediaItems[currentPosition].resolution ?: ""
                    }
                    val lastModifiedTime = Constant.getLastModifiedDateTime(activity.displayFile?.absolutePath)
                    dialogBinding.secondText.text = lastModifiedTime
                    val infoPath = mediaItems[currentPosition].data.toString()
                    val infoFile = File(infoPath)
                    dialogBinding.thirdText.text = infoFile.name
                    dialogBinding.fourthText.text = mediaItems[currentPosition].data
                    // size must be non-null for this item, or the !! throws after the dialog is
                    // already showing.
                    dialogBinding.sixthText.text = Constant.formatSize(mediaItems[currentPosition].size!!.toLong())
                    // Both the eighth text and the image close this dialog, through actions 10 and
                    // 11.
                    dialogBinding.eighthText.setOnClickListener(OpenWithPreviewClickListener(activity,10))
                    dialogBinding.image.setOnClickListener(OpenWithPreviewClickListener(activity,11))
                }
            }
            4->{
                currentItem?.let {
                    val path=it.data.toString()
                    val file = File(path)
                    if (!file.exists()) {
                        Constant.showToast(activity, activity.getString(R.string.file_does_not_exist))
                        return
                    }
                    try {
                        // The authority is the package name plus ".fileprovider". It has to match
                        // a FileProvider declared for the app, and getUriForFile throws when the
                        // file lies outside that provider's configured paths.
                        val uri = FileProvider.getUriForFile(
                            activity,
                            "${activity.packageName}.fileprovider",
                            file
                        )
                        val shareIntent = Intent().apply {
                            action = Intent.ACTION_SEND
                            // The MIME type only separates video from image, so a receiving app
                            // sees a wildcard subtype rather than the exact format.
                            type = if (isVideoFile(file)) "video/*" else "image/*"
                            putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name))
                            putExtra(Intent.EXTRA_STREAM, uri)
                            // Without the read grant the chosen app could not open the content
                            // URI.
                            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        }
                        activity.startActivity(Intent.createChooser(shareIntent, "Share File"))
                    } catch (e: Exception) {
                        Constant.showToast(activity, "Unable to share file")
                    }
                }
            }
            5->{
                // getOrNull turns an out-of-range currentPosition into null, so the sheet is then
                // silently not shown.
                val data = mediaItems.getOrNull(currentPosition)
                if (data != null) {
                    // The shared currentFile and the activity's displayFile are both set from this
                    // item's path before the sheet is built.
                    currentFile = File(data.data.toString())
                    activity.displayFile = File(mediaItems[currentPosition].data.toString())
                    val bottomSheetDialog = BottomSheetDialog(activity,R.style.FullScreenBottomSheet)
                    bottomSheetDialog.setContentView(R.layout.sheet_layout_moveto)
                    bottomSheetDialog.setCancelable(true)
                    bottomSheetDialog.setCanceledOnTouchOutside(true)
                    bottomSheetDialog.window?.setLayout(
                        WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.WRAP_CONTENT
                    )
                    bottomSheetDialog.window?.setGravity(Gravity.BOTTOM)
                    bottomSheetDialog.window?.let { MixedUtilityFactory.setWindowColor(0, it) }

                    bottomSheetDialog.setOnDismissListener(NavigationRestoreListener(activity, 3))
                    // The sheet is wrapped in one mutable holder, and the same holder is passed to
                    // every row listener.
                    val sheetRef = Ref.ObjectRef<BottomSheetDialog>().apply { element = bottomSheetDialog }

                    val setWall = bottomSheetDialog.findViewById<LinearLayout>(R.id.ll1)
                    val rescale = bottomSheetDialog.findViewById<LinearLayout>(R.id.ll5)
                    val editLayout = bottomSheetDialog.findViewById<LinearLayout>(R.id.ll6)
                    val addToAlbum = bottomSheetDialog.findViewById<LinearLayout>(R.id.ll7)
                    val savetodown = bottomSheetDialog.findViewById<LinearLayout>(R.id.ll8)
                    val rename = bottomSheetDialog.findViewById<LinearLayout>(R.id.ll9)
                    val addtoFav = bottomSheetDialog.findViewById<LinearLayout>(R.id.ll10)
                    val file = activity.displayFile
                    // The check is a case-sensitive suffix match. For example, "clip.mp4" hides
                    // the edit, favourite and album rows, while "CLIP.MP4" or ".webm" leaves them
                    // visible.
                    if (file!!.name.endsWith(".mp4") || file!!.name.endsWith(".mkv") || file!!.name.endsWith(".mov") || file!!.name.endsWith(".avi") || file!!.name.endsWith(".wmv")
                    ) {
                        editLayout!!.visibility = View.GONE
                        addtoFav!!.visibility = View.GONE
                        addToAlbum!!.visibility = View.GONE
                    } else {
                        editLayout!!.visibility = View.VISIBLE
                        addtoFav!!.visibility = View.VISIBLE
                        addToAlbum!!.visibility = View.VISIBLE
                    }
                    if (!mediaItems.isNullOrEmpty()) {
                        // When the list holds exactly one item, the favourite row is hidden
                        // whatever the file type.
                        if (mediaItems.size == 1) {
                            addtoFav!!.visibility = View.GONE
                        }
                    }

                    // "Folder" shows the wallpaper row and other sources hide it. "Favorite"
                    // leaves the row as the layout inflated it.
                    when(activity.from){
                        "Folder" ->{
                            setWall!!.visibility = View.VISIBLE
                        }
                        "Favorite" ->{}
                        else -> {
                            setWall!!.visibility = View.GONE
                        }
                    }

                    // editLayout and addToAlbum need no !! below because the earlier !! on each
                    // smart-casts them to non-null.
                    editLayout.setOnClickListener(OpenWithPreviewClickListener2(activity, sheetRef,0))

                    addtoFav!!.setOnClickListener(OpenWithPreviewClickListener2(sheetRef, activity,1))
                    savetodown!!.setOnClickListener(OpenWithPreviewClickListener2(activity, sheetRef,2))

                    setWall!!.setOnClickListener(OpenWithPreviewClickListener2(activity, sheetRef,3))
                    // Only rescale uses a safe call, so a layout without that row still works,
                    // while a missing row for any other listener throws.
                    rescale?.setOnClickListener(OpenWithPreviewClickListener2(sheetRef, activity,4))

                    rename!!.setOnClickListener(OpenWithPreviewClickListener2(activity, sheetRef,5))
                    addToAlbum.setOnClickListener(OpenWithPreviewClickListener2(sheetRef,activity,6))
                    bottomSheetDialog.show()
                }
            }
            6->{
                // Favorite Toggle Button
                currentItem?.let {
                    val path=it.data.toString()
                    val file = File(path)
                    // Unlike the other branches, a missing file here returns without a toast, and
                    // so does a null videoDao.
                    if (!file.exists()) return
                    val dao = activity.videoDao ?: return
                    // Whether a favourite row already exists for this path decides between
                    // removing and adding.
                    val existing = dao.getFavoriteByUrl(file.path)

                    // In "Favorite" mode, removing also takes the current entry out of the slider
                    // adapter's list. In other modes, removing only refreshes the slider and flips
                    // the icon.
                    when (activity.from) {
                        "Favorite" -> {
                            existing?.let {
                                // Remove from favorites
                                activity.videoDao!!.deleteFavoriteByUrl(file.path)
                                activity.updateFavoriteIcon(false)
                                val adapter = activity.sliderAdapter!!
                                val list = adapter.arrayList
                                // This drops the current entry from the adapter's list, then
                                // rebinds the slider.
                                list.remove(mediaItems[currentPosition])
                                adapter.arrayList = list
                                adapter.notifyDataSetChanged()
                                activity.sliderAdapter!!.notifyDataSetChanged()
                            } ?: run {
                                // Add to favorites
                                activity.videoDao!!.addToFavorites(activity.videoDao!!, currentItem!!)
                                activity.updateFavoriteIcon(true)
                            }
                        }
                        else -> {
                            // Toggle normal
                            if (existing != null) {
                                activity.videoDao!!.deleteFavoriteByUrl(file.path)
                                activity.sliderAdapter!!.notifyDataSetChanged()
                                activity.updateFavoriteIcon(false)
                            } else {
                                activity.videoDao!!.addToFavorites(activity.videoDao!!, currentItem!!)
                                activity.updateFavoriteIcon(true)
                            }
                        }
                    }
                }
            }
            7->{
                currentItem?.let {
                    val path=it.data.toString()
                    val file = File(path)
                    if (!file.exists()) {
                        Constant.showToast(activity, activity.getString(R.string.file_does_not_exist))
                        return
                    }
                    activity.displayFile = file
                    val intent = Intent(activity, ImageEditorActivity::class.java).apply {
                        // The editor receives the file path and the source string as extras, and
                        // its result comes back through storageLauncher.
                        putExtra("imguri", activity.displayFile!!.path)
                        putExtra("from", activity.from)
                    }
                    activity.storageLauncher.launch(intent)
                }
            }
            8->{
                activity.infoDialog!!.dismiss()
            }
            9->{
                activity.infoDialog!!.dismiss()
            }
            10->{
                activity.loadingDialog!!.dismiss()
            }
            11->{
                activity.loadingDialog!!.dismiss()
            }
            12->{
                activity.bottomSheetDialog!!.dismiss()
            }

            13->{
                // Returns silently unless the position lies in 0 to size-1 and displayFile is set.
                val position = OpenWithPreviewActivity.currentPosition
                if (position < 0 || position >= OpenWithPreviewActivity.mediaItems.size || activity.displayFile == null) return
                val item = OpenWithPreviewActivity.currentItem!!
                val currentFilePath = item.data.toString()
                // Existence is checked on currentItem's path, while the size limit below is
                // measured on displayFile.
                if (!File(currentFilePath).exists()) {
                    Constant.showToast(activity, activity.getString(R.string.something_went_wrong_video))
                    activity.bottomSheetDialog!!.dismiss()
                    return
                }
                val filePath = activity.displayFile!!.path
                val imgFile = File(filePath)
                // The size is converted to MiB and must not exceed 50. For example, 60,000,000
                // bytes is about 57.2 MiB and is rejected, while exactly 52,428,800 bytes is 50.0
                // and passes, since the test is strictly greater.
                if (imgFile.exists() && imgFile.length() / (1024.0 * 1024.0) > 50) {
                    Constant.showToast(activity, activity.getString(R.string.something_went_wrong_video))
                    activity.bottomSheetDialog!!.dismiss()
                    return
                }
                val handler = activity.handler
                // The dialog cannot be cancelled, so the user cannot dismiss it while the
                // wallpaper work is pending.
                val progressDialog = ProgressDialog(activity).apply {
                    setMessage(activity.resources.getString(R.string.set_wallpaper_full))
                    setCancelable(false)
                }
                // pendingPath picks the target: "wallhome" the home screen, "wallock" the lock
                // screen and "wallboth" both. Any other value only shows a toast.
                when (activity.pendingPath) {
                    "wallhome" -> {
                        activity.bottomSheetDialog!!.dismiss()
                        // The progress dialog is skipped on a finishing activity, but the
                        // wallpaper runnable is still posted.
                        if (!activity.isFinishing) progressDialog.show()
                        // After 200 ms the runnable runs on the activity's handler with target
                        // code 0. The lock and both branches pass 1 and 2, and every branch passes
                        // the same progress dialog.
                        handler.postDelayed({
                            WallpaperSetRunnable(activity, progressDialog, 0).run()
                        }, 200)
                    }
                    "wallock" -> {
                        activity.bottomSheetDialog!!.dismiss()
                        if (!activity.isFinishing) progressDialog.show()
                        handler.postDelayed({
                            WallpaperSetRunnable(activity, progressDialog, 1).run()
                        }, 200)
                    }
                    "wallboth" -> {
                        activity.bottomSheetDialog!!.dismiss()
                        if (!activity.isFinishing) progressDialog.show()
                        handler.postDelayed({
                            WallpaperSetRunnable(activity, progressDialog, 2).run()
                        }, 200)
                    }
                    else -> { Constant.showToast(activity, activity.getString(R.string.something_went_wrong)) }
                }
            }

            // bottomSheet is a separate field from bottomSheetDialog, which is the one closed by
            // action 12.
            14->{activity.bottomSheet!!.dismiss()}
            else->{
                activity.permissionDialog!!.dismiss()
                // finishAffinity finishes this activity and those below it in the task that share
                // its affinity.
                activity.finishAffinity()
            }
        }
    }
}

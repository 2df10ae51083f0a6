/*
 * Routes clicks on the photo preview screen through one listener class, where the integer action
 * given at construction picks the branch that onClick runs. The branches read shared state from
 * PreviewActivity's companion (currentPosition, currentMediaItem, currentFile, selectedItems and
 * the delete flags) and from activity fields such as mediaItems, currentMediaFile and the dialog
 * fields. Action 5 builds the options bottom sheet and attaches new PreviewClickListener2
 * instances with codes 8 to 14 to its rows. Some of those branches then wire codes 17, 18 and 19,
 * so the later codes depend on dialogs that earlier branches created. Many branches check the
 * index against mediaItems and the file on disk before acting, and show a toast or return quietly
 * when a check fails. Dismiss branches dereference their dialog field with !!, so that dialog must
 * already have been created.
 */
package com.lanbetec.albums.photomanager

import android.app.Dialog
import android.app.ProgressDialog
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.print.PrintHelper
import com.lanbetec.albums.photomanager.activity.ImageEditorActivity
import com.lanbetec.albums.photomanager.activity.MoveFolderActivity
import com.lanbetec.albums.photomanager.activity.OpenWithPreviewActivity
import com.lanbetec.albums.photomanager.activity.PreviewActivity
import com.lanbetec.albums.photomanager.activity.PreviewActivity.Companion.currentFile
import com.lanbetec.albums.photomanager.activity.PreviewActivity.Companion.currentMediaItem
import com.lanbetec.albums.photomanager.activity.PreviewActivity.Companion.currentPosition
import com.lanbetec.albums.photomanager.activity.PreviewActivity.Companion.isDeleteRequested
import com.lanbetec.albums.photomanager.activity.PreviewActivity.Companion.isVideoFile
import com.lanbetec.albums.photomanager.activity.PreviewActivity.Companion.isWriteInProgress
import com.lanbetec.albums.photomanager.activity.PreviewActivity.Companion.pendingCount
import com.lanbetec.albums.photomanager.activity.PreviewActivity.Companion.selectedItems
import com.lanbetec.albums.photomanager.activity.SlideShowTask
import com.lanbetec.albums.photomanager.ads.AppOpenAdManager
import com.lanbetec.albums.photomanager.ads.GalleryGlob
import com.lanbetec.albums.photomanager.databinding.ActivityPreviewBinding
import com.lanbetec.albums.photomanager.databinding.DialogShowInfoBinding
import com.lanbetec.albums.photomanager.utilsClass.Constant
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import java.io.File
import java.util.Locale
import java.util.Timer

/**
 * Needed because some branches declare locals, such as currentFile in action 6, that reuse the
 * names of imported PreviewActivity companion members. Inside such a branch the local hides the
 * companion property.
 */
@Suppress("NAME_SHADOWING")
class PreviewClickListener2(val previewActivity: PreviewActivity, val action: Int) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        // size and position are read once per click and are used only by action 3; the other
        // branches re-read currentPosition and mediaItems directly.
        val size = previewActivity.mediaItems.size
        val position = currentPosition
        when (action) {
            0 -> {
                // Actions 0 and 1 both close the feedback dialog; the !! throws a
                // NullPointerException if feedbackDialog was never created.
                previewActivity.feedbackDialog!!.dismiss()
            }

            1 -> previewActivity.feedbackDialog!!.dismiss()
            2 -> {
                // Goes through the back-press dispatcher, so any registered back callbacks run
                // before the default back handling.
                previewActivity.onBackPressedDispatcher.onBackPressed()
            }

            3 -> {
                // Action 3 shows the file information dialog. An index outside 0 until size, for
                // example position 5 with 5 items, gives the not-found toast and stops.
                if (position < 0 || position >= size) {
                    Constant.showToast(
                        previewActivity, previewActivity.getString(R.string.file_not_found)
                    )
                    return
                }

                val data = previewActivity.mediaItems[position].data
                // A null data path yields a null file and the click ends with no message, unlike
                // the missing-file case just below, which shows a toast.
                val file = data?.let { File(it) }
                if (file == null) {
                    return
                }

                if (!file.exists()) {
                    Constant.showToast(
                        previewActivity, previewActivity.getString(R.string.file_not_found)
                    )
                    return
                }

                // currentMediaFile is stored on the activity before the dialog is built.
                previewActivity.currentMediaFile = file
                if (position < 0 || position >= size) {
                    Constant.showToast(
                        previewActivity, previewActivity.getString(R.string.file_not_found)
                    )
                    return
                }

                val mfile = previewActivity.mediaItems.getOrNull(position) ?: return
                val file2 = mfile.data?.let { File(it) }
                if (file2 == null) {
                    return
                }

                if (!file2.exists()) {
                    Constant.showToast(
                        previewActivity, previewActivity.getString(R.string.file_not_found)
                    )
                    return
                }

                // The dialog layout is inflated through view binding. fifthText gets the
                // resolution, secondText the modified time, thirdText the name, fourthText the
                // full path and sixthText the formatted size.
                val dialogBinding = DialogShowInfoBinding.inflate(previewActivity.layoutInflater)
                val third = dialogBinding.fifthText
                previewActivity.loadingDialog =
                    Dialog(previewActivity, R.style.LoadInterAd).apply {
                        setContentView(dialogBinding.rootLayout)
                        setCancelable(true)
                        setCanceledOnTouchOutside(true)
                        window?.setGravity(Gravity.CENTER)
                        window?.let { MixedUtilityFactory.setWindowColor(0, it) }
                        window?.setLayout(
                            WindowManager.LayoutParams.MATCH_PARENT,
                            WindowManager.LayoutParams.WRAP_CONTENT
                        )
                        // Closing this dialog by a button, back or an outside touch goes to
                        // PreviewDismissListener with code 2.
                        setOnDismissListener(PreviewDismissListener(previewActivity, 2))
                    }

                previewActivity.loadingDialog?.show()
                // For images, width and height are read from the file by
                // Constant.getImageResolution and formatted with img_resolution. Other media show
                // the stored resolution string, or empty text when it is null.
                if (mfile.mediaType == "IMAGE") {
                    val example = Constant.getImageResolution(mfile.data)
                    val imgMediaRes = previewActivity.getString(
                        R.string.img_resolution, example.width.toString(), example.height.toString()
                    )
                    third.text = imgMediaRes
                } else third.text = mfile.resolution ?: ""
                dialogBinding.secondText.text =
                    Constant.getLastModifiedDateTime(file2.absolutePath)
                dialogBinding.thirdText.text = file2.name
                dialogBinding.fourthText.text = mfile.data
                // A null size is shown as the formatted value of 0 bytes.
                dialogBinding.sixthText.text = Constant.formatSize(mfile.size?.toLong() ?: 0L)
                // Both the eighthText view and the image close the dialog through loadingDialog,
                // the field this branch just assigned.
                dialogBinding.eighthText.setOnClickListener {
                    previewActivity.loadingDialog?.dismiss()
                }
                dialogBinding.image.setOnClickListener {
                    previewActivity.loadingDialog?.dismiss()
                }
            }

            4 -> {
                // Action 4 shares the current item. These two global flags are set before the file
                // check, so they stay set even when the branch returns early.
                AppOpenAdManager.isShowingAd = true
                GalleryGlob.isInterAdShowed = true
                val currentMediaItem1 = currentMediaItem
                if (currentMediaItem1 != null) {
                    // data is turned into a path with toString(), so a null data value becomes the
                    // path "null".
                    val file = File(currentMediaItem1.data.toString())
                    if (!file.exists()) {
                        Constant.showToast(
                            previewActivity, previewActivity.getString(R.string.file_not_found)
                        )
                        return
                    }
                    try {
                        // The authority is the package name plus ".fileprovider" and must match a
                        // FileProvider declared in the manifest. getUriForFile throws
                        // IllegalArgumentException for a file outside that provider's configured
                        // paths, and the catch below turns that into the "Unable to share file"
                        // toast.
                        val uri = FileProvider.getUriForFile(
                            previewActivity,
                            previewActivity.packageName + ".fileprovider",
                            file
                        )
                        val shareIntent = Intent(Intent.ACTION_SEND)
                        // The MIME type comes from PreviewActivity.isVideoFile, not from the local
                        // suffix list used in action 5.
                        shareIntent.type =
                            if (isVideoFile(file)) "video/*" else "image/*"
                        shareIntent.putExtra(
                            Intent.EXTRA_SUBJECT, previewActivity.getString(R.string.via_app_name)
                        )
                        shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
                        // The read grant lets the receiving app open the content URI without its
                        // own storage permission.
                        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        previewActivity.startActivity(Intent.createChooser(shareIntent, "Share File"))
                    } catch (e: Exception) {
                        Constant.showToast(previewActivity, "Unable to share file")
                    }
                }
            }

            5 -> {
                // Action 5 builds the options sheet for the item at currentPosition; an index
                // outside the list returns before any dialog exists. The file is stored both as
                // the companion currentFile and as currentMediaFile, which later actions read.
                val mfile = previewActivity.mediaItems.getOrNull(currentPosition) ?: return
                currentFile = File(mfile.data.toString())
                previewActivity.currentMediaFile = File(mfile.data.toString())
                previewActivity.bottomDialog =
                    BottomSheetDialog(previewActivity, R.style.OptionSheetTheme).apply {
                        setContentView(R.layout.bottom_option_sheet)
                        setCancelable(true)
                        window?.setLayout(
                            WindowManager.LayoutParams.MATCH_PARENT,
                            WindowManager.LayoutParams.WRAP_CONTENT
                        )
                        window?.setGravity(Gravity.BOTTOM)
                        window?.let { MixedUtilityFactory.setWindowColor(0, it) }
                        // Closing the sheet goes to PreviewDismissListener with code 1.
                        setOnDismissListener(PreviewDismissListener(previewActivity, 1))
                    }

                // Six rows are looked up with !!, so a layout missing one of those ids throws.
                // moveLay is optional and is left without a listener when it is absent.
                val firstLayout: LinearLayout =
                    previewActivity.bottomDialog!!.findViewById(R.id.recoveryLayout)!!
                val thirdLayout: LinearLayout =
                    previewActivity.bottomDialog!!.findViewById(R.id.shareLayout)!!
                val strLay: LinearLayout =
                    previewActivity.bottomDialog!!.findViewById(R.id.renameLayout)!!
                val openWithLayout: LinearLayout? =
                    previewActivity.bottomDialog!!.findViewById(R.id.moveLay)
                val copyLayout: LinearLayout =
                    previewActivity.bottomDialog!!.findViewById(R.id.removeFileLayout)!!
                val forthLayout: LinearLayout =
                    previewActivity.bottomDialog!!.findViewById(R.id.copyLayout)!!
                val delFileLayout: LinearLayout =
                    previewActivity.bottomDialog!!.findViewById(R.id.deleteFileLayout)!!

                // The !! holds here because currentMediaFile was assigned a few lines above.
                val firstFile: File = previewActivity.currentMediaFile!!
                val fileName: String = firstFile.name
                // The suffix test is case-sensitive and covers five video extensions. A video
                // hides the renameLayout, deleteFileLayout and removeFileLayout rows; any other
                // name shows them.
                val isVideoFile: Boolean =
                    fileName.endsWith(".mp4") || fileName.endsWith(".mkv") || fileName.endsWith(".mov") || fileName.endsWith(
                        ".avi"
                    ) || fileName.endsWith(".wmv")
                if (isVideoFile) {
                    strLay.visibility = View.GONE
                    delFileLayout.visibility = View.GONE
                    copyLayout.visibility = View.GONE
                } else {
                    strLay.visibility = View.VISIBLE
                    delFileLayout.visibility = View.VISIBLE
                    copyLayout.visibility = View.VISIBLE
                }


                // With exactly one item in the list, the delete row is hidden even for an image.
                // With two or more items it keeps the visibility chosen above.
                if (previewActivity.mediaItems.isNotEmpty() && previewActivity.mediaItems.size == 1) {
                    delFileLayout.visibility = View.GONE
                }

                // recoveryLayout is shown for the "Folder" source and hidden for any source other
                // than "Folder" or "Favorite"; for "Favorite" it keeps the visibility the layout
                // declares.
                if (previewActivity.from == "Folder") {
                    firstLayout.visibility = View.VISIBLE
                } else if (previewActivity.from == "Favorite") {
                    // If the mode is "Favorite", do not change visibility here
                } else {
                    firstLayout.visibility = View.GONE
                }
                // Rows map to action codes by view id: renameLayout 8, deleteFileLayout 9,
                // shareLayout 10, recoveryLayout 11, moveLay 12, copyLayout 13 and
                // removeFileLayout 14.
                strLay.setOnClickListener(PreviewClickListener2(previewActivity, 8))
                delFileLayout.setOnClickListener(PreviewClickListener2(previewActivity, 9))
                thirdLayout.setOnClickListener(PreviewClickListener2(previewActivity, 10))
                firstLayout.setOnClickListener(PreviewClickListener2(previewActivity, 11))
                openWithLayout?.setOnClickListener(
                    PreviewClickListener2(
                        previewActivity, 12
                    )
                )
                forthLayout.setOnClickListener(PreviewClickListener2(previewActivity, 13))
                copyLayout.setOnClickListener(PreviewClickListener2(previewActivity, 14))
                // The sheet is shown last, after visibility and listeners are set.
                previewActivity.bottomDialog!!.show()
            }

            6 -> {
                // Action 6 toggles the favourite state of the current item, keyed by its file
                // path. It returns quietly when there is no current item, the file is gone, or
                // videoDao is null.
                val currentMediaItem1 = currentMediaItem ?: return
                val currentFile = File(currentMediaItem1.data.toString())
                if (!currentFile.exists()) return


                if (previewActivity.videoDao == null) return

                // A non-null result means the path is already stored, so the branch removes it; a
                // null result adds it.
                val existingVideo = previewActivity.videoDao.getFavoriteByUrl(currentFile.path)

                // In "Favorite" mode, removing an item also drops that item from the slider
                // adapter's list and refreshes it.
                if (previewActivity.from == "Favorite") {
                    if (existingVideo != null) {
                        previewActivity.videoDao.deleteFavoriteByUrl(currentFile.path)
                        // The tint flag follows the new state: false after removal, true after
                        // adding.
                        previewActivity.setIconTint(false)
                        val adapter = previewActivity.sliderAdapter!!
                        val updatedList = adapter.arrayList
                        // Removal relies on the list's equals, so the adapter must hold an item
                        // equal to currentMediaItem for it to leave the slider.
                        updatedList.remove(currentMediaItem1)
                        adapter.arrayList = updatedList
                        adapter.notifyDataSetChanged()
                        previewActivity.sliderAdapter!!.notifyDataSetChanged()

                    } else {
                        previewActivity.setIconTint(true)
                        previewActivity.videoDao.addToFavorites(
                            previewActivity.videoDao,
                            currentMediaItem!!
                        )
                    }
                } else {
                    // Toggle between add/remove in other modes
                    if (existingVideo != null) {
                        previewActivity.videoDao.deleteFavoriteByUrl(currentFile.path)
                        previewActivity.sliderAdapter!!.notifyDataSetChanged()
                        previewActivity.setIconTint(false)
                    } else {
                        previewActivity.videoDao.addToFavorites(
                            previewActivity.videoDao,
                            currentMediaItem!!
                        )
                        previewActivity.setIconTint(true)
                    }
                }
            }

            7 -> {
                // Action 7 opens the image editor for the current item. It passes the path as
                // "imguri" and the source mode as "from", and photoLauncher delivers the editor's
                // result back to the activity.
                val currentMediaItem1 = currentMediaItem ?: return
                val file = File(currentMediaItem1.data.toString())
                if (!file.exists()) {
                    Constant.showToast(
                        previewActivity, previewActivity.getString(R.string.file_not_found)
                    )
                    return
                }
                previewActivity.currentMediaFile = file
                val intent = Intent(previewActivity, ImageEditorActivity::class.java).apply {
                    putExtra("imguri", previewActivity.currentMediaFile!!.path)
                    putExtra("from", previewActivity.from)
                }
                previewActivity.photoLauncher.launch(intent)
            }

            8 -> {
                // Action 8 reuses moreOptionsDialog, which is not created here. A null dialog, or
                // any of these ids missing, throws.
                val moreOptionsLayout = previewActivity.moreOptionsDialog!!.findViewById<LinearLayout>(R.id.moreOptionsLayout)!!
                val setAsLayout: LinearLayout = previewActivity.moreOptionsDialog!!.findViewById(R.id.setAsLayout)!!
                val underLineLayout = previewActivity.moreOptionsDialog!!.findViewById<LinearLayout>(R.id.underLineLayout)!!
                val closeBtn: ImageView = previewActivity.moreOptionsDialog!!.findViewById(R.id.closeBtn)!!
                val wallpaperText: TextView = previewActivity.moreOptionsDialog!!.findViewById(R.id.wallpaperText)!!

                // The close button gets code 17, which dismisses this same dialog.
                closeBtn.setOnClickListener(PreviewClickListener2(previewActivity, 17))

                moreOptionsLayout.visibility = View.VISIBLE
                setAsLayout.visibility = View.VISIBLE
                previewActivity.moreOptionsDialog!!.show()

                // Each of the three rows gets a PreviewOptionClickListener. Its first view is the
                // clicked row, the next two are the other rows, and codes 0, 1 and 2 tell the
                // listeners apart.
                moreOptionsLayout.setOnClickListener(
                    PreviewOptionClickListener(
                        previewActivity,
                        moreOptionsLayout,
                        setAsLayout,
                        underLineLayout,
                        0
                    )
                )
                setAsLayout.setOnClickListener(
                    PreviewOptionClickListener(
                        previewActivity,
                        setAsLayout,
                        underLineLayout,
                        moreOptionsLayout,
                        1
                    )
                )

                underLineLayout.setOnClickListener(
                    PreviewOptionClickListener(
                        previewActivity,
                        underLineLayout,
                        setAsLayout,
                        moreOptionsLayout,
                        2
                    )
                )

                // Tapping wallpaperText runs action 18, which applies the wallpaper mode held in
                // previewActivity.sortOrder.
                wallpaperText.setOnClickListener(
                    PreviewClickListener2(
                        previewActivity,
                        18
                    )
                )
                // The options sheet is closed after the more-options dialog is shown, so the new
                // dialog stays up.
                previewActivity.bottomDialog!!.dismiss()
            }

            9 -> {
                // Action 9 starts a delete. The sheet is closed first so it goes away even when
                // the guard below returns.
                previewActivity.bottomDialog!!.dismiss()
                if (currentPosition < 0 || currentPosition >= previewActivity.mediaItems.size || previewActivity.currentMediaFile == null) return  // Ensure safe access
                // Both companion flags are raised before the timer task is scheduled, so they are
                // already set when SlideShowTask first runs.
                isWriteInProgress = true
                isDeleteRequested = true

                try {
                    // Zoom and double-tap are turned off on the visible page. If the binding or
                    // controller is missing, the call throws, and the catch keeps that from
                    // stopping the delete.
                    val fragment = previewActivity.currentFragment
                    if (fragment != null) {
                        fragment.binding!!.previewImage.controller.settings.setZoomEnabled(false)
                        fragment.binding!!.previewImage.controller.settings.setDoubleTapEnabled(false)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                Constant.showToast(
                    previewActivity,
                    previewActivity.getString(R.string.processing_delete)
                )

                // The activity's binding is cast to ActivityPreviewBinding; a binding of any other
                // type throws ClassCastException here.
                val binding = previewActivity.binding as ActivityPreviewBinding
                binding.progressBar.visibility = View.VISIBLE
                previewActivity.timer?.cancel()
                previewActivity.timer = null
                pendingCount = 0
                previewActivity.timer = Timer()
                // The two bars are hidden and isLoading is set while the progress bar shows, all
                // before the task is scheduled.
                binding.seventhBar.visibility = View.GONE
                binding.firstBar.visibility = View.GONE
                previewActivity.isLoading = true
                // Any earlier timer is cancelled first and pendingCount is reset, so only one
                // SlideShowTask runs. It starts at once and repeats every 10 ms until
                // something cancels the timer.
                previewActivity.timer!!.schedule(SlideShowTask(previewActivity), 0, 10)
            }

            10 -> {
                // Action 10 sends the current item to MoveFolderActivity in "move" mode. The guard
                // needs a valid index and a non-null currentMediaFile; currentMediaItem is still
                // read with !!, so it must be set too.
                if (currentPosition >= 0 && currentPosition < previewActivity.mediaItems.size && previewActivity.currentMediaFile != null) {
                    // Set current file
                    currentFile = File(currentMediaItem!!.data.toString())
                    // selectedItems is cleared and refilled with just this item, then stored as
                    // JSON under "movelist" in the "currentData_list" preferences. commit() writes
                    // synchronously before the activity starts.
                    selectedItems.clear()
                    selectedItems.add(currentMediaItem!!)
                    val sharedPreferences =
                        previewActivity.getSharedPreferences("currentData_list", Context.MODE_PRIVATE)
                    val editor = sharedPreferences.edit()
                    val gson = Gson()
                    val itemtoJson: String =
                        gson.toJson(selectedItems)
                    editor.putString("movelist", itemtoJson)
                    editor.commit()

                    val intent: Intent =
                        Intent(previewActivity, MoveFolderActivity::class.java).putExtra(
                            "move_copy", "move"
                        ).putExtra("file_path", currentMediaItem!!.data)
                    // galleryLauncher brings the move result back to the activity. The sheet below
                    // is closed whether or not the guard passed.
                    previewActivity.galleryLauncher.launch(intent)
                }
                previewActivity.bottomDialog!!.dismiss()
            }

            11 -> {
                // Action 11 writes the same one-item "movelist". It starts MoveFolderActivity in
                // "copy" mode with startActivity, so no result comes back to this screen.
                if (currentPosition >= 0 && currentPosition < previewActivity.mediaItems.size && previewActivity.currentMediaFile != null) {
                    selectedItems.clear()
                    selectedItems.add(currentMediaItem!!)
                    val sharedPreferences =
                        previewActivity.getSharedPreferences("currentData_list", Context.MODE_PRIVATE)
                    val editor = sharedPreferences.edit()
                    val gson = Gson()
                    val itemtoJson: String =
                        gson.toJson(selectedItems)
                    editor.putString("movelist", itemtoJson)
                    editor.commit()
                    val intent: Intent =
                        Intent(previewActivity, MoveFolderActivity::class.java).putExtra(
                            "move_copy", "copy"
                        ).putExtra("file_path", currentMediaItem!!.data)
                    previewActivity.startActivity(intent)
                }
                previewActivity.bottomDialog!!.dismiss()
            }

            12 -> {
                // Action 12 opens the file in another app. The guard checks the index, a non-null
                // currentMediaFile and that the file exists; failing any of these just closes the
                // sheet.
                AppOpenAdManager.isShowingAd = true
                GalleryGlob.isInterAdShowed = true
                if (currentPosition < 0 || currentPosition >= previewActivity.mediaItems.size || previewActivity.currentMediaFile == null || !previewActivity.currentMediaFile!!.exists()) {
                    previewActivity.bottomDialog!!.dismiss()
                    return
                }

                val file = previewActivity.currentMediaFile!!
                try {
                    val uri = FileProvider.getUriForFile(
                        previewActivity,
                        previewActivity.packageName + ".fileprovider",
                        file
                    )
                    val openIntent = Intent(Intent.ACTION_VIEW).apply {
                        val fileExtension = file.name.lowercase(Locale.ROOT)
                        if (fileExtension.endsWith(".mp4") || fileExtension.endsWith(".mkv") || fileExtension.endsWith(
                                ".mov"
                            ) || fileExtension.endsWith(".avi") || fileExtension.endsWith(".wmv")
                        ) {
                            setDataAndType(uri, "video/*")
                        } else {
                            setDataAndType(uri, "image/*")
                        }
                        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    }
                    // EXTRA_EXCLUDE_COMPONENTS keeps OpenWithPreviewActivity out of the chooser
                    // list.
                    val chooser = Intent.createChooser(openIntent, "Open File").apply {
                        putExtra(
                            Intent.EXTRA_EXCLUDE_COMPONENTS,
                            arrayOf<Parcelable>(
                                ComponentName(
                                    previewActivity,
                                    OpenWithPreviewActivity::class.java
                                )
                            )
                        )
                    }
                    // resolveActivity is checked on the plain view intent. When no app handles the
                    // type, nothing starts and the sheet still closes.
                    if (openIntent.resolveActivity(previewActivity.packageManager) != null) {
                        previewActivity.startActivity(chooser)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                previewActivity.bottomDialog!!.dismiss()
            }

            13 -> {
                // Action 13 opens the rename sheet for the current file at full height. Its
                // dismissal goes to PreviewDismissListener with code 4.
                if (currentPosition >= 0 && currentPosition < previewActivity.mediaItems.size && previewActivity.currentMediaFile != null) {
                    currentFile = File(currentMediaItem!!.data.toString())
                    previewActivity.menuDialog =
                        BottomSheetDialog(previewActivity, R.style.OptionSheetTheme).apply {
                            setContentView(R.layout.dialog_rename)
                            setCancelable(true)
                            setCanceledOnTouchOutside(true)
                            window?.setLayout(
                                WindowManager.LayoutParams.MATCH_PARENT,
                                WindowManager.LayoutParams.MATCH_PARENT
                            )
                            window?.setGravity(Gravity.BOTTOM)
                            window?.let { MixedUtilityFactory.setWindowColor(0, it) }
                            setOnDismissListener(PreviewDismissListener(previewActivity, 4))

                        }

                    val fileNameEditText: EditText =
                        previewActivity.menuDialog!!.findViewById(R.id.CreateFileNameEt)!!
                    val filePath = previewActivity.currentMediaFile!!.path
                    val file = File(filePath)
                    val fileNameWithoutExtension: String =
                        file.name // Get the file name without the path
                    // Text from the last dot onward is dropped. "IMG_01.backup.jpg" gives
                    // "IMG_01.backup", "photo" stays "photo", and ".nomedia" (dot at index 0)
                    // gives an empty field.
                    val extensionIndex = fileNameWithoutExtension.lastIndexOf(".")

                    // Check if the file name contains an extension
                    val nameWithoutExtension = if (extensionIndex == -1) {
                        file.name // No extension found, keep the entire name
                    } else {
                        fileNameWithoutExtension.substring(0, extensionIndex) // Remove extension
                    }

                    // Set the file name without extension in EditText
                    fileNameEditText.setText(nameWithoutExtension)

                    fileNameEditText.setSelection(
                        0, fileNameEditText.text.length
                    ) // Select all text
                    fileNameEditText.requestFocus() // Request focus to trigger the keyboard

                    // Use a Handler to delay showing the keyboard and ensure the EditText gets focus first
                    Handler(Looper.getMainLooper()).postDelayed({
                        fileNameEditText.requestFocus() // Ensure focus
                        val imm: InputMethodManager =
                            previewActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        // SHOW_IMPLICIT asks for the keyboard without forcing it.
                        imm.showSoftInput(
                            fileNameEditText, InputMethodManager.SHOW_IMPLICIT
                        ) // Show keyboard
                    }, 500)

                    val saveBtn = previewActivity.menuDialog!!.findViewById<View>(R.id.saveBtn)!!
                    // Save hands the EditText to ClickHandler with code 8. Cancel uses action 19,
                    // which falls to the else branch and dismisses menuDialog.
                    saveBtn.setOnClickListener(ClickHandler(8, fileNameEditText, previewActivity))
                    val cancelBtn = previewActivity.menuDialog!!.findViewById<View>(R.id.cancelBtn)!!
                    cancelBtn.setOnClickListener(PreviewClickListener2(previewActivity, 19))
                    previewActivity.menuDialog!!.show()
                }
                previewActivity.bottomDialog!!.dismiss()
            }

            14 -> {
                // Action 14 prints the current image. The sheet is closed and the two global flags
                // are set before any check, so they stay set on every early return below.
                previewActivity.bottomDialog!!.dismiss()
                AppOpenAdManager.isShowingAd = true
                GalleryGlob.isInterAdShowed = true
                // Check if the activity is finishing or destroyed
                if (previewActivity.isFinishing || previewActivity.isDestroyed) {
                    return  // Do not proceed if the activity is finishing or destroyed
                }
                if (!File(previewActivity.currentMediaFile!!.path).exists()) {
                    Constant.showToast(
                        previewActivity, previewActivity.getString(R.string.unsupported_to_wall)
                    )
                    return
                }
                val file = File(previewActivity.currentMediaFile!!.path)
                if (file.exists()) {
                    // Size is measured in MiB. 52,428,800 bytes is exactly 50.0 and passes; one
                    // byte more exceeds 50 and gets the toast.
                    val fileSizeMB = file.length() / (1024.0 * 1024.0)
                    if (fileSizeMB > 50) {
                        Constant.showToast(
                            previewActivity, previewActivity.getString(R.string.unsupported_to_wall)
                        )
                        return
                    }
                }
                if (currentPosition < 0 || currentPosition >= previewActivity.mediaItems.size) return
                var printBitmap: Bitmap? = null
                val printFile = File(previewActivity.currentMediaFile!!.path)

                if (printFile.exists() && printFile.canRead()) {
                    // The first pass has inJustDecodeBounds set, so BitmapFactory only reads the
                    // dimensions into outWidth and outHeight. They stay -1 when the file cannot be
                    // decoded.
                    val bitmapOptions = BitmapFactory.Options().apply {
                        inJustDecodeBounds = true
                    }
                    BitmapFactory.decodeFile(previewActivity.currentMediaFile!!.path, bitmapOptions)
                    if (bitmapOptions.outWidth != -1 && bitmapOptions.outHeight != -1) {
                        val imageWidth = bitmapOptions.outWidth
                        val imageHeight = bitmapOptions.outHeight
                        var inSampleSize = 1

                        // inSampleSize doubles while both halved sides, divided by it, stay at or
                        // above the print limits. With limits of 1000 by 1000 and a 4000 by 3000
                        // image, the halves 2000 and 1500 pass at 1, so it becomes 2. At 2 the
                        // height gives 750, below 1000, so the loop stops and the decode is about
                        // 2000 by 1500.
                        if (imageHeight > previewActivity.printMaxHeight || imageWidth > previewActivity.printMaxWidth) {
                            val halfHeight = imageHeight / 2
                            val halfWidth = imageWidth / 2
                            while (halfHeight / inSampleSize >= previewActivity.printMaxHeight &&
                                halfWidth / inSampleSize >= previewActivity.printMaxWidth) {
                                inSampleSize *= 2
                            }
                        }
                        bitmapOptions.inSampleSize = inSampleSize
                        bitmapOptions.inJustDecodeBounds = false
                        try {
                            // The second pass decodes the scaled bitmap. An OutOfMemoryError is
                            // caught and leaves printBitmap null, which leads to the toast below.
                            printBitmap = BitmapFactory.decodeFile(previewActivity.currentMediaFile!!.path, bitmapOptions)
                        } catch (e: OutOfMemoryError) {
                            e.printStackTrace()
                        }
                    }
                }
                val bitmap = printBitmap
                if (bitmap != null) {
                    // Use PrintHelper to print the bitmap
                    val printHelper = PrintHelper(PreviewActivity.mcontext)
                    printHelper.scaleMode = PrintHelper.SCALE_MODE_FIT
                    if (!previewActivity.isFinishing && !previewActivity.isDestroyed) {
                        printHelper.printBitmap("Print Image", bitmap)
                    }
                } else {
                    Constant.showToast(
                        previewActivity, previewActivity.getString(R.string.unsupported_to_wall)
                    )
                }
            }

            15 -> {
                // Actions 15 and 16 both close the dialog held in loadingDialog; the ?. makes them
                // do nothing when it is null.
                previewActivity.loadingDialog?.dismiss()
            }
            16 -> {
                previewActivity.loadingDialog?.dismiss()
            }
            17 -> {
                // Action 17 closes the more-options dialog; it is the close button's code set up
                // in action 8.
                previewActivity.moreOptionsDialog!!.dismiss()
            }
            18 ->
                run {
                // Action 18 sets the wallpaper. return@run leaves only this run block, which is
                // the last step of onClick, so it ends the click just as return would.
                if (currentPosition < 0 || currentPosition >= previewActivity.mediaItems.size || previewActivity.currentMediaFile == null) return@run

                if (!File(currentMediaItem!!.data.toString()).exists()) {
                    Constant.showToast(
                        previewActivity, previewActivity.getString(R.string.unsupported_to_wall)
                    )
                    previewActivity.moreOptionsDialog!!.dismiss()
                    return@run
                }

                // The same 50 MiB limit as printing applies. Both the missing-file case and the
                // oversized case close the more-options dialog after the toast.
                val file = File(previewActivity.currentMediaFile!!.path)
                if (file.exists()) {
                    val fileSizeMB = file.length() / (1024.0 * 1024.0)
                    if (fileSizeMB > 50) {
                        Constant.showToast(
                            previewActivity,
                            previewActivity.getString(R.string.unsupported_to_wall)
                        )
                        previewActivity.moreOptionsDialog!!.dismiss()
                        return@run
                    }
                }

                val handler = previewActivity.mainHandler
                // setCancelable(false) means back presses do not close this dialog. It is passed
                // to WallpaperSetTask along with the mode code.
                val progressDialog = ProgressDialog(previewActivity).apply {
                    setMessage(previewActivity.resources.getString(R.string.applying_wallpaper))
                    setCancelable(false)
                }

                // sortOrder selects the target: "wallhome" gives code 0, "wallock" 1 and
                // "wallboth" 2. Any other value shows the failed toast and leaves the more-options
                // dialog open.
                when (previewActivity.sortOrder) {
                    "wallhome" -> {
                        previewActivity.moreOptionsDialog!!.dismiss()
                        if(!previewActivity.isFinishing) {
                            progressDialog.show()
                        }
                        // The task runs through mainHandler 200 ms later, after the progress
                        // dialog has had a chance to appear. run() is called directly, so the task
                        // executes on that handler's thread.
                        handler.postDelayed({
                            WallpaperSetTask(previewActivity,progressDialog,0).run()
                        }, 200)
                    }
                    "wallock" -> {
                        previewActivity.moreOptionsDialog!!.dismiss()
                        if(!previewActivity.isFinishing) {
                            progressDialog.show()
                        }
                        handler.postDelayed({
                            WallpaperSetTask(previewActivity,progressDialog,1).run()
                        }, 200)
                    }
                    "wallboth" -> {
                        previewActivity.moreOptionsDialog!!.dismiss()
                        if(!previewActivity.isFinishing) {
                            progressDialog.show()
                        }
                        handler.postDelayed({
                            WallpaperSetTask(previewActivity,progressDialog,2).run()
                        }, 200)
                    }
                    else -> Constant.showToast(
                        previewActivity, previewActivity.getString(R.string.failed_to_wall)
                    )
                }
            }
            else -> {
                // Any code not listed above, such as 19 from the rename cancel button, closes
                // menuDialog; a null menuDialog throws here.
                previewActivity.menuDialog!!.dismiss()
            }
        }

    }
}

/*
 * Handles taps on the options bottom sheet of the single-item preview screen, with one listener
 * per option and the option chosen by the action id given at construction. Each case reads the
 * static position, media list and current item kept on OpenWithPreviewActivity, together with the
 * activity's displayFile, and acts only when the position lies inside the list. The actions are:
 * show the wallpaper sheet, start a timer-driven slideshow, hand the item to MoveFolderActivity
 * for a move or a copy, open it in another app, build a rename sheet, or print it. Every branch
 * ends by dismissing the sheet held in sheetRef, and some also pass follow-up taps to other
 * listeners with their own ids.
 */
package com.lanbetec.albums.photomanager

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.print.PrintHelper
import com.lanbetec.albums.photomanager.activity.MoveFolderActivity
import com.lanbetec.albums.photomanager.activity.OpenWithPreviewActivity
import com.lanbetec.albums.photomanager.activity.StartSlideShowTask
import com.lanbetec.albums.photomanager.ads.AppOpenAdManager
import com.lanbetec.albums.photomanager.ads.GalleryGlob
import com.lanbetec.albums.photomanager.fragment.OpenWithImageFragment
import com.lanbetec.albums.photomanager.utilsClass.Constant
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import java.io.File
import java.util.Timer
import kotlin.jvm.internal.Ref

/**
 * sheetRef.element must hold a BottomSheetDialog, because every branch casts it and a different
 * type throws ClassCastException; any actionId other than 0 to 5 falls through to printing.
 */
class OpenWithPreviewClickListener2(
    private val activity: OpenWithPreviewActivity,
    private val sheetRef: Ref.ObjectRef<*>,
    private val actionId: Int
) : View.OnClickListener {

    /**
     * Takes the same arguments in a different order and forwards them unchanged to the primary
     * constructor.
     */
    constructor(
        sheetRef: Ref.ObjectRef<*>,
        activity: OpenWithPreviewActivity,
        actionId: Int
    ) : this(activity, sheetRef, actionId)

    override fun onClick(v: View) {
        when (actionId) {
            0 -> {
                // These rows are looked up in activity.bottomSheetDialog, not in the sheet held by
                // sheetRef; each !! throws NullPointerException if that dialog is null or lacks
                // the view.
                val wallpaperHome = activity.bottomSheetDialog?.findViewById<LinearLayout>(R.id.lin_option_home)!!
                val wallpaperLock = activity.bottomSheetDialog?.findViewById<LinearLayout>(R.id.lin_option_lock)!!
                val wallpaperHomeAndLock = activity.bottomSheetDialog?.findViewById<LinearLayout>(R.id.lin_option_whole)!!
                val imgClose = activity.bottomSheetDialog?.findViewById<ImageView>(R.id.image_Cancel)!!
                val headingSetWallpaper = activity.bottomSheetDialog?.findViewById<TextView>(R.id.heading_to_set_wallpaper)!!

                imgClose.setOnClickListener(OpenWithPreviewClickListener(activity, 12))

                // Only the home and lock rows are forced visible before the dialog is shown, and
                // the combined row keeps whatever visibility it already had.
                wallpaperHome.visibility = View.VISIBLE
                wallpaperLock.visibility = View.VISIBLE
                activity.bottomSheetDialog!!.show()

                // Each row's listener gets the tapped row first, the other two rows next, and its
                // own index 0, 1 or 2.
                wallpaperHome.setOnClickListener(
                    WallpaperOptionClickListener(activity, wallpaperHome, wallpaperLock, wallpaperHomeAndLock, 0)
                )
                wallpaperLock.setOnClickListener(
                    WallpaperOptionClickListener(activity, wallpaperLock, wallpaperHomeAndLock, wallpaperHome, 1)
                )
                wallpaperHomeAndLock.setOnClickListener(
                    WallpaperOptionClickListener(activity, wallpaperHomeAndLock, wallpaperLock, wallpaperHome, 2)
                )
                headingSetWallpaper.setOnClickListener(OpenWithPreviewClickListener(activity, 13))

                (sheetRef.element as BottomSheetDialog).dismiss()
            }
            // The options sheet is dismissed first here, so it closes even when the guard below
            // rejects the position.
            1 -> {
                (sheetRef.element as BottomSheetDialog).dismiss()
                val position = OpenWithPreviewActivity.currentPosition
                if (position >= 0 && position < OpenWithPreviewActivity.mediaItems.size && activity.displayFile != null) {
                    // Both static flags are set before the timer starts, so StartSlideShowTask can
                    // read them from its first run.
                    OpenWithPreviewActivity.isPermissionGranted = true
                    OpenWithPreviewActivity.isDeleting = true

                    // Any exception from the fragment's static binding is only printed, so the
                    // slideshow still starts with pan and zoom left as they were.
                    try {
                        OpenWithImageFragment.binding.previewImage.controller.settings.setPanEnabled(false)
                        OpenWithImageFragment.binding.previewImage.controller.settings.setZoomEnabled(false)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    Constant.showToast(activity, activity.getString(R.string.Playing_slideshow))
                    activity.binding.progressBar.visibility = View.VISIBLE
                    // The old timer is cancelled before a new one is made, so two slideshow tasks
                    // never run on separate timers at once.
                    activity.timer?.cancel()
                    activity.timer = null
                    OpenWithPreviewActivity.savedIndex = 0
                    activity.timer = Timer()
                    activity.binding.apply {
                        llOptions.visibility = View.GONE
                        rlBottom.visibility = View.GONE
                    }
                    // No start delay and a 10 ms period; java.util.Timer runs StartSlideShowTask
                    // on its own background thread, not on the UI thread.
                    activity.timer!!.schedule(StartSlideShowTask(activity), 0, 10)
                }
            }
            2 -> {
                val position = OpenWithPreviewActivity.currentPosition
                if (position >= 0 && position < OpenWithPreviewActivity.mediaItems.size && activity.displayFile != null) {
                    // The selection is cut down to just the current item; currentItem!! throws if
                    // it is null, even when the position check passed.
                    OpenWithPreviewActivity.selectedItems.clear()
                    OpenWithPreviewActivity.selectedItems.add(OpenWithPreviewActivity.currentItem!!)

                    val sharedPref: SharedPreferences =
                        activity.getSharedPreferences("currentData_list", Context.MODE_PRIVATE)
                    val editor = sharedPref.edit()
                    val gson = Gson()
                    val json = gson.toJson(OpenWithPreviewActivity.selectedItems)
                    editor.putString("movelist", json)
                    // commit writes synchronously, so the "movelist" JSON is already stored when
                    // MoveFolderActivity starts and reads it.
                    editor.commit()

                    val intentBroadCast = Intent(activity, MoveFolderActivity::class.java)
                        .putExtra("move_copy", "move")
                        .putExtra("file_path", OpenWithPreviewActivity.currentItem!!.data)
                    // Move goes through permissionLauncher, so its result returns to the activity;
                    // the copy branch below uses plain startActivity and gets no result back.
                    activity.permissionLauncher.launch(intentBroadCast)
                }
                (sheetRef.element as BottomSheetDialog).dismiss()
            }
            // Same steps as the move branch except that the extra is "copy" and no result is
            // expected.
            3 -> {
                val position = OpenWithPreviewActivity.currentPosition
                if (position >= 0 && position < OpenWithPreviewActivity.mediaItems.size && activity.displayFile != null) {
                    OpenWithPreviewActivity.selectedItems.clear()
                    OpenWithPreviewActivity.selectedItems.add(OpenWithPreviewActivity.currentItem!!)

                    val sharedPref: SharedPreferences =
                        activity.getSharedPreferences("currentData_list", Context.MODE_PRIVATE)
                    val editor = sharedPref.edit()
                    val gson = Gson()
                    val json = gson.toJson(OpenWithPreviewActivity.selectedItems)
                    editor.putString("movelist", json)
                    editor.commit()

                    val intent = Intent(activity, MoveFolderActivity::class.java)
                        .putExtra("move_copy", "copy")
                        .putExtra("file_path", OpenWithPreviewActivity.currentItem!!.data)
                    activity.startActivity(intent)
                }
                (sheetRef.element as BottomSheetDialog).dismiss()
            }
            4 -> {
                val position = OpenWithPreviewActivity.currentPosition
                if (position >= 0 && position < OpenWithPreviewActivity.mediaItems.size) {
                    val currentFile = activity.displayFile
                    // A missing or deleted file only dismisses the sheet, with no message.
                    if (currentFile != null && currentFile.exists()) {
                        try {
                            // The authority is the package name plus ".fileprovider" and must
                            // match a provider declared in the manifest; if it does not, the
                            // exception is caught below.
                            val uri: Uri = FileProvider.getUriForFile(
                                activity,
                                activity.packageName + ".fileprovider",
                                currentFile
                            )
                            val intent = Intent(Intent.ACTION_VIEW)
                            val fileName = currentFile.name.lowercase()

                            if (fileName.endsWith(".mp4") || fileName.endsWith(".mkv") ||
                                fileName.endsWith(".mov") || fileName.endsWith(".avi") || fileName.endsWith(".wmv")
                            ) {
                                intent.setDataAndType(uri, "video/*")
                            } else {
                                intent.setDataAndType(uri, "image/*")
                            }
                            // Grants the chosen app read access to the content URI for this
                            // intent.
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                            val chooserIntent = Intent.createChooser(intent, "Open File")
                            // Keep this activity itself out of the chooser
                            chooserIntent.putExtra(
                                Intent.EXTRA_EXCLUDE_COMPONENTS,
                                arrayOf<ComponentName>(
                                    ComponentName(
                                        activity,
                                        OpenWithPreviewActivity::class.java
                                    )
                                )
                            )
                            // Resolution is checked on the inner ACTION_VIEW intent; when no app
                            // can handle it, nothing starts and no message is shown.
                            if (intent.resolveActivity(activity.packageManager) != null) {
                                activity.startActivity(chooserIntent)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        (sheetRef.element as BottomSheetDialog).dismiss()
                    } else {
                        (sheetRef.element as BottomSheetDialog).dismiss()
                    }
                } else {
                    (sheetRef.element as BottomSheetDialog).dismiss()
                }
            }
            5 -> {
                val position = OpenWithPreviewActivity.currentPosition
                if (position >= 0 && position < OpenWithPreviewActivity.mediaItems.size && activity.displayFile != null) {
                    // The static currentFile comes from currentItem.data, while the pre-filled
                    // name below comes from displayFile.
                    OpenWithPreviewActivity.currentFile =
                        File(OpenWithPreviewActivity.currentItem!!.data.toString())
                    // A new sheet is built on every tap and replaces the one in
                    // activity.bottomSheet.
                    activity.bottomSheet =
                        BottomSheetDialog(activity, R.style.TransparentBottomSheetDialog)
                    activity.bottomSheet!!.setContentView(R.layout.bottom_sheet_dialog_rename)
                    activity.bottomSheet!!.setCancelable(true)
                    activity.bottomSheet!!.setCanceledOnTouchOutside(true)

                    val window = activity.bottomSheet!!.window
                    // The window is stretched to full screen and pinned to the bottom.
                    window?.setLayout(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    window?.setGravity(Gravity.BOTTOM)

                    if (window != null) {
                        MixedUtilityFactory.setWindowColor(0, window)
                    }

                    // NavigationRestoreListener with id 5 runs however the rename sheet is
                    // dismissed, whether by cancel, an outside tap or back.
                    activity.bottomSheet!!.setOnDismissListener(NavigationRestoreListener(activity, 5))

                    val etFolderName =
                        activity.bottomSheet!!.findViewById<EditText>(R.id.etFolderName)
                    val renameFile = File(activity.displayFile!!.path)
                    // Pre-fill the name without its extension
                    val dotIndex = renameFile.name.lastIndexOf(".")
                    val fileName = if (dotIndex == -1) {
                        renameFile.name
                    } else {
                        renameFile.name.substring(0, dotIndex)
                    }
                    etFolderName!!.setText(fileName)
                    // The whole name is selected, so the first keystroke replaces it.
                    etFolderName.setSelection(0, etFolderName.text.length)
                    etFolderName.requestFocus()
                    // Posted to the main looper 500 ms later with the EditText, which gives the
                    // sheet time to show first.
                    Handler(Looper.getMainLooper()).postDelayed(TaggedRunnable(15, activity, etFolderName), 500)

                    // The confirm button gets ClickHandler id 7 with the same EditText, and cancel
                    // gets OpenWithPreviewClickListener id 14.
                    activity.bottomSheet!!.findViewById<View>(R.id.btnCreate)!!
                        .setOnClickListener(ClickHandler(7, etFolderName, activity))
                    activity.bottomSheet!!.findViewById<View>(R.id.btnCancel)!!
                        .setOnClickListener(OpenWithPreviewClickListener(activity, 14))
                    activity.bottomSheet!!.show()
                }
                (sheetRef.element as BottomSheetDialog).dismiss()
            }
            else -> {
                (sheetRef.element as BottomSheetDialog).dismiss()
                // Both ad flags are set before any checks, so they stay set even if printing is
                // skipped.
                AppOpenAdManager.isShowingAd = true
                GalleryGlob.isInterAdShowed = true

                if (!activity.isFinishing && !activity.isDestroyed) {
                    // displayFile!! throws if it is null, because this branch checks the position
                    // only after reading it.
                    val filePath = activity.displayFile!!.path
                    // Only files up to 50 MB are printed
                    val isFileValid = filePath.let {
                        val file = File(it)
                        // Bytes are converted to MiB before the check: 52,428,800 bytes is exactly
                        // 50.0 and passes, and one byte more fails.
                        file.exists() && (file.length() / (1024.0 * 1024.0)) <= 50
                    }
                    if (isFileValid) {
                        val position = OpenWithPreviewActivity.currentPosition
                        if (position >= 0 && position < OpenWithPreviewActivity.mediaItems.size) {
                            // The image is decoded downscaled to roughly the activity's print
                            // size, not at full resolution.
                            val bitmap = decodeSampledBitmapFromPath(
                                filePath,
                                activity.printMaxWidth,
                                activity.printMaxHeight
                            )
                            if (bitmap != null) {
                                val appContext = OpenWithPreviewActivity.appContext
                                // PrintHelper is built from the static appContext, not from the
                                // activity.
                                val photoPrinter = PrintHelper(appContext)
                                photoPrinter.scaleMode = PrintHelper.SCALE_MODE_FIT
                                // The activity state is checked again because decoding can take
                                // time and the activity may have started finishing meanwhile.
                                if (!activity.isFinishing && !activity.isDestroyed) {
                                    photoPrinter.printBitmap("print", bitmap)
                                }
                            } else {
                                // A null bitmap, from an unreadable file, an undecodable image or
                                // an OutOfMemoryError, shows the same too-large message.
                                Constant.showToast(activity, activity.getString(R.string.FileTooLarge))
                            }
                        }
                    } else {
                        Constant.showToast(activity, activity.getString(R.string.FileTooLarge))
                    }
                }
            }
        }
    }

    // Decodes the image downscaled by a power of two while it stays at least the requested size
    private fun decodeSampledBitmapFromPath(path: String, reqWidth: Int, reqHeight: Int): Bitmap? {
        val file = File(path)
        // Returns null at once rather than letting BitmapFactory fail on a missing or unreadable
        // file.
        if (!file.exists() || !file.canRead()) {
            return null
        }
        val options = BitmapFactory.Options()
        // The first pass reads only the dimensions into options and allocates no pixels.
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(path, options)
        // A size of -1 means BitmapFactory could not decode the file as an image.
        if (options.outWidth == -1 || options.outHeight == -1) {
            return null
        }
        val dimensions = Pair(options.outHeight, options.outWidth)
        val height = dimensions.first
        val width = dimensions.second
        var inSampleSize = 1
        // Worked example: 4000 wide by 3000 high with 1000 by 1000 requested gives halves 2000 and
        // 1500; at 1 both are at least 1000, so the size doubles to 2; at 2 the height half is
        // 750, which is under 1000, so it stops and the result is 2000 by 1500.
        if (height > reqHeight || width > reqWidth) {
            val halfHeight = height / 2
            val halfWidth = width / 2
            // The loop keeps both sides at or above the requested size, so the result is never
            // smaller than asked in either dimension.
            while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
                inSampleSize *= 2
            }
        }
        options.inSampleSize = inSampleSize
        // The same options object is reused for the real decode with the computed sample size.
        options.inJustDecodeBounds = false
        return try {
            BitmapFactory.decodeFile(path, options)
        } catch (e: OutOfMemoryError) {
            e.printStackTrace()
            null
        }
    }
}

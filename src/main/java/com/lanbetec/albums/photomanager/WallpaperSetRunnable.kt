/*
 * Sets the current preview image as the wallpaper when run, and mode picks the target. Mode 0 uses
 * FLAG_SYSTEM for the home screen, mode 1 uses FLAG_LOCK for the lock screen, and any other mode
 * uses the one-argument setBitmap. Each mode reads the static currentPosition and mediaItems of
 * OpenWithPreviewActivity, stores the source file as displayFile, decodes it with
 * decodeSampledBitmap and hands the bitmap to WallpaperManager. The progress dialog is dismissed
 * on success, decode failure, IOException and an out-of-range position, in most of these cases
 * only while the activity is not finishing. Mode 1 after the bounds check, and mode 0 only on
 * IOException, also dismiss bottomSheetDialog, which must be non-null there.
 */
package com.lanbetec.albums.photomanager

import android.app.ProgressDialog
import android.app.WallpaperManager
import com.lanbetec.albums.photomanager.activity.OpenWithPreviewActivity
import com.lanbetec.albums.photomanager.utilsClass.Constant
import java.io.File
import java.io.IOException

class WallpaperSetRunnable(
    val activity: OpenWithPreviewActivity,
    val progressDialog: ProgressDialog,
    private val mode: Int,
) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                // If the activity is finishing or destroyed, nothing runs, not even dismissing the
                // progress dialog, so no window work is done on a dead activity.
                if (!activity.isFinishing && !activity.isDestroyed) {
                    // The bounds check guards the static list. With five items, positions 0 to 4
                    // go ahead, while -1 or 5 only dismiss the progress dialog.
                    if (OpenWithPreviewActivity.currentPosition >= 0 && OpenWithPreviewActivity.currentPosition < OpenWithPreviewActivity.mediaItems.size) {
                        val mediaItem = OpenWithPreviewActivity.mediaItems.get(OpenWithPreviewActivity.currentPosition)
                        // The item's data becomes a path through toString, so its printed form
                        // must be a usable file path.
                        val sourceFile = File(mediaItem.data.toString())
                        activity.displayFile = sourceFile
                        try {

                            // A null bitmap means decoding failed. It is reported with a toast,
                            // and no wallpaper change is attempted.
                            val resultBitmap = activity.decodeSampledBitmap(sourceFile.path)
                            if (resultBitmap != null) {
                                // A null visible crop hint uses the whole bitmap, false keeps this
                                // wallpaper out of backup, and FLAG_SYSTEM limits the change to
                                // the home screen wallpaper.
                                WallpaperManager.getInstance(activity)
                                    .setBitmap(resultBitmap, null, false, WallpaperManager.FLAG_SYSTEM)

                                // setBitmap is done with the bitmap when it returns, so the bitmap
                                // is recycled at once to free its pixel memory and must not be
                                // used after this.
                                resultBitmap.recycle()
                                Constant.showToast(activity, activity.getString(R.string.wallpaper_set_))
                            } else {
                                Constant.showToast(
                                    activity,
                                    activity.getString(R.string.failed_to_decode_selected_image)
                                )
                            }

                            progressDialog.dismiss()
                        } catch (e: IOException) {
                            e.printStackTrace()
                            activity.bottomSheetDialog!!.dismiss()
                            if (!activity.isFinishing) {
                                progressDialog.dismiss()
                            }
                        }
                    } else {
                        if (!activity.isFinishing) {
                            progressDialog.dismiss()
                        }
                    }
                }
            }

            1 -> {
                if (!activity.isFinishing && !activity.isDestroyed) {
                    if (OpenWithPreviewActivity.currentPosition >= 0 && OpenWithPreviewActivity.currentPosition < OpenWithPreviewActivity.mediaItems.size) {
                        val mediaItem = OpenWithPreviewActivity.mediaItems.get(OpenWithPreviewActivity.currentPosition)
                        val sourceFile = File(mediaItem.data.toString())
                        activity.displayFile = sourceFile
                        try {

                            val resultBitmap = activity.decodeSampledBitmap(sourceFile.path)
                            if (resultBitmap != null) {
                                // FLAG_LOCK applies the image to the lock screen wallpaper only,
                                // again with no crop hint and no backup.
                                WallpaperManager.getInstance(activity)
                                    .setBitmap(
                                        resultBitmap,
                                        null,
                                        false,
                                        WallpaperManager.FLAG_LOCK
                                    )
                                resultBitmap.recycle()

                                // Dismissing and toasting are skipped if the activity started
                                // finishing while the wallpaper was being set.
                                if (!activity.isFinishing) {
                                    progressDialog.dismiss()
                                    Constant.showToast(
                                        activity,
                                        activity.getString(R.string.wallpaper_set_)
                                    )
                                }
                            } else if (!activity.isFinishing) {
                                progressDialog.dismiss()
                                Constant.showToast(
                                    activity,
                                    activity.getString(R.string.failed_to_decode_selected_image)
                                )
                            }

                            activity.bottomSheetDialog!!.dismiss()
                        } catch (e: IOException) {
                            e.printStackTrace()
                            activity.bottomSheetDialog!!.dismiss()
                            if (!activity.isFinishing) {
                                progressDialog.dismiss()
                            }
                        }
                    } else {
                        if (!activity.isFinishing) {
                            progressDialog.dismiss()
                        }
                    }
                }
            }

            else -> {
                if (!activity.isFinishing && !activity.isDestroyed) {
                    if (OpenWithPreviewActivity.currentPosition >= 0 && OpenWithPreviewActivity.currentPosition < OpenWithPreviewActivity.mediaItems.size) {
                        val mediaItem = OpenWithPreviewActivity.mediaItems.get(OpenWithPreviewActivity.currentPosition)
                        val sourceFile = File(mediaItem.data.toString())
                        activity.displayFile = sourceFile
                        try {
                            val resultBitmap = activity.decodeSampledBitmap(sourceFile.path)
                            if (resultBitmap != null) {
                                // The one-argument setBitmap passes no crop hint or which flag, so
                                // WallpaperManager's default decides the target screens.
                                WallpaperManager.getInstance(activity).setBitmap(resultBitmap)
                                resultBitmap.recycle()

                                if (!activity.isFinishing) {
                                    progressDialog.dismiss()
                                    Constant.showToast(
                                        activity,
                                        activity.getString(R.string.wallpaper_set_)
                                    )
                                }
                            } else if (!activity.isFinishing) {
                                progressDialog.dismiss()
                                Constant.showToast(
                                    activity,
                                    activity.getString(R.string.failed_to_decode_selected_image)
                                )
                            }
                        } catch (e: IOException) {
                            e.printStackTrace()
                            if (!activity.isFinishing) {
                                progressDialog.dismiss()
                            }
                        }
                    } else {
                        if (!activity.isFinishing) {
                            progressDialog.dismiss()
                        }
                    }
                }
            }
        }
    }
}

/*
 * Sets the media item at PreviewActivity.currentPosition as wallpaper and then closes the progress
 * dialog. Mode 0 targets the home screen, mode 1 the lock screen, and any other value uses the
 * single-argument setBitmap. Each branch first requires that the activity is neither finishing nor
 * destroyed and that the position indexes mediaItems. It then stores the file in
 * activity.currentMediaFile, decodes it with activity.decodeSampledBitmap and hands the bitmap to
 * WallpaperManager. A null bitmap shows the failure toast, and an IOException is printed before
 * the progress dialog is dismissed.
 */
package com.lanbetec.albums.photomanager

import android.app.ProgressDialog
import android.app.WallpaperManager

import com.lanbetec.albums.photomanager.activity.PreviewActivity
import com.lanbetec.albums.photomanager.utilsClass.Constant

import java.io.File
import java.io.IOException

class WallpaperSetTask(
    val activity: PreviewActivity,
    val dialog: ProgressDialog,
    val mode: Int
) : Runnable {

    override fun run() {
        when (mode) {
            0 -> {
                // Home Screen
                if (!activity.isFinishing && !activity.isDestroyed) {
                    val pos = PreviewActivity.currentPosition
                    // The bounds check guards the list lookup; with an empty mediaItems or a
                    // position of -1, only the progress dialog is dismissed.
                    if (pos >= 0 && pos < activity.mediaItems.size) {
                        // The string template turns a null data value into a File named "null"
                        // instead of throwing here.
                        activity.currentMediaFile = File("${activity.mediaItems[pos].data}")
                        try {
                            val bitmap =
                                activity.decodeSampledBitmap(activity.currentMediaFile!!.path)
                            if (bitmap != null) {
                                val wallpaperManager =
                                    WallpaperManager.getInstance(activity)
                                // FLAG_SYSTEM limits the change to the home screen; the null crop
                                // hint uses the whole bitmap, and false turns off backup of this
                                // wallpaper.
                                wallpaperManager.setBitmap(bitmap, null, false, WallpaperManager.FLAG_SYSTEM)
                                // The bitmap is recycled as soon as setBitmap returns, so it must
                                // not be used after this line.
                                bitmap.recycle()
                                Constant.showToast(activity, activity.getString(R.string.wallpaper_set_successfully))
                            } else {
                                Constant.showToast(activity, activity.getString(R.string.failed_to_set_wallpaper))
                            }
                            // In this branch the progress dialog is dismissed on both success and
                            // decode failure without checking isFinishing.
                            dialog.dismiss()
                        } catch (e: IOException) {
                            e.printStackTrace()
                            // The !! throws a NullPointerException if moreOptionsDialog was never
                            // created, and the progress dialog would then stay open.
                            activity.moreOptionsDialog!!.dismiss()
                            if (!activity.isFinishing){
                                dialog.dismiss()
                            }
                        }
                    } else {
                        if (!activity.isFinishing){
                            dialog.dismiss()
                        }
                    }
                }
            }

            1 -> {
                // Lock Screen
                if (!activity.isFinishing && !activity.isDestroyed) {
                    val pos = PreviewActivity.currentPosition
                    if (pos >= 0 && pos < activity.mediaItems.size) {
                        activity.currentMediaFile = File("${activity.mediaItems[pos].data}")
                        try {
                            val bitmap =
                                activity.decodeSampledBitmap(activity.currentMediaFile!!.path)
                            if (bitmap != null) {
                                val wallpaperManager =
                                    WallpaperManager.getInstance(activity)
                                // FLAG_LOCK applies the bitmap to the lock screen only.
                                wallpaperManager.setBitmap(bitmap, null, false, WallpaperManager.FLAG_LOCK)
                                bitmap.recycle()
                                // Here both the dismissal and the toast happen only while the
                                // activity is not finishing.
                                if (!activity.isFinishing) {
                                    dialog.dismiss()
                                    Constant.showToast(activity, activity.getString(R.string.wallpaper_set_successfully))
                                }
                            } else {
                                if (!activity.isFinishing){
                                    dialog.dismiss()
                                    Constant.showToast(activity, activity.getString(R.string.failed_to_set_wallpaper))
                                }
                            }
                            // The options dialog is closed after success or decode failure,
                            // whether or not the activity is finishing.
                            activity.moreOptionsDialog!!.dismiss()
                        } catch (e: IOException) {
                            e.printStackTrace()
                            activity.moreOptionsDialog!!.dismiss()
                            if (!activity.isFinishing){
                                dialog.dismiss()
                            }
                        }
                    } else {
                        if (!activity.isFinishing){
                            dialog.dismiss()
                        }
                    }
                }
            }

            else -> {
                // Both Screens
                if (!activity.isFinishing && !activity.isDestroyed) {
                    val pos = PreviewActivity.currentPosition
                    if (pos >= 0 && pos < activity.mediaItems.size) {
                        activity.currentMediaFile = File("${activity.mediaItems[pos].data}")
                        try {
                            val bitmap =
                                activity.decodeSampledBitmap(activity.currentMediaFile!!.path)
                            if (bitmap != null) {
                                val wallpaperManager =
                                    WallpaperManager.getInstance(activity)
                                // No target flag is passed, unlike the two branches above.
                                wallpaperManager.setBitmap(bitmap)
                                bitmap.recycle()
                                if (!activity.isFinishing){
                                    dialog.dismiss()
                                    Constant.showToast(activity, activity.getString(R.string.wallpaper_set_successfully))
                                }
                            } else {
                                if (!activity.isFinishing){
                                    dialog.dismiss()
                                    Constant.showToast(activity, activity.getString(R.string.failed_to_set_wallpaper))
                                }
                            }
                        } catch (e: IOException) {
                            // This catch dismisses only the progress dialog and leaves
                            // moreOptionsDialog as it is.
                            e.printStackTrace()
                            if (!activity.isFinishing){
                                dialog.dismiss()
                            }
                        }
                    } else {
                        if (!activity.isFinishing){
                            dialog.dismiss()
                        }
                    }
                }
            }
        }
    }
}

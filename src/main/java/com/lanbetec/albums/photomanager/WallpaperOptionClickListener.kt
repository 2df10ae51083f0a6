/*
 * Handles clicks in the wallpaper target picker and, in one extra mode, the move-to-trash action,
 * and each mode reads the four untyped constructor arguments differently. Modes 0, 1 and 2 treat
 * target as OpenWithPreviewActivity and the other three arguments as the option backgrounds. These
 * modes use isSlideShown, isLoading and isDialogShown as a one-of-three selection that also sets
 * pendingPath. Any other mode passes the arguments on to Utils.moveToTrash as a Dialog, Activity,
 * VideoDao and media list.
 */
package com.lanbetec.albums.photomanager

import android.app.Activity
import android.app.Dialog
import android.view.KeyEvent
import android.view.View
import android.widget.LinearLayout
import com.lanbetec.albums.photomanager.activity.OpenWithPreviewActivity
import com.lanbetec.albums.photomanager.db.VideoDao
import com.lanbetec.albums.photomanager.model.MediaItems
import com.lanbetec.albums.photomanager.utilsClass.Utils

/**
 * The argument types must match the mode, or the cast throws ClassCastException. The List cast is
 * unchecked, so its element type is not verified at that point.
 */
class WallpaperOptionClickListener(
    private val target: Any,
    private val host: KeyEvent.Callback,
    private val second: Any,
    private val third: Any,
    private val mode: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                val activity = target as OpenWithPreviewActivity
                val homeScreenBg = host as android.widget.LinearLayout
                val lockScreenBg = second as android.widget.LinearLayout
                val bothBg = third as android.widget.LinearLayout
                // The flag is flipped only after the branch, so the branch sees the old value.
                // Starting from false, one click sets pendingPath to "wallhome" and the flag to
                // true. A second click sets "wall" and false.
                if (activity.isSlideShown) {
                    // Already selected: deselect and fall back to the default target
                    activity.pendingPath = "wall"
                    homeScreenBg.setBackgroundResource(R.drawable.selected_wallpaper_bg)
                } else {
                    // Select this option and deselect the others
                    activity.pendingPath = "wallhome"
                    homeScreenBg.setBackgroundResource(R.drawable.selected_wallpaper_multiselect_bg)
                    lockScreenBg.setBackgroundResource(R.drawable.selected_wallpaper_bg)
                    bothBg.setBackgroundResource(R.drawable.selected_wallpaper_bg)
                    // Clearing the other two flags keeps at most one option selected, so a later
                    // click on either of those options takes its select branch.
                    activity.isDialogShown = false
                    activity.isLoading = false
                }
                activity.isSlideShown = !activity.isSlideShown
            }

            1 -> {
                val activity = target as OpenWithPreviewActivity
                val homeScreenBg = host as android.widget.LinearLayout
                val lockScreenBg = second as android.widget.LinearLayout
                val bothBg = third as android.widget.LinearLayout
                if (activity.isLoading) {
                    // Already selected: deselect and fall back to the default target
                    activity.pendingPath = "wall"
                    homeScreenBg.setBackgroundResource(R.drawable.selected_wallpaper_bg)
                } else {
                    // Select this option and deselect the others
                    activity.pendingPath = "wallock"
                    homeScreenBg.setBackgroundResource(R.drawable.selected_wallpaper_multiselect_bg)
                    lockScreenBg.setBackgroundResource(R.drawable.selected_wallpaper_bg)
                    bothBg.setBackgroundResource(R.drawable.selected_wallpaper_bg)
                    activity.isDialogShown = false
                    activity.isSlideShown = false
                }
                activity.isLoading = !activity.isLoading
            }

            2 -> {
                val activity = target as OpenWithPreviewActivity
                val homeScreenBg = host as android.widget.LinearLayout
                val lockScreenBg = second as android.widget.LinearLayout
                val bothBg = third as android.widget.LinearLayout
                // This is the same toggle for the "wallboth" option. Because selecting it cleared
                // the other two flags, deselecting it leaves all three flags false and pendingPath
                // at "wall".
                if (activity.isDialogShown) {
                    // Already selected: deselect and fall back to the default target
                    activity.pendingPath = "wall"
                    homeScreenBg.setBackgroundResource(R.drawable.selected_wallpaper_bg)
                } else {
                    // Select this option and deselect the others
                    activity.pendingPath = "wallboth"
                    homeScreenBg.setBackgroundResource(R.drawable.selected_wallpaper_multiselect_bg)
                    lockScreenBg.setBackgroundResource(R.drawable.selected_wallpaper_bg)
                    bothBg.setBackgroundResource(R.drawable.selected_wallpaper_bg)
                    activity.isLoading = false
                    activity.isSlideShown = false
                }
                activity.isDialogShown = !activity.isDialogShown
            }

            else -> {
                // The casts follow the constructor order: target to Dialog, host to Activity,
                // second to VideoDao and third to the item list. The clicked view is passed on as
                // well.
                Utils.moveToTrash(
                    target as Dialog,
                    host as Activity,
                    second as VideoDao,
                    third as List<MediaItems>,
                    view,
                )
            }
        }
    }
}

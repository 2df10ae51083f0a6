/*
 * Handles a click on one of three preview options. It toggles that option's flag on
 * PreviewActivity and writes the matching sortOrder text. Each branch reads its flag first, then
 * updates the backgrounds, and clears the other two flags when turning its option on. Only after
 * that does it invert its own flag, so the inversion must stay last. The layout passed as
 * firstLayout is always the one shown as on, and the other two are always set off.
 */
package com.lanbetec.albums.photomanager

import android.view.View
import android.widget.LinearLayout
import com.lanbetec.albums.photomanager.activity.PreviewActivity

/**
 * Three mutually exclusive options. Mode 0 uses isAdShowing, 1 uses isBannerLoaded and any other
 * value uses isDialogShown. Turning one on sets its sortOrder, and turning it off falls back to
 * "wall".
 */
class PreviewOptionClickListener(
    private val activity: PreviewActivity,
    private val firstLayout: LinearLayout,
    private val secondLayout: LinearLayout,
    private val thirdLayout: LinearLayout,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                // Turning off resets only firstLayout's background, and the other two layouts keep
                // whatever background they had.
                if (activity.isAdShowing) {
                    activity.sortOrder = "wall"
                    firstLayout.setBackgroundResource(R.drawable.bg_critera_off)
                } else {
                    activity.sortOrder = "wallhome"
                    firstLayout.setBackgroundResource(R.drawable.bg_critera_on)
                    secondLayout.setBackgroundResource(R.drawable.bg_critera_off)
                    thirdLayout.setBackgroundResource(R.drawable.bg_critera_off)
                    // Clearing the other two flags means a later click on either of those options
                    // takes its turn-on branch.
                    activity.isDialogShown = false
                    activity.isBannerLoaded = false
                }
                // The flip comes after the branch, so the if above saw the old value. For example,
                // false leads to sortOrder "wallhome", and then the flag becomes true.
                activity.isAdShowing = !activity.isAdShowing
            }

            1 -> {
                // Same pattern as mode 0, using isBannerLoaded and "wallock".
                if (activity.isBannerLoaded) {
                    activity.sortOrder = "wall"
                    firstLayout.setBackgroundResource(R.drawable.bg_critera_off)
                } else {
                    activity.sortOrder = "wallock"
                    firstLayout.setBackgroundResource(R.drawable.bg_critera_on)
                    secondLayout.setBackgroundResource(R.drawable.bg_critera_off)
                    thirdLayout.setBackgroundResource(R.drawable.bg_critera_off)
                    activity.isDialogShown = false
                    activity.isAdShowing = false
                }
                activity.isBannerLoaded = !activity.isBannerLoaded
            }

            else -> {
                // Same pattern again, using isDialogShown and "wallboth".
                if (activity.isDialogShown) {
                    activity.sortOrder = "wall"
                    firstLayout.setBackgroundResource(R.drawable.bg_critera_off)
                } else {
                    activity.sortOrder = "wallboth"
                    firstLayout.setBackgroundResource(R.drawable.bg_critera_on)
                    secondLayout.setBackgroundResource(R.drawable.bg_critera_off)
                    thirdLayout.setBackgroundResource(R.drawable.bg_critera_off)
                    activity.isBannerLoaded = false
                    activity.isAdShowing = false
                }
                activity.isDialogShown = !activity.isDialogShown
            }
        }
    }
}

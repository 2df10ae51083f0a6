/*
 * Handles a tap on one of five rating segments. Segments 0 to 3 become ratings 1 to 4, and any
 * other index becomes 5. The rating is stored in the shared IntRef and passed to
 * HomeActivity.updateStarIcons, which redraws the five views.
 */
package com.lanbetec.albums.photomanager

import android.view.View
import android.widget.ImageView
import com.lanbetec.albums.photomanager.activity.HomeActivity
import kotlin.jvm.internal.Ref

// Click Listeners
class SegmentClickListener(
    val selection: Ref.IntRef,
    activity: HomeActivity,
    val firstView: ImageView,
    val secondView: ImageView,
    val thirdView: ImageView,
    val fourthView: ImageView,
    val fifthView: ImageView,
    val segment: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        val newRating = when (segment) {
            0 -> 1
            1 -> 2
            2 -> 3
            3 -> 4
            else -> 5
        }
        // The IntRef lets the code that created this listener read the chosen rating after the
        // click.
        selection.element = newRating
        HomeActivity.updateStarIcons(
            firstView,
            secondView,
            thirdView,
            fourthView,
            fifthView,
            newRating
        )
    }
}

/*
 * Shows or hides the activity's cardView as the list scrolls. Scrolling down pops a hidden card in
 * with a 300 ms scale from 0 to 1. Scrolling up shrinks it away only once the list reaches its
 * top, and elsewhere scales it back to full size. Each access casts the activity's binding to
 * ActivityShowFolderBinding.
 */
package com.lanbetec.albums.photomanager.activity

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lanbetec.albums.photomanager.databinding.ActivityShowFolderBinding

class ShowFolderScrollListener(private val activity: ShowFolderActivity) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // A dy of 0 falls through both branches and leaves the card unchanged.
        if (dy > 0) { // Scrolling down
            // Only a GONE card is reset to scale 0 and animated in, so repeated scroll events
            // while it is shown start no new animation.
            if ((activity.binding as ActivityShowFolderBinding).cardView.visibility == View.GONE) {
                (activity.binding as ActivityShowFolderBinding).cardView.visibility = View.VISIBLE
                (activity.binding as ActivityShowFolderBinding).cardView.scaleX = 0f
                (activity.binding as ActivityShowFolderBinding).cardView.scaleY = 0f
                (activity.binding as ActivityShowFolderBinding).cardView.animate()
                    .scaleX(1f)
                    .scaleY(1f)
                    .setDuration(300)
                    .start()
            }
        } else if (dy < 0) { // Scrolling up
            // A card that is already GONE stays hidden while scrolling up.
            if ((activity.binding as ActivityShowFolderBinding).cardView.visibility == View.VISIBLE) {
                // canScrollVertically(-1) is false at the top of the list. There the card shrinks
                // to 0 and is set GONE only in the end action, so it stays visible while
                // shrinking.
                if (!recyclerView.canScrollVertically(-1)) {
                    (activity.binding as ActivityShowFolderBinding).cardView.animate()
                        .scaleX(0f)
                        .scaleY(0f)
                        .setDuration(300)
                        .withEndAction {
                            (activity.binding as ActivityShowFolderBinding).cardView.visibility = View.GONE
                        }
                        .start()
                } else {
                    // Scaling the cardView back in from its current scale, so a shown card stays
                    // as it is
                    (activity.binding as ActivityShowFolderBinding).cardView.visibility = View.VISIBLE
                    (activity.binding as ActivityShowFolderBinding).cardView.animate()
                        .scaleX(1f)
                        .scaleY(1f)
                        .setDuration(300)
                        .start()
                }
            }
        }
    }
}

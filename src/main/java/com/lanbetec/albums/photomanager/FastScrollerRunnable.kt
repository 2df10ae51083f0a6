/*
 * Runs one of four deferred actions on a RecyclerViewFastScroller, chosen by mode. Mode 0 hides
 * the popup text and mode 1 attaches a GestureTouchListener to the handle. Mode 2 re-anchors the
 * handle and popup against the track and replays a scroll, and any other value resets the handle's
 * scale.
 */
package com.lanbetec.albums.photomanager

import androidx.recyclerview.widget.RecyclerView
import com.lanbetec.albums.photomanager.customClasses.RecyclerViewFastScroller

class FastScrollerRunnable(private val scroller: RecyclerViewFastScroller, private val mode: Int) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                scroller.animateVisibility(scroller.popupTextView, false)
            }

            1 -> {
                scroller.handleImageView.setOnTouchListener(
                    GestureTouchListener(
                        scroller,
                        1
                    )
                )
            }

            2 -> {
                when (scroller.orientation) {
                    RecyclerViewFastScroller.Orientation.HORIZONTAL -> {
                        scroller.handleImageView.y = 0f
                        // The popup's bottom edge is placed at the track's top. For example, a
                        // track at y 500 and a popup 40 tall puts the popup at 460.
                        scroller.popupTextView.y = scroller.trackView.y - scroller.popupTextView.height
                    }

                    RecyclerViewFastScroller.Orientation.VERTICAL -> {
                        scroller.handleImageView.x = 0f
                        scroller.popupTextView.x = scroller.trackView.x - scroller.popupTextView.width
                    }
                }
                // Calls the scroller's own listener with zero deltas, so the work it does on a
                // scroll runs once against the current list position after the reset above.
                scroller.scrollListener.onScrolled(scroller.recyclerView, 0, 0)
            }

            else -> {
                scroller.handleImageView.apply {
                    scaleX = 1f
                    scaleY = 1f
                }
            }
        }
    }
}

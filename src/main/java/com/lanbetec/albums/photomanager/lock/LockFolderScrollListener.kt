/*
 * Animates the activity's card container based on scroll direction. A downward scroll (positive
 * dy) while the card is GONE makes it visible and grows it from zero scale over 300 ms. An upward
 * scroll while it is VISIBLE shrinks it to zero over 300 ms, then runs a
 * PrivateAlbumsUpdateRunnable built with the activity and 7.
 */
package com.lanbetec.albums.photomanager.lock

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lanbetec.albums.photomanager.PrivateAlbumsUpdateRunnable

class LockFolderScrollListener(private val activity: LockFolderActivity) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // An event with dy of 0 matches neither branch and leaves the card as it is.
        when {
            dy > 0 && activity.binding.cardContainer.visibility == View.GONE -> {
                // Scale is set to 0 first so the grow always starts from nothing.
                activity.binding.cardContainer.apply { visibility = View.VISIBLE; scaleX = 0f; scaleY = 0f; animate().scaleX(1f).scaleY(1f).setDuration(300).start() }
            }
            dy < 0 && activity.binding.cardContainer.visibility == View.VISIBLE -> {
                // The shrink itself does not change visibility; only the end action runs after it.
                activity.binding.cardContainer.animate().scaleX(0f).scaleY(0f).setDuration(300).withEndAction(PrivateAlbumsUpdateRunnable(activity, 7)).start()
            }
        }
    }
}

/*
 * Slideshow tick run by the activity's timer. Each run adds 10 to the shared savedIndex and sets
 * the progress bar from it. Once savedIndex reaches MainApp.getSlideShowTime(), it resets and
 * searches forward for the next item that is not a video. Depending on that search and isDeleting,
 * it either posts TaggedRunnable to the UI thread with the shared index holder, or it cancels the
 * timer and shows the end toast at most once per tick.
 */
package com.lanbetec.albums.photomanager.activity

import androidx.lifecycle.lifecycleScope
import com.lanbetec.albums.photomanager.R
import com.lanbetec.albums.photomanager.TaggedRunnable
import com.lanbetec.albums.photomanager.databinding.ActivityPreviewOpenWithBinding
import com.lanbetec.albums.photomanager.utilsClass.Constant
import com.lanbetec.albums.photomanager.utilsClass.MainApp
import java.util.TimerTask
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

internal class StartSlideShowTask(private val activity: OpenWithPreviewActivity) : TimerTask() {
    private val startValue = 0

    override fun run() {
        OpenWithPreviewActivity.savedIndex += 10
        // Integer percentage: with a show time of 3000 and savedIndex 1500, progress is 50.
        val progress = (OpenWithPreviewActivity.Companion.savedIndex * 100) / MainApp.getSlideShowTime()

        (activity.binding as ActivityPreviewOpenWithBinding).progressBar.progress = progress
        if (OpenWithPreviewActivity.Companion.savedIndex >= MainApp.getSlideShowTime()) {
            OpenWithPreviewActivity.Companion.savedIndex = 0
            // Search forward from the current page for the next item that is not a video
            val nextIndex = Ref.IntRef()
            // The index is kept in an IntRef so the same mutable holder can be handed to
            // TaggedRunnable later.
            nextIndex.element = (activity.binding as ActivityPreviewOpenWithBinding).vpOpenWith.currentItem + 1
            var index = -1
            var found = true
            while (true) {
                // Running off the end clears found. For example, with size 5, current page 2 and
                // items 3 and 4 both videos, the loop stops with nextIndex 5 and index -1.
                if (nextIndex.element >= OpenWithPreviewActivity.Companion.mediaItems.size) {
                    found = false
                    index = -1
                    break
                }
                if (OpenWithPreviewActivity.Companion.mediaItems[nextIndex.element].mediaType != "VIDEO") {
                    index = nextIndex.element
                    break
                }
                nextIndex.element++
            }

            var endAnnounced = false
            // The end of the show is announced here only when no later non-video exists and the
            // current item is not a video. ecancelTimerAction then gets nextIndex, which equals
            // mediaItems.size.
            if (index == -1 && OpenWithPreviewActivity.Companion.mediaItems[(activity.binding as ActivityPreviewOpenWithBinding).vpOpenWith.currentItem].mediaType != "VIDEO") {
                val finalIndex = nextIndex.element
                endAnnounced = true
                // The end toast is shown only when a timer exists.
                if (activity.timer != null) {
                    activity.timer!!.cancel()
                    Constant.showToast(activity, activity.getString(R.string.slide_show_end))
                }
                OpenWithPreviewActivity.Companion.savedIndex = 0

                activity.lifecycleScope.launch {
                    activity.ecancelTimerAction(finalIndex)
                }

            }

            // The posted runnable runs only when a non-video was found and isDeleting is set. The
            // return skips the reset branch below.
            if (found && OpenWithPreviewActivity.Companion.isDeleting) {

                activity.runOnUiThread(TaggedRunnable(16, activity, nextIndex))
                return
            }else{
                // Reached when nothing was found or isDeleting is false, so a found item with
                // isDeleting false also ends the show.
                OpenWithPreviewActivity.Companion.isDeleting = false
                OpenWithPreviewActivity.Companion.isPermissionGranted = false
                // endAnnounced stops a second cancel and toast when the end branch above has
                // already run in this tick.
                if (activity.timer != null && !endAnnounced) {
                    activity.timer!!.cancel()
                    Constant.showToast(activity, activity.getString(R.string.slide_show_end))
                    OpenWithPreviewActivity.Companion.savedIndex = 0
                }
            }


        }
    }

}

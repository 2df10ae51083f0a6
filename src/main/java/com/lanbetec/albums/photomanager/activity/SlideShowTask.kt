/*
 * Timer task that drives the preview slideshow and shows its progress on the bar as a share of
 * MainApp.getSlideShowTime(). When the count reaches that time, the count is reset and the next
 * non-video item after the pager's current one is looked for. If one is found and
 * isDeleteRequested is set, a TaggedRunnable carrying its index is posted to the UI thread.
 * Otherwise the flags are cleared and the activity's timer is cancelled.
 */
package com.lanbetec.albums.photomanager.activity

import androidx.lifecycle.lifecycleScope
import com.lanbetec.albums.photomanager.R
import com.lanbetec.albums.photomanager.TaggedRunnable
import com.lanbetec.albums.photomanager.databinding.ActivityPreviewBinding
import com.lanbetec.albums.photomanager.utilsClass.Constant
import com.lanbetec.albums.photomanager.utilsClass.MainApp
import java.util.TimerTask
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

class SlideShowTask(private val activity: PreviewActivity) : TimerTask() {

    override fun run() {
        activity.apply {
            PreviewActivity.pendingCount += 10
            // This is an integer percentage of the static count, which grows by 10 on each run: a
            // count of 1500 against a slideshow time of 3000 gives 50.
            val progress = (PreviewActivity.pendingCount * 100) / MainApp.getSlideShowTime()
            (binding as ActivityPreviewBinding).progressBar.progress = progress

            if (PreviewActivity.pendingCount >= MainApp.getSlideShowTime()) {
                PreviewActivity.pendingCount = 0

                var nextIndex = -1
                var shouldMoveNext = true
                // Look for the next item after the current one that is not a video
                val nextPtr = run {
                    var p = (binding as ActivityPreviewBinding).viewPager.currentItem + 1
                    // The loop leaves p at the first non-video index, or at mediaItems.size when
                    // none follows. For example, with items IMAGE, VIDEO, VIDEO and current item
                    // 0, p ends at 3 and nextIndex stays -1.
                    while (p < mediaItems.size) {
                        if (mediaItems[p].mediaType != "VIDEO") {
                            nextIndex = p
                            break
                        }
                        p += 1
                    }
                    if (nextIndex == -1) {
                        shouldMoveNext = false
                    }
                    p
                }
                // With no later image and a current item that is not a video, the timer stops and
                // moveToPositionAndReset runs on the lifecycle scope with that end position.
                if (nextIndex == -1 && mediaItems[(binding as ActivityPreviewBinding).viewPager.currentItem].mediaType != "VIDEO") {
                    val positionToPass = nextPtr
                    timer?.let { timer ->
                        timer.cancel()
                        if (isLoading){
                            isLoading = false
                            Constant.showToast(activity, getString(R.string.no_image_found))
                        }

                    }

                    PreviewActivity.pendingCount = 0
                    lifecycleScope.launch {
                        moveToPositionAndReset(positionToPass)
                    }
                }

                // From here nextIndex equals nextPtr, which is mediaItems.size when no image was
                // found.
                nextIndex = nextPtr
                if (shouldMoveNext && PreviewActivity.isDeleteRequested) {
                    runOnUiThread(TaggedRunnable(19, activity, Ref.IntRef().apply { element = nextIndex }))
                } else {
                    PreviewActivity.isDeleteRequested = false
                    PreviewActivity.isWriteInProgress = false
                    timer?.let {
                        it.cancel()
                        // Because isLoading is cleared first, the no-image toast shows only once,
                        // even when the end-of-list branch above already cancelled the timer.
                        if (isLoading){
                            isLoading = false
                            Constant.showToast(this@SlideShowTask.activity, getString(R.string.no_image_found))
                        }

                    }
                    PreviewActivity.pendingCount = 0
                }
            }
        }
    }

    companion object {
        const val ZERO = 0
    }
}

/*
 * Keeps the preview screen's shared position in step with the ViewPager. When a page is selected,
 * the static PreviewActivity.currentPosition is set to it and the activity's file info is
 * refreshed. The scroll callbacks do nothing.
 */
package com.lanbetec.albums.photomanager.activity

import androidx.viewpager.widget.ViewPager
import com.lanbetec.albums.photomanager.databinding.ActivityPreviewBinding

class PreviewPageChangeListener(private val activity: PreviewActivity) : ViewPager.OnPageChangeListener {


    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int)  = Unit

    override fun onPageSelected(position: Int) {
        // A position outside mediaItems leaves currentPosition and the shown info unchanged.
        if (position >= 0 && position < activity.mediaItems.size) {
            PreviewActivity.currentPosition = (activity.binding as ActivityPreviewBinding).viewPager.currentItem
            if (position >= 0 && position < activity.mediaItems.size) {
                // The selected position replaces the value just read from the pager, so
                // refreshFileInfo runs with currentPosition equal to the chosen page.
                PreviewActivity.currentPosition = position
                activity.refreshFileInfo()
            }
        }
    }

    override fun onPageScrollStateChanged(state: Int) = Unit

}

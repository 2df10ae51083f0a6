/*
 * Keeps OpenWithPreviewActivity.currentPosition in step with the ViewPager and rebinds the shown
 * item on each page selection. The scroll callbacks do nothing.
 */
package com.lanbetec.albums.photomanager.activity

import androidx.viewpager.widget.ViewPager
import com.lanbetec.albums.photomanager.databinding.ActivityPreviewOpenWithBinding

public class SetupAdapterPageListener(private val activity: OpenWithPreviewActivity): ViewPager.OnPageChangeListener {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    override fun onPageSelected(position: Int) {
        val _pos = (activity.binding as ActivityPreviewOpenWithBinding).vpOpenWith.currentItem
        OpenWithPreviewActivity.currentPosition = _pos
        // currentPosition is first taken from the pager. It is replaced by the callback position,
        // and bindCurrentItem runs, only when that position is a valid index into mediaItems.
        if (position> -1 && position < OpenWithPreviewActivity.Companion.mediaItems.size) {
            OpenWithPreviewActivity.currentPosition = position
           (activity.bindCurrentItem())
        }
    }

    override fun onPageScrollStateChanged(state: Int) {

    }

  }

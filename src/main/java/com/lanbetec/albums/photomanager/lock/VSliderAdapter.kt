/*
 * Pages through a list of media items, building one preview fragment per item: a video preview
 * when the item's mimeType is exactly "VIDEO", an image preview otherwise. Only the current page's
 * fragment is resumed. Every page reports POSITION_NONE, so after the adapter is notified of a
 * change, the pager rebuilds all pages from mediaItems.
 */
package com.lanbetec.albums.photomanager.lock

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.lanbetec.albums.photomanager.MultiTypeCallbackDispatcher
import com.lanbetec.albums.photomanager.fragment.PreviewImageFragment
import com.lanbetec.albums.photomanager.fragment.PreviewVideoFragment
import com.lanbetec.albums.photomanager.respositry.MediaItem

class VSliderAdapter(context: Context, arrayList: List<MediaItem>, fm: FragmentManager) : FragmentPagerAdapter(
    fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * This list can be swapped out, and pages follow the new list once the adapter is notified.
     */
    var mediaItems: List<MediaItem> = arrayList

    override fun getCount(): Int {
        return mediaItems.size
    }

    override fun getItemPosition(`object`: Any): Int {
        // This tells the pager that no existing fragment keeps its place, so every page is
        // recreated.
        return POSITION_NONE
    }

    override fun getPageTitle(pos: Int): CharSequence? {
        return MultiTypeCallbackDispatcher.concatIntToString(pos + 1, "Page ")
    }

    override fun getItemId(position: Int): Long {
        // Each fragment is tagged by its item's hashCode rather than by its index.
        return mediaItems[position].hashCode().toLong()
    }

    override fun getItem(position: Int): Fragment {
        var fragment: Fragment
        val mediaItem = mediaItems[position]
        val mediaType = mediaItem.mimeType
        val filePath = mediaItem.path

        // The match is an exact string comparison, so any other value falls back to the image
        // preview.
        if (mediaType == "VIDEO") {
            fragment = PreviewVideoFragment.newInstance(position, filePath)
        } else {
            fragment = PreviewImageFragment.newInstance(position, filePath)
        }

        return fragment
    }

}

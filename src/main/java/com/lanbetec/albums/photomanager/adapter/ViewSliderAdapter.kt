/*
 * Supplies fragment pages for a swipeable preview. Each MediaItems becomes a video or image
 * preview fragment, built from its position and its data path. FragmentPagerAdapter looks up
 * cached fragments by the value from getItemId, so that ID decides whether a page gets a new
 * fragment.
 */
package com.lanbetec.albums.photomanager.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.lanbetec.albums.photomanager.MultiTypeCallbackDispatcher
import com.lanbetec.albums.photomanager.fragment.PreviewImageFragment
import com.lanbetec.albums.photomanager.fragment.PreviewVideoFragment
import com.lanbetec.albums.photomanager.model.MediaItems

class ViewSliderAdapter(var arrayList: ArrayList<MediaItems>, fm: FragmentManager) :
    FragmentPagerAdapter(fm) {

    override fun getCount(): Int {
        return arrayList.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        // The page number is one-based, so position 0 produces a title built from 1.
        return MultiTypeCallbackDispatcher.concatIntToString(position + 1, "Page ")
    }

    override fun getItemId(position: Int): Long {
        // The ID is the hash of the data path, and a null path gives 0. Items whose paths hash
        // equally share an ID and therefore share a cached fragment.
        return arrayList.get(position).data?.hashCode()?.toLong() ?: 0L
    }

    override fun getItem(position: Int): Fragment {
        val mediaItems = arrayList[position]
        return if (mediaItems.mediaType == "VIDEO") {
            PreviewVideoFragment.newInstance(position, mediaItems.data.toString())
        } else {
            PreviewImageFragment.newInstance(position, mediaItems.data.toString())
        }
    }

    /**
     * Replaces the list and notifies the pager. Fragments already created under a given item ID
     * are still reused by FragmentPagerAdapter.
     */
    fun setMediaItemList(newList: ArrayList<MediaItems>){
        arrayList = newList
        notifyDataSetChanged()
    }

}

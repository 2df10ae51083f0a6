/*
 * Builds one pager fragment per MediaItems entry. Items whose mediaType equals "VIDEO" get an
 * OpenWithVideoFragment with the path under "video_path", and all others get an
 * OpenWithImageFragment with "image_path". Both also receive their position under "image_postion".
 */
package com.lanbetec.albums.photomanager.adapter

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.lanbetec.albums.photomanager.fragment.OpenWithImageFragment
import com.lanbetec.albums.photomanager.fragment.OpenWithVideoFragment
import com.lanbetec.albums.photomanager.model.MediaItems

class OpenWithSliderAdapter(var arrayList : ArrayList<MediaItems>,fm: FragmentManager) : FragmentPagerAdapter(
    fm) {
    override fun getCount(): Int {
        return arrayList.size
    }

    override fun getPageTitle(position: Int): CharSequence {
        return "Page " + (position + 1)
    }

    override fun getItemId(position: Int): Long {
        // FragmentPagerAdapter tags fragments by this id and reuses a fragment that already has
        // the tag. Items whose data has the same hash therefore share the same fragment.
        return arrayList[position].data.hashCode().toLong()
    }


    override fun getItem(position: Int): Fragment {
        if (arrayList[position].mediaType.equals("VIDEO")) {
            val video = arrayList[position].data.toString()
            val frag = OpenWithVideoFragment()
            val bundle = Bundle()
            bundle.putString("video_path", video)
            // The Int position is boxed and stored as a Serializable. The receiving fragment must
            // read it back with the same key spelling.
            bundle.putSerializable("image_postion", position)
            frag.arguments = bundle
            return frag
        } else {
            val image = arrayList[position].data.toString()
            val frag = OpenWithImageFragment()
            val bundle = Bundle()
            bundle.putSerializable("image_path", image)
            bundle.putSerializable("image_postion", position)
            frag.arguments = bundle
            return frag
        }
    }
    /**
     * After notifyDataSetChanged, positions whose data hash matches an existing tag reuse that
     * fragment instead of calling getItem again.
     */
    fun setMediaItems(newList: ArrayList<MediaItems>) {
        arrayList = newList // Update the list of media items
        notifyDataSetChanged() // Notify the adapter to update the views
    }

}

/*
 * A Handler callback that changes PhotoFragment's shared static UI state. Case 0 switches to the
 * loading shimmer when message 1 arrives, and every other case removes PhotoFragment.list's items
 * from the adapter when message 3 arrives. It always returns false, so the Handler still handles
 * the message itself afterwards.
 */
package com.lanbetec.albums.photomanager

import android.os.Handler
import android.os.Message
import android.view.View
import com.lanbetec.albums.photomanager.fragment.PhotoFragment

class PhotoFragmentMessageCallback(val handlerCase: Int, ) : Handler.Callback {

    override fun handleMessage(message: Message): Boolean {

        when(handlerCase) {
            0 -> {
                if (message.what == 1) {
                    PhotoFragment.fragmentBinding!!.photoList.visibility = View.GONE
                    PhotoFragment.fragmentBinding!!.headerLayout.visibility = View.GONE
                    PhotoFragment.fragmentBinding!!.loadingShimmer.visibility = View.VISIBLE
                    message.what = 0
                }
            }
            else -> {
                if (message.what == 3) {
                    val adapter = PhotoFragment.photoAdapter!!
                    // Drop the selected items from the adapter's data and refresh it
                    val remainingItems = adapter.items.toMutableList()
                    // removeAll matches by equals, so every adapter item equal to any entry in
                    // list is dropped, including duplicates.
                    remainingItems.removeAll(PhotoFragment.list)
                    adapter.items = remainingItems
                    adapter.notifyDataSetChanged()
                    PhotoFragment.list.clear()
                    message.what = 0
                }
            }
        }

        return false
    }
}

/*
 * Backs a pager that shows one media item per page. Each page loads the item's content URI into a
 * thumbnail with Glide, and shows a separate image view only for video items. The list is fixed
 * when the adapter is constructed, and no method here replaces it.
 */
package com.lanbetec.albums.photomanager.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.lanbetec.albums.photomanager.databinding.ShowItemSinglePositionBinding
import com.lanbetec.albums.photomanager.model.MediaItems

class SingleItemViewPagerAdapter(mMediaItemList: List<MediaItems>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val mediaItemList = mMediaItemList


    override fun getItemCount(): Int {
        return mediaItemList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever returns this holder type.
        val holderAdapter = holder as ShowSingleItemViewPagerAdapterHolder
        val item = mediaItemList[position]
        val binding = holderAdapter.binding
        // Only an exact "VIDEO" match shows imageView. The view is hidden again in the other
        // branch so that recycled pages do not keep it.
        if (item.mediaType == "VIDEO"){
            binding.imageView.visibility =View.VISIBLE
        }else{
            binding.imageView.visibility =View.GONE

        }
        // fitCenter scales the whole image to fit inside the view without cropping it.
        Glide.with(holderAdapter.context).load(item.contentUri).fitCenter().into(holderAdapter.binding.thumbnailView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = ShowItemSinglePositionBinding.inflate(layoutInflater,parent,false)
        return ShowSingleItemViewPagerAdapterHolder(binding)
    }


    inner class ShowSingleItemViewPagerAdapterHolder(val binding: ShowItemSinglePositionBinding) :
        RecyclerView.ViewHolder(binding.rootLayout) {
            val context = itemView.context
        }
}

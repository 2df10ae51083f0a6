/*
 * Item callback for the list diff: items match when MediaItems equals says so, and their contents
 * count as unchanged whenever storageId matches.
 */
package com.lanbetec.albums.photomanager.activity

import androidx.recyclerview.widget.DiffUtil
import com.lanbetec.albums.photomanager.model.MediaItems

class ShowFolderAdapterDiffUtil: DiffUtil.ItemCallback<MediaItems>() {
    override fun areItemsTheSame(oldItem: MediaItems, newItem: MediaItems): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: MediaItems, newItem: MediaItems): Boolean {
        return oldItem.storageId == newItem.storageId
    }
}

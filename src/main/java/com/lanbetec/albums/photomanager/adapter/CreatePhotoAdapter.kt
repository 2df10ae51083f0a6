/*
 * Binds a grid of MediaItems thumbnails, loaded with Glide, with a duration badge for videos and a
 * check icon for items found in the companion selectedItems list. As the fast scroller's popup
 * source, onChange dates the entry at index i of MediaUtils.mediaList, not of items, and labels it
 * Today, Yesterday or a formatted date. Each row's click listener receives the holder and this
 * adapter.
 */
package com.lanbetec.albums.photomanager.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.bumptech.glide.Glide
import com.lanbetec.albums.photomanager.ClickHandler
import com.lanbetec.albums.photomanager.R
import com.lanbetec.albums.photomanager.customClasses.RecyclerViewFastScroller
import com.lanbetec.albums.photomanager.databinding.PhotoItemCreateBinding
import com.lanbetec.albums.photomanager.media.MediaUtils
import com.lanbetec.albums.photomanager.model.MediaItems
import com.lanbetec.albums.photomanager.utilsClass.Constant
import com.lanbetec.albums.photomanager.utilsClass.Utils
import java.util.Date

class CreatePhotoAdapter : RecyclerView.Adapter<ViewHolder>(),
    RecyclerViewFastScroller.OnPopupTextUpdate {
    /**
     * Holds the last label computed. It is returned unchanged when the index is out of range or
     * the lookup throws.
     */
    var headerText: String = ""

    /**
     * Assigning a new list does not call any notify method by itself.
     */
    var items: List<MediaItems> = emptyList()

    companion object {
        val isInitialized = true
        // The list is shared by every adapter instance. Binding tests membership with contains, so
        // it relies on MediaItems equality.
        val selectedItems = ArrayList<MediaItems>()
    }
    override fun getItemCount(): Int {
        return items.size
    }

    @SuppressLint("ResourceType", "SetTextI18n", "WrongConstant")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        (holder as CreatePhotoAdapter.RecentViewHolder).apply {
            val item = items[position]

            with(binding) {
                // The drawable resolved from the theme's selectableItemBackground attribute is
                // shown while Glide loads the contentUri.
                val defaultDrawable =
                    Constant.getResourceFromAttr(R.attr.selectableItemBackground, context)
                val requestBuilder =
                    Glide.with(context).load(item.contentUri).placeholder(defaultDrawable)

                requestBuilder.into(imageView)
                if (item.mediaType == "VIDEO") {
                    linearLayout.visibility = View.VISIBLE
                    titleText.visibility = View.VISIBLE
                    // A null duration leaves the badge text null, which shows as empty.
                    titleText.text =
                        item.duration?.toLong()?.let { Utils.convertToStringTime(it) }
                } else {
                    linearLayout.visibility = View.GONE
                    titleText.visibility = View.GONE
                }

                // Both branches set the icon, padding and background, because recycled holders
                // would otherwise keep the previous item's selected look. The 15 px padding
                // shrinks the thumbnail so the selection color shows around it.
                if (selectedItems.contains(item)) {
                    iconImage.setImageResource(R.drawable.ic_checked)
                    frameLayout.setPadding(15, 15, 15, 15)
                    frameLayout.setBackgroundColor(
                        Constant.getResourceFromAttr(
                            R.attr.selectionBackground,
                            holder.itemView.context
                        )
                    )

                } else {
                    iconImage.setImageResource(R.drawable.ic_select)
                    frameLayout.setPadding(0, 0, 0, 0)
                    frameLayout.setBackgroundColor(Color.TRANSPARENT)
                }

            }
        }
    }

    override fun onChange(i: Int): CharSequence {
        try {
            if (MediaUtils.mediaList!=null && i >= 0 && i < MediaUtils.mediaList!!.size) {
                // dateModified is in seconds, so for example 86400 becomes 86,400,000 ms. A null
                // value throws at !!, and the catch below keeps the previous label.
                val dateInMillis = MediaUtils.mediaList!![i].dateModified!! * 1000
                val date = Date(dateInMillis)
                headerText = if (MediaUtils.isToday(date)) {
                    "Today"
                } else if (MediaUtils.isYesterday(date)) {
                    "Yesterday"
                } else {
                    MediaUtils.formatDate(date)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return headerText
    }



    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecentViewHolder {
        val binding =
            PhotoItemCreateBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return RecentViewHolder(binding)
    }

    /**
     * The holder is an inner class so that its click listener can be given the enclosing adapter.
     */
    inner class RecentViewHolder(val binding: PhotoItemCreateBinding) :
        ViewHolder(binding.rootLayout) {
        val context = itemView.context

        init {
            itemView.setOnClickListener(ClickHandler(0,this,this@CreatePhotoAdapter))
        }

    }
}

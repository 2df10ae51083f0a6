/*
 * Feeds a RecyclerView from a mixed list in which Date entries become date header rows and
 * MediaItems entries become thumbnail cells, and supplies the label for the fast scroller's popup.
 * getItemViewType picks the row kind from the runtime type of each entry. onCreateViewHolder
 * inflates the matching binding, and onBindViewHolder casts the entry back to that type before
 * filling the row. The adapter never calls a notify method itself, so whoever assigns items must
 * notify it. currentLabel is state that onChange keeps from one call to the next.
 */
package com.lanbetec.albums.photomanager.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.lanbetec.albums.photomanager.ItemClickListener
import com.lanbetec.albums.photomanager.R
import com.lanbetec.albums.photomanager.customClasses.RecyclerViewFastScroller
import com.lanbetec.albums.photomanager.databinding.LayoutOfDateViewAdapterBinding
import com.lanbetec.albums.photomanager.databinding.PhotoItemAdapterBinding
import com.lanbetec.albums.photomanager.media.MediaUtils
import com.lanbetec.albums.photomanager.model.MediaItems
import com.lanbetec.albums.photomanager.utilsClass.Constant
import com.lanbetec.albums.photomanager.utilsClass.Utils

import java.util.Date

class PhotoAdapter(val activity: Activity, val itemClick: (pos:Int,imageView: ImageView) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    RecyclerViewFastScroller.OnPopupTextUpdate {
    val dateViewType = 1
    val recentViewType = 2
    /**
     * Every entry that is not a Date must be a MediaItems, because onBindViewHolder casts it
     * without checking; any other type throws a ClassCastException.
     */
    var items: List<Any> = emptyList()
    var currentLabel = ""
    override fun getItemCount(): Int = items.size

    /**
     * Only Date entries become headers; every other entry, whatever its type, maps to
     * recentViewType.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is Date -> dateViewType
            else -> recentViewType
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        when (getItemViewType(position)) {
            dateViewType -> {
                val date = item as Date
                // Header rows use the same rule as onChange: relative words for today and
                // yesterday, and MediaUtils.formatDate otherwise. This keeps the header and the
                // scroller popup in agreement.
                val formattedDate = when {
                    MediaUtils.isToday(date) -> "Today"
                    MediaUtils.isYesterday(date) -> "Yesterday"
                    else -> MediaUtils.formatDate(date)
                }
                (holder as DateViewHolder).binding.dateTextView.text = formattedDate
            }
            recentViewType -> {
                val mediaItems = item as MediaItems
                val holder = holder as RecentViewHolder
                val context = holder.context
                // The theme's selectableItemBackground is resolved on each bind and used as the
                // Glide placeholder while the thumbnail loads.
                val resource = Constant.getResourceFromAttr(R.attr.selectableItemBackground, context)
                val binding = holder.binding
                // Both branches set the visibility because holders are recycled. Leaving one out
                // would let a footer shown for an SD-card file appear on a later, unrelated item.
                if (Utils.isFileOnSDCard(mediaItems.data.toString())){
                    binding.footerLayout.visibility = View.VISIBLE
                }else{
                    binding.footerLayout.visibility = View.GONE
                }
                // The image load is skipped once the host activity is finishing or destroyed.
                if (!activity.isDestroyed && !activity.isFinishing) {

                    Glide.with(context).load(mediaItems.contentUri)
                        .placeholder(resource).into(binding.badgeImage)
                }

                // Only the exact string "VIDEO" counts as video; any other value, including null,
                // is treated as a photo. The else branch hides the duration views again on
                // recycled holders.
                if (mediaItems.mediaType == "VIDEO") {
                    binding.linearLayout.visibility = View.VISIBLE
                    val textView = binding.titleText
                    textView.visibility = View.VISIBLE

                    val duration =
                        mediaItems.duration?.toLong()?.let { Utils.convertToStringTime(it) }
                    binding.titleText.text = duration
                } else {
                    binding.linearLayout.visibility = View.GONE
                    binding.titleText.visibility = View.GONE
                }

                // The listener is set again on every bind so that it refers to the holder and
                // binding currently shown.
                holder.binding.containerLayout.setOnClickListener(
                    ItemClickListener(
                        3, holder, this, binding
                    )
                )



            }
        }
    }

    /**
     * Returns the fast-scroller popup label for a position, looked up in items. A Date entry gives
     * its own date. If the position is out of range, or the lookup throws (for example on a null
     * dateModified), the previous label is returned. The label is "" before any successful lookup.
     */
    override fun onChange(position: Int): CharSequence {
        try {
            if (position >= 0 && position < items.size) {
                val item = items[position]
                // dateModified is treated as seconds and converted to milliseconds. For example,
                // 1,700,000,000 becomes 1,700,000,000,000. A null value throws at !!, and the
                // catch below handles it.
                val date = if (item is Date) item else Date((item as MediaItems).dateModified!! * 1000)
                // The label is stored only after a successful lookup, so a failed lookup leaves
                // the last good label in place.
                currentLabel = when {
                    MediaUtils.isToday(date) -> "Today"
                    MediaUtils.isYesterday(date) -> "Yesterday"
                    else -> MediaUtils.formatDate(date)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return currentLabel
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // Any viewType other than dateViewType, including an unexpected one, produces a
        // RecentViewHolder.
        return when (viewType) {
            dateViewType -> {
                val binding = LayoutOfDateViewAdapterBinding.inflate(layoutInflater, parent, false)
                DateViewHolder(binding)
            }

            else -> {
                val binding = PhotoItemAdapterBinding.inflate(layoutInflater, parent, false)
                RecentViewHolder(binding)
            }
        }

    }

    class DateViewHolder(val binding: LayoutOfDateViewAdapterBinding) :
        RecyclerView.ViewHolder(binding.rootLayout)

    class RecentViewHolder(val binding: PhotoItemAdapterBinding) :
        RecyclerView.ViewHolder(binding.rootLayout) {
        /**
         * The context is read once from the item view when the holder is created. Each bind reuses
         * it for the theme lookup and for Glide.
         */
        val context = itemView.context
        companion object {
            const val viewType = 0
        }

    }

}

/*
 * Handles long presses on media tiles in two different folder screens, picked by selector: 0
 * targets the locked-folder screen and any other value targets the regular folder screen. Each
 * branch casts the adapter, holder and item to that screen's types, turns on the screen's static
 * selection-mode flag and reports the position to the adapter's listener. It then toggles the item
 * in that screen's static selection list, redraws the tile and writes the new selection count into
 * the screen's header text.
 */
package com.lanbetec.albums.photomanager

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lanbetec.albums.photomanager.activity.ShowFolderActivity
import com.lanbetec.albums.photomanager.databinding.ActivityPrivateAlbumsBinding
import com.lanbetec.albums.photomanager.databinding.ActivityShowFolderBinding
import com.lanbetec.albums.photomanager.lock.LockFolderActivity
import com.lanbetec.albums.photomanager.model.MediaItems
import com.lanbetec.albums.photomanager.respositry.MediaItem
import com.lanbetec.albums.photomanager.utilsClass.Constant

class ItemLongClickListener(
    private val adapter: RecyclerView.Adapter<*>,
    private val holder: RecyclerView.ViewHolder,
    private val item: Any,
    private val selector: Int,
) : View.OnLongClickListener {

    // Long press enters selection mode and toggles the item in the selection list.
    override fun onLongClick(v: View): Boolean = when (selector) {
        0 -> {
            // Casting adapter here smart-casts it for the listener call below; a mismatched
            // selector and adapter throws ClassCastException.
            adapter as LockFolderActivity.ShowFolderAdapter
            val h = holder as LockFolderActivity.ShowFolderAdapter.ShowFolderAdapterViewHolder
            val media = item as MediaItem
            LockFolderActivity.isInSelectionMode = true
            adapter.listener.onItemLongClick(h.adapterPosition)
            // The tile is redrawn through the holder's outer adapter, not the adapter passed to
            // this listener.
            val outer = h.outerAdapter
            val sel = LockFolderActivity.selectedItems
            // The toggle has no cap in this branch; pressing an already selected item removes it.
            if (sel.contains(media)) sel.remove(media) else sel.add(media)
            outer.notifyItemChanged(h.adapterPosition)
            // Updating the counter needs a live LockFolderActivity instance whose binding is an
            // ActivityPrivateAlbumsBinding.
            val b = LockFolderActivity.instance!!.binding as ActivityPrivateAlbumsBinding
            b.titleText.text = sel.size.toString()
            // Returning true consumes the long press, so no ordinary click fires on release.
            true
        }

        else -> {
            adapter as ShowFolderActivity.ShowFolderAdapter
            val h = holder as ShowFolderActivity.ShowFolderAdapter.ShowFolderAdapterViewHolder
            val media = item as MediaItems
            ShowFolderActivity.isSelectionMode = true
            adapter.listener.onItemLongClick(h.adapterPosition)
            val outer = adapter
            val sel = ShowFolderActivity.selectedItems
            // At most 100 items can be selected here
            when {
                sel.contains(media) -> sel.remove(media)
                // With 100 items already selected, a new item is not added and a toast appears,
                // but removing a selected item still works.
                sel.size < 100 -> sel.add(media)
                else -> Constant.showToast(h.itemView.context, h.itemView.context.getString(R.string.max_select))
            }
            outer.notifyItemChanged(h.adapterPosition)
            // The count shown is taken after the toggle, so it is 0 when the last selected item is
            // removed.
            val b = ShowFolderActivity.getInstance().binding as ActivityShowFolderBinding
            b.textViewTwo.text = sel.size.toString()
            true
        }
    }
}

/*
 * One click listener serves three adapters, and the integer type selects the behaviour: 0 for
 * filter thumbnails in the image editor, 1 for the recycle bin list, and any other value for the
 * trash list. The holder, data and owner arguments are cast to the types their branch expects, so
 * a mismatched type throws ClassCastException on click. In both trash branches, a click toggles
 * the row's selection while that activity's static selection flag is set. Otherwise the adapter's
 * items and the clicked position are written into static fields of RecycleBinViewActivity before
 * that activity is started.
 */
package com.lanbetec.albums.photomanager

import android.content.Intent
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.lanbetec.albums.photomanager.activity.ImageEditorActivity
import com.lanbetec.albums.photomanager.activity.RecycleBinActivity
import com.lanbetec.albums.photomanager.activity.RecycleBinViewActivity
import com.lanbetec.albums.photomanager.activity.TrashActivity
import com.lanbetec.albums.photomanager.model.TrashedMediaItem
import com.lanbetec.albums.photomanager.utilsClass.Constant
import com.lanbetec.albums.photomanager.utilsClass.PhotoFilterUtils

class AdapterItemClickListener (val holder: RecyclerView.ViewHolder, val data: Any, val owner: Any, val position: Int, val type: Int) :  View.OnClickListener {
    override fun onClick(v: View?) {

        when(type){
            0 ->{
                val hold = holder as ImageEditorActivity.FilteredBitmapAdapter.ViewHolder
                val ada = data as ImageEditorActivity.FilteredBitmapAdapter
                val act = owner as ImageEditorActivity
                // The position is read at click time; NO_POSITION means the holder is no longer
                // bound to an item, and the click is then ignored.
                val index = hold.bindingAdapterPosition
                if (index != RecyclerView.NO_POSITION) {
                    ada.selectedPosition = index
                    // Every row is rebound so each can show the new selectedPosition.
                    ada.notifyDataSetChanged()

                    // Thumbnail 0 shows the unfiltered original bitmap; any other index runs
                    // PhotoFilterUtils.applyFilter.
                    if (ada.selectedPosition==0) {
                        // Glide.with rejects an activity that is destroyed, so loading is skipped
                        // once the editor is finishing or gone.
                        if (!act.isDestroyed && !act.isFinishing) {
                            Glide.with(act).load(act.originalBitmap).into(act.binding.rotateIcon)
                        }
                    } else {
                        val filtered = PhotoFilterUtils.applyFilter(act , act.originalBitmap, position)
                        // The filtered result is also kept in the shared Constant.tempbitmap
                        // field.
                        Constant.tempbitmap = filtered
                        if (!act.isDestroyed && !act.isFinishing) {
                            Glide.with(ada.context).load(filtered).into(act.binding.rotateIcon)
                        }
                    }
                }
            }
            1 ->{
                val hold = holder as RecycleBinActivity.TrashAdapter.TrashAdapterViewHolder
                val item = data as TrashedMediaItem
                val ada = owner as RecycleBinActivity.TrashAdapter
                if (RecycleBinActivity.selectionMode) {
                    hold.toggleSelection(item)
                } else {
                    // The intent carries no extras, so the viewer gets its list and start index
                    // only from these statics, and they must be set before startActivity.
                    RecycleBinViewActivity.trashedItems = ada.items
                    RecycleBinViewActivity.currentPosition = position
                    val intent = Intent(hold.itemView.context, RecycleBinViewActivity::class.java)
                    ada.activity.startActivity(intent)
                }
            }
            else ->{
                val hold = holder as TrashActivity.TrashAdapter.TrashAdapterViewHolder
                val item = data as TrashedMediaItem
                val ada = owner as TrashActivity.TrashAdapter
                if (TrashActivity.isSelectionMode) {
                    hold.toggleSelection(item)
                } else {
                    RecycleBinViewActivity.trashedItems = ada.items
                    RecycleBinViewActivity.currentPosition = position
                    val intent = Intent(hold.itemView.context, RecycleBinViewActivity::class.java)
                    ada.activity.startActivity(intent)
                }
            }
        }

    }

}

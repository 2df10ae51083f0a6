/*
 * Starts multi-select on a long press in one of two trash lists. Mode 0 works with
 * RecycleBinActivity's adapter and holder types, and any other mode with TrashActivity's. In both,
 * the adapter's listener gets the position, a selection-mode flag is switched on and the holder
 * toggles the item. The generic adapter and holder are cast on each press, so their types must
 * match the mode.
 */
package com.lanbetec.albums.photomanager;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lanbetec.albums.photomanager.activity.RecycleBinActivity;
import com.lanbetec.albums.photomanager.activity.TrashActivity;
import com.lanbetec.albums.photomanager.model.TrashedMediaItem;

public final class TrashLongClickListener implements View.OnLongClickListener {
    public final int mode;

    public final RecyclerView.Adapter adapter;

    /**
     * Captured at construction, this is the position passed to onItemLongClick; it is not re-read
     * from the holder at press time.
     */
    public final int position;

    public final RecyclerView.ViewHolder holder;

    public final TrashedMediaItem item;

    public TrashLongClickListener(RecyclerView.Adapter recyclerViewAdapter, int position, RecyclerView.ViewHolder recyclerViewHolder, TrashedMediaItem trashedMediaItem, int mode) {
        this.mode = mode;
        this.adapter = recyclerViewAdapter;
        this.position = position;
        this.holder = recyclerViewHolder;
        this.item = trashedMediaItem;
    }

    @Override
    public final boolean onLongClick(View view) {
        // Both branches return true, which marks the long press as consumed, so no click is
        // performed after it.
        switch (this.mode) {
            default: {
                TrashActivity.TrashAdapter trashAdapter = (TrashActivity.TrashAdapter) this.adapter;
                TrashActivity.TrashAdapter.TrashAdapterViewHolder trashHolder = (TrashActivity.TrashAdapter.TrashAdapterViewHolder) this.holder;
                trashAdapter.longClickListener.onItemLongClick(this.position);
                // Here the listener is notified before selection mode is switched on.
                TrashActivity.Companion.setSelectionMode(true);
                trashHolder.toggleSelection(this.item);
                return true;
            }
            case 0: {
                RecycleBinActivity.TrashAdapter binAdapter = (RecycleBinActivity.TrashAdapter) this.adapter;
                RecycleBinActivity.TrashAdapter.TrashAdapterViewHolder binHolder = (RecycleBinActivity.TrashAdapter.TrashAdapterViewHolder) this.holder;
                // In this branch the flag is set before the listener is called, the reverse of the
                // other branch.
                RecycleBinActivity.selectionMode = true;
                binAdapter.onItemClickListener.onItemLongClick(this.position);
                binHolder.toggleSelection(this.item);
                return true;
            }
        }
    }
}

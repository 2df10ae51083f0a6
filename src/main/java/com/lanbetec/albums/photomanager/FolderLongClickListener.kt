/*
 * Starts folder multi-selection on a long press. If the shared FolderFragment adapter is not
 * already selecting, it turns selection mode on, adds the pressed folder, shows the header with
 * the selection summary, hides the home banner and redraws the given adapter.
 */
package com.lanbetec.albums.photomanager

import android.view.View
import com.lanbetec.albums.photomanager.activity.HomeActivity
import com.lanbetec.albums.photomanager.fragment.FolderFragment
import com.lanbetec.albums.photomanager.model.FolderItems

class FolderLongClickListener(
    val item: FolderItems,
    val adapter: FolderFragment.FolderAdapter
) : View.OnLongClickListener {
    override fun onLongClick(view: View?): Boolean {
        if (!FolderFragment.folderAdapter!!.isSelectionMode()) {
            FolderFragment.selectionMode = true
            FolderFragment.selectedFolders.add(item)
            // The summary is read after the add, so it already counts the pressed folder.
            FolderFragment.binding!!.emptyText.text = FolderFragment.folderAdapter!!.getSelectionSummary()
            FolderFragment.binding!!.headerCard.visibility = View.VISIBLE
            HomeActivity.bannerLayout?.visibility = View.GONE
            adapter.notifyDataSetChanged()
        }
        // Returning true consumes the long press, so no ordinary click follows it.
        return true
    }
}

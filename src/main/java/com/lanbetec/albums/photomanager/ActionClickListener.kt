package com.lanbetec.albums.photomanager

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.RecyclerView
import com.lanbetec.albums.photomanager.activity.HomeActivity
import com.lanbetec.albums.photomanager.activity.ImageEditorActivity
import com.lanbetec.albums.photomanager.activity.PreviewActivity
import com.lanbetec.albums.photomanager.activity.SearchActivity
import com.lanbetec.albums.photomanager.utilsClass.Utils
import java.io.File

/**
 * Click listener for ImageEditorActivity aspect ratio items and SearchActivity recent items
 * This class handles different click actions based on the action parameter
 */
class ActionClickListener(
    private val adapter: Any,
    private val position: Int,
    private val action: Int,
    private val holder: Any
) : View.OnClickListener {


    /**
     * Action 0 expects adapter and holder as AspectRatioAdapter and its ViewHolder. Any other
     * action takes them the other way round, as the holder and adapter of
     * SearchActivity.PhotoAdapter.
     */
    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                // ImageEditorActivity case
                val adapterAspect = adapter as ImageEditorActivity.AspectRatioAdapter
                val holderAspect = holder as ImageEditorActivity.AspectRatioAdapter.ViewHolder

                val oldPosition = adapterAspect.selectedPosition
                // bindingAdapterPosition is read at click time. NO_POSITION means the holder is
                // not bound to a position, and the click is then ignored.
                val currentPosition = holderAspect.bindingAdapterPosition

                if (currentPosition != RecyclerView.NO_POSITION) {
                    adapterAspect.selectedPosition = currentPosition
                    // Both the old and the new row are refreshed so the selection mark moves.
                    // Picking the selected row again notifies it twice.
                    adapterAspect.notifyItemChanged(oldPosition)
                    adapterAspect.notifyItemChanged(adapterAspect.selectedPosition)
                    // onRatioSelected gets the position given at construction, not
                    // currentPosition. The two differ if items moved since binding.
                    adapterAspect.onRatioSelected(position)
                }
            }


            else -> {
                // SearchActivity.PhotoAdapter.RecentViewHolder case:
                // here the first argument is the holder and the last one the adapter
                val holderRecent = adapter as SearchActivity.PhotoAdapter.RecentViewHolder
                val adapterPhoto = holder as SearchActivity.PhotoAdapter

                // Create file for JSON data
                val filteredPhotosList = File(holderRecent.context.cacheDir, "list.json").apply {
                    // The filtered list is written to list.json in the cache dir before
                    // PreviewActivity starts. The click position goes in as mPosition, with isList
                    // set to "Search".
                    Utils.writeDataToFile(this, adapterPhoto.filteredItems)
                }

                // Set pending permission check flag
                HomeActivity.pendingPermissionCheck = false

                // Create intent to open PreviewActivity
                val intent = Intent(holderRecent.context, PreviewActivity::class.java).apply {
                    putExtra("mPosition", position)
                    putExtra("isList", "Search")
                }
                holderRecent.context.startActivity(intent)

                // Clear search input and hide keyboard
                SearchActivity.getInstance().binding.searchInput.setText("")
                val inputSystemManager = SearchActivity.getInstance().getSystemService(
                    Context.INPUT_METHOD_SERVICE
                ) as InputMethodManager

                inputSystemManager.hideSoftInputFromWindow(
                    SearchActivity.getInstance().binding.searchInput.windowToken,
                    0
                )

                // Finish SearchActivity
                SearchActivity.getInstance().finish()
            }
        }
    }


}

/*
 * Pushes each list emitted by observed data into one of five screens, and the branch given at
 * construction chooses which activity type the untyped value is cast for. The favourite, preview
 * and open-with screens receive media items sorted newest first by modification date. The recycle
 * bin and trash screens receive trashed items in the order they arrive. Where a screen has an
 * empty view, the list size decides whether that view shows. An ad or toolbar area is made visible
 * only when the device is connected, the screen's GalleryGlob flag equals "yes" and premium has
 * not been bought.
 */
package com.lanbetec.albums.photomanager

import android.view.View
import androidx.lifecycle.Observer
import com.lanbetec.albums.photomanager.activity.BaseActivity
import com.lanbetec.albums.photomanager.activity.FavouriteActivity
import com.lanbetec.albums.photomanager.activity.OpenWithPreviewActivity
import com.lanbetec.albums.photomanager.activity.PreviewActivity
import com.lanbetec.albums.photomanager.activity.RecycleBinActivity
import com.lanbetec.albums.photomanager.activity.TrashActivity
import com.lanbetec.albums.photomanager.ads.GalleryGlob
import com.lanbetec.albums.photomanager.databinding.ActivityFavouriteBinding
import com.lanbetec.albums.photomanager.databinding.ActivityRecycleBinBinding
import com.lanbetec.albums.photomanager.model.MediaItems
import com.lanbetec.albums.photomanager.model.TrashedMediaItem
import com.lanbetec.albums.photomanager.utilsClass.MainApp
import com.lanbetec.albums.photomanager.utilsClass.Utils

/** Receives the item lists of the favourite, preview, recycle bin and trash screens; [branch] selects the screen. */
class ActivityObserver(val activity: BaseActivity<*>, val branch: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (branch) {
            0 -> {
                // Branch 0 must be paired with a FavouriteActivity, because any other activity
                // type makes this cast throw.
                val favouriteActivity = activity as FavouriteActivity
                val list = value as List<MediaItems>?
                val sortedList = list?.sortedByDescending { it.dateModified } ?: emptyList()
                favouriteActivity.favoriteAdapter.differ.submitList(sortedList)
                // With nothing to show, the empty view appears, the native ad area is hidden and
                // the ad checks below are skipped.
                if (sortedList.isEmpty()) {
                    (favouriteActivity.binding as ActivityFavouriteBinding).emptyView.setVisibility(View.VISIBLE)
                    (favouriteActivity.binding as ActivityFavouriteBinding).nativeAdLayout.setVisibility(View.GONE)
                    return
                }
                (favouriteActivity.binding as ActivityFavouriteBinding).emptyView.setVisibility(View.GONE)
                // When connected with the flag on but premium already bought, the ad area is left
                // as it was rather than hidden, because only the non-premium case touches it.
                if (Utils.isConnected(favouriteActivity) && GalleryGlob.Want_To_Show_Native_FavoriteAct == "yes") {
                    if (!MainApp.getAppPref().getAppPurchasePremium()) {
                        (favouriteActivity.binding as ActivityFavouriteBinding).nativeAdLayout.setVisibility(View.VISIBLE)
                    }
                    return
                }
                (favouriteActivity.binding as ActivityFavouriteBinding).nativeAdLayout.setVisibility(View.GONE)
                return
            }
            1 -> {
                val openWithPreviewActivity = activity as OpenWithPreviewActivity
                // As in branch 0, null becomes an empty list and items are ordered by descending
                // dateModified.
                val list = value as List<MediaItems>?
                val sortedList = list?.sortedByDescending { it.dateModified } ?: emptyList()
                // mediaItems is reached through the class, not the instance. Items are replaced
                // on every emission.
                OpenWithPreviewActivity.mediaItems.clear()
                OpenWithPreviewActivity.mediaItems.addAll(sortedList)
                // setupAdapter is called only after the class-level list has been refilled.
                openWithPreviewActivity.setupAdapter()
                return
            }
            2 -> {
                // Branch 2 works like branch 1 but fills the list held by this PreviewActivity
                // instance instead of the class-level one.
                val previewActivity = activity as PreviewActivity
                val list = value as List<MediaItems>?
                val sortedList = list?.sortedByDescending { it.dateModified } ?: emptyList()
                // Items are replaced before the adapter is set up again.
                previewActivity.mediaItems.clear()
                previewActivity.mediaItems.addAll(sortedList)
                previewActivity.setupAdapter()
                return
            }
            3 -> {
                val recycleBinActivity = activity as RecycleBinActivity
                // Trashed items are passed on unsorted.
                val list = value as List<TrashedMediaItem>?
                val binding = recycleBinActivity.binding as ActivityRecycleBinBinding
                // A non-null, non-empty list hides the empty view and replaces the adapter's items
                // by direct assignment.
                if (list != null && !list.isEmpty()) {
                    binding.emptyView.setVisibility(View.GONE)
                    val trashAdapter = recycleBinActivity.trashAdapter
                    trashAdapter.items = list
                    trashAdapter.notifyDataSetChanged()
                    recycleBinActivity.trashAdapter.notifyDataSetChanged()
                    // This uses the same visibility rule as the favourite screen, with the recycle
                    // bin flag, and here toolbarLayout is the view that is shown or hidden.
                    if (Utils.isConnected(recycleBinActivity) && GalleryGlob.Want_To_Show_Native_RecycleBinAct == "yes") {
                        if (!MainApp.getAppPref().getAppPurchasePremium()) {
                            binding.toolbarLayout.setVisibility(View.VISIBLE)
                        }
                        return
                    }
                    binding.toolbarLayout.setVisibility(View.GONE)
                    return
                }
                // An empty list shows the empty view, hides the toolbar layout and still hands the
                // list to the adapter, so rows from an earlier emission are cleared.
                binding.emptyView.setVisibility(View.VISIBLE)
                binding.toolbarLayout.setVisibility(View.GONE)
                val trashAdapter2 = recycleBinActivity.trashAdapter
                trashAdapter2.items = list!!
                trashAdapter2.notifyDataSetChanged()
                recycleBinActivity.trashAdapter.notifyDataSetChanged()
                return
            }
            else -> {
                // Every branch other than 0 to 3 is treated as the trash screen, which is read
                // through the recycle bin binding type and receives lists through updateList
                // instead of assignment.
                val trashActivity = activity as TrashActivity
                val list = value as List<TrashedMediaItem>?
                val binding2 = trashActivity.binding as ActivityRecycleBinBinding
                if (list != null && !list.isEmpty()) {
                    binding2.emptyView.setVisibility(View.GONE)
                    trashActivity.trashAdapter.updateList(list)
                    trashActivity.trashAdapter.notifyDataSetChanged()
                    // The visibility rule uses the trash screen's own GalleryGlob flag.
                    if (Utils.isConnected(trashActivity) && GalleryGlob.Want_To_Show_Native_TrashAct == "yes") {
                        if (!MainApp.getAppPref().getAppPurchasePremium()) {
                            binding2.toolbarLayout.setVisibility(View.VISIBLE)
                        }
                        return
                    }
                    binding2.toolbarLayout.setVisibility(View.GONE)
                    return
                }
                // The empty case mirrors branch 3: the empty view is shown, the toolbar layout is
                // hidden and the adapter gets the empty list.
                binding2.emptyView.setVisibility(View.VISIBLE)
                binding2.toolbarLayout.setVisibility(View.GONE)
                trashActivity.trashAdapter.updateList(list!!)
                trashActivity.trashAdapter.notifyDataSetChanged()
                return
            }
        }
    }
}

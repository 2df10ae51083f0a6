/*
 * Routes one-argument callbacks from several screens through a single Function1, where the caseId
 * fixed at construction picks the branch that runs. Each branch casts captured to the screen it
 * expects and the invoke argument to its payload: a Boolean load result, a crop index, a media
 * list, a lock task or a back-press callback. Most branches read folder or media lists from static
 * holders, sort them by a key and direction read from stored preferences, push the result into an
 * adapter and switch view visibility. Three file-level LiveData fields remember each screen's last
 * favorites query, so a repeat call detaches the old observers before observing again.
 */
package com.lanbetec.albums.photomanager

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import com.lanbetec.albums.photomanager.activity.CreateMoveActivity
import com.lanbetec.albums.photomanager.activity.HomeActivity
import com.lanbetec.albums.photomanager.activity.ImageEditorActivity
import com.lanbetec.albums.photomanager.activity.MoveFolderActivity
import com.lanbetec.albums.photomanager.activity.OpenWithPreviewActivity
import com.lanbetec.albums.photomanager.activity.PreviewActivity
import com.lanbetec.albums.photomanager.activity.SearchActivity
import com.lanbetec.albums.photomanager.activity.ShowFolderActivity
import com.lanbetec.albums.photomanager.databinding.ActivityImageEditorBinding
import com.lanbetec.albums.photomanager.databinding.ActivityMoveFolderBinding
import com.lanbetec.albums.photomanager.databinding.ActivityPreviewBinding
import com.lanbetec.albums.photomanager.databinding.ActivityPreviewOpenWithBinding
import com.lanbetec.albums.photomanager.databinding.ActivitySearchBinding
import com.lanbetec.albums.photomanager.databinding.ActivityShowFolderBinding
import com.lanbetec.albums.photomanager.fragment.FolderFragment
import com.lanbetec.albums.photomanager.fragment.ObserveFolderDateModifiedComparator
import com.lanbetec.albums.photomanager.fragment.ObserveFolderMediaCountComparator
import com.lanbetec.albums.photomanager.fragment.ObserveFolderNameComparator
import com.lanbetec.albums.photomanager.media.MediaUtils
import com.lanbetec.albums.photomanager.model.MediaItems
import com.lanbetec.albums.photomanager.purchase.PurchaseGalleryActivity
import com.lanbetec.albums.photomanager.utilsClass.Constant
import com.lanbetec.albums.photomanager.utilsClass.MainApp
import com.lanbetec.albums.photomanager.utilsClass.Utils
import kotlin.jvm.functions.Function1
import androidx.lifecycle.LiveData

/**
 * Favorites query last observed by the folder fragment branch; kept so the next call can remove
 * its observers before a new query is observed, which stops observers from piling up on the
 * activity.
 */
private var homeFavoritesLiveData: LiveData<*>? = null
/**
 * Favorites query last observed by the open-with preview branch; it plays the same role there as
 * the field above.
 */
private var openWithFavoritesLiveData: LiveData<*>? = null
/**
 * Favorites query last observed by the preview branch; it plays the same role there as the fields
 * above.
 */
private var previewFavoritesLiveData: LiveData<*>? = null

/**
 * Shared one-argument function; [caseId] selects which lambda body runs on [captured].
 */
class DispatchingFunction1(
    val captured: Any?,
    val caseId: Int
) : Function1<Any?, Any?> {

    /**
     * Covers the casts to ArrayList<MediaItems> and List<MediaItems>, whose element types are not
     * checked at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p: Any?): Any? {
        // Every branch ends in Unit, so callers get nothing useful back. A captured object or
        // argument of the wrong type for the chosen case throws ClassCastException at that
        // branch's first cast.
        return when (caseId) {

            5 -> {
                // The argument must be a Utils.LockAddTask29Coroutine; it is stored on the
                // activity as is.
                captured as CreateMoveActivity; captured.lockTask = p as Utils.LockAddTask29Coroutine; Unit
            }

            9 -> {
                val result2 = p as Boolean
                captured as FolderFragment
                // requireActivity throws once the fragment is detached, so the list is rebuilt
                // only while it is added and the load reported success. When that fails, the empty
                // state is shown only if MediaUtils.refreshdata is set; otherwise the views keep
                // their current state.
                if (captured.isAdded && result2) {
                    val radioA = MediaUtils.folderList
                    // A null folder list is treated as empty, so the adapter receives an empty
                    // list instead of null.
                    val folders = radioA ?: emptyList()

                    val typeIndex = Constant.getInstance().getInt(
                        captured.requireActivity(), "prefSortByFolder"
                    )
                    val isAsc = Constant.getInstance().GetBoolean(
                        captured.requireActivity(), "prefSortOrderFolder"
                    )

                    // Sort key 0 is the folder name ignoring case, 1 is the item count, and 2 is
                    // date modified, as the Home sort dialog applies them. Any other stored value
                    // keeps the list's existing order.
                    val comparator = when (typeIndex) {
                        0 -> ObserveFolderNameComparator()
                        1 -> ObserveFolderMediaCountComparator()
                        2 -> ObserveFolderDateModifiedComparator()
                        else -> null
                    }
                    // For a descending order, reversed() flips whatever order the chosen
                    // comparator produces. sortedWith returns a new list, so MediaUtils.folderList
                    // keeps its own order.
                    val sortedList = if (comparator == null) folders
                    else folders.sortedWith(if (isAsc) comparator else comparator.reversed())

                    FolderFragment.folderAdapter?.folderItems = sortedList
                    FolderFragment.folderAdapter!!.notifyDataSetChanged()

                    // Observers are removed from the previous query before the new one is
                    // observed. Without this, every successful callback would add one more
                    // HomeListObserver to the activity.
                    homeFavoritesLiveData?.removeObservers(captured.requireActivity())
                    val favoritesLiveData = captured.videoDao.getAllFavorites()
                    favoritesLiveData.observe(captured.requireActivity(), HomeListObserver())
                    homeFavoritesLiveData = favoritesLiveData

                    FolderFragment.binding!!.folderList.visibility = View.VISIBLE

                    // The sorted list is handed on only after the adapter has been updated and the
                    // list made visible.
                    FolderFragment.showFolderList(sortedList)
                } else if (MediaUtils.refreshdata) {
                    FolderFragment.binding!!.loadingShimmer.visibility = View.GONE
                    FolderFragment.binding!!.headerCard.visibility = View.GONE
                    FolderFragment.binding!!.folderList.visibility = View.GONE
                    FolderFragment.binding!!.emptyState.visibility = View.VISIBLE
                }
                Unit
            }

            12 -> {
                val content = p as Int
                captured as ImageEditorActivity
                val binding = captured.binding as ActivityImageEditorBinding
                // Index 0 frees the crop box, and indexes 1 to 8 fix a width to height ratio; for
                // example, 7 sets 16 by 9. Any other value leaves the current ratio in place.
                when (content) {
                    0 -> binding.cropImageView.setFixedAspectRatio(false)
                    1 -> binding.cropImageView.setAspectRatio(1, 1)
                    2 -> binding.cropImageView.setAspectRatio(1, 2)
                    3 -> binding.cropImageView.setAspectRatio(2, 1)
                    4 -> binding.cropImageView.setAspectRatio(2, 3)
                    5 -> binding.cropImageView.setAspectRatio(3, 2)
                    6 -> binding.cropImageView.setAspectRatio(3, 4)
                    7 -> binding.cropImageView.setAspectRatio(16, 9)
                    8 -> binding.cropImageView.setAspectRatio(9, 16)
                }
                Unit
            }

            15 -> {
                val moveFolderActivity = p as Boolean
                captured as MoveFolderActivity
                if (moveFolderActivity) {
                    val allFolders = MediaUtils.folderList ?: emptyList()
                    val sortType = Constant.getInstance().getInt(captured, "prefSortByFolder")
                    val isAscending = Constant.getInstance().GetBoolean(captured, "prefSortOrderFolder")
                    // Sorting mirrors the folder fragment but uses inline keys. For example,
                    // folder sizes 5, 2 and 9 become 2, 5, 9 when ascending and 9, 5, 2 when
                    // descending. A null name sorts first when ascending and last when descending.
                    val sortedFolders = when (sortType) {
                        0 -> if (isAscending) allFolders.sortedBy { it.folderName?.lowercase() } else allFolders.sortedByDescending { it.folderName?.lowercase() }
                        1 -> if (isAscending) allFolders.sortedBy { it.folderSize } else allFolders.sortedByDescending { it.folderSize }
                        2 -> if (isAscending) allFolders.sortedBy { it.folderDateModified } else allFolders.sortedByDescending { it.folderDateModified }
                        else -> allFolders
                    }
                    (captured.binding as ActivityMoveFolderBinding).shimmerLayout.post(MoveFolderViewUpdater(captured, 0))
                    // The list is submitted and then the whole adapter is refreshed. The updaters
                    // posted around this block wait on the views' message queues, so they run only
                    // after this branch returns.
                    MoveFolderActivity.folderAdapter?.differ?.submitList(sortedFolders)
                    MoveFolderActivity.folderAdapter!!.notifyDataSetChanged()
                    (captured.binding as ActivityMoveFolderBinding).folderList.post(MoveFolderViewUpdater(captured, 1))
                    val binding = captured.binding as ActivityMoveFolderBinding
                    // contentLayout is shown when the adapter is missing or its current list is
                    // empty, because a null result fails the == true test.
                    if (MoveFolderActivity.folderAdapter?.differ?.currentList?.isNotEmpty() == true) {
                        binding.contentLayout.visibility = View.GONE
                    } else {
                        binding.contentLayout.visibility = View.VISIBLE
                    }
                } else {
                    (captured.binding as ActivityMoveFolderBinding).shimmerLayout.post(MoveFolderViewUpdater(captured, 2))
                }
                Unit
            }

            17 -> {
                val hasPermission = p as Boolean
                captured as OpenWithPreviewActivity
                if (hasPermission) {
                    val fromSource = captured.from
                    // The source string picks the data. "Folder" re-sorts the folder screen's
                    // static items, "Favorite" waits for the favorites query, and any other value,
                    // including null, takes the whole media list.
                    if (fromSource == "Folder") {
                        val allFolders = ShowFolderActivity.allItems
                        val sortType = Constant.getInstance().getInt(captured, "prefSortByShowFolder")
                        val isAscending = Constant.getInstance().GetBoolean(captured, "prefSortOrderShowFolder")
                        val sortedShowFolders = when (sortType) {
                            0 -> if (isAscending) allFolders.sortedBy { it.data.toString().lowercase() } else allFolders.sortedByDescending { it.data.toString().lowercase() }
                            // A size that is null or not a number gives a null key, which sorts
                            // before every number when ascending.
                            1 -> if (isAscending) allFolders.sortedBy { it.size?.toLongOrNull() } else allFolders.sortedByDescending { it.size?.toLongOrNull() }
                            // A missing dateModified counts as 0, so those items sort together
                            // with the oldest ones.
                            2 -> if (isAscending) allFolders.sortedBy { (it.dateModified ?: 0L) } else allFolders.sortedByDescending { (it.dateModified ?: 0L) }
                            else -> allFolders
                        }
                        // The list is copied, so the static preview list is a different instance
                        // from ShowFolderActivity.allItems.
                        OpenWithPreviewActivity.mediaItems = ArrayList(sortedShowFolders)
                        captured.refreshAdapter()
                    } else if (fromSource == "Favorite") {
                        (captured.binding as ActivityPreviewOpenWithBinding).apply {
                            rlBottom.visibility = View.GONE
                            btnFavourite.visibility = View.GONE
                            btnRename.visibility = View.GONE
                            imgPlay.visibility = View.GONE
                        }
                        openWithFavoritesLiveData?.removeObservers(captured)
                        val favoritesLiveData = captured.videoDao.getAllFavorites()
                        // In favorites mode the bottom bar and the favourite, rename and play
                        // controls are hidden, and the list is filled later by the observer
                        // instead of here.
                        favoritesLiveData.observe(captured, ActivityObserver(captured, 1))
                        openWithFavoritesLiveData = favoritesLiveData
                    } else {
                        // toMutableList copies the shared media list, so changes to the preview
                        // list do not reach MediaUtils.mediaList.
                        OpenWithPreviewActivity.mediaItems = MediaUtils.mediaList?.toMutableList() as ArrayList<MediaItems>
                        captured.refreshAdapter()
                    }
                }
                Unit
            }

            20 -> {
                val fromDB = p as Boolean
                captured as PreviewActivity
                if (fromDB) {
                    val fromSource = captured.from
                    if (fromSource == "Folder") {
                        val allFolders = ShowFolderActivity.allItems
                        val sortType = Constant.getInstance().getInt(captured, "prefSortByShowFolder")
                        val isAscending = Constant.getInstance().GetBoolean(captured, "prefSortOrderShowFolder")
                        val sortedShowFolders = when (sortType) {
                            0 -> if (isAscending) allFolders.sortedBy { it.data.toString().lowercase() } else allFolders.sortedByDescending { it.data.toString().lowercase() }
                            1 -> if (isAscending) allFolders.sortedBy { it.size?.toLongOrNull() } else allFolders.sortedByDescending { it.size?.toLongOrNull() }
                            2 -> if (isAscending) allFolders.sortedBy { (it.dateModified ?: 0L) } else allFolders.sortedByDescending { (it.dateModified ?: 0L) }
                            else -> allFolders
                        }
                        // This mirrors the open-with branch but writes the activity's own
                        // mediaItems instead of a static field.
                        captured.mediaItems = ArrayList(sortedShowFolders)
                        captured.refreshAdapter()
                    } else if (fromSource == "Favorite") {
                        (captured.binding as ActivityPreviewBinding).apply {
                            // In favorites mode these four bars are hidden, and the observer below
                            // fills the list.
                            thirdBar.visibility = View.GONE
                            eighthBar.visibility = View.GONE
                            fourthBar.visibility = View.GONE
                            fifthBar.visibility = View.GONE
                        }
                        previewFavoritesLiveData?.removeObservers(captured)
                        val favoritesLiveData = captured.videoDao.getAllFavorites()
                        favoritesLiveData.observe(captured, ActivityObserver(captured, 2))
                        previewFavoritesLiveData = favoritesLiveData
                    } else {
                        captured.mediaItems = MediaUtils.mediaList?.toMutableList() as ArrayList<MediaItems>
                        captured.refreshAdapter()
                    }
                }
                Unit
            }

            21 -> {
                // This is the back-press handler. The callback argument is only type-checked and
                // not used after that.
                captured as PurchaseGalleryActivity
                p as OnBackPressedCallback
                MultiModeCallback.logEvent(MainApp.mFirebaseAnalytics, "PurchaseGalleryAct_onBack")
                when {
                    // Launch from the splash screen is checked first, so it wins over
                    // checkPurchase when both are set, and both paths go to HomeActivity before
                    // finishing.
                    captured.fromSplash -> {
                        MainApp.mFirebaseAnalytics.logEvent(
                            "PurchaseGalleryAct_Intent_HomeAct", Bundle()
                        )
                        val intent = Intent(captured, HomeActivity::class.java)
                        intent.putExtra("checkCount", true)
                        intent.addFlags(335544320)
                        captured.startActivity(intent)
                        captured.finish()
                    }
                    // The rate-review extra is passed to HomeActivity only on this path.
                    captured.checkPurchase -> {
                        val intent1 = Intent(captured, HomeActivity::class.java)
                        intent1.putExtra("isRateReviewCalled", true)
                        captured.startActivity(intent1)
                        captured.finish()
                    }
                    else -> {
                        // With neither flag set, back simply closes the purchase screen.
                        captured.finish()
                    }
                }
                Unit
            }

            24 -> {
                val searchResult = p as Boolean
                captured as SearchActivity
                if (searchResult) {
                    val mediaList = MediaUtils.mediaList
                    if (mediaList != null) {
                        // filterIsInstance drops nulls and non-MediaItems entries. The same list
                        // goes to both allItems and filteredItems, so the two start out equal.
                        val filteredList: List<MediaItems> = mediaList.filterIsInstance<MediaItems>()
                        captured.photoAdapter?.let { adapter ->
                            adapter.allItems = filteredList
                            adapter.filteredItems = filteredList
                            adapter.notifyDataSetChanged()
                        }
                        // The empty view is updated even when the adapter is null. If the media
                        // list is null, nothing on this path changes.
                        captured.updateEmptyView(filteredList)
                    }
                } else {
                    (captured.binding as ActivitySearchBinding).searchBar.visibility = View.VISIBLE
                }
                Unit
            }

            // 28; any caseId not listed above lands here too.
            else -> {
                // The argument is taken as a list of MediaItems; wrong element types would only
                // fail later, when a sort key is read.
                val briefShowFolderList = p as List<MediaItems>
                captured as ShowFolderActivity
                val type = Constant.getInstance().getInt(captured, "prefSortByShowFolder")
                val isAscending = Constant.getInstance().GetBoolean(captured, "prefSortOrderShowFolder")

                val sortedShowFolderList = when (type) {
                    0 -> if (isAscending) briefShowFolderList.sortedBy { it.data.toString().lowercase() }
                    else briefShowFolderList.sortedByDescending { it.data.toString().lowercase() }
                    1 -> if (isAscending) briefShowFolderList.sortedBy { it.size?.toLongOrNull() }
                    else briefShowFolderList.sortedByDescending { it.size?.toLongOrNull() }
                    2 -> if (isAscending) briefShowFolderList.sortedBy { it.dateModified ?: 0L }
                    else briefShowFolderList.sortedByDescending { it.dateModified ?: 0L }
                    else -> briefShowFolderList
                }

                // The adapter shows the sorted list, and a copy goes to the static allItems. The
                // preview branches read that copy when their source is "Folder", so they re-sort
                // it using the same preferences.
                captured.adapter?.mediaItems = sortedShowFolderList
                ShowFolderActivity.allItems = ArrayList(sortedShowFolderList)
                captured.adapter?.notifyDataSetChanged()
                val binding = captured.binding as ActivityShowFolderBinding
                // The posted runnable runs after this method returns, so it sees the shimmer
                // already hidden and the list already visible.
                binding.recyclerView.post(ShowFolderUiRunnable(captured, 3))
                binding.shimmerLayoutTwo.visibility = View.GONE
                binding.recyclerView.visibility = View.VISIBLE
                // The empty state is decided from the sorted list, which has the same size as the
                // incoming one.
                captured.updateEmptyState(sortedShowFolderList)
                Unit
            }
        }
    }
}

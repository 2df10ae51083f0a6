/*
 * Finishes a rename once the media scanner reports the renamed file, and mode picks the screen.
 * Mode 0 expects an OpenWithPreviewActivity and reads its static current item and item list. Any
 * other mode expects a PreviewActivity and uses its instance list. Both paths rewrite an existing
 * favorite row so it follows the renamed item, set static reload flags for the home and folder
 * screens, and show a success toast.
 */
package com.lanbetec.albums.photomanager

import android.media.MediaScannerConnection
import android.net.Uri
import com.lanbetec.albums.photomanager.activity.BaseActivity
import com.lanbetec.albums.photomanager.activity.HomeActivity
import com.lanbetec.albums.photomanager.activity.OpenWithPreviewActivity
import com.lanbetec.albums.photomanager.activity.PreviewActivity
import com.lanbetec.albums.photomanager.activity.ShowFolderActivity
import com.lanbetec.albums.photomanager.utilsClass.Constant

/**
 * position indexes the item list of the chosen screen. mode decides which activity type the
 * activity parameter is cast to, so a mismatched pair throws ClassCastException at the first cast.
 */
class MediaScanCompletedListener(
    val activity: BaseActivity<*>,
    private val position: Int,
    private val mode: Int,
) : MediaScannerConnection.OnScanCompletedListener {
    override fun onScanCompleted(path: String?, uri: Uri?) {
        when (mode) {
            0 -> {
                activity as OpenWithPreviewActivity
                // The favorite is looked up by storageId converted to Long. A null result means
                // the item was not a favorite, and no row is touched.
                val favoriteItem = activity.videoDao
                    .getFavoriteById(
                        OpenWithPreviewActivity.currentItem!!.storageId.toLong()
                    )

                if (favoriteItem != null) {
                    // Deleting before adding keeps one row per item: the old row goes, and a new
                    // one is built from the list entry at position.
                    activity.videoDao.deleteFavoriteBystorageId(OpenWithPreviewActivity.currentItem!!.storageId)
                    activity.videoDao.addToFavorites(
                        activity.videoDao,
                        OpenWithPreviewActivity.mediaItems.get(position)
                    )
                }

                HomeActivity.pendingMediaRefresh = true
                ShowFolderActivity.needsReload = true
                Constant.showToast(
                    activity,
                    activity.getString(R.string.picture_successfully_renamed)
                )
            }

            else -> {
                activity as PreviewActivity
                val favoriteItem = activity.videoDao
                    .getFavoriteById(
                        PreviewActivity.currentMediaItem!!.storageId.toLong()
                    )

                if (favoriteItem != null) {
                    activity.videoDao.deleteFavoriteBystorageId(PreviewActivity.currentMediaItem!!.storageId)
                    activity.videoDao.addToFavorites(
                        activity.videoDao,
                        activity.mediaItems.get(position)
                    )
                }

                HomeActivity.pendingMediaRefresh = true
                ShowFolderActivity.needsReload = true

                // The label update and the toast are posted with runOnUiThread so the views are
                // touched on the main thread. A null originalFile leaves the label text null.
                activity.runOnUiThread {
                    activity.binding.secondText.text = activity.originalFile?.getName()
                    Constant.showToast(
                        activity,
                        activity.getString(R.string.picture_successfully_renamed)
                    )
                }
            }
        }
    }
}

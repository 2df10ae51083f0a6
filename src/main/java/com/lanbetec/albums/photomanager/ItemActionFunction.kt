/*
 * Opens the preview screen for a tapped media item. The source depends on the arity: the
 * favourites list (arity 0) or the shared recent group list (any other arity). Both paths ignore
 * rows that are not MediaItems. They turn the tapped position into an index, clear
 * HomeActivity.pendingPermissionCheck, and start PreviewActivity with that index. The favourites
 * path first writes its MediaItems to list.json in the cache directory and indexes within that
 * filtered list. The other path indexes into MediaUtils.mediaList instead.
 */
package com.lanbetec.albums.photomanager

import android.content.Intent
import android.widget.ImageView
import com.lanbetec.albums.photomanager.activity.FavouriteActivity
import com.lanbetec.albums.photomanager.activity.HomeActivity
import com.lanbetec.albums.photomanager.activity.PreviewActivity
import com.lanbetec.albums.photomanager.fragment.PhotoFragment
import com.lanbetec.albums.photomanager.media.MediaUtils
import com.lanbetec.albums.photomanager.model.MediaItems
import com.lanbetec.albums.photomanager.utilsClass.Utils
import java.io.File

/** Two-argument callback whose behaviour is selected by [arity]. */
class ItemActionFunction(
    val receiver: Any,
    val arity: Int
) : Function2<Any?, Any?, Any?> {
    /**
     * p1 must be an Int position and p2 an ImageView, and receiver must match the arity, or the
     * casts throw. Every path returns Unit.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (arity) {
            0 -> {
                val activity = receiver as FavouriteActivity
                val pos = p1 as Int
                val sharedImageView = p2 as ImageView
                val currentList = activity.favoriteAdapter.differ.currentList
                if (currentList.isEmpty()) return Unit
                val listItem = currentList[pos]
                if (listItem != null) {
                    // Only the MediaItems rows are written, so section rows or other row types
                    // never reach the file.
                    val recentFile = File(activity.cacheDir, "list.json")
                    val mediaItems = ArrayList<MediaItems>()
                    for (next in currentList) {
                        if (next is MediaItems) {
                            mediaItems.add(next)
                        }
                    }
                    Utils.writeDataToFile(recentFile, mediaItems)
                    val arrayList2 = ArrayList<MediaItems?>()
                    for (next2 in currentList) {
                        if (next2 is MediaItems) {
                            arrayList2.add(next2)
                        }
                    }
                    // The index comes from the filtered list, so it shifts when non-media rows
                    // come before the item. For example, [header, A, header, B] at pos 3 gives B
                    // at index 1. A non-media tap gives -1 and launches nothing.
                    val startIndex = arrayList2.indexOf(listItem)
                    if (startIndex != -1) {
                        HomeActivity.pendingPermissionCheck = false
                        val intent = Intent(activity, PreviewActivity::class.java)
                        intent.putExtra("mPosition", startIndex)
                        // The "Favorite" value passed as "isList" marks which list the index
                        // refers to.
                        intent.putExtra("isList", "Favorite")
                        activity.startActivity(intent)
                    }
                }
                Unit
            }

            // 1; any other arity lands here too.
            else -> {
                val fragment = receiver as PhotoFragment
                val pos = p1 as Int
                val sharedImageView = p2 as ImageView
                // A null or empty shared list makes the tap a no-op.
                if (MediaUtils.newRecentGroupList == null || MediaUtils.newRecentGroupList!!.isEmpty()) return Unit
                val get = MediaUtils.newRecentGroupList?.get(pos)
                if (get is MediaItems) {
                    HomeActivity.pendingPermissionCheck = false
                    val listOfImages = MediaUtils.mediaList
                    // The index is taken from the full media list, not the grouped list, so header
                    // rows in the grouped list do not affect it.
                    val startIndex = listOfImages?.indexOf(get)
                    val i = Intent(fragment.requireActivity(), PreviewActivity::class.java)
                    i.putExtra("mPosition", startIndex)
                    i.putExtra("activitygallery", false)
                    fragment.startActivity(i)
                }
                Unit
            }
        }
    }
}

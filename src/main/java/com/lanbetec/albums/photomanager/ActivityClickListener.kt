/*
 * Turns a tap on a favourite-screen button into one of two outcomes, fixed when the listener is
 * built: closing the screen, or clearing every stored favourite and emptying the visible list.
 */
package com.lanbetec.albums.photomanager

import android.view.View
import com.lanbetec.albums.photomanager.activity.FavouriteActivity
import com.lanbetec.albums.photomanager.utilsClass.MainApp

/** Click handler of the favourite screen; [branch] 0 closes the screen, any other value removes all favourites. */
class ActivityClickListener(val activity: FavouriteActivity, val branch: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (branch) {
            0 -> {
                activity.closeScreen()
                return
            }
            else -> {
                MultiModeCallback.logEvent(
                    MainApp.mFirebaseAnalytics,
                    "FavoritActAct_RemoveAll_Btn_Clicked"
                )
                // Stored favourites are deleted first, and then the adapter is given an empty list
                // and a full redraw so the rows on screen match storage.
                FavouriteActivity.videoDao.deleteAllFavorites()
                activity.favoriteAdapter.differ.submitList(emptyList())
                activity.favoriteAdapter.notifyDataSetChanged()
                return
            }
        }
    }
}

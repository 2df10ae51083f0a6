/*
 * Runs the refresh check on the IO dispatcher and, if it passes while the activity is still alive,
 * acts on the shared selectedItems. From Android 11 onward it calls moveMedia with the move
 * launcher; on older versions it calls lockAlert10 with the delete label.
 */
package com.lanbetec.albums.photomanager.activity

import android.os.Build
import com.lanbetec.albums.photomanager.R
import com.lanbetec.albums.photomanager.utilsClass.Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ShowFolderActivity.RefreshTask.runRefresh() {
   if (activity.isFinishing || activity.isDestroyed) return
        val success = withContext(Dispatchers.IO) {
            success()
        }

        // Checked again because the activity can finish while the IO work is suspended.
        if (activity.isFinishing || activity.isDestroyed) return

        if (success) {
            // VERSION_CODES.R is Android 11 (API 30); older versions take the lockAlert10 path.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {

                Utils.moveMedia(ShowFolderActivity.getInstance(), ShowFolderActivity.selectedItems, ShowFolderActivity.getInstance().intentLauncherOne, "move", dialogPopup)
            }else {
                Utils.lockAlert10(ShowFolderActivity.getInstance().lastFile!!.path, ShowFolderActivity.getInstance(),ShowFolderActivity.getInstance().videoDao, ShowFolderActivity.selectedItems,dialogPopup, R.string.delete,"delete",ShowFolderActivity.getInstance())
            }
        }
}

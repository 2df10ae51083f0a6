/*
 * Renames the MediaStore item at fileUri to the name of sourceFile. Then, on the main thread, it
 * either calls insertAndDeleteInMediaStore or opens HomeActivity, and finishes. Below API 29 no
 * update runs, so ref stays 0 and the failure toast appears, as it does for any exception.
 */
package com.lanbetec.albums.photomanager.activity

import android.content.ContentValues
import android.content.Intent
import android.os.Build
import android.provider.MediaStore
import com.lanbetec.albums.photomanager.R
import com.lanbetec.albums.photomanager.utilsClass.Constant
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun OpenWithPreviewActivity.renameDataInBackground() {

    try {
        var ref = 0


        val value = ContentValues()


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // The first write marks the item pending. The same ContentValues are then reused with
            // IS_PENDING reset to 0 and DISPLAY_NAME added, so one second write clears the flag
            // and renames.
            value.put(MediaStore.MediaColumns.IS_PENDING, 1)
            fileUri?.let {
                contentResolver.update(it, value, null, null)
            }
            value.put(MediaStore.MediaColumns.IS_PENDING, 0)

            value.put(MediaStore.MediaColumns.DISPLAY_NAME, sourceFile?.name)
            fileUri?.let {

                ref = contentResolver.update(it, value, null, null)
                contentResolver.notifyChange(it, null)

            }


        }


        withContext(Dispatchers.Main) {

            // ref holds the row count from the rename update, so 0 means that no row matched or
            // that no update ran.
            if (ref > 0) {

                if (isUpdateRecyclerView)
                    insertAndDeleteInMediaStore()

                else
                    startActivity(Intent(this@renameDataInBackground, HomeActivity::class.java))

                finish()
            } else
                updateFailed()


        }

    } catch (e: Exception) {
        withContext(Dispatchers.Main) {
            updateFailed()
        }
    }

}


fun OpenWithPreviewActivity.updateFailed() {
    Constant.showToast(this, getString(R.string.update_failed))

}

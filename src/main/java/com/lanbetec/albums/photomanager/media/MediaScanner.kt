/*
 * Refreshes the shared media state in MediaUtils. sync first sets all four refresh flags to false.
 * It then loads the recent list and the folder data one after the other on the IO dispatcher.
 * Finally, on the main thread, it stores the results and sets the flags from whether any recent
 * items were found.
 */
package com.lanbetec.albums.photomanager.media

import android.content.Context
import com.lanbetec.albums.photomanager.model.FolderItems
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MediaScanner(private val context: Context) : MediaSynchronizer {

    override suspend fun sync() {
        // Resetting the flags first means a later true marks the end of this scan.
        MediaUtils.refreshRecenthAdapter.value = false
        MediaUtils.refresFilehAdapter.value = false
        MediaUtils.refreshAdapter.value = false
        MediaUtils.refresFolderhAdapter.value = false
        loadMedia()
    }


    private suspend fun loadMedia() {
        val newList: List<Any> = withContext(Dispatchers.IO) {
            PhotoUtils.getRecentList(context)
        }
        val allFolders: List<FolderItems> = withContext(Dispatchers.IO) {
            FolderUtils.getFolderData(context)
        }

        // LiveData's value setter must be called on the main thread.
        withContext(Dispatchers.Main) {
            MediaUtils.newRecentGroupList = newList
            MediaUtils.folderList = allFolders
            // This is read only after getFolderData has returned.
            MediaUtils.mediaList = FolderUtils.listFolder

            if (newList.isNotEmpty()) {
                MediaUtils.refreshRecenthAdapter.value = true
                MediaUtils.refresFilehAdapter.value = true
                MediaUtils.refresFolderhAdapter.value = true
                MediaUtils.refreshAdapter.value = true
            }
            else {
                MediaUtils.refreshAdapter.value = false
                MediaUtils.refreshdata = true
            }
        }
    }


}

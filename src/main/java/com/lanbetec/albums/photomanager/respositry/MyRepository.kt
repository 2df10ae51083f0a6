/*
 * Fetches one folder's media through FolderUtils into a fresh list and publishes it via one reused
 * LiveData.
 */
package com.lanbetec.albums.photomanager.respositry

import androidx.lifecycle.MutableLiveData
import com.lanbetec.albums.photomanager.activity.ShowFolderActivity
import com.lanbetec.albums.photomanager.media.FolderUtils
import com.lanbetec.albums.photomanager.model.MediaItems

class MyRepository() {


    var mediaItems: ArrayList<MediaItems> = arrayListOf()

    val mediaLiveData = MutableLiveData<List<MediaItems>>()

    /**
     * Sets the LiveData value directly, so callers must be on the main thread; a null folder
     * throws at the !! assertion.
     */
    suspend fun getFolderVideo(activity: ShowFolderActivity, folder: String?): MutableLiveData<List<MediaItems>> {

        mediaItems = arrayListOf()

        mediaItems.clear()
        mediaItems.addAll(FolderUtils.fetchMediaByFolder(activity, folder!!))
        mediaLiveData.value = mediaItems
        return mediaLiveData
    }


}

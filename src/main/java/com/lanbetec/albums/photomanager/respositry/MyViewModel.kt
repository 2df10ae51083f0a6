/*
 * Runs media work in viewModelScope, cancelled when the ViewModel clears: a MediaScanner sync, or
 * copying a folder's list from the repository into folderVideos.
 */
package com.lanbetec.albums.photomanager.respositry

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanbetec.albums.photomanager.activity.ShowFolderActivity
import com.lanbetec.albums.photomanager.media.MediaScanner
import com.lanbetec.albums.photomanager.model.MediaItems
import kotlinx.coroutines.launch

class MyViewModel(private val repository: MyRepository) : ViewModel() {


    fun loadRecentData(activity: FragmentActivity) {
        viewModelScope.launch {
            MediaScanner(activity).sync()
        }
    }

    val folderVideos = MutableLiveData<List<MediaItems>?>()

    /**
     * Returns folderVideos immediately, before the launched coroutine fills it, so callers should
     * observe it rather than read its value.
     */
    fun loadFolderVideos(activity: ShowFolderActivity, folder: String) :  MutableLiveData<List<MediaItems>?> {

        viewModelScope.launch {

            folderVideos.value = repository.getFolderVideo(activity, folder).value
        }

        return folderVideos
    }

}

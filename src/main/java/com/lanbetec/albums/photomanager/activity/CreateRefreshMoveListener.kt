/*
 * Completion callback for the lock-task path: sets HomeActivity.pendingMediaRefresh, clears the
 * adapter selection and companion snapshot, then finishes the stored CreateMoveActivity.
 */
package com.lanbetec.albums.photomanager.activity

import com.lanbetec.albums.photomanager.adapter.CreatePhotoAdapter
import com.lanbetec.albums.photomanager.utilsClass.Utils

class CreateRefreshMoveListener : Utils.LockAddTask29Coroutine.MoveCompleteListener {

    override fun onMoveComplete() {
        HomeActivity.pendingMediaRefresh = true
        CreatePhotoAdapter.selectedItems.clear()
        CreateMoveActivity.selectedItems.clear()
        CreateMoveActivity.getActivity().finish()
    }
}

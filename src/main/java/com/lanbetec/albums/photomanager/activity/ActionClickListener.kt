/*
 * Handles clicks on the action buttons of three screens, and the mode says which one: 0 for
 * CreateMoveActivity, 1 for ImageEditorActivity, and any other value for RecycleBinActivity. Each
 * branch first casts the held activity to the type its mode expects. Pairing a mode with the wrong
 * activity therefore throws ClassCastException on click. The create/move and recycle-bin branches
 * read their screen's companion selectedItems list. If that list is empty they show a toast;
 * otherwise they give the activity a fresh Dialog and start that screen's background job. The
 * editor branch launches the save in the activity's lifecycle scope.
 */
package com.lanbetec.albums.photomanager.activity

import com.lanbetec.albums.photomanager.R
import android.app.Dialog
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.lanbetec.albums.photomanager.DispatchingFunction1
import com.lanbetec.albums.photomanager.adapter.CreatePhotoAdapter
import com.lanbetec.albums.photomanager.utilsClass.Constant
import kotlinx.coroutines.launch

class ActionClickListener(
    val activity: BaseActivity<*>,
    val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        val currentActivity = activity
        when (mode) {
            0 -> {
                currentActivity as CreateMoveActivity
                // The dialog is replaced on every click, even when nothing is selected and only
                // the toast is shown.
                currentActivity.dialog = Dialog(currentActivity)
                if (CreatePhotoAdapter.selectedItems.isEmpty()) {
                    Constant.showToast(
                        currentActivity,
                        currentActivity.resources.getString(R.string.select_at_least_one)
                    )
                } else {
                    // The `!!` cannot fail here because the dialog was assigned just above.
                    val dialog = currentActivity.dialog!!
                    val callback = DispatchingFunction1(currentActivity, 5)
                    val coroutine = CreateMoveActivity.CreateRefreshCoroutine(currentActivity, dialog) { callback.invoke(it) }
                    // Kept on the activity before start, so the activity holds the running job.
                    currentActivity.refreshCoroutine = coroutine
                    coroutine.start()
                }
            }
            1 -> {
                currentActivity as ImageEditorActivity
                // Raised before the save is launched, not after it finishes.
                HomeActivity.refreshPhotoOnResume = true
                // lifecycleScope cancels this coroutine if the activity is destroyed mid-save.
                currentActivity.lifecycleScope.launch {
                    ImageEditorActivity.ImageEditorSavePicturesCoroutine(currentActivity)
                }
            }
            else -> {
                // Every mode other than 0 and 1 lands here, for example 2 or -1.
                currentActivity as RecycleBinActivity
                if (RecycleBinActivity.selectedItems.isNotEmpty()) {
                    currentActivity.dialog = Dialog(currentActivity)
                    RecycleBinActivity.AddToDeleteTrashTask30(
                        currentActivity,
                        currentActivity.dialog!!
                    ).start()
                } else {
                    Constant.showToast(
                        currentActivity,
                        currentActivity.getString(R.string.no_item_selected)
                    )
                }
            }
        }
    }
}

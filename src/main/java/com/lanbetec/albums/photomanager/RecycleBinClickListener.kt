/*
 * Routes clicks in the recycle bin screen by mode, working on the static selectionMode and
 * selectedItems of RecycleBinActivity, which the adapter reads again after notifyDataSetChanged.
 * Modes 0 and 1 leave selection mode, and mode 0 finishes the activity instead when no selection
 * is active. Mode 2 starts a restore task for the selection. Modes 3 and 4 observe the trashed
 * item list with different handlers. The else branch toggles select-all and rewrites the count
 * label.
 */
package com.lanbetec.albums.photomanager

import android.app.Dialog
import android.os.Bundle
import android.view.View
import com.lanbetec.albums.photomanager.activity.RecycleBinActivity
import com.lanbetec.albums.photomanager.activity.RecycleBinStartAction
import com.lanbetec.albums.photomanager.databinding.ActivityRecycleBinBinding
import com.lanbetec.albums.photomanager.utilsClass.Constant
import com.lanbetec.albums.photomanager.utilsClass.MainApp

class RecycleBinClickListener(
    val activity: RecycleBinActivity,
    val mode: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                MainApp.mFirebaseAnalytics.logEvent("RecycleBinAct_OnBack", Bundle())
                if (RecycleBinActivity.selectionMode) {
                    RecycleBinActivity.selectionMode = false
                    RecycleBinActivity.selectedItems.clear()
                    activity.trashAdapter.notifyDataSetChanged()

                    activity.showSelectionBar(0)
                } else {
                    activity.finish()
                }
            }

            1 -> {
                RecycleBinActivity.selectionMode = false
                RecycleBinActivity.selectedItems.clear()
                activity.trashAdapter.notifyDataSetChanged()

                activity.showSelectionBar(0)
            }

            2 -> {
                if (RecycleBinActivity.selectedItems.size > 0) {
                    val dialogRestore = Dialog(activity)
                    // The dialog and the task are stored on the activity before execute, so the
                    // activity holds references to both while the restore runs.
                    activity.dialog = dialogRestore
                    val task = RecycleBinActivity.AddToDeleteRestoreTask30(activity, dialogRestore)
                    activity.restoreTask = task
                    task.execute()
                } else {
                    Constant.showToast(activity, activity.getString(R.string.no_items_selec))
                }
            }

            3 -> {
                // The activity is the lifecycle owner, so the observer stops getting LiveData
                // updates once the activity is destroyed.
                activity.getTrashedItems(activity).observe(
                    activity, TrashedItemsObserver(
                        RecycleBinStartAction(activity), activity
                    )
                )
            }

            4 -> {
                val handlerInitialize = CaseDispatchFunction0(activity, 18)
                activity.getTrashedItems(activity).observe(
                    activity, TrashedItemsObserver(
                        handlerInitialize, activity
                    )
                )
            }

            else -> {
                val adapter = activity.trashAdapter
                val selectedItems = RecycleBinActivity.selectedItems
                // Select up to the first 100 items, or clear the selection when it is already full
                if (selectedItems.size < adapter.items.size && selectedItems.size < 100) {
                    selectedItems.clear()
                    val max = Math.min(100, adapter.items.size)
                    // addAll copies the elements out of the subList view, so selectedItems does
                    // not change when the adapter list changes later.
                    selectedItems.addAll(adapter.items.subList(0, max))
                } else {
                    selectedItems.clear()
                }
                adapter.notifyDataSetChanged()
                (RecycleBinActivity.recycleBinActivity.binding as ActivityRecycleBinBinding).emptyText.text =
                    selectedItems.size.toString() + " " + adapter.activity
                        .getString(R.string.items_selected)
            }
        }
    }
}

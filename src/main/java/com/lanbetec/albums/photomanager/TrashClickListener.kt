/*
 * Handles clicks on TrashActivity's trash screen, choosing one action by actionId. Selection lives
 * in the companion lists selectedItems and trashItems. Branches change that selection and then
 * redraw the adapter or call the activity's restore or delete confirmation. The confirmation
 * methods are called only after the selection has been filled.
 */
package com.lanbetec.albums.photomanager

import android.view.View
import com.lanbetec.albums.photomanager.activity.TrashActivity
import com.lanbetec.albums.photomanager.databinding.ActivityRecycleBinBinding
import com.lanbetec.albums.photomanager.utilsClass.Constant

class TrashClickListener(
    val activity: TrashActivity,
    val actionId: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (actionId) {
            0 -> activity.handleBackPress()
            1 -> {
                // Leaves selection mode, empties the selection, redraws the list and resets the
                // selection UI to a count of 0.
                TrashActivity.isSelectionMode = false
                TrashActivity.selectedItems.clear()
                activity.trashAdapter.notifyDataSetChanged()
                activity.updateSelectionUi(0)
            }

            2 -> {
                activity.showRestoreConfirmDialog()
            }

            3 -> {
                activity.showDeleteConfirmDialog()
            }

            4 -> {
                // Restore-all: copies every trash item into the selection before asking to
                // confirm. An empty trash shows a toast instead.
                if (TrashActivity.trashItems.isNotEmpty()) {
                    TrashActivity.selectedItems.clear()
                    TrashActivity.selectedItems.addAll(TrashActivity.trashItems)
                    activity.showRestoreConfirmDialog()
                } else {
                    Constant.showToast(
                        activity,
                        activity.getString(R.string.no_item_selected)
                    )
                }
            }

            5 -> {
                TrashActivity.selectedItems.apply {
                    val adapter = activity.trashAdapter

                    // Select at most the first 100 items, or clear the selection
                    if (size < adapter.items.size && size < 100) {
                        clear()
                        // With 250 items and none selected, a click selects 100; the next click
                        // sees 100, fails size < 100 and clears. With 40 items it selects all 40,
                        // and the next click clears.
                        addAll(adapter.items.subList(0, minOf(100, adapter.items.size)))
                    } else {
                        clear()
                    }
                    // After redrawing, the emptyText view shows the selected count followed by the
                    // selected suffix.
                    adapter.notifyDataSetChanged()
                    (TrashActivity.instance.binding as ActivityRecycleBinBinding).emptyText.text =
                        "${this.size} ${adapter.activity.getString(R.string.selected_suffix)}"
                }

            }

            else -> {
                // Any other actionId is delete-all; it works like action 4 but asks for delete
                // confirmation.
                if (TrashActivity.trashItems.isNotEmpty()) {
                    TrashActivity.selectedItems.clear()
                    TrashActivity.selectedItems.addAll(TrashActivity.trashItems)
                    activity.showDeleteConfirmDialog()
                } else {
                    Constant.showToast(
                        activity,
                        activity.getString(R.string.no_item_selected)
                    )
                }
            }
        }
    }

}

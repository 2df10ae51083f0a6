/*
 * Runs the screen actions of LockFolderActivity, choosing one branch by the actionId fixed when
 * the listener is built. Most branches read or change shared state: the companion fields
 * selectedItems, loadingDialog and instance, and the activity's adapter and binding. The activity,
 * its binding and its adapter must exist before a click arrives. The confirmation branches (3 and
 * the else branch) build a dialog, store it in loadingDialog, and point its confirm card at a new
 * listener with actionId 8 or 9. That later listener dismisses the same stored dialog and then
 * starts the delete or refresh task.
 */
package com.lanbetec.albums.photomanager

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.provider.DocumentsContract
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.recyclerview.widget.GridLayoutManager
import com.lanbetec.albums.photomanager.activity.HomeActivity
import com.lanbetec.albums.photomanager.ads.AppOpenAdManager
import com.lanbetec.albums.photomanager.ads.GalleryGlob
import com.lanbetec.albums.photomanager.customClasses.PopupWindowDialog
import com.lanbetec.albums.photomanager.databinding.ActivityPrivateAlbumsBinding
import com.lanbetec.albums.photomanager.databinding.DialogAskForDeleteOptionBinding
import com.lanbetec.albums.photomanager.lock.LockFolderActivity
import com.lanbetec.albums.photomanager.lock.LockFolderActivityShowMoreDialog
import com.lanbetec.albums.photomanager.utilsClass.Constant
import com.lanbetec.albums.photomanager.utilsClass.Utils

class LockFolderClickListener(
    val activity: LockFolderActivity,
    val actionId: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Each value from 0 to 11 has its own branch; any other value, for example 12, falls
        // through to the unhide confirmation at the end.
        when (actionId) {
            0 -> {
                // The bottom sheet is dismissed before the activity finishes; the !! throws if no
                // sheet was ever created.
                activity.bottomSheetDialog!!.dismiss()
                activity.finish()
            }

            // Going through the dispatcher lets any registered back callbacks run instead of
            // finishing directly.
            1 -> activity.onBackPressedDispatcher.onBackPressed()
            2 -> {
                val adapter = activity.showFolderAdapter!!
                LockFolderActivity.selectedItems.apply {
                    // Toggles select-all. If fewer items are selected than the adapter holds, the
                    // selection becomes every item; otherwise it is emptied. With 3 of 10
                    // selected, one click selects all 10 and the next click clears to 0. The title
                    // then shows the new count.
                    if (size < adapter.items.size) {
                        clear()
                        addAll(adapter.items)
                    } else clear()
                    adapter.notifyDataSetChanged()
                    (LockFolderActivity.instance!!.binding as ActivityPrivateAlbumsBinding).titleText.text =
                        this.size.toString()
                }
            }

            3 -> {
                // A fresh Dialog is stored first so loadingDialog is non-null when the pre-R path
                // passes it on with !!. On R and above it is replaced by the confirmation dialog.
                LockFolderActivity.loadingDialog = Dialog(activity)
                if (LockFolderActivity.selectedItems.isNotEmpty()) {
                    // On Android 11 (R) and newer a confirmation dialog is shown. Older versions
                    // hand the selection, the DAO and the delete message to
                    // Utils.hidetrashDeleteAlert10.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        val dialogTrashDeleteDialogBinding =
                            DialogAskForDeleteOptionBinding.inflate(LockFolderActivity.instance!!.layoutInflater)
                        val binding = dialogTrashDeleteDialogBinding
                        val cardView = binding.cardView
                        val dialog = Dialog(activity)
                        // Kept in the companion field so the confirm handler, action 8, can
                        // dismiss this same dialog.
                        LockFolderActivity.loadingDialog = dialog
                        dialog.setContentView(binding.rootLayout)
                        dialog.setCancelable(true)
                        dialog.setCanceledOnTouchOutside(true)
                        dialog.window?.let { window ->
                            window.setGravity(Gravity.CENTER)
                            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                            // Full width, content height, centred and with a transparent window
                            // background.
                            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                        }
                        dialog.show()
                        binding.textView.text = LockFolderActivity.instance!!.getString(R.string.delete_private_items_msg)
                        binding.textViewTwo.text = LockFolderActivity.instance!!.getString(R.string.yes)
                        binding.imageView.setOnClickListener(DialogDismissClickListener(3))
                        cardView.setVisibility(View.VISIBLE)
                        // Only the first card acts as the confirm button; the second card is
                        // hidden.
                        binding.cardViewTwo.setVisibility(View.GONE)
                        // Confirming runs action 8, which dismisses this dialog and then runs
                        // deleterefreshTask.
                        cardView.setOnClickListener(LockFolderClickListener(activity, 8))
                    } else Utils.hidetrashDeleteAlert10(activity, activity.videoDao, LockFolderActivity.selectedItems, LockFolderActivity.loadingDialog!!, R.string.delete_selected_msg, "delete", LockFolderActivity.instance!!)
                } else Constant.showToast(activity, activity.getString(R.string.no_item_selected))
            }

            4 -> {
                val moreButton = (activity.binding as ActivityPrivateAlbumsBinding).addImage
                // The popup is anchored to the binding's addImage view.
                PopupWindowDialog(moreButton, activity, LockFolderActivityShowMoreDialog(activity))
            }

            5 -> {
                (activity.binding as ActivityPrivateAlbumsBinding).albumList.scrollToPosition(0)
                (activity.binding as ActivityPrivateAlbumsBinding).cardContainer.visibility = View.GONE
            }

            // Below R nothing is launched, and the branch only dismisses the bottom sheet at its
            // end.
            6 -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    AppOpenAdManager.isShowingAd = true
                    GalleryGlob.isInterAdShowed = true
                    val pref = activity.getSharedPreferences(activity.packageName, Context.MODE_PRIVATE)
                    // The saved tree URI string, or empty when none was stored; the null check
                    // only guards the platform return type.
                    val editor = pref.getString("WpUri", "")
                    if (editor != null) {
                        // Looks for a persisted read grant on the document URI built from
                        // privacyPath under the external-storage provider.
                        val hasReadPermission = activity.contentResolver.persistedUriPermissions.any { persistedUriPermission ->
                            persistedUriPermission.uri == DocumentsContract.buildDocumentUri("com.android.externalstorage.documents", activity.privacyPath) && persistedUriPermission.isReadPermission
                        }
                        // Without a matching read grant, a saved tree URI is reused
                        if (!hasReadPermission && editor.isNotEmpty()) {
                            // treeUri is filled from preferences first, because
                            // hasTreeUriPermission is checked right after it is set.
                            LockFolderActivity.treeUri = Uri.parse(pref.getString("WpUri", ""))
                            // The picker opens at privacyPath only when that check fails;
                            // otherwise the saved URI is kept as it is.
                            if (!activity.hasTreeUriPermission()) {
                                val intent = Intent(Intent.ACTION_OPEN_DOCUMENT_TREE)
                                activity.resultLauncher.launch(
                                    intent.putExtra(
                                        DocumentsContract.EXTRA_INITIAL_URI,
                                        DocumentsContract.buildDocumentUri("com.android.externalstorage.documents", activity.privacyPath)
                                    )
                                )
                            }
                            // The sheet is dismissed here because the return also skips the picker
                            // launch and the dismiss below.
                            activity.bottomSheetDialog!!.dismiss()
                            return
                        }
                        // Reached when a read grant already exists or no URI is saved; in both
                        // cases the folder picker opens again.
                        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT_TREE)
                        activity.resultLauncher.launch(
                            intent.putExtra(
                                DocumentsContract.EXTRA_INITIAL_URI,
                                DocumentsContract.buildDocumentUri("com.android.externalstorage.documents", activity.privacyPath)
                            )
                        )
                    } else {
                        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT_TREE)
                        activity.resultLauncher.launch(
                            intent.putExtra(
                                DocumentsContract.EXTRA_INITIAL_URI,
                                DocumentsContract.buildDocumentUri("com.android.externalstorage.documents", activity.privacyPath)
                            )
                        )
                    }
                }
                activity.bottomSheetDialog!!.dismiss()
            }

            7 -> {
                LockFolderActivity.loadingDialog!!.dismiss()
                // Resets to the default column count, saves it under LockViewAsShowFolder and
                // applies it through a new GridLayoutManager. A full notify then redraws the items
                // in the new grid.
                Constant.getInstance().setCountPhoto(activity, "LockViewAsShowFolder", activity.defaultColumnCount)
                activity.GRID_COLUMN_COUNT = activity.defaultColumnCount
                (activity.binding as ActivityPrivateAlbumsBinding).albumList.layoutManager =
                    GridLayoutManager(activity, activity.GRID_COLUMN_COUNT)
                activity.showFolderAdapter?.notifyDataSetChanged()
            }

            8 -> {
                // Dismisses the confirmation dialog stored by action 3, then runs the delete task
                // for the current selection.
                LockFolderActivity.loadingDialog!!.dismiss()
                LockFolderActivity.deleterefreshTask(activity).execute()
            }

            9 -> {
                // Dismisses the unhide confirmation stored by the else branch, then runs the
                // refresh task.
                LockFolderActivity.loadingDialog!!.dismiss()
                LockFolderActivity.refreshTask(activity).execute()
            }

            10 -> {
                LockFolderActivity.loadingDialog!!.dismiss()
                // scrollPosition is used as the sort field id and isLoadingDone as the ascending
                // flag. Both are saved before sorting, so the choice is kept even if no adapter
                // exists. The !! throws if isLoadingDone is null.
                Constant.getInstance().setInt(activity, "LockSortShowFolder", activity.scrollPosition)
                Constant.getInstance().SetBoolean(activity, "LOckfolSortOrderShowFolder", activity.isLoadingDone!!)

                val id = activity.scrollPosition
                var isAsc = activity.isLoadingDone!!
                val showfolderadapter = activity.showFolderAdapter ?: return
                // Only ids 0 to 2 sort; any other id returns and leaves the adapter's items as
                // they were.
                val sortedList = when (id) {
                    0 -> {
                        // The final sortedBy or sortedByDescending decides the order. Kotlin sorts
                        // are stable, so equal keys keep their order from the first pass. The
                        // fields follow LockPreviewActivity: 0 date, 1 name, 2 size.
                        val sorted = showfolderadapter.items.sortedWith(compareBy { it.dateModified })
                        if (isAsc) sorted.sortedBy { it.dateModified } else sorted.sortedByDescending { it.dateModified }
                    }
                    1 -> {
                        // Names compare in lower case, so capitals do not change the order:
                        // "apple", "Banana", "cherry" stay in that order ascending.
                        val sorted = showfolderadapter.items.sortedWith(compareBy { it.name.lowercase() })
                        if (isAsc) sorted.sortedBy { it.name.lowercase() } else sorted.sortedByDescending { it.name.lowercase() }
                    }
                    2 -> {
                        val sorted = showfolderadapter.items.sortedWith(compareBy { it.size })
                        if (isAsc) sorted.sortedBy { it.size } else sorted.sortedByDescending { it.size }
                    }
                    else -> return
                }
                // Items are replaced as a whole and then fully redrawn; updateEmptyState gets the
                // same sorted list.
                showfolderadapter.items = ArrayList(sortedList)
                showfolderadapter.notifyDataSetChanged()
                LockFolderActivity.instance!!.updateEmptyState(sortedList)
            }

            // The back arrow goes through the activity's own handleBack.
            11 -> activity.handleBack()
            else -> {
                // A fresh Dialog is stored first; with an empty selection it stays there unshown
                // while the toast appears.
                LockFolderActivity.loadingDialog = Dialog(activity)
                if (LockFolderActivity.selectedItems.isEmpty()) {
                    Constant.showToast(activity, activity.getString(R.string.select_at_least_one))
                } else {
                    // Same dialog layout as action 3, but with the unhide message, close case 4
                    // and confirm action 9, and it is shown on every Android version.
                    val dialogTrashDeleteDialogBinding =
                        DialogAskForDeleteOptionBinding.inflate(LockFolderActivity.instance!!.layoutInflater)
                    val binding = dialogTrashDeleteDialogBinding
                    val cardView = binding.cardView
                    val dialog = Dialog(activity)
                    LockFolderActivity.loadingDialog = dialog
                    dialog.setContentView(binding.rootLayout)
                    dialog.setCancelable(true)
                    dialog.setCanceledOnTouchOutside(true)
                    dialog.window?.let { window ->
                        window.setGravity(Gravity.CENTER)
                        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                    }
                    dialog.show()
                    binding.textView.text = LockFolderActivity.instance!!.getString(R.string.unhide_selected_msg)
                    binding.textViewTwo.text = LockFolderActivity.instance!!.getString(R.string.yes)
                    binding.imageView.setOnClickListener(DialogDismissClickListener(4))
                    cardView.setVisibility(View.VISIBLE)
                    binding.cardViewTwo.setVisibility(View.GONE)
                    cardView.setOnClickListener(LockFolderClickListener(activity, 9))
                    // The flag is set as soon as the dialog shows, whether or not the user goes on
                    // to confirm.
                    HomeActivity.refreshPhotoOnResume = true
                }
            }
        }
    }

}

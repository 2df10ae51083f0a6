/*
 * Dispatches clicks on the folder screen by the action code fixed at construction: selection,
 * scrolling, view and sort settings, the move/copy bottom sheet, and dialog dismissal. The state
 * lives on the ShowFolderActivity instance and its companion (selectedItems, activeDialog,
 * adapter, bottomSheetDialog, loadingDialog), and the branches read and write it there. Action 4
 * builds the bottom sheet and attaches new instances with codes 8 and 9, and those rely on the
 * sheet stored by 4 to dismiss it. Actions 6 and 7 need activeDialog to be set.
 */
package com.lanbetec.albums.photomanager

import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.lanbetec.albums.photomanager.activity.MoveFolderActivity
import com.lanbetec.albums.photomanager.activity.ShowFolderActivity
import com.lanbetec.albums.photomanager.activity.ShowFolderClickListener
import com.lanbetec.albums.photomanager.activity.ShowFolderMoreDialogListener
import com.lanbetec.albums.photomanager.activity.ShowFolderAdapterSortByDate
import com.lanbetec.albums.photomanager.activity.ShowFolderAdapterSortByDateDescending
import com.lanbetec.albums.photomanager.activity.ShowFolderAdapterSortByName
import com.lanbetec.albums.photomanager.activity.ShowFolderAdapterSortBySize
import com.lanbetec.albums.photomanager.customClasses.PopupWindowDialog
import com.lanbetec.albums.photomanager.databinding.ActivityShowFolderBinding
import com.lanbetec.albums.photomanager.utilsClass.Constant
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson

class ShowFolderMenuClickListener(
    private val activity: ShowFolderActivity,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            3 -> { // select / unselect all
                val adapter = activity.adapter!!
                val selectedItems = ShowFolderActivity.selectedItems

                // Selects up to the first 100 items when fewer than all of them and fewer than 100
                // are selected, and otherwise clears the selection. With 250 items and 0 selected,
                // a tap picks items 0 to 99, and a second tap finds 100 selected and clears. With
                // 40 items and 10 selected, a tap selects all 40.
                if (selectedItems.size < adapter.mediaItems.size && selectedItems.size < 100) {
                    selectedItems.clear()
                    // The limit keeps subList in range when the folder has fewer than 100 items.
                    // addAll copies the elements, so selectedItems does not remain a view of
                    // mediaItems.
                    val limit = minOf(100, adapter.mediaItems.size)
                    selectedItems.addAll(adapter.mediaItems.subList(0, limit))
                } else {
                    selectedItems.clear()
                }

                // The count label is reached through ShowFolderActivity.getInstance() rather than
                // through activity.
                adapter.notifyDataSetChanged()
                (ShowFolderActivity.getInstance().binding as ActivityShowFolderBinding)
                    .textViewTwo.text = selectedItems.size.toString()
            }

            5 -> { // scroll to top
                val binding = activity.binding as ActivityShowFolderBinding
                binding.recyclerView.scrollToPosition(0)
                binding.cardView.visibility = View.GONE
            }

            4 -> { // open move / copy bottom sheet
                // The dialog is stored on the activity so that actions 8 and 9 can dismiss it
                // later.
                activity.bottomSheetDialog = BottomSheetDialog(activity, R.style.DialogStyle)
                activity.bottomSheetDialog!!.setContentView(R.layout.bottom_sheet_dialog_photos)

                val dialog = activity.bottomSheetDialog!!
                dialog.apply {
                    setCancelable(true)
                    setCanceledOnTouchOutside(true)
                    window?.setLayout(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    window?.setGravity(Gravity.BOTTOM)
                    window?.let { MixedUtilityFactory.setWindowColor(0, it) }
                }

                val window = dialog.window!!
                MixedUtilityFactory.setWindowColor(0, window)

                val reason1 = dialog.findViewById<LinearLayout>(R.id.reason_one)
                val reason2 = dialog.findViewById<LinearLayout>(R.id.reason_two)
                val reason3 = dialog.findViewById<LinearLayout>(R.id.reason_three)
                val reason4 = dialog.findViewById<LinearLayout>(R.id.reason_four)
                val reason5 = dialog.findViewById<LinearLayout>(R.id.reason_five)
                val reason6 = dialog.findViewById<LinearLayout>(R.id.reason_six)
                val reason7 = dialog.findViewById<LinearLayout>(R.id.reason_seven)
                val textOne = dialog.findViewById<TextView>(R.id.reason_text_one)
                val textTwo = dialog.findViewById<TextView>(R.id.reason_text_two)
                val icon1 = dialog.findViewById<ImageView>(R.id.icon_one)
                val icon2 = dialog.findViewById<ImageView>(R.id.icon_two)

                // Row one is forced visible and rows two, three and seven are hidden. Rows four,
                // five and six keep whatever visibility the layout gives them.
                reason1!!.visibility = View.VISIBLE
                reason2!!.visibility = View.GONE
                reason3!!.visibility = View.GONE
                reason7!!.visibility = View.GONE

                icon1!!.setImageResource(R.drawable.icon_move)
                icon2!!.setImageResource(R.drawable.icon_copy)
                textOne!!.text = activity.resources.getString(R.string.move_folder)
                textTwo!!.text = activity.resources.getString(R.string.copy_folder)

                // Rows six and five go to ShowFolderClickListener. Row one dispatches code 8 and
                // row four code 9 back into this listener.
                reason6!!.setOnClickListener(ShowFolderClickListener(activity, 4))
                reason5!!.setOnClickListener(ShowFolderClickListener(activity, 5))
                reason4!!.setOnClickListener(ShowFolderMenuClickListener(activity, 9)) // copy
                // reason1 needs no !! here because the earlier reason1!! smart-casts it to
                // non-null.
                reason1.setOnClickListener(ShowFolderMenuClickListener(activity, 8)) // move

                activity.bottomSheetDialog!!.show()
            }

            6 -> { // apply view-as column count
                activity.let { a ->
                    ShowFolderActivity.activeDialog!!.dismiss()
                    // defaultColumns is saved under prefViewAsShowFolder before it becomes
                    // columnCount, so the stored and displayed column counts match.
                    Constant.getInstance().setCountPhoto(a, "prefViewAsShowFolder", a.defaultColumns)
                    a.columnCount = a.defaultColumns
                    (a.binding as ActivityShowFolderBinding)
                        .recyclerView.layoutManager =
                            GridLayoutManager(a, a.columnCount)
                    a.adapter?.notifyDataSetChanged()
                }
            }

            7 -> { // apply sorting
                activity.let { a ->
                    ShowFolderActivity.activeDialog!!.dismiss()
                    // columnsSetting holds the sort key and adVisible holds the ascending flag.
                    // Both are saved before sorting, so they persist even if the adapter is null
                    // or an unknown key makes the else branch return from onClick without touching
                    // the list.
                    Constant.getInstance().setInt(a, "prefSortByShowFolder", a.columnsSetting)
                    Constant.getInstance().SetBoolean(a, "prefSortOrderShowFolder", a.adVisible!!)

                    val selectedSort = a.columnsSetting
                    val ascending = a.adVisible!!

                    a.adapter?.let { adapter ->
                        val sortedList = when (selectedSort) {
                            // Keys as on load: 0 name, 1 size, 2 date.
                            0 -> {
                                // For name and size, descending order is the ascending result
                                // reversed. Date uses its own descending comparator instead.
                                if (ascending) adapter.mediaItems.sortedWith(ShowFolderAdapterSortByName())
                                else adapter.mediaItems.sortedWith(ShowFolderAdapterSortByName()).reversed()
                            }
                            1 -> {
                                if (ascending) adapter.mediaItems.sortedWith(ShowFolderAdapterSortBySize())
                                else adapter.mediaItems.sortedWith(ShowFolderAdapterSortBySize()).reversed()
                            }
                            2 -> {
                                if (ascending) adapter.mediaItems.sortedWith(ShowFolderAdapterSortByDate())
                                else adapter.mediaItems.sortedWith(ShowFolderAdapterSortByDateDescending())
                            }
                            else -> return
                        }

                        // sortedWith returns a new list, so mediaItems is replaced rather than
                        // sorted in place, and updateEmptyState receives that same list.
                        adapter.mediaItems = sortedList
                        adapter.notifyDataSetChanged()
                        ShowFolderActivity.getInstance().updateEmptyState(sortedList)
                    }
                }
            }

            8 -> { // move selected
                val selectedPhotos = ShowFolderActivity.selectedItems
                if (selectedPhotos.size > 0) {
                    val prefs = activity.getSharedPreferences("currentData_list", Context.MODE_PRIVATE)
                    val editor = prefs.edit()
                    // The whole selection is passed as JSON under movelist in the currentData_list
                    // preferences. commit writes synchronously, so the data is stored before
                    // MoveFolderActivity starts. Only the first item's data path travels in the
                    // intent, as file_path.
                    editor.putString("movelist", Gson().toJson(selectedPhotos))
                    editor.commit()

                    val intent = Intent(activity, MoveFolderActivity::class.java)
                        .putExtra("move_copy", "move")
                        .putExtra("file_path", selectedPhotos[0].data)
                    activity.startActivity(intent)

                    // The selection is cleared only after it has been serialized, so whatever
                    // clearSelection does cannot change the stored JSON.
                    activity.adapter!!.clearSelection()
                    activity.hideSelectionBars()
                } else {
                    Constant.showToast(
                        activity,
                        activity.getString(R.string.something_went_wrong_error)
                    )
                }
                // The sheet is dismissed on both paths. bottomSheetDialog must be non-null, which
                // holds when this listener was attached by action 4.
                activity.bottomSheetDialog!!.dismiss()
            }

            // This matches action 8 except that move_copy is copy.
            9 -> { // copy selected
                val selectedPhotos = ShowFolderActivity.selectedItems
                if (selectedPhotos.size > 0) {
                    val prefs = activity.getSharedPreferences("currentData_list", Context.MODE_PRIVATE)
                    val editor = prefs.edit()
                    editor.putString("movelist", Gson().toJson(selectedPhotos))
                    editor.commit()

                    val intent = Intent(activity, MoveFolderActivity::class.java)
                        .putExtra("move_copy", "copy")
                        .putExtra("file_path", selectedPhotos[0].data)
                    activity.startActivity(intent)

                    activity.adapter!!.clearSelection()
                    activity.hideSelectionBars()
                } else {
                    Constant.showToast(
                        activity,
                        activity.getString(R.string.something_went_wrong_error)
                    )
                }
                activity.bottomSheetDialog!!.dismiss()
            }

            10 -> { // just dismiss loading dialog
                // Code 10 and every unlisted code both dismiss loadingDialog, which must be
                // non-null when they fire.
                activity.loadingDialog!!.dismiss()
            }

            0 -> {
                activity.onFolderActionClick()
            }

            1 -> { // popup dialog
                // The popup is anchored to the binding's imageView, and
                // ShowFolderMoreDialogListener handles its choices.
                PopupWindowDialog(
                    (activity.binding as ActivityShowFolderBinding).imageView,
                    activity,
                    ShowFolderMoreDialogListener(activity)
                )
            }

            2 -> { // back press dispatcher
                activity.onBackPressedDispatcher.onBackPressed()
            }

            else -> {
                activity.loadingDialog!!.dismiss()
            }
        }
    }
}

/*
 * Handles a click on a popup menu item in ShowFolderActivity. It dismisses the popup and opens one
 * of two dialogs, chosen by mode: 0 builds the column-count dialog, and any other value builds the
 * sorting dialog. Each dialog is stored in the static ShowFolderActivity.activeDialog, configured
 * and shown. It is then filled from saved preferences, and its rows get listeners that receive the
 * same activity and binding.
 */
package com.lanbetec.albums.photomanager

import android.app.Dialog
import android.view.Gravity
import android.view.View
import android.widget.PopupWindow

import androidx.appcompat.app.ActionBar

import com.lanbetec.albums.photomanager.activity.ShowFolderActivity
import com.lanbetec.albums.photomanager.databinding.DialogSetColumnBinding
import com.lanbetec.albums.photomanager.databinding.DialogSortingBinding
import com.lanbetec.albums.photomanager.utilsClass.Constant

class FolderOptionsClickListener(
    val window: PopupWindow,
    val activity: ShowFolderActivity,
    val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                // Column count dialog
                window.dismiss()
                // activeDialog is a static slot, so this replaces whatever dialog reference it
                // held before; the !! uses that follow rely on this assignment having just run.
                ShowFolderActivity.activeDialog = Dialog(activity, R.style.DialogThemeFullScreen)
                val binding = DialogSetColumnBinding.inflate(activity.layoutInflater).apply {
                    ShowFolderActivity.activeDialog!!.setContentView(rootLayout)
                }
                ShowFolderActivity.activeDialog!!.setCancelable(true)
                ShowFolderActivity.activeDialog!!.setCanceledOnTouchOutside(true)
                ShowFolderActivity.activeDialog!!.window?.setGravity(Gravity.CENTER)
                ShowFolderActivity.activeDialog!!.window?.let { MixedUtilityFactory.setWindowColor(0, it) }
                // Width follows the window and height follows the content, centred by the gravity
                // set above.
                ShowFolderActivity.activeDialog!!.window?.setLayout(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT)
                ShowFolderActivity.activeDialog!!.show()

                // The saved column count is read under the key prefViewAsShowFolder and kept on
                // the activity, so applyColumnTheme and the row listeners work from the same
                // value.
                activity.defaultColumns = Constant.getInstance().getCountPhoto(activity, "prefViewAsShowFolder")
                activity.applyColumnTheme(binding, activity.defaultColumns)

                // The three rows map to indices 0, 1 and 2 of SetColumnClickListener2, each given
                // this activity and binding.
                binding.linearLayout.setOnClickListener(SetColumnClickListener2(activity, binding, 0))
                binding.linearLayoutTwo.setOnClickListener(SetColumnClickListener2(activity, binding, 1))
                binding.linearLayoutThree.setOnClickListener(SetColumnClickListener2(activity, binding, 2))
                binding.imageView.setOnClickListener(DialogDismissClickListener(14))
                binding.textViewFour.setOnClickListener(ShowFolderMenuClickListener(activity, 6))
            }
            else -> {
                // Sorting dialog
                window.dismiss()
                ShowFolderActivity.activeDialog = Dialog(activity, R.style.DialogThemeFullScreen)
                val binding = DialogSortingBinding.inflate(activity.layoutInflater)
                ShowFolderActivity.activeDialog!!.setContentView(binding.rootLayout)

                ShowFolderActivity.activeDialog!!.setCancelable(true)
                ShowFolderActivity.activeDialog!!.setCanceledOnTouchOutside(true)
                ShowFolderActivity.activeDialog!!.window?.setGravity(Gravity.CENTER)
                ShowFolderActivity.activeDialog!!.window?.let { MixedUtilityFactory.setWindowColor(0, it) }
                ShowFolderActivity.activeDialog!!.window?.setLayout(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT)
                ShowFolderActivity.activeDialog!!.show()

                // After resetSortIcons, both order icons get check_circle, so that the check below
                // sets checked_circle on only one of them.
                ShowFolderActivity.resetSortIcons(binding)
                binding.iconSecond.setImageResource(R.drawable.check_circle)
                binding.iconThird.setImageResource(R.drawable.check_circle)

                // Here columnsSetting is filled from the sort-by preference and adVisible from the
                // sort-order preference, and setSortLabels receives the sort-by value.
                activity.columnsSetting = Constant.getInstance().getInt(activity, "prefSortByShowFolder")
                activity.adVisible = Constant.getInstance().GetBoolean(activity, "prefSortOrderShowFolder")
                activity.setSortLabels(binding, activity.columnsSetting)

                // Stored values 0, 1 and 2 check iconFourth, iconFifth and iconSixth; any other
                // value, for example 3, checks none of them here.
                when (activity.columnsSetting) {
                    0 -> binding.iconFourth.setImageResource(R.drawable.checked_circle)
                    1 -> binding.iconFifth.setImageResource(R.drawable.checked_circle)
                    2 -> binding.iconSixth.setImageResource(R.drawable.checked_circle)
                }

                // The !! throws if the stored order came back null; false checks iconThird and
                // true checks iconSecond.
                if (!activity.adVisible!!) {
                    binding.iconThird.setImageResource(R.drawable.checked_circle)
                } else {
                    binding.iconSecond.setImageResource(R.drawable.checked_circle)
                }

                // Indices 0 to 2 go to optionThird through optionFifth, and 3 and 4 go to
                // optionFirst and optionSecond, so the index order does not follow the view names.
                binding.optionThird.setOnClickListener(SortingClickListener2(activity, binding, 0))
                binding.optionFourth.setOnClickListener(SortingClickListener2(activity, binding, 1))
                binding.optionFifth.setOnClickListener(SortingClickListener2(activity, binding, 2))
                binding.optionFirst.setOnClickListener(SortingClickListener2(activity, binding, 3))
                binding.optionSecond.setOnClickListener(SortingClickListener2(activity, binding, 4))

                binding.iconFirst.setOnClickListener(DialogDismissClickListener(15))
                binding.firstCard.setOnClickListener(DialogDismissClickListener(16))
                binding.secondCard.setOnClickListener(ShowFolderMenuClickListener(activity, 7))

            }
        }
    }
}

/*
 * Handles the three entries of a home popup menu, chosen by the action code passed in: 0 opens a
 * column-count dialog, 1 opens a sort dialog, and any other value opens the settings screen. Each
 * path logs an analytics event and dismisses the popup first. Both dialogs are stored in the
 * activity's permissionDialog field, so opening one replaces the reference to any earlier dialog.
 * Constant.clickInt decides whether the folder or the photo preferences fill the dialog, and the
 * dialog views are wired to ColumnCountClickListener, SortingDialogClickListener and
 * HomeMenuClickListener2 instances that share the activity and the binding.
 */
package com.lanbetec.albums.photomanager

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.PopupWindow
import com.lanbetec.albums.photomanager.activity.HomeActivity
import com.lanbetec.albums.photomanager.activity.SettingsActivity
import com.lanbetec.albums.photomanager.databinding.DialogSetColumnBinding
import com.lanbetec.albums.photomanager.databinding.DialogSortingBinding
import com.lanbetec.albums.photomanager.utilsClass.Constant
import com.lanbetec.albums.photomanager.utilsClass.MainApp

/**
 * OnClickListener for HomeActivity menu items
 * Handles clicks for column count, sort by, and settings menu items
 *
 * @param action 0 = set column count, 1 = sort by, any other = settings
 */
class HomeMenuClickListener(
    private val window: PopupWindow,
    private val activity: HomeActivity,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                // Set column count dialog
                MainApp.mFirebaseAnalytics.logEvent("HomeAct_Columns_Btn_Clicked", Bundle())
                // The popup is dismissed before the dialog is built, so it is gone by the time the
                // dialog appears.
                window.dismiss()

                val dialogBinding = DialogSetColumnBinding.inflate(activity.layoutInflater)
                // The new dialog overwrites whatever the shared permissionDialog field held; the
                // calls below reach it only through that field with a non-null assertion.
                activity.permissionDialog = Dialog(activity, R.style.PromptDialogTheme)
                activity.permissionDialog!!.setContentView(dialogBinding.rootLayout)
                activity.permissionDialog!!.setCancelable(true)
                activity.permissionDialog!!.setCanceledOnTouchOutside(true)
                activity.permissionDialog!!.window?.setGravity(Gravity.CENTER)
                activity.permissionDialog!!.window?.let { MixedUtilityFactory.setWindowColor(0, it) }
                activity.permissionDialog!!.window?.setLayout(-1, -2)

                // Showing is skipped while the activity is finishing or destroyed; the dialog is
                // still filled and its listeners attached, it just never appears.
                if (!activity.isFinishing && !activity.isDestroyed) {
                    activity.permissionDialog!!.show()
                }

                // Set current column count based on clickInt
                when (Constant.clickInt) {
                    // With clickInt 1 the count comes from the folder preference and with 0 from
                    // the photo preference; for any other value neither branch runs, so the icons
                    // are not updated and gridColumns keeps its previous value.
                    1 -> {
                        val count = Constant.getInstance()
                            .getCountFolder(activity, "prefViewAsFolder")
                        activity.updateColumnDialogIcons(dialogBinding, count)
                        // gridColumns is set to the stored count when the dialog opens, so the
                        // activity starts from the saved value before any option is clicked.
                        activity.gridColumns = count
                    }
                    0 -> {
                        val count = Constant.getInstance()
                            .getCountPhoto(activity, "prefViewAsPhotoFrg")
                        activity.updateColumnDialogIcons(dialogBinding, count)
                        activity.gridColumns = count
                    }
                }

                // Set click listeners for column options
                dialogBinding.linearLayout.setOnClickListener(
                    ColumnCountClickListener(activity, dialogBinding, 0)
                )
                // The three layouts each get their own ColumnCountClickListener, told apart only
                // by the last argument 0, 1 or 2, and all share the same dialogBinding.
                dialogBinding.linearLayoutTwo.setOnClickListener(
                    ColumnCountClickListener(activity, dialogBinding, 1)
                )
                dialogBinding.linearLayoutThree.setOnClickListener(
                    ColumnCountClickListener(activity, dialogBinding, 2)
                )

                // Dialog action buttons
                dialogBinding.imageView.setOnClickListener(HomeMenuClickListener2(activity, 16))
                dialogBinding.textViewFour.setOnClickListener(HomeMenuClickListener2(activity, 17))
            }

            1 -> {
                // Sort by dialog
                MainApp.mFirebaseAnalytics.logEvent("HomeAct_SortBy_Btn_Clicked", Bundle())
                window.dismiss()

                val sortBinding = DialogSortingBinding.inflate(activity.layoutInflater)
                // The local names are shifted by one from the binding names: local iconFirst holds
                // binding iconSecond, up to local iconFifth holding binding iconSixth; the marking
                // code below uses the local names.
                val iconFirst = sortBinding.iconSecond
                val iconSecond = sortBinding.iconThird
                val iconThird = sortBinding.iconFourth
                val iconFourth = sortBinding.iconFifth
                val iconFifth = sortBinding.iconSixth

                activity.permissionDialog = Dialog(activity, R.style.PromptDialogTheme)
                activity.permissionDialog!!.setContentView(sortBinding.rootLayout)
                activity.permissionDialog!!.setCancelable(true)
                activity.permissionDialog!!.setCanceledOnTouchOutside(true)
                activity.permissionDialog!!.window?.setGravity(Gravity.CENTER)
                activity.permissionDialog!!.window?.let { MixedUtilityFactory.setWindowColor(0, it) }
                activity.permissionDialog!!.window?.setLayout(-1, -2)

                if (!activity.isFinishing && !activity.isDestroyed) {
                    activity.permissionDialog!!.show()
                }

                // Both reset calls run before any icon is marked, so the selection marks set below
                // are applied after them.
                HomeActivity.resetThreeSortIcons(sortBinding)
                HomeActivity.resetTwoSortIcons(sortBinding)

                when (Constant.clickInt) {
                    // Folder sorting reads the sort-by index into dialogColumnCount and the order
                    // flag into adEnabledFlag, so those activity fields hold the sort state while
                    // this dialog is open.
                    1 -> {
                        // Folder view sorting
                        activity.dialogColumnCount = Constant.getInstance()
                            .getInt(activity, "prefSortByFolder")
                        activity.adEnabledFlag = Constant.getInstance()
                            .GetBoolean(activity, "prefSortOrderFolder")

                        // The sort-by index picks one of three icons; for example a stored value
                        // of 1 marks local iconFourth, which is the binding's iconFifth. A value
                        // outside 0 to 2 marks none.
                        when (activity.dialogColumnCount) {
                            0 -> iconThird.setImageResource(R.drawable.ic_selected_sort)
                            1 -> iconFourth.setImageResource(R.drawable.ic_selected_sort)
                            2 -> iconFifth.setImageResource(R.drawable.ic_selected_sort)
                        }

                        // A true order flag marks local iconFirst (binding iconSecond) and false
                        // marks local iconSecond (binding iconThird), so exactly one of the pair
                        // is always marked.
                        if (activity.adEnabledFlag!!) {
                            iconFirst.setImageResource(R.drawable.ic_selected_sort)
                        } else {
                            iconSecond.setImageResource(R.drawable.ic_selected_sort)
                        }

                        activity.updateSortingDialogText(sortBinding, activity.dialogColumnCount)
                        // Only the folder branch replaces the summary text; the photo branch keeps
                        // the text the layout was inflated with.
                        sortBinding.summaryText.text = activity.getString(R.string.sort_albums_by)
                    }

                    // Same steps as the folder branch with the photo preference keys; for any
                    // other clickInt value no icon is marked and the sort fields stay unchanged.
                    0 -> {
                        // Photo view sorting
                        activity.dialogColumnCount = Constant.getInstance()
                            .getInt(activity, "prefSortByPhotoFrg")
                        activity.adEnabledFlag = Constant.getInstance()
                            .GetBoolean(activity, "prefSortOrderPhotoFrg")

                        when (activity.dialogColumnCount) {
                            0 -> iconThird.setImageResource(R.drawable.ic_selected_sort)
                            1 -> iconFourth.setImageResource(R.drawable.ic_selected_sort)
                            2 -> iconFifth.setImageResource(R.drawable.ic_selected_sort)
                        }

                        if (activity.adEnabledFlag!!) {
                            iconFirst.setImageResource(R.drawable.ic_selected_sort)
                        } else {
                            iconSecond.setImageResource(R.drawable.ic_selected_sort)
                        }

                        activity.updateSortingDialogText(sortBinding, activity.dialogColumnCount)
                    }
                }

                // Five options go to SortingDialogClickListener with indexes 0 to 4 and the same
                // binding; the remaining views go to HomeMenuClickListener2 with their own codes.
                sortBinding.optionThird.setOnClickListener(SortingDialogClickListener(activity, sortBinding, 0))
                sortBinding.optionFourth.setOnClickListener(SortingDialogClickListener(activity, sortBinding, 1))
                sortBinding.optionFifth.setOnClickListener(SortingDialogClickListener(activity, sortBinding, 2))
                sortBinding.optionFirst.setOnClickListener(SortingDialogClickListener(activity, sortBinding, 3))
                sortBinding.firstCard.setOnClickListener(HomeMenuClickListener2(activity, 19))
                sortBinding.optionSecond.setOnClickListener(SortingDialogClickListener(activity, sortBinding, 4))
                sortBinding.iconFirst.setOnClickListener(HomeMenuClickListener2(activity, 21))
                sortBinding.secondCard.setOnClickListener(HomeMenuClickListener2(activity, 22))
            }

            else -> {
                // Settings
                MainApp.mFirebaseAnalytics.logEvent("HomeAct_Setting_Btn_Clicked", Bundle())
                window.dismiss()
                // Reached for any action other than 0 or 1; no dialog is created and
                // permissionDialog is left untouched.
                val intent = Intent(activity, SettingsActivity::class.java)
                activity.startActivity(intent)
            }
        }
    }
}

/*
 * Handles clicks on the entries of the locked-folder overflow popup, picked by selector, and
 * always dismisses the popup first. Selector 0 opens a column-count dialog and selector 1 opens a
 * sort dialog. Both dialogs are stored in LockFolderActivity's static loadingDialog, and their
 * controls are set up from values saved under fixed preference keys. The rows of each dialog are
 * wired to SetColumnClickListener, SortingClickListener, DialogDismissClickListener or
 * LockFolderClickListener, each with a fixed index. Selector 2 opens the security-question screen
 * in change mode, and any other value opens the password screen in change-password mode.
 */
package com.lanbetec.albums.photomanager

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.lanbetec.albums.photomanager.databinding.DialogSetColumnBinding
import com.lanbetec.albums.photomanager.databinding.DialogSortingBinding
import com.lanbetec.albums.photomanager.lock.LockFolderActivity
import com.lanbetec.albums.photomanager.lock.LockPasswordActivity
import com.lanbetec.albums.photomanager.lock.SecurityQuestionActivity
import com.lanbetec.albums.photomanager.utilsClass.Constant

class PopupMenuClickListener(
    private val popupWindow: PopupWindow,
    private val lockActivity: LockFolderActivity,
    private val selector: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        val popup = popupWindow
        // run makes the activity the receiver, so layoutInflater, startActivity and fields such as
        // defaultColumnCount and scrollPosition all belong to lockActivity.
        lockActivity.run {
            when (selector) {
                0 -> {
                    popup.dismiss()
                    val binding = DialogSetColumnBinding.inflate(layoutInflater)
                    // Assigning the static field replaces any earlier dialog reference before the
                    // new dialog is configured and shown.
                    LockFolderActivity.loadingDialog = Dialog(this, R.style.DialogTheme)
                    LockFolderActivity.loadingDialog!!.apply {
                        setContentView(binding.rootLayout)
                        setCancelable(true)
                        setCanceledOnTouchOutside(true)
                        window?.apply { setGravity(Gravity.CENTER) }
                        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                        // Full width and content height, on a transparent window background, let
                        // the dialog's own root layout draw the visible card.
                        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        show()
                    }
                    // The saved column count is read after the dialog is shown. It is kept on the
                    // activity so the colour update and later clicks see the same value.
                    defaultColumnCount = Constant.getInstance().getCountPhoto(this, "LockViewAsShowFolder")
                    updateColumnDialogColors(binding, defaultColumnCount)
                    // The three column rows pass indices 0, 1 and 2, so each
                    // SetColumnClickListener knows which row it belongs to.
                    binding.linearLayout.setOnClickListener(SetColumnClickListener(this, binding, 0))
                    binding.linearLayoutTwo.setOnClickListener(SetColumnClickListener(this, binding, 1))
                    binding.linearLayoutThree.setOnClickListener(SetColumnClickListener(this, binding, 2))
                    binding.imageView.setOnClickListener(DialogDismissClickListener(2))
                    binding.textViewFour.setOnClickListener(LockFolderClickListener(this, 7))
                }
                1 -> {
                    popup.dismiss()
                    val binding = DialogSortingBinding.inflate(layoutInflater)
                    val iconThree = binding.iconThird
                    val iconTwo = binding.iconSecond
                    LockFolderActivity.loadingDialog = Dialog(this, R.style.DialogTheme)
                    LockFolderActivity.loadingDialog!!.apply {
                        setContentView(binding.rootLayout)
                        setCancelable(true)
                        setCanceledOnTouchOutside(true)
                        window?.apply { setGravity(Gravity.CENTER) }
                        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        show()
                    }
                    // The sort icons are tinted first. Both order icons are then reset to the
                    // unselected background, so only one ends up marked below.
                    LockFolderActivity.tintSortIcons(binding)
                    iconTwo.setImageResource(R.drawable.circle_radio_button_back_ground)
                    iconThree.setImageResource(R.drawable.circle_radio_button_back_ground)
                    // The saved sort type goes into scrollPosition and the saved order flag into
                    // isLoadingDone. setSortLabels and the markers below both read these fields.
                    scrollPosition = Constant.getInstance().getInt(this, "LockSortShowFolder")
                    isLoadingDone = Constant.getInstance().GetBoolean(this, "LOckfolSortOrderShowFolder")
                    setSortLabels(binding, scrollPosition)
                    // Mark the currently selected sort type and order
                    when (scrollPosition) {
                        0 -> binding.iconFourth.setImageResource(R.drawable.circle_radio_selected)
                        1 -> binding.iconFifth.setImageResource(R.drawable.circle_radio_selected)
                        2 -> binding.iconSixth.setImageResource(R.drawable.circle_radio_selected)
                    }
                    // For example, a saved order flag of false marks iconThird and true marks
                    // iconSecond. The !! requires GetBoolean to have stored a non-null value.
                    if (!isLoadingDone!!) iconThree.setImageResource(R.drawable.circle_radio_selected) else iconTwo.setImageResource(R.drawable.circle_radio_selected)
                    // The three type rows take indices 0 to 2, in the same order as the type icons
                    // above. The two order rows take indices 3 and 4.
                    binding.optionThird.setOnClickListener(SortingClickListener(this, binding, 0))
                    binding.optionFourth.setOnClickListener(SortingClickListener(this, binding, 1))
                    binding.optionFifth.setOnClickListener(SortingClickListener(this, binding, 2))
                    binding.optionFirst.setOnClickListener(SortingClickListener(this, binding, 3))
                    binding.optionSecond.setOnClickListener(SortingClickListener(this, binding, 4))
                    binding.iconFirst.setOnClickListener(DialogDismissClickListener(5))
                    binding.firstCard.setOnClickListener(DialogDismissClickListener(6))
                    binding.secondCard.setOnClickListener(LockFolderClickListener(this, 10))
                }
                2 -> {
                    popup.dismiss()
                    // The extra open_type with value "change" is how the opened screen is told to
                    // run in change mode.
                    Intent(this, SecurityQuestionActivity::class.java).apply { putExtra("open_type", "change") }.also { startActivity(it) }
                }
                else -> {
                    popup.dismiss()
                    // The extra key "Type" with value "ChangePassword" is passed to
                    // LockPasswordActivity; every selector above 2 ends here.
                    Intent(this, LockPasswordActivity::class.java).apply { putExtra("Type", "ChangePassword") }.also { startActivity(it) }
                }
            }
        }
    }
}

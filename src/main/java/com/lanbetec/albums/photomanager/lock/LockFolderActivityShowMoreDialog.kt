/*
 * Supplies LockFolderActivity's more-options popup through the OnCustomPopupWindowListener
 * contract. createBinding inflates the layout, and onBindPopup fills it in once the PopupWindow
 * exists. Binding labels two rows as change password and delete all. It hands the popup to the
 * activity and wires four rows to PopupOptionClickListener with indices 0 to 3.
 */
package com.lanbetec.albums.photomanager.lock

import android.view.View
import android.widget.PopupWindow
import com.lanbetec.albums.photomanager.PopupOptionClickListener
import com.lanbetec.albums.photomanager.R
import com.lanbetec.albums.photomanager.customClasses.OnCustomPopupWindowListener
import com.lanbetec.albums.photomanager.databinding.DialogMoreOptionBinding

class LockFolderActivityShowMoreDialog(
    private val mActivity: LockFolderActivity
) : OnCustomPopupWindowListener<DialogMoreOptionBinding> {
    override fun createBinding() = DialogMoreOptionBinding.inflate(mActivity.layoutInflater)

    override fun onBindPopup(
        binding: DialogMoreOptionBinding,
        popupWindow: PopupWindow
    ) {
        // Stored on the activity so it holds a reference to the popup that is currently open.
        mActivity.popupWindow = popupWindow
        binding.textView.setText(R.string.title_change_password)
        binding.textViewTwo.setText(R.string.delete_all)
        binding.imageViewTwo.setImageResource(R.drawable.delete_new_icon)
        binding.imageView.setImageResource(R.drawable.change_pwd_icon)
        // The fourth row is hidden, so its listener with index 1 cannot be reached by tapping
        // while it stays GONE.
        binding.linearLayoutFour.visibility = View.GONE
        // Indices: linearLayout (change password) uses 0, linearLayoutThree uses 2 and
        // linearLayoutTwo (delete all) uses 3. The index is how the shared listener class tells
        // the rows apart.
        binding.linearLayout.setOnClickListener(
            PopupOptionClickListener(
                popupWindow,
                mActivity,
                0
            )
        )
        binding.linearLayoutFour.setOnClickListener(
            PopupOptionClickListener(
                popupWindow,
                mActivity,
                1
            )
        )
        binding.linearLayoutThree.setOnClickListener(
            PopupOptionClickListener(popupWindow, mActivity, 2)
        )
        binding.linearLayoutTwo.setOnClickListener(
            PopupOptionClickListener(popupWindow, mActivity, 3)
        )
    }
}

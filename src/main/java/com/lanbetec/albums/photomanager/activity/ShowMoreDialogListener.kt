package com.lanbetec.albums.photomanager.activity

import android.view.View
import android.widget.PopupWindow
import com.lanbetec.albums.photomanager.FolderOptionsClickListener
import com.lanbetec.albums.photomanager.customClasses.OnCustomPopupWindowListener
import com.lanbetec.albums.photomanager.databinding.DialogMoreOptionBinding

class ShowMoreDialogListener(private val activity: ShowFolderActivity) : OnCustomPopupWindowListener<DialogMoreOptionBinding> {

    override fun createBinding(): DialogMoreOptionBinding {
        return DialogMoreOptionBinding.inflate(activity.layoutInflater)
    }

    override fun onBindPopup(binding: DialogMoreOptionBinding, popup: PopupWindow) {
        // Keeps a reference to this popup on the activity.
        activity.popupWindow = popup
        // Hides two rows, so only the first and fourth options remain.
        binding.linearLayoutThree.visibility = View.GONE
        binding.linearLayoutTwo.visibility = View.GONE

        // The index passed in tells FolderOptionsClickListener which option was tapped.
        binding.linearLayout.setOnClickListener(FolderOptionsClickListener(popup, activity, 0))
        binding.linearLayoutFour.setOnClickListener(FolderOptionsClickListener(popup, activity, 1))
    }
}

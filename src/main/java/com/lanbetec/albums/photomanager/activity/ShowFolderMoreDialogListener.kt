/*
 * Inflates the more-options popup and wires its rows by host type. A HomeActivity host gets four
 * rows, routed to ItemClickListener or HomeMenuClickListener with an index. Any other host is cast
 * to ShowFolderActivity, has two rows hidden, and gets FolderOptionsClickListener on the remaining
 * two. Both branches store the popup on the activity before wiring the rows.
 */
package com.lanbetec.albums.photomanager.activity

import android.view.View
import android.widget.PopupWindow
import androidx.appcompat.app.AppCompatActivity
import com.lanbetec.albums.photomanager.FolderOptionsClickListener
import com.lanbetec.albums.photomanager.HomeMenuClickListener
import com.lanbetec.albums.photomanager.ItemClickListener
import com.lanbetec.albums.photomanager.customClasses.OnCustomPopupWindowListener
import com.lanbetec.albums.photomanager.databinding.DialogMoreOptionBinding

/**
 * The more-options popup of an album (columns, sort) and of Home (columns, sort, settings, create
 * album).
 */
class ShowFolderMoreDialogListener(private val activity: AppCompatActivity) : OnCustomPopupWindowListener<DialogMoreOptionBinding> {

    override fun createBinding(): DialogMoreOptionBinding {
        return DialogMoreOptionBinding.inflate(activity.layoutInflater)
    }

    override fun onBindPopup(binding: DialogMoreOptionBinding, popup: PopupWindow) {
        if (activity is HomeActivity) {
            activity.popupWindow = popup
            binding.linearLayoutTwo.setOnClickListener(ItemClickListener(2, popup, activity, binding))
            binding.linearLayout.setOnClickListener(HomeMenuClickListener(popup, activity, 0))
            binding.linearLayoutFour.setOnClickListener(HomeMenuClickListener(popup, activity, 1))
            binding.linearLayoutThree.setOnClickListener(HomeMenuClickListener(popup, activity, 2))
            // Without this return, a Home host would fall through into the album branch and its
            // cast below.
            return
        }
        // Any host other than HomeActivity must be a ShowFolderActivity, or this cast throws
        // ClassCastException.
        val activity = activity as ShowFolderActivity
        activity.popupWindow = popup
        // Album popups hide the two rows that only Home wires, leaving the two rows set below.
        binding.linearLayoutThree.visibility = View.GONE
        binding.linearLayoutTwo.visibility = View.GONE

        binding.linearLayout.setOnClickListener(FolderOptionsClickListener(popup, activity, 0))
        binding.linearLayoutFour.setOnClickListener(FolderOptionsClickListener(popup, activity, 1))
    }
}

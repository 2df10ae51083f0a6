/*
 * Handles clicks on FolderFragment's folder selection. Action 0 starts sharing, and any other
 * action code starts the refresh-and-delete-or-trash path. Both paths need at least one entry in
 * FolderFragment.selectedFolders and otherwise only show a toast. With a selection, each shows a
 * loading dialog the user cannot cancel and passes it to a coroutine that calls the matching
 * fragment function.
 */
package com.lanbetec.albums.photomanager.fragment

import android.app.Dialog
import android.graphics.Color
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.lifecycleScope

import com.lanbetec.albums.photomanager.MixedUtilityFactory
import com.lanbetec.albums.photomanager.R
import com.lanbetec.albums.photomanager.ads.AppOpenAdManager
import com.lanbetec.albums.photomanager.ads.GalleryGlob
import com.lanbetec.albums.photomanager.utilsClass.Constant

import kotlinx.coroutines.launch

class FolderActionListener(private val fragment: FolderFragment, private val action: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                // These flags are set before the selection check, so they are raised even when the
                // toast is shown instead.
                GalleryGlob.isInterAdShowed = true
                AppOpenAdManager.isShowingAd = true
                if (FolderFragment.selectedFolders.isNotEmpty()) {
                    val activity = fragment.requireActivity()
                    val dialog = Dialog(activity)

                    // The window size and transparent color are set before the content view and
                    // show, and the same order is repeated in the other branch.
                    dialog.window?.setLayout(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    dialog.window?.let { MixedUtilityFactory.setWindowColor(Color.TRANSPARENT, it) }
                    dialog.setContentView(R.layout.layout_loading_dailog)
                    dialog.setCancelable(false)
                    dialog.show()

                    // Uses the fragment's own lifecycleScope, which lasts until the fragment is
                    // destroyed, while the other branch uses the view lifecycle scope, which is
                    // cancelled when the fragment's view is destroyed.
                    fragment.lifecycleScope.launch {
                        fragment.shareMediaTask(activity,dialog)
                    }
                } else {


                    Constant.showToast(
                        fragment.activity,
                        fragment.getString(R.string.txt_please_select_folder)
                    )

                }
            }


            else -> {

                if (FolderFragment.selectedFolders.isNotEmpty()) {
                    // requireContext throws when the fragment is not attached, so this branch does
                    // nothing at all when isAdded is false.
                    if (fragment.isAdded) {
                        val dialog = Dialog(fragment.requireContext())
                        dialog.window?.setLayout(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                        dialog.window?.let {
                            MixedUtilityFactory.setWindowColor(
                                Color.TRANSPARENT,
                                it
                            )
                        }
                        dialog.setContentView(R.layout.layout_loading_dailog)
                        dialog.setCancelable(false)
                        dialog.show()

                        fragment.viewLifecycleOwner.lifecycleScope.launch {

                            fragment.refreshAndDeleteOrTrash(dialog)

                        }
                    }
                } else {
                    Constant.showToast(
                        fragment.requireContext(),
                        fragment.getString(R.string.txt_please_select_folder)
                    )

                }
            }

        }
    }

}

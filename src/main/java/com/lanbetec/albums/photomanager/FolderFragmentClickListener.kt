/*
 * Handles clicks for the folder screen, where mode chooses the work. Modes 0 and 1 close the
 * fragment's delete dialog, mode 2 runs its action handler, and any other value starts the move
 * flow for the selected folders. That flow first builds a non-cancelable, transparent loading
 * dialog and stores it in FolderFragment.progressDialog. Then, depending on refreshPending and on
 * the password and security answer held by MainApp, it shows a bottom sheet, opens the password or
 * security-question screen, or calls startMoveRefreshTask. The bottom sheet wires its buttons back
 * to this class with modes 0 and 1.
 */
package com.lanbetec.albums.photomanager

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.lanbetec.albums.photomanager.fragment.FolderFragment
import com.lanbetec.albums.photomanager.lock.LockPasswordActivity
import com.lanbetec.albums.photomanager.lock.SecurityQuestionActivity
import com.lanbetec.albums.photomanager.utilsClass.Constant
import com.lanbetec.albums.photomanager.utilsClass.MainApp

class FolderFragmentClickListener(
    val fragment: FolderFragment,
    val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        // Every mode other than 0, 1 or 2, including negatives, takes the selection path. With
        // nothing in FolderFragment.selectedFolders, that path builds no dialog and only shows a
        // "no item selected" toast.
        when (mode) {
            0, 1 -> fragment.deleteDialog!!.dismiss()
            2 -> fragment.onActionClick()
            else -> if (!FolderFragment.selectedFolders.isEmpty()) {
                // The loading dialog is built and stored in the shared static for every non-empty
                // selection, before any branching, but this listener never shows it.
                val dlg = Dialog(fragment.requireActivity())
                dlg.setContentView(R.layout.general_loading_editor)
                dlg.setCancelable(false)
                dlg.window?.let { MixedUtilityFactory.setWindowColor(Color.TRANSPARENT, it) }
                FolderFragment.progressDialog = dlg
                if (fragment.refreshPending) {
                    fragment.refreshPending = true
                    val password = MainApp.getPassword()
                    // The bottom sheet appears only when both the password and the security answer
                    // are empty. If either one is set, the move task starts directly.
                    if (password.isEmpty() && MainApp.getSecurityAnswer().isEmpty()) {
                        // Storing the dialog in fragment.deleteDialog is what lets modes 0 and 1
                        // dismiss it. Without this assignment their non-null assertion would
                        // throw.
                        val dialog = Dialog(fragment.requireActivity()).also { fragment.deleteDialog = it }
                        dialog.setContentView(R.layout.whats_permission_permission)
                        dialog.window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                        MixedUtilityFactory.setWindowColor(Color.TRANSPARENT, dialog.window!!)
                        dialog.window!!.setGravity(Gravity.BOTTOM)
                        dialog.setCancelable(false)
                        dialog.setCanceledOnTouchOutside(false)
                        // Both ids must exist in the inflated layout. A missing id returns null,
                        // which fails on assignment to these non-null types.
                        val cancelBtn: ImageView = dialog.findViewById(R.id.cancel)
                        val startBtn: TextView = dialog.findViewById(R.id.start)

                        // Start and cancel both only dismiss this same dialog and begin no other
                        // work.
                        startBtn.setOnClickListener(FolderFragmentClickListener(fragment, 0))
                        cancelBtn.setOnClickListener(FolderFragmentClickListener(fragment, 1))
                        dialog.show()
                        dialog.create()
                    } else {
                        fragment.startMoveRefreshTask()
                    }
                } else {
                    val intent: Intent
                    // With no password stored, LockPasswordActivity opens instead of the move, so
                    // the move does not start on this click.
                    if (MainApp.getPassword().isEmpty()) {
                        val passwordMessageUi = if (MainApp.getPassword()
                                        .length >= 0
                        ) "CreatePassword" else "Unlock"
                        intent = Intent(fragment.requireActivity(), LockPasswordActivity::class.java)
                        intent.putExtra("Type", passwordMessageUi)
                        fragment.startActivity(intent)
                    } else {
                        // With a password but no security answer, SecurityQuestionActivity opens
                        // with open_type "set". The move task starts only when both are stored.
                        if (MainApp.getSecurityAnswer().isEmpty()) {
                            val insertFrame = Intent(
                                fragment.requireActivity(),
                                SecurityQuestionActivity::class.java
                            )
                            insertFrame.putExtra("open_type", "set")
                            fragment.startActivity(insertFrame)
                        } else fragment.startMoveRefreshTask()
                    }
                }
            } else Constant.showToast(
                fragment.activity,
                fragment.getString(R.string.no_item_selected)
            )
        }
    }
}

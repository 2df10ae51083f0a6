/*
 * A zero-argument function that chooses its work by dispatchCase and casts selector to the
 * activity or fragment type that case expects. Most cases build a MyViewModelFactory from that
 * owner's repository and return it. Case 18 instead opens a restore step on a RecycleBinActivity
 * and returns Unit. A selector whose type does not match the case throws ClassCastException at the
 * cast.
 */
package com.lanbetec.albums.photomanager

import android.app.Dialog

import com.lanbetec.albums.photomanager.activity.HomeActivity
import com.lanbetec.albums.photomanager.activity.PermissionActivity
import com.lanbetec.albums.photomanager.activity.RecycleBinActivity
import com.lanbetec.albums.photomanager.activity.ShowFolderActivity
import com.lanbetec.albums.photomanager.activity.SplashActivity
import com.lanbetec.albums.photomanager.fragment.FolderFragment
import com.lanbetec.albums.photomanager.fragment.PhotoFragment
import com.lanbetec.albums.photomanager.respositry.MyViewModelFactory

class CaseDispatchFunction0(val selector: Any?, val dispatchCase: Int) :
    Function0<Any?> {

    override fun invoke(): Any? {
        val dispatchCase = dispatchCase
        // The listed cases are matched exactly. Any other value, negative ones included, reaches
        // the else branch and is cast to SplashActivity.
        when (dispatchCase) {
            3 -> {
                val fragment = selector as FolderFragment
                return MyViewModelFactory(fragment.repository)
            }

            5 -> {
                val activity = selector as HomeActivity
                return MyViewModelFactory(activity.repository)
            }

            11 -> {
                val activity = selector as PermissionActivity
                return MyViewModelFactory(activity.repository)
            }

            12 -> {
                val fragment = selector as PhotoFragment
                return MyViewModelFactory(fragment.repository)
            }

            18 -> {
                val activity = selector as RecycleBinActivity
                // The dialog and task are written to the activity's fields before execute runs, so
                // each call replaces the references the activity held from an earlier call.
                val dialog = Dialog(activity)
                activity.dialog = dialog
                val task = RecycleBinActivity.AddToDeleteRestoreTask30(activity, dialog)
                activity.restoreTask = task
                task.execute()
                return Unit
            }

            27 -> {
                val activity = selector as ShowFolderActivity
                return MyViewModelFactory(activity.repository)
            }

            else -> {
                // If an unmatched case comes with a selector that is not a SplashActivity, this
                // cast throws ClassCastException.
                val activity = selector as SplashActivity
                return MyViewModelFactory(activity.repository)
            }
        }
    }
}

/*
 * A back-press callback, enabled from the start, that passes every back press to the activity's
 * handleBackPress.
 */
package com.lanbetec.albums.photomanager.activity

import androidx.activity.OnBackPressedCallback

class RegisterBackCallback(private val activity: ShowFolderActivity) : OnBackPressedCallback(true){
        override fun handleOnBackPressed() {
                activity.handleBackPress()
            }
        }

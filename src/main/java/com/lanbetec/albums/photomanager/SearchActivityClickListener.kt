/*
 * Handles search screen clicks by mode. Mode 0 focuses the input and asks for the soft keyboard,
 * mode 1 defers to handleBackPress, and any other mode empties the input and hides the keyboard.
 */
package com.lanbetec.albums.photomanager

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.lanbetec.albums.photomanager.activity.SearchActivity

class SearchActivityClickListener(
    private val activity: SearchActivity,
    private val mode: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                activity.binding.searchInput.requestFocus()
                val imm =
                    activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(activity.binding.searchInput, InputMethodManager.SHOW_IMPLICIT)
            }

            1 -> {
                activity.handleBackPress()
            }

            else -> {
                activity.binding.searchInput.setText("")
                val imm =
                    activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // The input's window token names the window whose keyboard is hidden. Flags 0 hide
                // it whether it was shown implicitly or explicitly.
                imm.hideSoftInputFromWindow(activity.binding.searchInput.windowToken, 0)
            }
        }
    }
}

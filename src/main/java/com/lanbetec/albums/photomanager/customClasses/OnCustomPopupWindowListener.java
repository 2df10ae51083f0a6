/*
 * Callback pair that PopupWindowDialog uses: createBinding supplies the popup's views before it is
 * shown, and onBindPopup receives them with the window once it is on screen.
 */
package com.lanbetec.albums.photomanager.customClasses;

import android.widget.PopupWindow;

import com.lanbetec.albums.photomanager.databinding.DialogMoreOptionBinding;

public interface OnCustomPopupWindowListener<B> {
    DialogMoreOptionBinding createBinding();
    void onBindPopup(B binding, PopupWindow popupWindow);
}

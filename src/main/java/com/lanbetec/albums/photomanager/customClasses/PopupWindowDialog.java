/*
 * Builds and immediately shows a focusable PopupWindow with a transparent background, anchored to
 * a view, using content views that the listener supplies. The constructor measures the content,
 * places the popup above or below the anchor, passes the binding and window to
 * listener.onBindPopup, and then dims what lies behind through the window manager. Creating an
 * instance is what displays the popup. The public fields keep the anchor, window, listener and
 * binding reachable afterwards.
 */
package com.lanbetec.albums.photomanager.customClasses;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.viewbinding.ViewBinding;

public class PopupWindowDialog<B extends ViewBinding> {
    public final View anchorView;
    public final PopupWindow popupWindow;
    public final OnCustomPopupWindowListener<B> listener;
    public final B binding;

    public PopupWindowDialog(View anchorView, Context context, OnCustomPopupWindowListener<B> listener) {
        this.anchorView = anchorView;
        this.listener = listener;
        binding = (B) listener.createBinding();
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = binding.getRoot();
        popupWindow = new PopupWindow(context);
        popupWindow.setContentView(view);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setWindowLayoutMode(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A size-0 UNSPECIFIED spec measures the content at its natural size before it is
        // attached; that height sizes the window and sets the above-anchor offset.
        int measureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(measureSpec, measureSpec);
        popupWindow.setHeight(view.getMeasuredHeight());
        popupWindow.setElevation(3);
        int[] location = new int[2];
        anchorView.getLocationInWindow(location);
        // Example: on a 1920-pixel-high display the threshold is 1280, so an anchor at window y
        // 1400 gets the popup above it. A 300-pixel popup over a 100-pixel anchor gives a y offset
        // of -400.
        int screenHeight = context.getResources().getDisplayMetrics().heightPixels;
        // Anchors in the lower third of the screen get the popup shown above them
        if (location[1] > screenHeight * 2 / 3) {
            // The offset lifts the popup by its measured height plus the anchor's height.
            popupWindow.showAsDropDown(anchorView, 0, -(view.getMeasuredHeight() + anchorView.getHeight()));
        } else {
            // Below the anchor, the popup is shifted 100 pixels to the right with no vertical
            // offset.
            popupWindow.showAsDropDown(anchorView, 100, 0);
        }
        // The content gets a parent only after the popup is shown, so this lookup must follow
        // showAsDropDown. Two levels up is the view whose layout params are cast to
        // WindowManager.LayoutParams below.
        View container = (View) popupWindow.getContentView().getParent().getParent();
        // The listener receives the binding only after the window is showing, so its code acts on
        // a popup that is already on screen.
        listener.onBindPopup(binding, popupWindow);
        // Dim the content behind the popup
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) container.getLayoutParams();
        params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        // 0.3 on the 0-to-1 dim scale darkens the background lightly. Neither the flag nor this
        // amount takes effect until updateViewLayout pushes the changed params.
        params.dimAmount = 0.3f;
        wm.updateViewLayout(container, params);
    }
}

/*
 * Layout-change listener that passes every callback, with its view and all eight bounds, to a
 * static OooO0O0 or OooO00o method. caseId 0 sends it to CarouselLayoutManager and any other value
 * to NavigationBarItemView.
 */
package com.lanbetec.albums.photomanager;

import android.view.View;

import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.navigation.NavigationBarItemView;

public final class LayoutChangeListener implements View.OnLayoutChangeListener {
    /**
     * target must be a CarouselLayoutManager when this is 0, and a NavigationBarItemView
     * otherwise.
     */
    public final int caseId;
    public final Object target;

    public LayoutChangeListener(Object obj, int i) {
        this.caseId = i;
        this.target = obj;
    }

    @Override // android.view.View.OnLayoutChangeListener
    public final void onLayoutChange(View view, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
        // The new left, top, right and bottom come first, then the old four, passed on unchanged
        // in framework order.
        switch (this.caseId) {
            case 0:
                CarouselLayoutManager.OooO0O0((CarouselLayoutManager) this.target, view, i, i2, i3, i4, i5, i6, i7, i8);
                return;
            default:
                NavigationBarItemView.OooO00o((NavigationBarItemView) this.target, view, i, i2, i3, i4, i5, i6, i7, i8);
                return;
        }
    }
}

package com.lanbetec.albums.photomanager.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityPurchaseBinding implements ViewBinding {
    @NonNull
    public final FrameLayout buttonContainer;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final RelativeLayout rootLayout;

    /**
     * The parameter order differs from the field order: the root comes first, then the button
     * container, then the price text.
     */
    public ActivityPurchaseBinding(@NonNull RelativeLayout relativeLayout, @NonNull FrameLayout frameLayout,
                                   @NonNull TextView textView) {
        this.rootLayout = relativeLayout;
        this.buttonContainer = frameLayout;
        this.priceText = textView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }
}

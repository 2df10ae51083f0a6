package com.lanbetec.albums.photomanager.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Typed view references for a photo item. The constructor stores the views it is given and does no
 * lookup or null check of its own.
 */
public final class PhotoItemCreateBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView titleText;

    public PhotoItemCreateBinding(
            @NonNull RelativeLayout rootLayout,
            @NonNull FrameLayout frameLayout,
            @NonNull LinearLayout linearLayout,
            @NonNull ImageView imageView,
            @NonNull ImageView iconImage,
            @NonNull TextView titleText)
    {
        this.rootLayout = rootLayout;
        this.frameLayout = frameLayout;
        this.linearLayout = linearLayout;
        this.imageView = imageView;
        this.iconImage = iconImage;
        this.titleText = titleText;
    }

    /**
     * Returns the RelativeLayout passed in as rootLayout.
     */
    @Override
    @NonNull
    public final View getRoot()
    {
        return rootLayout;
    }
}

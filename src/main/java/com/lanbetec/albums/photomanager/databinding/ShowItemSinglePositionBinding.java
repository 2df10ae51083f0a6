package com.lanbetec.albums.photomanager.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the root and two image views of a single item. The constructor stores them unchecked.
 */
public final class ShowItemSinglePositionBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final ImageView thumbnailView;

    public ShowItemSinglePositionBinding(
            @NonNull RelativeLayout rootLayout,
            @NonNull ImageView imageView,
            @NonNull ImageView thumbnailView)
    {
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.thumbnailView = thumbnailView;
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

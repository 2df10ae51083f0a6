package com.lanbetec.albums.photomanager.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.github.chrisbanes.photoview.PhotoView;

/**
 * Holds direct references to the image viewer's views. Every field is non-null and assigned once
 * in the constructor.
 */
public final class ActivityOpenWithImageBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final ImageView secondaryImageView;

    @NonNull
    public final LinearLayout linearContainer;

    /**
     * PhotoView is the zoomable image widget; imageView and secondaryImageView are plain
     * ImageViews.
     */
    @NonNull
    public final PhotoView photoView;

    @NonNull
    public final RelativeLayout contentLayout;

    @NonNull
    public final TextView captionView;

    @NonNull
    public final View topDivider;

    @NonNull
    public final View bottomDivider;

    /**
     * Arguments are stored in the order given, so swapping two of the same type compiles but binds
     * the wrong views.
     */
    public ActivityOpenWithImageBinding(
            @NonNull RelativeLayout rootView, @NonNull ImageView imageView, @NonNull ImageView secondaryImageView, @NonNull LinearLayout linearContainer, @NonNull PhotoView photoView, @NonNull RelativeLayout contentLayout, @NonNull TextView captionView, @NonNull View topDivider,
            @NonNull View bottomDivider
    ) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.secondaryImageView = secondaryImageView;
        this.linearContainer = linearContainer;
        this.photoView = photoView;
        this.contentLayout = contentLayout;
        this.captionView = captionView;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return this.rootView;
    }
}

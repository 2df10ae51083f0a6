package com.lanbetec.albums.photomanager.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds direct references to the video viewer's views. Every field is non-null and assigned once
 * in the constructor.
 */
public final class ActivityOpenWithVideoBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final ImageView secondaryImageView;

    @NonNull
    public final ImageView tertiaryImageView;

    @NonNull
    public final LinearLayout linearContainer;

    /**
     * Unlike the image binding, contentLayout here is a LinearLayout.
     */
    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final RelativeLayout controlsLayout;

    /**
     * The seek bar and the two time labels sit beside videoView, and callers must keep them in
     * step with it.
     */
    @NonNull
    public final SeekBar seekBar;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView currentTimeView;

    @NonNull
    public final TextView durationView;

    @NonNull
    public final VideoView videoView;

    @NonNull
    public final View topDivider;

    @NonNull
    public final View bottomDivider;

    /**
     * Several arguments share a type, such as the three ImageViews and four TextViews. A swapped
     * order still compiles but binds the wrong views.
     */
    public ActivityOpenWithVideoBinding(
            @NonNull RelativeLayout rootView, @NonNull ImageView imageView, @NonNull ImageView secondaryImageView, @NonNull ImageView tertiaryImageView, @NonNull LinearLayout linearContainer, @NonNull LinearLayout contentLayout, @NonNull RelativeLayout controlsLayout, @NonNull SeekBar seekBar, @NonNull TextView titleView, @NonNull TextView currentTimeView, @NonNull TextView durationView, @NonNull VideoView videoView, @NonNull View topDivider, @NonNull View bottomDivider
    ) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.secondaryImageView = secondaryImageView;
        this.tertiaryImageView = tertiaryImageView;
        this.linearContainer = linearContainer;
        this.contentLayout = contentLayout;
        this.controlsLayout = controlsLayout;
        this.seekBar = seekBar;
        this.titleView = titleView;
        this.currentTimeView = currentTimeView;
        this.durationView = durationView;
        this.videoView = videoView;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return this.rootView;
    }
}

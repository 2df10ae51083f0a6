/*
 * Holds direct references to the views of the activity_open_with_video layout, so callers need no
 * findViewById calls. inflate builds the layout with no parent and hands it to bind. bind looks up
 * thirteen child views by id under the root and throws a NullPointerException naming the first one
 * it cannot find. Otherwise it passes the root and the thirteen views to the constructor, which
 * only stores them.
 */
package com.lanbetec.albums.photomanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanbetec.albums.photomanager.R;

public final class ActivityOpenWithVideoBinding implements ViewBinding {
    /**
     * Filled by casting the view given to bind, and returned by getRoot.
     */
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
     * Looked up as a LinearLayout here; if the layout declares this id with another view type,
     * bind throws ClassCastException at the assignment.
     */
    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final RelativeLayout controlsLayout;

    /**
     * A framework SeekBar. Its range and listener are not set here and are left to the code that
     * uses the binding.
     */
    @NonNull
    public final SeekBar seekBar;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView currentTimeView;

    @NonNull
    public final TextView durationView;

    /**
     * A framework VideoView. The binding only holds it; playback setup happens elsewhere.
     */
    @NonNull
    public final VideoView videoView;

    @NonNull
    public final View topDivider;

    @NonNull
    public final View bottomDivider;

    /**
     * Stores its arguments without checks; only bind guarantees that none of them is null.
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

    @NonNull
    public static ActivityOpenWithVideoBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing a null parent with attachToRoot false returns the layout's own root unattached.
        // The caller must add it itself, for example with setContentView(binding.getRoot()).
        return bind(inflater.inflate(R.layout.activity_open_with_video, null, false));
    }

    /**
     * Finds every view by id; the first one missing is named in the exception.
     */
    @NonNull
    public static ActivityOpenWithVideoBinding bind(@NonNull View rootView) {
        // Declared outside the labelled block so it still holds the failing view's id after a
        // break.
        int id;
        // Every failed lookup breaks out with id set to that view's id, while a full pass returns
        // from inside the block, so the code after it runs only on failure.
        missingId:
        {
            // The thirteen lookups run in a fixed order, and the first null stops the search. For
            // example, if seekBar and videoView are both missing, only seekBar is reported.
            // findChildViewById is generic, so a view found with the wrong type throws
            // ClassCastException at its assignment.
            id = R.id.imageView;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }
            id = R.id.secondaryImageView;
            ImageView secondaryImageView = ViewBindings.findChildViewById(rootView, id);
            if (secondaryImageView == null) {
                break missingId;
            }
            id = R.id.tertiaryImageView;
            ImageView tertiaryImageView = ViewBindings.findChildViewById(rootView, id);
            if (tertiaryImageView == null) {
                break missingId;
            }
            id = R.id.linearContainer;
            LinearLayout linearContainer = ViewBindings.findChildViewById(rootView, id);
            if (linearContainer == null) {
                break missingId;
            }
            id = R.id.contentLayout;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }
            id = R.id.controlsLayout;
            RelativeLayout controlsLayout = ViewBindings.findChildViewById(rootView, id);
            if (controlsLayout == null) {
                break missingId;
            }
            id = R.id.seekBar;
            SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
            if (seekBar == null) {
                break missingId;
            }
            id = R.id.titleView;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }
            id = R.id.currentTimeView;
            TextView currentTimeView = ViewBindings.findChildViewById(rootView, id);
            if (currentTimeView == null) {
                break missingId;
            }
            id = R.id.durationView;
            TextView durationView = ViewBindings.findChildViewById(rootView, id);
            if (durationView == null) {
                break missingId;
            }
            id = R.id.videoView;
            VideoView videoView = ViewBindings.findChildViewById(rootView, id);
            if (videoView == null) {
                break missingId;
            }
            id = R.id.topDivider;
            View topDivider = ViewBindings.findChildViewById(rootView, id);
            if (topDivider == null) {
                break missingId;
            }
            id = R.id.bottomDivider;
            View bottomDivider = ViewBindings.findChildViewById(rootView, id);
            if (bottomDivider == null) {
                break missingId;
            }
            // Throws ClassCastException if the root is not a RelativeLayout, even when every child
            // was found.
            return new ActivityOpenWithVideoBinding((RelativeLayout) rootView, imageView, secondaryImageView, tertiaryImageView, linearContainer, contentLayout, controlsLayout, seekBar, titleView, currentTimeView, durationView, videoView, topDivider, bottomDivider);
        }
        // getResourceName returns the package:id/name form. For a missing videoView, the message
        // ends with the package name followed by ":id/videoView".
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}

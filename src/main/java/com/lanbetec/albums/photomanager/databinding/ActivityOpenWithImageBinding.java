/*
 * Holds direct references to the views of the activity_open_with_image layout, so callers need no
 * findViewById calls. inflate builds the layout with no parent and hands it to bind. bind looks up
 * eight child views by id under the root and throws a NullPointerException naming the first one it
 * cannot find. Otherwise it passes the root and the eight views to the constructor, which only
 * stores them.
 */
package com.lanbetec.albums.photomanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;
import com.lanbetec.albums.photomanager.R;

public final class ActivityOpenWithImageBinding implements ViewBinding {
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
    public final LinearLayout linearContainer;

    /**
     * An ImageView from the PhotoView library that adds pinch and double-tap zoom.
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
     * Stores its arguments without checks; only bind guarantees that none of them is null.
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

    @NonNull
    public static ActivityOpenWithImageBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing a null parent with attachToRoot false returns the layout's own root unattached.
        // The caller must add it itself, for example with setContentView(binding.getRoot()).
        return bind(inflater.inflate(R.layout.activity_open_with_image, null, false));
    }

    /**
     * Finds every view by id; the first one missing is named in the exception.
     */
    @NonNull
    public static ActivityOpenWithImageBinding bind(@NonNull View rootView) {
        // Declared outside the labelled block so it still holds the failing view's id after a
        // break.
        int id;
        // Every failed lookup breaks out with id set to that view's id, while a full pass returns
        // from inside the block, so the code after it runs only on failure.
        missingId:
        {
            // Lookups run in a fixed order, so if both photoView and captionView are missing,
            // photoView is the one reported. findChildViewById is generic, so a view found with
            // the wrong type throws ClassCastException at its assignment instead.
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
            id = R.id.linearContainer;
            LinearLayout linearContainer = ViewBindings.findChildViewById(rootView, id);
            if (linearContainer == null) {
                break missingId;
            }
            id = R.id.photoView;
            PhotoView photoView = ViewBindings.findChildViewById(rootView, id);
            if (photoView == null) {
                break missingId;
            }
            id = R.id.contentLayout;
            RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }
            id = R.id.captionView;
            TextView captionView = ViewBindings.findChildViewById(rootView, id);
            if (captionView == null) {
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
            return new ActivityOpenWithImageBinding((RelativeLayout) rootView, imageView, secondaryImageView, linearContainer, photoView, contentLayout, captionView, topDivider, bottomDivider);
        }
        // getResourceName returns the package:id/name form. For a missing captionView, the message
        // ends with the package name followed by ":id/captionView".
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}

/*
 * Binds the RelativeLayout root of photo_item_create to five children whose field names match
 * their ids. inflate creates the tree unattached, adds it to the parent when asked, and then calls
 * bind. bind looks the children up in field order and returns the binding once all five are found.
 */
package com.lanbetec.albums.photomanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanbetec.albums.photomanager.R;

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

    @Override
    @NonNull
    public final View getRoot()
    {
        return rootLayout;
    }

    @NonNull
    public static PhotoItemCreateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false stops the inflater from attaching on its own. Attaching then happens
        // before bind, so the parent already holds the view if bind throws.
        View rootView = inflater.inflate(R.layout.photo_item_create, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    /**
     * Finds every view by id; the first one missing is named in the exception.
     */
    @NonNull
    public static PhotoItemCreateBinding bind(@NonNull View rootView) {
        // Example: if frameLayout and linearLayout are found but imageView is not, id is
        // R.id.imageView when the break leaves the block. The message names imageView, and
        // iconImage and titleText are never looked up.
        int id;
        missingId:
        {
            id = R.id.frameLayout;
            FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
            if (frameLayout == null) {
                break missingId;
            }
            id = R.id.linearLayout;
            LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout == null) {
                break missingId;
            }
            id = R.id.imageView;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }
            id = R.id.iconImage;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }
            id = R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            // The root cast needs a RelativeLayout root; any other type raises ClassCastException
            // after all five lookups have passed.
            return new PhotoItemCreateBinding((RelativeLayout) rootView, frameLayout, linearLayout, imageView, iconImage, titleText);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}

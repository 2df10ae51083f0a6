/*
 * Gives typed access to fragment_preview_image, whose root holds a GestureImageView from the
 * gestures library. The two-argument inflate inflates against the parent without attaching, checks
 * for the single previewImage view, and builds the binding. The three-argument version calls it
 * and then adds the root to the parent when asked.
 */
package com.lanbetec.albums.photomanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alexvasilkov.gestures.views.GestureImageView;
import com.lanbetec.albums.photomanager.R;

public final class FragmentPreviewImageBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final GestureImageView previewImage;

    public FragmentPreviewImageBinding(@NonNull RelativeLayout rootLayout, @NonNull GestureImageView previewImage) {
        this.rootLayout = rootLayout;
        this.previewImage = previewImage;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentPreviewImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // Passing parent with attachToRoot false gives the root layout parameters from parent
        // without adding it.
        View root = inflater.inflate(R.layout.fragment_preview_image, parent, false);
        GestureImageView previewImage = (GestureImageView) ViewBindings.findChildViewById(root, R.id.previewImage);
        // Throws before the root is cast, so a missing previewImage is reported even if the root's
        // type is also wrong.
        if (previewImage == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.previewImage)));
        }
        RelativeLayout rootLayout = (RelativeLayout) root;
        return new FragmentPreviewImageBinding(rootLayout, previewImage);
    }

    @NonNull
    public static FragmentPreviewImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Adding happens only after the binding is built, so a missing view leaves parent
        // untouched. When attachToParent is true, parent must not be null.
        FragmentPreviewImageBinding binding = inflate(inflater, parent);
        if (attachToParent) {
            parent.addView(binding.getRoot());
        }
        return binding;
    }
}

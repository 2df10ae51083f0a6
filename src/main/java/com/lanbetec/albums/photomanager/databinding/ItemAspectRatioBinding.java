/*
 * inflate inflates item_aspect_ratio, adds the root to parent only when asked, and then calls
 * bind. bind finds the ratioText TextView and wraps it with the FrameLayout root, which getRoot
 * returns. A missing ratioText makes bind throw with its resource name.
 */
package com.lanbetec.albums.photomanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanbetec.albums.photomanager.R;

/**
 * One row of the image editor's aspect-ratio list: the ratio's label.
 */
public final class ItemAspectRatioBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final TextView ratioText;

    public ItemAspectRatioBinding(@NonNull FrameLayout rootLayout, @NonNull TextView ratioText) {
        this.rootLayout = rootLayout;
        this.ratioText = ratioText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemAspectRatioBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating against parent without attaching gives the root parent's layout parameters,
        // and addView below does the attaching. parent must not be null when attachToParent is
        // true.
        View rootView = inflater.inflate(R.layout.item_aspect_ratio, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    /**
     * Finds the label by id; when it is missing the exception names it.
     */
    @NonNull
    public static ItemAspectRatioBinding bind(@NonNull View rootView) {
        int id = R.id.ratioText;
        TextView ratioText = ViewBindings.findChildViewById(rootView, id);
        if (ratioText == null) {
            String resourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The root is cast to FrameLayout only after the lookup, so a missing label is reported
        // before any mismatch in the root's type.
        return new ItemAspectRatioBinding((FrameLayout) rootView, ratioText);
    }
}

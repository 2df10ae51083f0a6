/*
 * Binds the RelativeLayout root of show_item_single_position to its two ImageViews, imageView and
 * thumbnailView. inflate builds the tree unattached, optionally adds it to the parent, and passes
 * it to bind, which finds both children by id or throws.
 */
package com.lanbetec.albums.photomanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanbetec.albums.photomanager.R;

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

    @Override
    @NonNull
    public final View getRoot()
    {
        return rootLayout;
    }

    @NonNull
    public static ShowItemSinglePositionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with false and calling addView separately means the view is already in the
        // parent before bind checks its children. A null parent with attachToParent true throws at
        // addView.
        View rootView = inflater.inflate(R.layout.show_item_single_position, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    /**
     * Finds every view by id; the first one missing is named in the exception.
     */
    @NonNull
    public static ShowItemSinglePositionBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // imageView is checked first, so if both ids are missing the message names imageView.
            id = R.id.imageView;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }
            id = R.id.thumbnailView;
            ImageView thumbnailView = ViewBindings.findChildViewById(rootView, id);
            if (thumbnailView == null) {
                break missingId;
            }
            // Requires the root to be a RelativeLayout; another root type fails the cast with
            // ClassCastException.
            return new ShowItemSinglePositionBinding((RelativeLayout) rootView, imageView, thumbnailView);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}

/*
 * inflate inflates item_filtered_bitmap, adds the root to parent if asked, and hands it to bind.
 * bind looks up filterImage and then filterName by ID and passes both, with the LinearLayout root,
 * to the constructor; getRoot returns that root. Because the lookups are ordered, a layout missing
 * both views reports filterImage.
 */
package com.lanbetec.albums.photomanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanbetec.albums.photomanager.R;

/**
 * One entry of the image editor's filter list: a preview of the filter and its name.
 */
public final class ItemFilteredBitmapBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final ImageView filterImage;

    @NonNull
    public final TextView filterName;

    /**
     * Stores the three views without checks. Their types differ, so arguments in the wrong order
     * do not compile.
     */
    public ItemFilteredBitmapBinding(@NonNull LinearLayout rootLayout, @NonNull ImageView filterImage,
            @NonNull TextView filterName) {
        this.rootLayout = rootLayout;
        this.filterImage = filterImage;
        this.filterName = filterName;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemFilteredBitmapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent supplies the root's layout parameters here, while attaching happens separately
        // below. If attachToParent is true and parent is null, the call fails at addView.
        View rootView = inflater.inflate(R.layout.item_filtered_bitmap, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    /**
     * Finds every view by id; the first one missing is named in the exception.
     */
    @NonNull
    public static ItemFilteredBitmapBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out here with id still naming it. For example, if filterImage
        // is found but filterName is missing, id is left as R.id.filterName.
        missingId:
        {
            id = R.id.filterImage;
            ImageView filterImage = ViewBindings.findChildViewById(rootView, id);
            if (filterImage == null) {
                break missingId;
            }
            id = R.id.filterName;
            TextView filterName = ViewBindings.findChildViewById(rootView, id);
            if (filterName == null) {
                break missingId;
            }
            // Reached only when both lookups succeed. The root is cast to LinearLayout, which
            // throws ClassCastException for another root type.
            return new ItemFilteredBitmapBinding((LinearLayout) rootView, filterImage, filterName);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}

/*
 * Gives typed access to the views of folder_item_adapter_layout. inflate inflates it without a
 * parent and finds, by ID and in order, an image, a frame, a container, an icon, a SquareLayout
 * and two text views. It then passes all but the SquareLayout, with the root, to the constructor,
 * which stores them in final fields; getRoot returns the RelativeLayout root. A missing view ends
 * inflate with an exception naming its ID.
 */
package com.lanbetec.albums.photomanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanbetec.albums.photomanager.R;
import com.lanbetec.albums.photomanager.customClasses.SquareLayout;

public final class FolderItemAdapterLayoutBinding implements ViewBinding {
    /**
     * Cast from the inflated root in inflate, so the layout's top element must be a
     * RelativeLayout.
     */
    @NonNull
    public final RelativeLayout rootLayout;

    /**
     * Looked up under R.id.folderImage, not under an ID named image.
     */
    @NonNull
    public final ImageView image;

    @NonNull
    public final FrameLayout frame;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final ImageView icon;

    /**
     * titleText and subtitleText come from R.id.folderTitleText and R.id.folderSubtitleText.
     */
    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    /**
     * Stores its six views without checks. The two ImageViews (image and icon) and the two
     * TextViews are positional, so swapping either pair compiles and binds the wrong views.
     */
    public FolderItemAdapterLayoutBinding(@NonNull RelativeLayout rootLayout, @NonNull ImageView image, @NonNull FrameLayout frame, @NonNull LinearLayout container, @NonNull ImageView icon, @NonNull TextView titleText, @NonNull TextView subtitleText) {
        this.rootLayout = rootLayout;
        this.image = image;
        this.frame = frame;
        this.container = container;
        this.icon = icon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FolderItemAdapterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent leaves the inflated root unattached.
        View root = inflater.inflate(R.layout.folder_item_adapter_layout, null, false);
        // id tracks the lookup in progress, so the throw names the first missing view. For
        // example, if everything up to icon is found but sub is missing, the message names
        // R.id.sub.
        int id = R.id.folderImage;
        ImageView image = (ImageView) ViewBindings.findChildViewById(root, R.id.folderImage);
        if (image != null) {
            id = R.id.frame;
            FrameLayout frame = (FrameLayout) ViewBindings.findChildViewById(root, R.id.frame);
            if (frame != null) {
                id = R.id.container;
                LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(root, R.id.container);
                if (container != null) {
                    id = R.id.icon;
                    ImageView icon = (ImageView) ViewBindings.findChildViewById(root, R.id.icon);
                    if (icon != null) {
                        id = R.id.sub;
                        // Required to be present, but not kept in the binding.
                        SquareLayout sub = (SquareLayout) ViewBindings.findChildViewById(root, R.id.sub);
                        if (sub != null) {
                            id = R.id.folderTitleText;
                            TextView titleText = (TextView) ViewBindings.findChildViewById(root, R.id.folderTitleText);
                            if (titleText != null) {
                                id = R.id.folderSubtitleText;
                                TextView subtitleText = (TextView) ViewBindings.findChildViewById(root, R.id.folderSubtitleText);
                                if (subtitleText != null) {
                                    // Reached only when all seven lookups succeed. The
                                    // SquareLayout found above is not passed on.
                                    return new FolderItemAdapterLayoutBinding((RelativeLayout) root, image, frame, container, icon, titleText, subtitleText);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a failed lookup, with id holding the ID of the view that was not
        // found.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}

/*
 * Holds the views inflated from photo_item_adapter, whose root is a RelativeLayout. The
 * two-argument inflate does the lookups itself rather than through a bind method: it inflates
 * unattached, fetches each child by id in a fixed order, and throws naming the first id not found.
 * The three-argument inflate builds the binding that way first and only then adds the root to the
 * parent when asked.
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
import com.lanbetec.albums.photomanager.customClasses.SquareLayout;

public final class PhotoItemAdapterBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;

    /**
     * Refers to the same RelativeLayout as rootLayout; both are set from the inflated root.
     */
    @NonNull
    public final RelativeLayout containerLayout;

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final ImageView badgeImage;

    @NonNull
    public final LinearLayout footerLayout;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView titleText;

    public PhotoItemAdapterBinding(
            @NonNull RelativeLayout rootLayout,
            @NonNull RelativeLayout containerLayout,
            @NonNull FrameLayout frameLayout,
            @NonNull ImageView imageView,
            @NonNull LinearLayout linearLayout,
            @NonNull ImageView badgeImage,
            @NonNull LinearLayout footerLayout,
            @NonNull ImageView iconImage,
            @NonNull TextView titleText)
    {
        this.rootLayout = rootLayout;
        this.containerLayout = containerLayout;
        this.frameLayout = frameLayout;
        this.imageView = imageView;
        this.linearLayout = linearLayout;
        this.badgeImage = badgeImage;
        this.footerLayout = footerLayout;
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
    public static PhotoItemAdapterBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent)
    {
        View rootView = inflater.inflate(R.layout.photo_item_adapter, parent, false);
        // id is set before each lookup so that, on a break, it names the view that failed. For
        // example, if checkLayout is found but thumbOverlay is absent, id holds R.id.thumbOverlay
        // when the block exits, and no later lookups run.
        int id;
        missingId:
        {
            // The cast runs before any lookup, so a root that is not a RelativeLayout fails with
            // ClassCastException rather than with the missing-view exception.
            RelativeLayout relativeLayout = (RelativeLayout) rootView;
            id = R.id.checkLayout;
            // Field names differ from the layout ids: frameLayout is checkLayout, imageView is
            // thumbOverlay, linearLayout is durationLayout, badgeImage is ivView, footerLayout is
            // sdCardLayout, iconImage is checkIcon, and titleText is durationText.
            FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, R.id.checkLayout);
            if (frameLayout == null)
            {
                break missingId;
            }
            id = R.id.thumbOverlay;
            ImageView imageView = ViewBindings.findChildViewById(rootView, R.id.thumbOverlay);
            if (imageView == null)
            {
                break missingId;
            }
            id = R.id.durationLayout;
            LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, R.id.durationLayout);
            if (linearLayout == null)
            {
                break missingId;
            }
            id = R.id.ivView;
            ImageView badgeImage = ViewBindings.findChildViewById(rootView, R.id.ivView);
            if (badgeImage == null)
            {
                break missingId;
            }
            id = R.id.sdCardLayout;
            LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, R.id.sdCardLayout);
            if (footerLayout == null)
            {
                break missingId;
            }
            id = R.id.checkIcon;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, R.id.checkIcon);
            if (iconImage == null)
            {
                break missingId;
            }
            // A missing squareLayout throws just as the other ids do; the view found here is
            // checked for presence and passed to no field.
            id = R.id.squareLayout;
            SquareLayout squareLayout = ViewBindings.findChildViewById(rootView, R.id.squareLayout);
            if (squareLayout == null)
            {
                break missingId;
            }
            id = R.id.durationText;
            TextView titleText = ViewBindings.findChildViewById(rootView, R.id.durationText);
            if (titleText == null)
            {
                break missingId;
            }
            return new PhotoItemAdapterBinding(
                    /* rootLayout = */ relativeLayout,
                    /* containerLayout = */ relativeLayout,
                    /* frameLayout = */ frameLayout,
                    /* imageView = */ imageView,
                    /* linearLayout = */ linearLayout,
                    /* badgeImage = */ badgeImage,
                    /* footerLayout = */ footerLayout,
                    /* iconImage = */ iconImage,
                    /* titleText = */ titleText);
        }
        // Reached only through a break. getResourceName turns the numeric id into its full
        // resource name for the message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static PhotoItemAdapterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The binding is complete before attaching, so a missing view throws before the parent is
        // touched. A null parent with attachToParent true fails at addView.
        PhotoItemAdapterBinding binding = inflate(inflater, parent);
        if (attachToParent) {
            parent.addView(binding.getRoot());
        }
        return binding;
    }
}

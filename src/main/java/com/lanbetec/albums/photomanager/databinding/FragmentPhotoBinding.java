/*
 * Gives typed access to the views of fragment_photo. inflate inflates the layout against an
 * optional parent and delegates to bind. bind finds five child views by ID in order and passes
 * them with the root to the constructor, and getRoot returns that root. A missing view makes bind
 * throw with its ID name, so a binding is returned only when every view is present.
 */
package com.lanbetec.albums.photomanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.lanbetec.albums.photomanager.R;

/**
 * Made by inflate from fragment_photo. getRoot returns the RelativeLayout passed as the
 * constructor's first argument.
 */
public final class FragmentPhotoBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;

    /**
     * The first ID bind checks, so it is reported first when it is among several missing views.
     */
    @NonNull
    public final LinearLayout headerLayout;

    @NonNull
    public final RecyclerView photoList;

    @NonNull
    public final ShimmerFrameLayout loadingShimmer;

    @NonNull
    public final CardView adCard;

    @NonNull
    public final ImageView upArrow;

    /**
     * Stores the root and the five views without checks. All six parameter types differ, so
     * passing arguments in the wrong order fails to compile.
     */
    public FragmentPhotoBinding(@NonNull RelativeLayout rootLayout, @NonNull LinearLayout headerLayout, @NonNull RecyclerView photoList, @NonNull ShimmerFrameLayout loadingShimmer, @NonNull CardView adCard, @NonNull ImageView upArrow) {
        this.rootLayout = rootLayout;
        this.headerLayout = headerLayout;
        this.photoList = photoList;
        this.loadingShimmer = loadingShimmer;
        this.adCard = adCard;
        this.upArrow = upArrow;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only so the root gets layout parameters from it. attachToRoot is
        // false, and attaching is done separately below.
        View rootView = inflater.inflate(R.layout.fragment_photo, parent, false);
        // When attachToParent is true, parent must not be null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(rootView);
        }
        // bind runs after any addView, so if a view is missing, the root has already been added to
        // parent when the exception is thrown.
        return bind(rootView);
    }

    /**
     * Finds every view by id; the first one missing is named in the exception.
     */
    @NonNull
    public static FragmentPhotoBinding bind(@NonNull View rootView) {
        // Kept outside the labeled block so the throw can read the ID of the failed lookup.
        int id;
        // A failed lookup breaks out here. For example, if headerLayout and photoList are found
        // but loadingShimmer is not, the message names R.id.loadingShimmer.
        missingId:
        {
            id = R.id.headerLayout;
            LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }
            id = R.id.photoList;
            RecyclerView photoList = ViewBindings.findChildViewById(rootView, id);
            if (photoList == null) {
                break missingId;
            }
            id = R.id.loadingShimmer;
            ShimmerFrameLayout loadingShimmer = ViewBindings.findChildViewById(rootView, id);
            if (loadingShimmer == null) {
                break missingId;
            }
            id = R.id.adCard;
            CardView adCard = ViewBindings.findChildViewById(rootView, id);
            if (adCard == null) {
                break missingId;
            }
            id = R.id.upArrow;
            ImageView upArrow = ViewBindings.findChildViewById(rootView, id);
            if (upArrow == null) {
                break missingId;
            }
            // Reached only when all five lookups succeed. The root cast throws ClassCastException
            // if rootView is not a RelativeLayout.
            return new FragmentPhotoBinding((RelativeLayout) rootView, headerLayout, photoList, loadingShimmer, adCard, upArrow);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}

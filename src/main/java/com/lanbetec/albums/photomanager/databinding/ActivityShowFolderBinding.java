package com.lanbetec.albums.photomanager.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Holds direct references to the views of one layout so callers skip repeated lookups. Every field
 * is final and assigned once in the constructor, so a binding never points at a different view
 * later.
 */
public final class ActivityShowFolderBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final RelativeLayout relativeLayout;

    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final ImageView imageViewTwo;

    @NonNull
    public final ImageView imageViewThree;

    @NonNull
    public final LinearLayout linearLayoutTwo;

    @NonNull
    public final LinearLayout linearLayoutThree;

    @NonNull
    public final LinearLayout linearLayoutFour;

    @NonNull
    public final LinearLayout linearLayoutFive;

    @NonNull
    public final LinearLayout linearLayoutSix;

    @NonNull
    public final ShimmerFrameLayout shimmerLayout;

    @NonNull
    public final LinearLayout linearLayoutSeven;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ImageView imageViewFour;

    @NonNull
    public final LinearLayout linearLayoutEight;

    @NonNull
    public final ShimmerFrameLayout shimmerLayoutTwo;

    @NonNull
    public final LinearLayout linearLayoutNine;

    @NonNull
    public final TextView textView;

    @NonNull
    public final TextView textViewTwo;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final View view;

    @NonNull
    public final View viewTwo;

    /**
     * Arguments are positional, and ten of them share the LinearLayout type. Passing two in
     * swapped order still compiles but binds each field to the wrong view. Keep the parameter
     * order and the assignments below in step with any caller that builds this object.
     */
    public ActivityShowFolderBinding(@NonNull LinearLayout rootLayout, @NonNull RelativeLayout relativeLayout,
                                     @NonNull LinearLayout linearLayout, @NonNull FrameLayout frameLayout,
                                     @NonNull ImageView imageView, @NonNull ImageView imageViewTwo,
                                     @NonNull ImageView imageViewThree, @NonNull LinearLayout linearLayoutTwo,
                                     @NonNull LinearLayout linearLayoutThree, @NonNull LinearLayout linearLayoutFour,
                                     @NonNull LinearLayout linearLayoutFive, @NonNull LinearLayout linearLayoutSix,
                                     @NonNull ShimmerFrameLayout shimmerLayout, @NonNull LinearLayout linearLayoutSeven,
                                     @NonNull RecyclerView recyclerView, @NonNull ImageView imageViewFour,
                                     @NonNull LinearLayout linearLayoutEight, @NonNull ShimmerFrameLayout shimmerLayoutTwo,
                                     @NonNull LinearLayout linearLayoutNine, @NonNull TextView textView,
                                     @NonNull TextView textViewTwo, @NonNull CardView cardView,
                                     @NonNull View view, @NonNull View viewTwo) {
        this.rootLayout = rootLayout;
        this.relativeLayout = relativeLayout;
        this.linearLayout = linearLayout;
        this.frameLayout = frameLayout;
        this.imageView = imageView;
        this.imageViewTwo = imageViewTwo;
        this.imageViewThree = imageViewThree;
        this.linearLayoutTwo = linearLayoutTwo;
        this.linearLayoutThree = linearLayoutThree;
        this.linearLayoutFour = linearLayoutFour;
        this.linearLayoutFive = linearLayoutFive;
        this.linearLayoutSix = linearLayoutSix;
        this.shimmerLayout = shimmerLayout;
        this.linearLayoutSeven = linearLayoutSeven;
        this.recyclerView = recyclerView;
        this.imageViewFour = imageViewFour;
        this.linearLayoutEight = linearLayoutEight;
        this.shimmerLayoutTwo = shimmerLayoutTwo;
        this.linearLayoutNine = linearLayoutNine;
        this.textView = textView;
        this.textViewTwo = textViewTwo;
        this.cardView = cardView;
        this.view = view;
        this.viewTwo = viewTwo;
    }

    /**
     * Returns the LinearLayout passed first to the constructor rather than a new view, so repeated
     * calls yield the same instance.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}

/*
 * Holds typed references to the views of the activity_show_folder layout, so callers avoid
 * repeated id lookups. inflate builds the view tree and hands it to bind. bind looks up
 * twenty-three child views by id in a fixed order and passes them, with the root, to the
 * constructor. Every field is final and set once, so each binding reflects one inflated tree. If
 * any lookup finds nothing, bind throws rather than return a partly filled binding.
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
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.lanbetec.albums.photomanager.R;

public final class ActivityShowFolderBinding implements ViewBinding {
    /**
     * Root of the tree. It is not found by id: it is the view passed to bind, cast to
     * LinearLayout, and it is what getRoot returns.
     */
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

    /**
     * One of two shimmer containers, with shimmerLayoutTwo. bind requires both, so a layout
     * without either cannot be bound.
     */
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

    /**
     * Typed only as View, so any widget carrying R.id.view satisfies bind, and callers need a cast
     * to reach subclass methods.
     */
    @NonNull
    public final View view;

    @NonNull
    public final View viewTwo;

    /**
     * Stores the given views as they are and checks nothing. bind is the path that proves none is
     * null, so a direct caller must supply non-null views itself.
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
     * Satisfies ViewBinding by returning the top LinearLayout, the same object bind received.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActivityShowFolderBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with a null parent and attachToRoot false, so the tree stays detached and the
        // root's layout_ attributes are not applied until something adds it to a parent. bind then
        // resolves the children.
        return bind(inflater.inflate(R.layout.activity_show_folder, null, false));
    }

    /**
     * Finds every view by id; the first one missing is named in the exception.
     */
    @NonNull
    public static ActivityShowFolderBinding bind(@NonNull View rootView) {
        // Reassigned before every lookup, so after a break it holds exactly the id of the view
        // that was missing.
        int id;
        // Labelled block: each failed lookup breaks out to the error path below. Control cannot
        // run off the end of the block, because its last statement returns.
        missingId:
        {
            id = R.id.relativeLayout;
            // findChildViewById searches the views under rootView and yields null when none has
            // this id. Its generic return type lets the result be assigned without a cast.
            RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
            if (relativeLayout == null) {
                break missingId;
            }
            id = R.id.linearLayout;
            LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout == null) {
                break missingId;
            }
            id = R.id.frameLayout;
            FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
            if (frameLayout == null) {
                break missingId;
            }
            id = R.id.imageView;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }
            id = R.id.imageViewTwo;
            ImageView imageViewTwo = ViewBindings.findChildViewById(rootView, id);
            if (imageViewTwo == null) {
                break missingId;
            }
            id = R.id.imageViewThree;
            ImageView imageViewThree = ViewBindings.findChildViewById(rootView, id);
            if (imageViewThree == null) {
                break missingId;
            }
            id = R.id.linearLayoutTwo;
            LinearLayout linearLayoutTwo = ViewBindings.findChildViewById(rootView, id);
            if (linearLayoutTwo == null) {
                break missingId;
            }
            id = R.id.linearLayoutThree;
            LinearLayout linearLayoutThree = ViewBindings.findChildViewById(rootView, id);
            if (linearLayoutThree == null) {
                break missingId;
            }
            id = R.id.linearLayoutFour;
            LinearLayout linearLayoutFour = ViewBindings.findChildViewById(rootView, id);
            if (linearLayoutFour == null) {
                break missingId;
            }
            id = R.id.linearLayoutFive;
            LinearLayout linearLayoutFive = ViewBindings.findChildViewById(rootView, id);
            if (linearLayoutFive == null) {
                break missingId;
            }
            id = R.id.linearLayoutSix;
            LinearLayout linearLayoutSix = ViewBindings.findChildViewById(rootView, id);
            if (linearLayoutSix == null) {
                break missingId;
            }
            id = R.id.shimmerLayout;
            // Lookup order decides which view is reported. If both shimmerLayout and textView were
            // absent, the message would name shimmerLayout, because it is tried first.
            ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
            if (shimmerLayout == null) {
                break missingId;
            }
            id = R.id.linearLayoutSeven;
            LinearLayout linearLayoutSeven = ViewBindings.findChildViewById(rootView, id);
            if (linearLayoutSeven == null) {
                break missingId;
            }
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.imageViewFour;
            ImageView imageViewFour = ViewBindings.findChildViewById(rootView, id);
            if (imageViewFour == null) {
                break missingId;
            }
            id = R.id.linearLayoutEight;
            LinearLayout linearLayoutEight = ViewBindings.findChildViewById(rootView, id);
            if (linearLayoutEight == null) {
                break missingId;
            }
            id = R.id.shimmerLayoutTwo;
            ShimmerFrameLayout shimmerLayoutTwo = ViewBindings.findChildViewById(rootView, id);
            if (shimmerLayoutTwo == null) {
                break missingId;
            }
            id = R.id.linearLayoutNine;
            LinearLayout linearLayoutNine = ViewBindings.findChildViewById(rootView, id);
            if (linearLayoutNine == null) {
                break missingId;
            }
            id = R.id.textView;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }
            id = R.id.textViewTwo;
            TextView textViewTwo = ViewBindings.findChildViewById(rootView, id);
            if (textViewTwo == null) {
                break missingId;
            }
            id = R.id.cardView;
            CardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }
            id = R.id.view;
            // The declared type is plain View, so this check only tests that the id exists, not
            // what kind of widget it is.
            View view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }
            id = R.id.viewTwo;
            View viewTwo = ViewBindings.findChildViewById(rootView, id);
            if (viewTwo == null) {
                break missingId;
            }
            // Reached only after all twenty-three lookups succeed. rootView is cast to
            // LinearLayout with no id check, so a layout whose top element is another type fails
            // here with ClassCastException.
            return new ActivityShowFolderBinding((LinearLayout) rootView, relativeLayout, linearLayout, frameLayout, imageView, imageViewTwo, imageViewThree, linearLayoutTwo, linearLayoutThree, linearLayoutFour, linearLayoutFive, linearLayoutSix, shimmerLayout, linearLayoutSeven, recyclerView, imageViewFour, linearLayoutEight, shimmerLayoutTwo, linearLayoutNine, textView, textViewTwo, cardView, view, viewTwo);
        }
        // getResourceName turns the numeric id into a readable name of the form package:id/entry
        // for the message.
        String resourceName = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means callers never receive a binding with an absent
        // view.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}

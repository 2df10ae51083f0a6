/*
 * Gives typed access to the views of fragment_folder. bind takes an already inflated root, finds
 * eleven child views by ID in a fixed order, and hands them with the root to the constructor,
 * which keeps them in final fields. getRoot returns that root. The labeled block in bind lets
 * every failed lookup jump to a single throw, with id left naming the missing view.
 */
package com.lanbetec.albums.photomanager.databinding;

import android.view.View;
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

/**
 * Built by bind from the inflated fragment_folder. getRoot returns the RelativeLayout root.
 */
public final class FragmentFolderBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to RelativeLayout. A root of another type makes bind throw
     * ClassCastException, but only after all lookups have succeeded.
     */
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final CardView headerCard;

    /**
     * The only RecyclerView, and the second ID bind checks, after headerCard.
     */
    @NonNull
    public final RecyclerView folderList;

    @NonNull
    public final LinearLayout topRow;

    @NonNull
    public final LinearLayout middleRow;

    @NonNull
    public final LinearLayout bottomRow;

    @NonNull
    public final LinearLayout emptyState;

    @NonNull
    public final ImageView cimCamera;

    /**
     * A ShimmerFrameLayout from the Shimmer library, found under R.id.loadingShimmer.
     */
    @NonNull
    public final ShimmerFrameLayout loadingShimmer;

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final CardView footerCard;

    @NonNull
    public final ImageView upArrow;

    /**
     * Takes twelve positional arguments. topRow, middleRow, bottomRow and emptyState are all
     * LinearLayout, headerCard and footerCard are both CardView, and cimCamera and upArrow are both
     * ImageView, so a swap among these compiles and misplaces views.
     */
    public FragmentFolderBinding(@NonNull RelativeLayout rootLayout, @NonNull CardView headerCard, @NonNull RecyclerView folderList, @NonNull LinearLayout topRow, @NonNull LinearLayout middleRow, @NonNull LinearLayout bottomRow, @NonNull LinearLayout emptyState, @NonNull ImageView cimCamera, @NonNull ShimmerFrameLayout loadingShimmer, @NonNull TextView emptyText, @NonNull CardView footerCard, @NonNull ImageView upArrow) {
        this.rootLayout = rootLayout;
        this.headerCard = headerCard;
        this.folderList = folderList;
        this.topRow = topRow;
        this.middleRow = middleRow;
        this.bottomRow = bottomRow;
        this.emptyState = emptyState;
        this.cimCamera = cimCamera;
        this.loadingShimmer = loadingShimmer;
        this.emptyText = emptyText;
        this.footerCard = footerCard;
        this.upArrow = upArrow;
    }

    /**
     * Returns the rootView passed to bind, cast to RelativeLayout, so it is the same object the
     * caller inflated.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    /**
     * Finds every view by id; the first one missing is named in the exception.
     */
    @NonNull
    public static FragmentFolderBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so its last value survives the break and reaches the
        // throw below.
        int id;
        // Any break missingId skips the return and lands on the throw after the block. For
        // example, if headerCard and folderList are found but topRow is not, id is R.id.topRow
        // when control leaves the block.
        missingId:
        {
            id = R.id.headerCard;
            // findChildViewById's generic return type is inferred from the variable, so no cast is
            // written. A view of the wrong type under the ID still throws ClassCastException at
            // this assignment.
            CardView headerCard = ViewBindings.findChildViewById(rootView, id);
            if (headerCard == null) {
                break missingId;
            }
            id = R.id.folderList;
            RecyclerView folderList = ViewBindings.findChildViewById(rootView, id);
            if (folderList == null) {
                break missingId;
            }
            id = R.id.topRow;
            LinearLayout topRow = ViewBindings.findChildViewById(rootView, id);
            if (topRow == null) {
                break missingId;
            }
            id = R.id.middleRow;
            LinearLayout middleRow = ViewBindings.findChildViewById(rootView, id);
            if (middleRow == null) {
                break missingId;
            }
            id = R.id.bottomRow;
            LinearLayout bottomRow = ViewBindings.findChildViewById(rootView, id);
            if (bottomRow == null) {
                break missingId;
            }
            id = R.id.emptyState;
            LinearLayout emptyState = ViewBindings.findChildViewById(rootView, id);
            if (emptyState == null) {
                break missingId;
            }
            id = R.id.cimCamera;
            ImageView cimCamera = ViewBindings.findChildViewById(rootView, id);
            if (cimCamera == null) {
                break missingId;
            }
            id = R.id.loadingShimmer;
            ShimmerFrameLayout loadingShimmer = ViewBindings.findChildViewById(rootView, id);
            if (loadingShimmer == null) {
                break missingId;
            }
            id = R.id.emptyText;
            TextView emptyText = ViewBindings.findChildViewById(rootView, id);
            if (emptyText == null) {
                break missingId;
            }
            id = R.id.footerCard;
            CardView footerCard = ViewBindings.findChildViewById(rootView, id);
            if (footerCard == null) {
                break missingId;
            }
            id = R.id.upArrow;
            ImageView upArrow = ViewBindings.findChildViewById(rootView, id);
            if (upArrow == null) {
                break missingId;
            }
            // Reached only when all eleven lookups found a view. The arguments follow the
            // constructor's parameter order.
            return new FragmentFolderBinding((RelativeLayout) rootView, headerCard, folderList, topRow, middleRow, bottomRow, emptyState, cimCamera, loadingShimmer, emptyText, footerCard, upArrow);
        }
        // Reached only through a break, with id naming the missing view. getResourceName converts
        // it for the message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}

/*
 * Gives typed access to the views of the private albums screen layout. inflate builds the tree
 * from R.layout.activity_private_albums and passes its root to bind. bind looks up nineteen child
 * views by id in a fixed order, then hands them with the root to the constructor. The binding
 * holds only final references, so it stays tied to the one tree it was built from. If any id is
 * absent, no binding is made and a NullPointerException names the first missing resource.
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

public final class ActivityPrivateAlbumsBinding implements ViewBinding {
    /**
     * The root of the inflated tree, which is not looked up by id; bind gets it by casting the
     * view it is given.
     */
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final RelativeLayout toolbarLayout;
    @NonNull
    public final LinearLayout bottomBar;
    @NonNull
    public final FrameLayout adContainer;
    @NonNull
    public final ImageView addImage;
    @NonNull
    public final ImageView fabImage;
    @NonNull
    public final ImageView moreIcon;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final LinearLayout emptyLayout;
    @NonNull
    public final LinearLayout gridLayout;
    @NonNull
    public final ShimmerFrameLayout shimmerLayout;
    @NonNull
    public final LinearLayout loadingLayout;
    @NonNull
    public final RecyclerView albumList;
    @NonNull
    public final ImageView searchIcon;
    @NonNull
    public final LinearLayout menuLayout;
    @NonNull
    public final LinearLayout selectionBar;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final CardView cardContainer;
    @NonNull
    public final View dividerBottom;
    @NonNull
    public final View dividerTop;

    public ActivityPrivateAlbumsBinding(@NonNull LinearLayout rootLayout, @NonNull RelativeLayout toolbarLayout,
                                        @NonNull LinearLayout bottomBar, @NonNull FrameLayout adContainer, @NonNull ImageView addImage,
                                        @NonNull ImageView fabImage, @NonNull ImageView moreIcon, @NonNull LinearLayout contentLayout,
                                        @NonNull LinearLayout emptyLayout, @NonNull LinearLayout gridLayout,
                                        @NonNull ShimmerFrameLayout shimmerLayout, @NonNull LinearLayout loadingLayout,
                                        @NonNull RecyclerView albumList, @NonNull ImageView searchIcon,
                                        @NonNull LinearLayout menuLayout, @NonNull LinearLayout selectionBar,
                                        @NonNull TextView titleText, @NonNull CardView cardContainer,
                                        @NonNull View dividerBottom, @NonNull View dividerTop) {
        this.rootLayout = rootLayout;
        this.toolbarLayout = toolbarLayout;
        this.bottomBar = bottomBar;
        this.adContainer = adContainer;
        this.addImage = addImage;
        this.fabImage = fabImage;
        this.moreIcon = moreIcon;
        this.contentLayout = contentLayout;
        this.emptyLayout = emptyLayout;
        this.gridLayout = gridLayout;
        this.shimmerLayout = shimmerLayout;
        this.loadingLayout = loadingLayout;
        this.albumList = albumList;
        this.searchIcon = searchIcon;
        this.menuLayout = menuLayout;
        this.selectionBar = selectionBar;
        this.titleText = titleText;
        this.cardContainer = cardContainer;
        this.dividerBottom = dividerBottom;
        this.dividerTop = dividerTop;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns the same object bind received as rootView, so it is the top of the tree that
        // every other field points into.
        return this.rootLayout;
    }

    @NonNull
    public static ActivityPrivateAlbumsBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the tree is returned unattached and the
        // layout parameters declared on its root in XML are not applied.
        return bind(inflater.inflate(R.layout.activity_private_albums, null, false));
    }

    /**
     * Finds every view by id; the first one missing is named in the exception.
     */
    @NonNull
    public static ActivityPrivateAlbumsBinding bind(@NonNull View rootView) {
        // id is declared outside the labelled block and set before each lookup. After a break it
        // still holds the id that failed, and the code after the block reads it for the message.
        int id;
        // Breaking out of this block skips the return and falls through to the exception. Because
        // the checks run in order, if both titleText and dividerTop are missing, the message names
        // titleText.
        missingId:
        {
            id = R.id.toolbarLayout;
            // The result type comes from the local variable. A view that has this id but another
            // class therefore fails with ClassCastException on assignment, not through the null
            // path.
            RelativeLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
            if (toolbarLayout == null) {
                break missingId;
            }
            id = R.id.bottomBar;
            LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
            if (bottomBar == null) {
                break missingId;
            }
            id = R.id.adContainer;
            FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
            if (adContainer == null) {
                break missingId;
            }
            id = R.id.addImage;
            ImageView addImage = ViewBindings.findChildViewById(rootView, id);
            if (addImage == null) {
                break missingId;
            }
            id = R.id.fabImage;
            ImageView fabImage = ViewBindings.findChildViewById(rootView, id);
            if (fabImage == null) {
                break missingId;
            }
            id = R.id.moreIcon;
            ImageView moreIcon = ViewBindings.findChildViewById(rootView, id);
            if (moreIcon == null) {
                break missingId;
            }
            id = R.id.contentLayout;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }
            id = R.id.emptyLayout;
            LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
            if (emptyLayout == null) {
                break missingId;
            }
            id = R.id.gridLayout;
            LinearLayout gridLayout = ViewBindings.findChildViewById(rootView, id);
            if (gridLayout == null) {
                break missingId;
            }
            id = R.id.shimmerLayout;
            ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
            if (shimmerLayout == null) {
                break missingId;
            }
            id = R.id.loadingLayout;
            LinearLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
            if (loadingLayout == null) {
                break missingId;
            }
            id = R.id.albumList;
            RecyclerView albumList = ViewBindings.findChildViewById(rootView, id);
            if (albumList == null) {
                break missingId;
            }
            id = R.id.searchIcon;
            ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
            if (searchIcon == null) {
                break missingId;
            }
            id = R.id.menuLayout;
            LinearLayout menuLayout = ViewBindings.findChildViewById(rootView, id);
            if (menuLayout == null) {
                break missingId;
            }
            id = R.id.selectionBar;
            LinearLayout selectionBar = ViewBindings.findChildViewById(rootView, id);
            if (selectionBar == null) {
                break missingId;
            }
            id = R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.cardContainer;
            CardView cardContainer = ViewBindings.findChildViewById(rootView, id);
            if (cardContainer == null) {
                break missingId;
            }
            id = R.id.dividerBottom;
            View dividerBottom = ViewBindings.findChildViewById(rootView, id);
            if (dividerBottom == null) {
                break missingId;
            }
            id = R.id.dividerTop;
            View dividerTop = ViewBindings.findChildViewById(rootView, id);
            if (dividerTop == null) {
                break missingId;
            }
            // The root is cast, not looked up. A layout whose root is not a LinearLayout fails
            // here with ClassCastException, after all nineteen children were found.
            return new ActivityPrivateAlbumsBinding((LinearLayout) rootView, toolbarLayout, bottomBar, adContainer, addImage, fabImage, moreIcon, contentLayout, emptyLayout, gridLayout, shimmerLayout, loadingLayout, albumList, searchIcon, menuLayout, selectionBar, titleText, cardContainer, dividerBottom, dividerTop);
        }
        // getResourceName turns the numeric id into its full resource name for the message. It
        // throws Resources.NotFoundException for an id these resources do not know.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}

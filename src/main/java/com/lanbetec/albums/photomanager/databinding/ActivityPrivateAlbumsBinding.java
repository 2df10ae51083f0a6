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
 * Holds the views of the private albums screen. Each field is assigned once in the constructor and
 * can't be reassigned, since all are final.
 */
public final class ActivityPrivateAlbumsBinding implements ViewBinding {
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
        return this.rootLayout;
    }
}

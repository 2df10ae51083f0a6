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

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Has no inflate method, so instances come only from the constructor. getRoot returns the
 * RelativeLayout given there.
 */
public final class FragmentFolderBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final CardView headerCard;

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
    public final ImageView emptyIcon;

    @NonNull
    public final ShimmerFrameLayout loadingShimmer;

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final CardView footerCard;

    /**
     * Takes eleven positional arguments. topRow, middleRow, bottomRow and emptyState are all
     * LinearLayout, and headerCard and footerCard are both CardView, so a swap among these
     * compiles and misplaces views.
     */
    public FragmentFolderBinding(@NonNull RelativeLayout rootLayout, @NonNull CardView headerCard, @NonNull RecyclerView folderList, @NonNull LinearLayout topRow, @NonNull LinearLayout middleRow, @NonNull LinearLayout bottomRow, @NonNull LinearLayout emptyState, @NonNull ImageView emptyIcon, @NonNull ShimmerFrameLayout loadingShimmer, @NonNull TextView emptyText, @NonNull CardView footerCard) {
        this.rootLayout = rootLayout;
        this.headerCard = headerCard;
        this.folderList = folderList;
        this.topRow = topRow;
        this.middleRow = middleRow;
        this.bottomRow = bottomRow;
        this.emptyState = emptyState;
        this.emptyIcon = emptyIcon;
        this.loadingShimmer = loadingShimmer;
        this.emptyText = emptyText;
        this.footerCard = footerCard;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}

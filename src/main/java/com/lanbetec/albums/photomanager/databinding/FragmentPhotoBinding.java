package com.lanbetec.albums.photomanager.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Has no inflate method, so the constructor is the only way in. getRoot returns the RelativeLayout
 * passed as its first argument.
 */
public final class FragmentPhotoBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final LinearLayout headerLayout;

    @NonNull
    public final RecyclerView photoList;

    @NonNull
    public final ShimmerFrameLayout loadingShimmer;

    @NonNull
    public final CardView adCard;

    /**
     * Each argument has a distinct type, so passing them in the wrong order fails to compile.
     */
    public FragmentPhotoBinding(@NonNull RelativeLayout rootLayout, @NonNull LinearLayout headerLayout, @NonNull RecyclerView photoList, @NonNull ShimmerFrameLayout loadingShimmer, @NonNull CardView adCard) {
        this.rootLayout = rootLayout;
        this.headerLayout = headerLayout;
        this.photoList = photoList;
        this.loadingShimmer = loadingShimmer;
        this.adCard = adCard;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}

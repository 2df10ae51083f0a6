package com.lanbetec.albums.photomanager.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Screen binding with a RelativeLayout root, a banner frame, a shimmer placeholder and a
 * RecyclerView.
 */
public final class ActivityFavouriteBinding implements ViewBinding {

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout Relativefavourit;

  @NonNull
  public final FrameLayout banner;

  @NonNull
  public final ImageView backImg;

  @NonNull
  public final ShimmerFrameLayout containerShimmer;

  /**
   * Despite its name, the declared type is LinearLayout.
   */
  @NonNull
  public final LinearLayout constraintLayout;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TextView textHeader;

  @NonNull
  public final View view0;

  /**
   * Arguments are stored in declaration order, and getRoot returns rootView, not Relativefavourit.
   */
  public ActivityFavouriteBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout Relativefavourit, @NonNull FrameLayout banner,
      @NonNull ImageView backImg, @NonNull ShimmerFrameLayout containerShimmer,
      @NonNull LinearLayout constraintLayout, @NonNull RecyclerView recyclerview,
      @NonNull TextView textHeader, @NonNull View view0) {
    this.rootView = rootView;
    this.Relativefavourit = Relativefavourit;
    this.banner = banner;
    this.backImg = backImg;
    this.containerShimmer = containerShimmer;
    this.constraintLayout = constraintLayout;
    this.recyclerview = recyclerview;
    this.textHeader = textHeader;
    this.view0 = view0;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}

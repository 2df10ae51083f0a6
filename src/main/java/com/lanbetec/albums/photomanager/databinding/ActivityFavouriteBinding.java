/*
 * Holds typed references to nine views under a RelativeLayout root, among them a RecyclerView and
 * a ShimmerFrameLayout from the com.facebook.shimmer library. It is built by passing in views that
 * have already been found, and nothing in it looks them up or checks them.
 */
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

public final class ActivityFavouriteBinding implements ViewBinding {

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bannerContainer;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final ImageView imgFavActBack;

  /**
   * A ShimmerFrameLayout supplies the shimmer animation. Starting or stopping it is left to the
   * code that holds this binding.
   */
  @NonNull
  public final ShimmerFrameLayout nativeload;

  @NonNull
  public final LinearLayout nativeAdLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView txtFavActTitle;

  /**
   * Typed only as View, so only generic View operations such as changing visibility are available
   * through it.
   */
  @NonNull
  public final View emptyView;

  /**
   * Arguments are stored in declaration order, and getRoot returns rootView, not bannerContainer.
   */
  public ActivityFavouriteBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bannerContainer, @NonNull FrameLayout frame,
      @NonNull ImageView imgFavActBack, @NonNull ShimmerFrameLayout nativeload,
      @NonNull LinearLayout nativeAdLayout, @NonNull RecyclerView recyclerView,
      @NonNull TextView txtFavActTitle, @NonNull View emptyView) {
    this.rootView = rootView;
    this.bannerContainer = bannerContainer;
    this.frame = frame;
    this.imgFavActBack = imgFavActBack;
    this.nativeload = nativeload;
    this.nativeAdLayout = nativeAdLayout;
    this.recyclerView = recyclerView;
    this.txtFavActTitle = txtFavActTitle;
    this.emptyView = emptyView;
  }

  /**
   * Returns exactly the root the constructor received; no view is created or looked up here.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}

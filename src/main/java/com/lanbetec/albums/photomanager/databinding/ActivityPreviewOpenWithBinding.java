/*
 * Holds typed final references to twenty-two views of a layout rooted at a RelativeLayout, root
 * included. Instances are built only through the public constructor, which stores each argument
 * unchanged. The caller must look the views up itself and pass them in parameter order, and
 * getRoot returns the RelativeLayout for attaching.
 */
package com.lanbetec.albums.photomanager.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.alexvasilkov.gestures.views.GestureImageView;
import com.lanbetec.albums.photomanager.customClasses.PullBackFrame;
import com.lanbetec.albums.photomanager.customClasses.ViewPagerFixed;

public final class ActivityPreviewOpenWithBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final LinearLayout llDelete;

  @NonNull
  public final LinearLayout imgPlay;

  @NonNull
  public final LinearLayout rlBottom;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final View viewTop;

  @NonNull
  public final LinearLayout rlMove;

  @NonNull
  public final LinearLayout ivSlideShow;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as plain View, like viewTop and layoutToolbar, so only View methods are available on it
   * without a cast.
   */
  @NonNull
  public final View rvBottomAdContainerPA;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivFavourite;

  @NonNull
  public final GestureImageView imgAlbums;

  @NonNull
  public final PullBackFrame vvMain;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout llOptions;

  @NonNull
  public final ImageView btnMore;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final View layoutToolbar;

  @NonNull
  public final LinearLayout btnFavourite;

  @NonNull
  public final LinearLayout btnRename;

  /**
   * The same ViewPagerFixed class that ActivityPreviewBinding uses for its pager.
   */
  @NonNull
  public final ViewPagerFixed vpOpenWith;

  /**
   * Eight LinearLayouts, three ImageViews, three TextViews and three plain Views share types
   * within each group. A swapped argument therefore compiles but binds the wrong view, and no
   * argument is checked for null at runtime.
   */
  public ActivityPreviewOpenWithBinding(@NonNull RelativeLayout rootLayout,
      @NonNull ImageView ivBack, @NonNull ImageView ivFavourite, @NonNull ImageView btnMore,
      @NonNull LinearLayout rlBottom, @NonNull LinearLayout ivSlideShow,
      @NonNull LinearLayout btnRename, @NonNull LinearLayout rlMove,
      @NonNull LinearLayout imgPlay, @NonNull LinearLayout btnFavourite,
      @NonNull LinearLayout llOptions, @NonNull LinearLayout llDelete,
      @NonNull GestureImageView imgAlbums, @NonNull PullBackFrame vvMain,
      @NonNull ProgressBar progressBar, @NonNull TextView tvDate, @NonNull TextView tvTitle,
      @NonNull TextView tvTime, @NonNull View viewTop, @NonNull View rvBottomAdContainerPA,
      @NonNull ViewPagerFixed vpOpenWith, @NonNull View layoutToolbar) {
    this.rootLayout = rootLayout;
    this.ivBack = ivBack;
    this.ivFavourite = ivFavourite;
    this.btnMore = btnMore;
    this.rlBottom = rlBottom;
    this.ivSlideShow = ivSlideShow;
    this.btnRename = btnRename;
    this.rlMove = rlMove;
    this.imgPlay = imgPlay;
    this.btnFavourite = btnFavourite;
    this.llOptions = llOptions;
    this.llDelete = llDelete;
    this.imgAlbums = imgAlbums;
    this.vvMain = vvMain;
    this.progressBar = progressBar;
    this.tvDate = tvDate;
    this.tvTitle = tvTitle;
    this.tvTime = tvTime;
    this.viewTop = viewTop;
    this.rvBottomAdContainerPA = rvBottomAdContainerPA;
    this.vpOpenWith = vpOpenWith;
    this.layoutToolbar = layoutToolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the first constructor argument unchanged, which is the view to attach to a window or
    // parent.
    return rootLayout;
  }
}

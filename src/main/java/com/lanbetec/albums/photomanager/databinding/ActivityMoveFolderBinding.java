package com.lanbetec.albums.photomanager.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Holds final references to the move-folder screen's views, each assigned once in the constructor.
 */
public final class ActivityMoveFolderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final CardView actionCard;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RecyclerView folderList;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final TextView titleText;

  /**
   * Parameter order differs from field order. Callers must follow the parameter list, not the
   * field declarations.
   */
  public ActivityMoveFolderBinding(@NonNull LinearLayout rootLayout,
      @NonNull RecyclerView folderList, @NonNull ImageView backIcon,
      @NonNull LinearLayout contentLayout, @NonNull ShimmerFrameLayout shimmerLayout,
      @NonNull TextView titleText, @NonNull CardView actionCard) {
    this.rootLayout = rootLayout;
    this.folderList = folderList;
    this.backIcon = backIcon;
    this.contentLayout = contentLayout;
    this.shimmerLayout = shimmerLayout;
    this.titleText = titleText;
    this.actionCard = actionCard;
  }

  /**
   * rootLayout must be the layout's outermost view, since callers attach what getRoot returns.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }
}

package com.lanbetec.albums.photomanager.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds final references to the language screen's views, each assigned once in the constructor.
 */
public final class ActivityLanguageBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final ImageView doneIcon;

  @NonNull
  public final View divider;

  @NonNull
  public final FrameLayout firstFrame;

  @NonNull
  public final RecyclerView languageList;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final FrameLayout secondFrame;

  /**
   * Parameter order differs from field order. The two FrameLayouts and the two ImageViews can be
   * swapped without a compile error.
   */
  public ActivityLanguageBinding(@NonNull RelativeLayout rootLayout,
      @NonNull LinearLayout headerLayout, @NonNull FrameLayout firstFrame,
      @NonNull FrameLayout secondFrame, @NonNull ImageView backIcon, @NonNull ImageView doneIcon,
      @NonNull RecyclerView languageList, @NonNull View divider) {
    this.rootLayout = rootLayout;
    this.headerLayout = headerLayout;
    this.firstFrame = firstFrame;
    this.secondFrame = secondFrame;
    this.backIcon = backIcon;
    this.doneIcon = doneIcon;
    this.languageList = languageList;
    this.divider = divider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }
}

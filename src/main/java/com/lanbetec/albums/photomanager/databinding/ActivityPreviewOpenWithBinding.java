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

/**
 * Holds final references to the open-with preview screen's views. It has the preview screen's
 * fields without imageContainer.
 */
public final class ActivityPreviewOpenWithBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final LinearLayout eighthLayout;

  @NonNull
  public final LinearLayout fifthLayout;

  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final View firstView;

  @NonNull
  public final LinearLayout fourthLayout;

  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final View secondView;

  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final ImageView secondIcon;

  @NonNull
  public final GestureImageView gestureImage;

  @NonNull
  public final PullBackFrame pullBackFrame;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout seventhLayout;

  @NonNull
  public final ImageView thirdIcon;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final View thirdView;

  @NonNull
  public final LinearLayout sixthLayout;

  @NonNull
  public final LinearLayout thirdLayout;

  @NonNull
  public final ViewPagerFixed viewPager;

  /**
   * Eight LinearLayouts, three ImageViews, three TextViews and three plain Views are passed by
   * position. Swapping two of the same type compiles but binds the wrong view. Unlike
   * ActivityPreviewBinding there is no imageContainer, so the icons follow rootLayout directly.
   */
  public ActivityPreviewOpenWithBinding(@NonNull RelativeLayout rootLayout,
      @NonNull ImageView firstIcon, @NonNull ImageView secondIcon, @NonNull ImageView thirdIcon,
      @NonNull LinearLayout firstLayout, @NonNull LinearLayout secondLayout,
      @NonNull LinearLayout thirdLayout, @NonNull LinearLayout fourthLayout,
      @NonNull LinearLayout fifthLayout, @NonNull LinearLayout sixthLayout,
      @NonNull LinearLayout seventhLayout, @NonNull LinearLayout eighthLayout,
      @NonNull GestureImageView gestureImage, @NonNull PullBackFrame pullBackFrame,
      @NonNull ProgressBar progressBar, @NonNull TextView firstText, @NonNull TextView secondText,
      @NonNull TextView thirdText, @NonNull View firstView, @NonNull View secondView,
      @NonNull ViewPagerFixed viewPager, @NonNull View thirdView) {
    // @NonNull is not checked at run time. A null argument is kept and fails only on first use.
    this.rootLayout = rootLayout;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.thirdIcon = thirdIcon;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.thirdLayout = thirdLayout;
    this.fourthLayout = fourthLayout;
    this.fifthLayout = fifthLayout;
    this.sixthLayout = sixthLayout;
    this.seventhLayout = seventhLayout;
    this.eighthLayout = eighthLayout;
    this.gestureImage = gestureImage;
    this.pullBackFrame = pullBackFrame;
    this.progressBar = progressBar;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.firstView = firstView;
    this.secondView = secondView;
    this.viewPager = viewPager;
    this.thirdView = thirdView;
  }

  /**
   * Callers attach what getRoot returns, so rootLayout must be the layout's outermost view.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }
}

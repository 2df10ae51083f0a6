/*
 * Typed references to the preview screen's views. inflate parses activity_preview without a parent
 * and passes the tree to bind, which looks up twenty-two descendants by id in constructor order.
 * The first null result skips the constructor and raises a NullPointerException naming that id.
 * Otherwise the views are stored in final fields alongside the RelativeLayout root that getRoot
 * returns. The eight LinearLayouts, three ImageViews, three TextViews and three plain Views each
 * share a type, so the matching order between the lookups and the constructor is what keeps each
 * field pointing at the right view.
 */
package com.lanbetec.albums.photomanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alexvasilkov.gestures.views.GestureImageView;
import com.lanbetec.albums.photomanager.R;
import com.lanbetec.albums.photomanager.customClasses.PullBackFrame;
import com.lanbetec.albums.photomanager.customClasses.ViewPagerFixed;

public final class ActivityPreviewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final LinearLayout eighthBar;

  @NonNull
  public final LinearLayout fifthBar;

  @NonNull
  public final LinearLayout firstBar;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final View firstView;

  @NonNull
  public final LinearLayout fourthBar;

  /**
   * Bound as a FrameLayout and looked up first in bind, so when it is missing no other child is
   * searched.
   */
  @NonNull
  public final FrameLayout imageContainer;

  @NonNull
  public final LinearLayout secondBar;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final View secondView;

  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final ImageView secondIcon;

  /**
   * A GestureImageView from the gestures library. bind accepts it only if the layout declares that
   * class or a subclass at R.id.gestureImage.
   */
  @NonNull
  public final GestureImageView gestureImage;

  /**
   * A view class from the app's own package, held here as a reference only.
   */
  @NonNull
  public final PullBackFrame pullBackFrame;

  /**
   * This class sets no visibility or progress on the bar, so whatever the layout declares is its
   * starting state.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout seventhBar;

  @NonNull
  public final ImageView thirdIcon;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final View thirdView;

  @NonNull
  public final LinearLayout sixthBar;

  @NonNull
  public final LinearLayout thirdBar;

  /**
   * Declared as ViewPagerFixed, so a plain ViewPager at R.id.viewPager would fail the cast inside
   * bind.
   */
  @NonNull
  public final ViewPagerFixed viewPager;

  /**
   * Parameters follow the lookup order in bind, not the field order. The container and the three
   * icons come first, then the eight bars, then the gesture image, pull-back frame and progress
   * bar. After those come the three texts, two views, the pager and finally thirdView.
   */
  public ActivityPreviewBinding(@NonNull RelativeLayout rootLayout,
      @NonNull FrameLayout imageContainer, @NonNull ImageView firstIcon,
      @NonNull ImageView secondIcon, @NonNull ImageView thirdIcon,
      @NonNull LinearLayout firstBar, @NonNull LinearLayout secondBar,
      @NonNull LinearLayout thirdBar, @NonNull LinearLayout fourthBar,
      @NonNull LinearLayout fifthBar, @NonNull LinearLayout sixthBar,
      @NonNull LinearLayout seventhBar, @NonNull LinearLayout eighthBar,
      @NonNull GestureImageView gestureImage, @NonNull PullBackFrame pullBackFrame,
      @NonNull ProgressBar progressBar, @NonNull TextView firstText,
      @NonNull TextView secondText, @NonNull TextView thirdText, @NonNull View firstView,
      @NonNull View secondView, @NonNull ViewPagerFixed viewPager, @NonNull View thirdView) {
    this.rootLayout = rootLayout;
    this.imageContainer = imageContainer;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.thirdIcon = thirdIcon;
    this.firstBar = firstBar;
    this.secondBar = secondBar;
    this.thirdBar = thirdBar;
    this.fourthBar = fourthBar;
    this.fifthBar = fifthBar;
    this.sixthBar = sixthBar;
    this.seventhBar = seventhBar;
    this.eighthBar = eighthBar;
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

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // The parent is null and attachToRoot is false, so the root's layout_ attributes wait until
    // the caller adds getRoot() to a parent.
    return bind(inflater.inflate(R.layout.activity_preview, null, false));
  }

  /**
   * Finds every view by id; the first one missing is named in the exception.
   */
  @NonNull
  public static ActivityPreviewBinding bind(@NonNull View rootView) {
    int id;
    // id records the lookup in progress, and a break out of the block carries it to the exception.
    // Example: with firstIcon present and secondIcon absent, id is R.id.secondIcon and thirdIcon
    // onward are never searched.
    missingId:
    {
      id = R.id.imageContainer;
      FrameLayout imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }
      id = R.id.firstIcon;
      ImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
      if (firstIcon == null) {
        break missingId;
      }
      id = R.id.secondIcon;
      ImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
      if (secondIcon == null) {
        break missingId;
      }
      id = R.id.thirdIcon;
      ImageView thirdIcon = ViewBindings.findChildViewById(rootView, id);
      if (thirdIcon == null) {
        break missingId;
      }
      // The eight bar lookups run first through eighth, so a gap in the layout reports the
      // lowest-numbered missing bar.
      id = R.id.firstBar;
      LinearLayout firstBar = ViewBindings.findChildViewById(rootView, id);
      if (firstBar == null) {
        break missingId;
      }
      id = R.id.secondBar;
      LinearLayout secondBar = ViewBindings.findChildViewById(rootView, id);
      if (secondBar == null) {
        break missingId;
      }
      id = R.id.thirdBar;
      LinearLayout thirdBar = ViewBindings.findChildViewById(rootView, id);
      if (thirdBar == null) {
        break missingId;
      }
      id = R.id.fourthBar;
      LinearLayout fourthBar = ViewBindings.findChildViewById(rootView, id);
      if (fourthBar == null) {
        break missingId;
      }
      id = R.id.fifthBar;
      LinearLayout fifthBar = ViewBindings.findChildViewById(rootView, id);
      if (fifthBar == null) {
        break missingId;
      }
      id = R.id.sixthBar;
      LinearLayout sixthBar = ViewBindings.findChildViewById(rootView, id);
      if (sixthBar == null) {
        break missingId;
      }
      id = R.id.seventhBar;
      LinearLayout seventhBar = ViewBindings.findChildViewById(rootView, id);
      if (seventhBar == null) {
        break missingId;
      }
      id = R.id.eighthBar;
      LinearLayout eighthBar = ViewBindings.findChildViewById(rootView, id);
      if (eighthBar == null) {
        break missingId;
      }
      id = R.id.gestureImage;
      // findChildViewById infers the target class from the local's declared type. A wrong class
      // therefore throws ClassCastException on assignment rather than breaking out.
      GestureImageView gestureImage = ViewBindings.findChildViewById(rootView, id);
      if (gestureImage == null) {
        break missingId;
      }
      id = R.id.pullBackFrame;
      PullBackFrame pullBackFrame = ViewBindings.findChildViewById(rootView, id);
      if (pullBackFrame == null) {
        break missingId;
      }
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.firstText;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }
      id = R.id.secondText;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }
      id = R.id.thirdText;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }
      id = R.id.firstView;
      View firstView = ViewBindings.findChildViewById(rootView, id);
      if (firstView == null) {
        break missingId;
      }
      id = R.id.secondView;
      View secondView = ViewBindings.findChildViewById(rootView, id);
      if (secondView == null) {
        break missingId;
      }
      id = R.id.viewPager;
      ViewPagerFixed viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }
      // thirdView is the last lookup, after viewPager, matching its final position in the
      // constructor.
      id = R.id.thirdView;
      View thirdView = ViewBindings.findChildViewById(rootView, id);
      if (thirdView == null) {
        break missingId;
      }
      // rootView is cast rather than searched for, since the lookups cover only its descendants; a
      // root that is not a RelativeLayout throws ClassCastException.
      return new ActivityPreviewBinding((RelativeLayout) rootView, imageContainer, firstIcon, secondIcon, thirdIcon, firstBar, secondBar, thirdBar, fourthBar, fifthBar, sixthBar, seventhBar, eighthBar, gestureImage, pullBackFrame, progressBar, firstText, secondText, thirdText, firstView, secondView, viewPager, thirdView);
    }
    // This local and the block label share the name missingId. Java keeps labels and variables in
    // separate namespaces, so both resolve without conflict.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

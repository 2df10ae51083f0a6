/*
 * Holds typed references to a RelativeLayout root and nine views beneath it: one EditText, one
 * ImageView, six TextViews and one plain View. The constructor stores the given references as they
 * are, with no lookup or checking, and getRoot returns the root.
 */
package com.lanbetec.albums.photomanager.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityFeedbackBinding implements ViewBinding {

  @NonNull
  public final RelativeLayout rootView;

  /**
   * The only input view among these fields; the other views are for display.
   */
  @NonNull
  public final EditText editText;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final TextView thirdTextView;

  @NonNull
  public final TextView fourthTextView;

  @NonNull
  public final TextView fifthTextView;

  @NonNull
  public final TextView sixthTextView;

  /**
   * Typed only as View, so only generic View calls are available through it.
   */
  @NonNull
  public final View view;

  public ActivityFeedbackBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText editText, @NonNull ImageView imageView, @NonNull TextView firstTextView,
      @NonNull TextView secondTextView, @NonNull TextView thirdTextView, @NonNull TextView fourthTextView,
      @NonNull TextView fifthTextView, @NonNull TextView sixthTextView, @NonNull View view) {
    this.rootView = rootView;
    this.editText = editText;
    this.imageView = imageView;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
    this.thirdTextView = thirdTextView;
    this.fourthTextView = fourthTextView;
    this.fifthTextView = fifthTextView;
    this.sixthTextView = sixthTextView;
    this.view = view;
  }

  /**
   * Returns exactly the RelativeLayout the constructor received, not any of the child views.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}

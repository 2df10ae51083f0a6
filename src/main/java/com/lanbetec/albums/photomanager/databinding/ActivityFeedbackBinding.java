package com.lanbetec.albums.photomanager.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding with a RelativeLayout root, one EditText and six TextViews.
 */
public final class ActivityFeedbackBinding implements ViewBinding {

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final EditText feedbackEdittext;

  /**
   * textHeader is typed ImageView here, not TextView.
   */
  @NonNull
  public final ImageView textHeader;

  @NonNull
  public final TextView txt1;

  @NonNull
  public final TextView txt12;

  @NonNull
  public final TextView txt123;

  @NonNull
  public final TextView txt1234;

  @NonNull
  public final TextView txt12345;

  @NonNull
  public final TextView txt1234s;

  @NonNull
  public final View view;

  /**
   * The six txt fields are all TextViews and differ only by name, so argument order must match the
   * field order exactly.
   */
  public ActivityFeedbackBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText feedbackEdittext, @NonNull ImageView textHeader, @NonNull TextView txt1,
      @NonNull TextView txt12, @NonNull TextView txt123, @NonNull TextView txt1234,
      @NonNull TextView txt12345, @NonNull TextView txt1234s, @NonNull View view) {
    this.rootView = rootView;
    this.feedbackEdittext = feedbackEdittext;
    this.textHeader = textHeader;
    this.txt1 = txt1;
    this.txt12 = txt12;
    this.txt123 = txt123;
    this.txt1234 = txt1234;
    this.txt12345 = txt12345;
    this.txt1234s = txt1234s;
    this.view = view;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}

/*
 * Gives typed access to the language screen's views. inflate builds a tree with no parent from
 * activity_language and passes it to bind. bind finds seven required descendants by id and either
 * constructs the binding or throws, naming the first missing id. The root is a RelativeLayout that
 * is cast rather than searched for, and getRoot returns it for the caller to attach.
 */
package com.lanbetec.albums.photomanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanbetec.albums.photomanager.R;

public final class ActivityLanguageBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final ImageView doneIcon;

  /**
   * Typed only as View, so bind accepts any view class at R.id.divider without a cast failure.
   */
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
   * Parameters follow bind's lookup order, not the field order: headerLayout, firstFrame and
   * secondFrame come before the two icons. The two FrameLayouts and the two ImageViews each share
   * a type, so swapping either pair still compiles.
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

    @NonNull
    public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater) {
        // The parent is null and attachToRoot is false, so the tree stays unattached. The root
        // element's layout_ attributes are not applied until the caller adds getRoot() to a
        // parent.
        return bind(inflater.inflate(R.layout.activity_language, null, false));
    }

    /**
     * Finds every view by id; the first one missing is named in the exception.
     */
    @NonNull
    public static ActivityLanguageBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each lookup, so when a break leaves the labelled block it holds the
        // id that was not found. Example: if only doneIcon is absent, the first four lookups
        // succeed, id is R.id.doneIcon, and languageList and divider are never searched.
        missingId:
        {
            id = R.id.headerLayout;
            LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }
            id = R.id.firstFrame;
            FrameLayout firstFrame = ViewBindings.findChildViewById(rootView, id);
            if (firstFrame == null) {
                break missingId;
            }
            id = R.id.secondFrame;
            FrameLayout secondFrame = ViewBindings.findChildViewById(rootView, id);
            if (secondFrame == null) {
                break missingId;
            }
            id = R.id.backIcon;
            ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
            if (backIcon == null) {
                break missingId;
            }
            id = R.id.doneIcon;
            ImageView doneIcon = ViewBindings.findChildViewById(rootView, id);
            if (doneIcon == null) {
                break missingId;
            }
            id = R.id.languageList;
            RecyclerView languageList = ViewBindings.findChildViewById(rootView, id);
            if (languageList == null) {
                break missingId;
            }
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }
            // rootView must be a RelativeLayout, or this cast throws ClassCastException after
            // every child was found.
            return new ActivityLanguageBinding((RelativeLayout) rootView, headerLayout, firstFrame, secondFrame, backIcon, doneIcon, languageList, divider);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}

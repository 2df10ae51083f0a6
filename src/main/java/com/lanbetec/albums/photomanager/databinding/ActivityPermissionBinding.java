/*
 * Typed references to the permission screen's views. inflate builds a tree with no parent from
 * activity_permission and hands it to bind. bind looks up four descendants by id and throws a
 * NullPointerException naming the first one absent; otherwise it stores them with the LinearLayout
 * root.
 */
package com.lanbetec.albums.photomanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanbetec.albums.photomanager.R;

public final class ActivityPermissionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final TextView titleText;

  /**
   * The two TextViews and the two LinearLayouts share types, so exchanging the arguments within a
   * pair compiles but binds the wrong view.
   */
  public ActivityPermissionBinding(@NonNull LinearLayout rootLayout,
      @NonNull TextView actionText, @NonNull LinearLayout firstLayout,
      @NonNull LinearLayout secondLayout, @NonNull TextView titleText) {
    this.rootLayout = rootLayout;
    this.actionText = actionText;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

    @NonNull
    public static ActivityPermissionBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with attachToRoot false leaves the tree unattached; the caller attaches
        // getRoot().
        return bind(inflater.inflate(R.layout.activity_permission, null, false));
    }

    /**
     * Finds every view by id; the first one missing is named in the exception.
     */
    @NonNull
    public static ActivityPermissionBinding bind(@NonNull View rootView) {
        // Lookups run actionText, firstLayout, secondLayout, titleText. If firstLayout and
        // titleText are both missing, id stops at R.id.firstLayout and only that view is named.
        int id;
        missingId:
        {
            id = R.id.actionText;
            TextView actionText = ViewBindings.findChildViewById(rootView, id);
            if (actionText == null) {
                break missingId;
            }
            id = R.id.firstLayout;
            LinearLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
            if (firstLayout == null) {
                break missingId;
            }
            id = R.id.secondLayout;
            LinearLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
            if (secondLayout == null) {
                break missingId;
            }
            id = R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            // rootView is cast, not searched for, because the lookups only examine its
            // descendants; a root that is not a LinearLayout throws ClassCastException.
            return new ActivityPermissionBinding((LinearLayout) rootView, actionText, firstLayout, secondLayout, titleText);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}

/*
 * Typed references to the move-folder screen's views. inflate builds a tree with no parent from
 * activity_move_folder, and bind finds six required descendants by id, throwing on the first one
 * missing. The constructor stores them together with the LinearLayout root that getRoot returns.
 */
package com.lanbetec.albums.photomanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.lanbetec.albums.photomanager.R;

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

  /**
   * A ShimmerFrameLayout from the shimmer library; this class only holds the reference and starts
   * no animation.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final TextView titleText;

  /**
   * Parameter order is the lookup order in bind and differs from the field order: folderList comes
   * first and actionCard last.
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

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

    @NonNull
    public static ActivityMoveFolderBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attachToRoot false the tree stays unattached until the caller
        // adds getRoot() somewhere.
        return bind(inflater.inflate(R.layout.activity_move_folder, null, false));
    }

    /**
     * Finds every view by id; the first one missing is named in the exception.
     */
    @NonNull
    public static ActivityMoveFolderBinding bind(@NonNull View rootView) {
        // id is set before each lookup. For example, when folderList is found but backIcon is not,
        // the break leaves id as R.id.backIcon and the message names backIcon.
        int id;
        missingId:
        {
            id = R.id.folderList;
            RecyclerView folderList = ViewBindings.findChildViewById(rootView, id);
            if (folderList == null) {
                break missingId;
            }
            id = R.id.backIcon;
            ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
            if (backIcon == null) {
                break missingId;
            }
            id = R.id.contentLayout;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }
            id = R.id.shimmerLayout;
            ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
            if (shimmerLayout == null) {
                break missingId;
            }
            id = R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.actionCard;
            CardView actionCard = ViewBindings.findChildViewById(rootView, id);
            if (actionCard == null) {
                break missingId;
            }
            // rootView must be a LinearLayout or this cast throws ClassCastException; it is cast
            // because the lookups only examine its descendants.
            return new ActivityMoveFolderBinding((LinearLayout) rootView, folderList, backIcon, contentLayout, shimmerLayout, titleText, actionCard);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}

/*
 * Gives typed access to the seven child views of the activity_create_move layout, whose root must
 * be a LinearLayout. inflate creates the layout without a parent and passes it to bind. bind looks
 * up each child by id in declaration order and either returns a binding that holds all of them or
 * throws, naming the first id it could not find. The constructor only stores what it is given.
 */
package com.lanbetec.albums.photomanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanbetec.albums.photomanager.R;

public final class ActivityCreateMoveBinding implements ViewBinding {

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final View firstView;

  @NonNull
  public final View secondView;

  /**
   * No lookup or null check happens here, so a caller that skips bind must pass in every view
   * itself.
   */
  public ActivityCreateMoveBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView,
      @NonNull LinearLayout firstLayout, @NonNull LinearLayout secondLayout,
      @NonNull RecyclerView recyclerView, @NonNull TextView textView, @NonNull View firstView,
      @NonNull View secondView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.recyclerView = recyclerView;
    this.textView = textView;
    this.firstView = firstView;
    this.secondView = secondView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

    @NonNull
    public static ActivityCreateMoveBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with attachToRoot false means the root gets no layout params from a
        // container and is not attached to anything until the caller adds it.
        return bind(inflater.inflate(R.layout.activity_create_move, null, false));
    }

    /**
     * Finds every view by id; the first one missing is named in the exception.
     */
    @NonNull
    public static ActivityCreateMoveBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so after a break it still holds the id that failed.
        int id;
        missingId:
        {
            id = R.id.imageView;
            // The lookup searches beneath rootView, not rootView itself, and its generic result is
            // cast to the declared type. A view of the wrong class throws ClassCastException
            // rather than taking the break path.
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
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
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.textView;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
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
            // The root is cast to LinearLayout, so a layout with another root type throws
            // ClassCastException even when every child was found.
            return new ActivityCreateMoveBinding((LinearLayout) rootView, imageView, firstLayout, secondLayout, recyclerView, textView, firstView, secondView);
        }
        // Reached only through a break. getResourceName turns the numeric id into its resource
        // name for the message.
        String resourceName = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means a bind that returns always yields a binding
        // with every field set.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}

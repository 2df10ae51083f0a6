/*
 * Holds typed references to the 25 views of the activity_home layout below its RelativeLayout
 * root, so each is found only once. inflate builds the layout with no parent and hands it to bind.
 * bind looks up each view by id in a fixed order and either constructs the binding or throws,
 * naming the first id it could not find. getRoot returns the root that was passed to bind.
 */
package com.lanbetec.albums.photomanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.lanbetec.albums.photomanager.R;

public final class ActivityHomeBinding implements ViewBinding {

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView textView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final ImageView imageViewFirst;

  @NonNull
  public final ImageView imageViewSecond;

  @NonNull
  public final ImageView imageViewThird;

  @NonNull
  public final ImageView imageViewFourth;

  @NonNull
  public final ImageView imageViewFifth;

  @NonNull
  public final ImageView imageViewSixth;

  @NonNull
  public final LinearLayout linearLayoutSecond;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final LinearLayout linearLayoutThird;

  @NonNull
  public final LinearLayout linearLayoutFourth;

  @NonNull
  public final LinearLayout linearLayoutFifth;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final TextView textViewSecond;

  @NonNull
  public final TextView textViewThird;

  @NonNull
  public final View view;

  @NonNull
  public final View viee;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final ImageView favouriteIcon;

  @NonNull
  public final ImageView lockIcon;

  @NonNull
  public final ImageView trashIcon;

  /**
   * Arguments are stored field by field with no checks. A caller that uses this constructor
   * directly instead of bind must pass all 26 views in this exact order.
   */
  public ActivityHomeBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout relativeLayout, @NonNull LinearLayout linearLayout,
      @NonNull TextView textView, @NonNull FrameLayout frameLayout,
      @NonNull ViewPager2 viewPager, @NonNull ImageView imageViewFirst,
      @NonNull ImageView imageViewSecond, @NonNull ImageView imageViewThird, @NonNull ImageView imageViewFourth,
      @NonNull ImageView imageViewFifth, @NonNull ImageView imageViewSixth,
      @NonNull LinearLayout linearLayoutSecond, @NonNull CardView cardView,
      @NonNull LinearLayout linearLayoutThird, @NonNull LinearLayout linearLayoutFourth,
      @NonNull LinearLayout linearLayoutFifth, @NonNull ShimmerFrameLayout shimmerLayout,
      @NonNull TextView textViewSecond, @NonNull TextView textViewThird, @NonNull View view,
      @NonNull View viee, @NonNull ImageView searchIcon, @NonNull ImageView favouriteIcon,
      @NonNull ImageView lockIcon, @NonNull ImageView trashIcon) {
    this.rootView = rootView;
    this.relativeLayout = relativeLayout;
    this.linearLayout = linearLayout;
    this.textView = textView;
    this.frameLayout = frameLayout;
    this.viewPager = viewPager;
    this.imageViewFirst = imageViewFirst;
    this.imageViewSecond = imageViewSecond;
    this.imageViewThird = imageViewThird;
    this.imageViewFourth = imageViewFourth;
    this.imageViewFifth = imageViewFifth;
    this.imageViewSixth = imageViewSixth;
    this.linearLayoutSecond = linearLayoutSecond;
    this.cardView = cardView;
    this.linearLayoutThird = linearLayoutThird;
    this.linearLayoutFourth = linearLayoutFourth;
    this.linearLayoutFifth = linearLayoutFifth;
    this.shimmerLayout = shimmerLayout;
    this.textViewSecond = textViewSecond;
    this.textViewThird = textViewThird;
    this.view = view;
    this.viee = viee;
    this.searchIcon = searchIcon;
    this.favouriteIcon = favouriteIcon;
    this.lockIcon = lockIcon;
    this.trashIcon = trashIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the RelativeLayout passed to bind, or the one the constructor received.
    return rootView;
  }

    @NonNull
    public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with attachToRoot false leaves the root without container layout params
        // and unattached until the caller adds it somewhere.
        return bind(inflater.inflate(R.layout.activity_home, null, false));
    }

    /**
     * Finds every view by id; the first one missing is named in the exception.
     */
    @NonNull
    public static ActivityHomeBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so after a break it still holds the id that failed
        // and the message can name it.
        int id;
        missingId:
        {
            id = R.id.relativeLayout;
            // The search covers the views beneath rootView, not rootView itself, so the root's own
            // id is never matched here.
            RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
            if (relativeLayout == null) {
                break missingId;
            }
            id = R.id.linearLayout;
            LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout == null) {
                break missingId;
            }
            id = R.id.textView;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }
            id = R.id.frameLayout;
            FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
            if (frameLayout == null) {
                break missingId;
            }
            id = R.id.viewPager;
            // The generic result is cast to ViewPager2 on assignment. A view of another class
            // under this id throws ClassCastException instead of reaching the missing-id message.
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }
            id = R.id.imageViewFirst;
            ImageView imageViewFirst = ViewBindings.findChildViewById(rootView, id);
            if (imageViewFirst == null) {
                break missingId;
            }
            id = R.id.imageViewSecond;
            ImageView imageViewSecond = ViewBindings.findChildViewById(rootView, id);
            if (imageViewSecond == null) {
                break missingId;
            }
            id = R.id.imageViewThird;
            ImageView imageViewThird = ViewBindings.findChildViewById(rootView, id);
            if (imageViewThird == null) {
                break missingId;
            }
            id = R.id.imageViewFourth;
            ImageView imageViewFourth = ViewBindings.findChildViewById(rootView, id);
            if (imageViewFourth == null) {
                break missingId;
            }
            id = R.id.imageViewFifth;
            ImageView imageViewFifth = ViewBindings.findChildViewById(rootView, id);
            if (imageViewFifth == null) {
                break missingId;
            }
            id = R.id.imageViewSixth;
            ImageView imageViewSixth = ViewBindings.findChildViewById(rootView, id);
            if (imageViewSixth == null) {
                break missingId;
            }
            id = R.id.linearLayoutSecond;
            LinearLayout linearLayoutSecond = ViewBindings.findChildViewById(rootView, id);
            if (linearLayoutSecond == null) {
                break missingId;
            }
            id = R.id.cardView;
            // A missing CardView here means none of the 12 lookups after it run, because break
            // leaves the whole block at once.
            CardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }
            id = R.id.linearLayoutThird;
            LinearLayout linearLayoutThird = ViewBindings.findChildViewById(rootView, id);
            if (linearLayoutThird == null) {
                break missingId;
            }
            id = R.id.linearLayoutFourth;
            LinearLayout linearLayoutFourth = ViewBindings.findChildViewById(rootView, id);
            if (linearLayoutFourth == null) {
                break missingId;
            }
            id = R.id.linearLayoutFifth;
            LinearLayout linearLayoutFifth = ViewBindings.findChildViewById(rootView, id);
            if (linearLayoutFifth == null) {
                break missingId;
            }
            id = R.id.shimmerLayout;
            // The layout must declare a ShimmerFrameLayout with this id. A plain FrameLayout would
            // fail the cast, not the null check.
            ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
            if (shimmerLayout == null) {
                break missingId;
            }
            id = R.id.textViewSecond;
            TextView textViewSecond = ViewBindings.findChildViewById(rootView, id);
            if (textViewSecond == null) {
                break missingId;
            }
            id = R.id.textViewThird;
            TextView textViewThird = ViewBindings.findChildViewById(rootView, id);
            if (textViewThird == null) {
                break missingId;
            }
            id = R.id.view;
            // Typed as View, so any view class under this id passes the lookup.
            View view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }
            id = R.id.viee;
            // Checked only after view is found; if both are missing, the message names view, not
            // viee.
            View viee = ViewBindings.findChildViewById(rootView, id);
            if (viee == null) {
                break missingId;
            }
            id = R.id.searchIcon;
            ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
            if (searchIcon == null) {
                break missingId;
            }
            id = R.id.favouriteIcon;
            ImageView favouriteIcon = ViewBindings.findChildViewById(rootView, id);
            if (favouriteIcon == null) {
                break missingId;
            }
            id = R.id.lockIcon;
            ImageView lockIcon = ViewBindings.findChildViewById(rootView, id);
            if (lockIcon == null) {
                break missingId;
            }
            id = R.id.trashIcon;
            // The last of the 25 checks. Passing it means every field of the new binding is
            // non-null.
            ImageView trashIcon = ViewBindings.findChildViewById(rootView, id);
            if (trashIcon == null) {
                break missingId;
            }
            // rootView is cast to RelativeLayout only after all children are found, so a wrong
            // root type shows up as ClassCastException rather than a missing-id error.
            return new ActivityHomeBinding((RelativeLayout) rootView, relativeLayout, linearLayout, textView, frameLayout, viewPager, imageViewFirst, imageViewSecond, imageViewThird, imageViewFourth, imageViewFifth, imageViewSixth, linearLayoutSecond, cardView, linearLayoutThird, linearLayoutFourth, linearLayoutFifth, shimmerLayout, textViewSecond, textViewThird, view, viee, searchIcon, favouriteIcon, lockIcon, trashIcon);
        }
        // Reached only through a break. getResourceName turns the numeric id into its resource
        // name so the message is readable.
        String resourceName = rootView.getResources().getResourceName(id);
        // Thrown instead of returning null, so every binding that bind returns has all of its
        // views set.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}

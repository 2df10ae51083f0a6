/*
 * Typed view references for the lock preview screen. inflate parses activity_lock_preview with no
 * parent and passes the tree to bind. bind looks up thirteen descendants by id in constructor
 * order and throws on the first one missing. Otherwise it builds the binding around the
 * RelativeLayout root, which getRoot returns for attaching. The fields are final and are set once
 * by the constructor.
 */
package com.lanbetec.albums.photomanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.lanbetec.albums.photomanager.R;
import com.lanbetec.albums.photomanager.customClasses.PullBackFrame;

public final class ActivityLockPreviewBinding implements ViewBinding {
  /**
   * Never searched for: bind casts its rootView argument to RelativeLayout, so this is the
   * inflated tree's top element.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final LinearLayout fifthLayout;

  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final TextView firstText;

  /**
   * firstView and secondView are typed as plain View, so bind accepts any view class at those ids.
   */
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

  /**
   * A view class from the app's own package. The layout must declare it, or a subclass, at
   * R.id.pullBackFrame for bind's assignment to succeed.
   */
  @NonNull
  public final PullBackFrame pullBackFrame;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final LinearLayout thirdLayout;

  /**
   * An androidx ViewPager; this binding sets no adapter on it.
   */
  @NonNull
  public final ViewPager viewPager;

  /**
   * Takes 14 views by position. The five LinearLayouts and the three TextViews each run in
   * first-to-last order and share a type, so a swap among them compiles but binds the wrong view.
   */
  public ActivityLockPreviewBinding(@NonNull RelativeLayout rootLayout,
      @NonNull ImageView backgroundImage, @NonNull LinearLayout firstLayout,
      @NonNull LinearLayout secondLayout, @NonNull LinearLayout thirdLayout,
      @NonNull LinearLayout fourthLayout, @NonNull LinearLayout fifthLayout,
      @NonNull PullBackFrame pullBackFrame, @NonNull TextView firstText,
      @NonNull TextView secondText, @NonNull TextView thirdText, @NonNull View firstView,
      @NonNull ViewPager viewPager, @NonNull View secondView) {
    this.rootLayout = rootLayout;
    this.backgroundImage = backgroundImage;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.thirdLayout = thirdLayout;
    this.fourthLayout = fourthLayout;
    this.fifthLayout = fifthLayout;
    this.pullBackFrame = pullBackFrame;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.firstView = firstView;
    this.viewPager = viewPager;
    this.secondView = secondView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

    @NonNull
    public static ActivityLockPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attachToRoot false the tree is returned unattached, and the
        // caller must add getRoot() to a window or parent.
        return bind(inflater.inflate(R.layout.activity_lock_preview, null, false));
    }

    /**
     * Finds every view by id; the first one missing is named in the exception.
     */
    @NonNull
    public static ActivityLockPreviewBinding bind(@NonNull View rootView) {
        // Carries the id being looked up, so the code after a break can name the missing view.
        int id;
        missingId:
        {
            id = R.id.backgroundImage;
            // findChildViewById returns null for an absent id and performs an unchecked cast on a
            // present one. A wrong view class therefore fails with ClassCastException here instead
            // of the named-id exception.
            ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
            if (backgroundImage == null) {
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
            id = R.id.thirdLayout;
            LinearLayout thirdLayout = ViewBindings.findChildViewById(rootView, id);
            if (thirdLayout == null) {
                break missingId;
            }
            id = R.id.fourthLayout;
            LinearLayout fourthLayout = ViewBindings.findChildViewById(rootView, id);
            if (fourthLayout == null) {
                break missingId;
            }
            id = R.id.fifthLayout;
            LinearLayout fifthLayout = ViewBindings.findChildViewById(rootView, id);
            if (fifthLayout == null) {
                break missingId;
            }
            // pullBackFrame is checked before the three texts, so if both it and firstText are
            // absent, only pullBackFrame is reported.
            id = R.id.pullBackFrame;
            PullBackFrame pullBackFrame = ViewBindings.findChildViewById(rootView, id);
            if (pullBackFrame == null) {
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
            id = R.id.viewPager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }
            id = R.id.secondView;
            View secondView = ViewBindings.findChildViewById(rootView, id);
            if (secondView == null) {
                break missingId;
            }
            // All thirteen lookups succeeded. The arguments repeat the lookup order, so each local
            // lands in the parameter of the same name.
            return new ActivityLockPreviewBinding((RelativeLayout) rootView, backgroundImage, firstLayout, secondLayout, thirdLayout, fourthLayout, fifthLayout, pullBackFrame, firstText, secondText, thirdText, firstView, viewPager, secondView);
        }
        // getResourceName yields the package:type/entry form of the id, so the message names the
        // view as declared in the layout.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}

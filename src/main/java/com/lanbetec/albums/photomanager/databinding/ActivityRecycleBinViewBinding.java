/*
 * Gives typed access to the recycle bin viewer layout, whose root is a RelativeLayout. inflate
 * creates the tree from R.layout.activity_recycle_bin_view with no parent and delegates to bind.
 * bind checks eleven child ids in a fixed order and either builds the binding or throws a
 * NullPointerException naming the first absent id. The app's own view types, PullBackFrame and
 * ViewPagerFixed, are found the same way as the platform views. A view with the right id but
 * another class fails by ClassCastException rather than by the missing-view path.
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

import com.lanbetec.albums.photomanager.R;
import com.lanbetec.albums.photomanager.customClasses.PullBackFrame;
import com.lanbetec.albums.photomanager.customClasses.ViewPagerFixed;

/**
 * Holds the views of the recycle bin viewer, found by bind in the inflated layout.
 */
public final class ActivityRecycleBinViewBinding implements ViewBinding {
    @NonNull
    public final ImageView backIcon;
    @NonNull
    public final LinearLayout bottomPanel;
    @NonNull
    public final View dividerView;
    @NonNull
    public final RelativeLayout headerLayout;
    @NonNull
    public final LinearLayout leftPanel;
    @NonNull
    public final View overlayView;
    @NonNull
    public final PullBackFrame pullBackFrame;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final LinearLayout rightPanel;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final LinearLayout topPanel;
    @NonNull
    public final ViewPagerFixed viewPager;

    /**
     * The arguments are positional: root, backIcon, the four panels in left, right, bottom, top
     * order, headerLayout, pullBackFrame, titleText, dividerView, viewPager, then overlayView.
     * bind passes them in the same order.
     */
    public ActivityRecycleBinViewBinding(@NonNull RelativeLayout relativeLayout, @NonNull ImageView imageView, @NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout2, @NonNull LinearLayout linearLayout3, @NonNull LinearLayout linearLayout4, @NonNull RelativeLayout relativeLayout2, @NonNull PullBackFrame pullBackFrame2, @NonNull TextView textView, @NonNull View view, @NonNull ViewPagerFixed viewPagerFixed, @NonNull View view2) {
        this.rootLayout = relativeLayout;
        this.backIcon = imageView;
        this.leftPanel = linearLayout;
        this.rightPanel = linearLayout2;
        this.bottomPanel = linearLayout3;
        this.topPanel = linearLayout4;
        this.headerLayout = relativeLayout2;
        this.pullBackFrame = pullBackFrame2;
        this.titleText = textView;
        this.dividerView = view;
        this.viewPager = viewPagerFixed;
        this.overlayView = view2;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static ActivityRecycleBinViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflating with no parent leaves the root's XML layout parameters unapplied; the tree is
        // owned by the returned binding until a caller attaches it.
        return bind(inflater.inflate(R.layout.activity_recycle_bin_view, null, false));
    }

    /**
     * Finds every view by id; the first one missing is named in the exception.
     */
    @NonNull
    public static ActivityRecycleBinViewBinding bind(@NonNull View rootView) {
        // Set before every lookup so that, after a break, it names the view that was not found.
        int id;
        // Leaving this block by break skips the return and reaches the throw. The first missing id
        // in lookup order is the one reported, so with backIcon and overlayView both absent,
        // backIcon is named.
        missingId:
        {
            id = R.id.backIcon;
            ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
            if (backIcon == null) {
                break missingId;
            }
            id = R.id.leftPanel;
            LinearLayout leftPanel = ViewBindings.findChildViewById(rootView, id);
            if (leftPanel == null) {
                break missingId;
            }
            id = R.id.rightPanel;
            LinearLayout rightPanel = ViewBindings.findChildViewById(rootView, id);
            if (rightPanel == null) {
                break missingId;
            }
            id = R.id.bottomPanel;
            LinearLayout bottomPanel = ViewBindings.findChildViewById(rootView, id);
            if (bottomPanel == null) {
                break missingId;
            }
            id = R.id.topPanel;
            LinearLayout topPanel = ViewBindings.findChildViewById(rootView, id);
            if (topPanel == null) {
                break missingId;
            }
            id = R.id.headerLayout;
            RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }
            id = R.id.pullBackFrame;
            PullBackFrame pullBackFrame = ViewBindings.findChildViewById(rootView, id);
            if (pullBackFrame == null) {
                break missingId;
            }
            id = R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.dividerView;
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }
            id = R.id.viewPager;
            ViewPagerFixed viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }
            id = R.id.overlayView;
            View overlayView = ViewBindings.findChildViewById(rootView, id);
            if (overlayView == null) {
                break missingId;
            }
            // A root that is not a RelativeLayout fails with ClassCastException here, only after
            // all eleven children were found.
            return new ActivityRecycleBinViewBinding((RelativeLayout) rootView, backIcon, leftPanel, rightPanel, bottomPanel, topPanel, headerLayout, pullBackFrame, titleText, dividerView, viewPager, overlayView);
        }
        // getResourceName turns the id into its full resource name for the message; an id unknown
        // to these resources makes it throw Resources.NotFoundException instead.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}

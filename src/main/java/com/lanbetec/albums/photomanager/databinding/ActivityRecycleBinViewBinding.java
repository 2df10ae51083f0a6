package com.lanbetec.albums.photomanager.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lanbetec.albums.photomanager.customClasses.PullBackFrame;
import com.lanbetec.albums.photomanager.customClasses.ViewPagerFixed;

/**
 * Holds the views of the recycle bin viewer. It has no inflate method, so an instance exists only
 * through the constructor.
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
     * There are two RelativeLayouts, four LinearLayouts and two plain Views, all positional.
     * relativeLayout is the root and relativeLayout2 is headerLayout. view becomes dividerView and
     * view2 becomes overlayView.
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
}

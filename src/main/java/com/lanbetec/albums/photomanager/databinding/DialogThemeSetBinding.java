/*
 * Holds a ConstraintLayout root and three ImageViews, and getRoot returns the root. With no
 * inflate or bind here, a caller builds it through the constructor from views it has already
 * found.
 */
package com.lanbetec.albums.photomanager.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class DialogThemeSetBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * firstImage to thirdImage are the constructor's third to fifth arguments. The spareImage
     * argument comes before them, so callers pass four ImageViews in that order.
     */
    @NonNull
    public final ImageView firstImage;

    @NonNull
    public final ImageView secondImage;

    @NonNull
    public final ImageView thirdImage;

    // The spare image and layouts are accepted but not kept.
    public DialogThemeSetBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView spareImage, @NonNull ImageView firstImage, @NonNull ImageView secondImage, @NonNull ImageView thirdImage, @NonNull LinearLayout spareLayoutOne, @NonNull LinearLayout spareLayoutTwo, @NonNull LinearLayout spareLayoutThree, @NonNull LinearLayout spareLayoutFour) {
        this.rootLayout = rootLayout;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}

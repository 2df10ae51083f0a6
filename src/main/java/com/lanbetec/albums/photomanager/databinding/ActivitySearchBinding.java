package com.lanbetec.albums.photomanager.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ActivitySearchBinding implements ViewBinding {
    @NonNull
    public final ImageView backIcon;
    @NonNull
    public final ImageView clearIcon;
    @NonNull
    public final View dividerView;
    @NonNull
    public final ImageView micIcon;
    @NonNull
    public final RecyclerView resultList;
    @NonNull
    public final LinearLayout searchBar;
    @NonNull
    public final EditText searchInput;
    @NonNull
    public final RelativeLayout rootLayout;

    /**
     * The three ImageViews map in order to backIcon, clearIcon and micIcon. The trailing plain
     * View becomes dividerView.
     */
    public ActivitySearchBinding(@NonNull RelativeLayout relativeLayout, @NonNull ImageView imageView,
                                 @NonNull ImageView imageView2, @NonNull ImageView imageView3, @NonNull LinearLayout linearLayout,
                                 @NonNull RecyclerView recyclerView, @NonNull EditText editText, @NonNull View view) {
        this.rootLayout = relativeLayout;
        this.backIcon = imageView;
        this.clearIcon = imageView2;
        this.micIcon = imageView3;
        this.searchBar = linearLayout;
        this.resultList = recyclerView;
        this.searchInput = editText;
        this.dividerView = view;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }
}

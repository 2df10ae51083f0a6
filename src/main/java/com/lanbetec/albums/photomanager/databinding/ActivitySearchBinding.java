/*
 * Gives typed access to the views of the search screen layout. inflate builds
 * R.layout.activity_search without a parent and passes the root to bind. bind checks seven child
 * ids in order and stops at the first one missing, reporting it by resource name in a
 * NullPointerException. Otherwise it returns a binding whose fields all point into that one tree.
 */
package com.lanbetec.albums.photomanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanbetec.albums.photomanager.R;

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
     * The arguments are positional: the root, then the back, clear and mic icons, the search bar,
     * the result list, the input field and the divider. bind passes them in exactly this order.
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

    @NonNull
    public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root's XML layout parameters are not applied until a caller
        // attaches the tree.
        return bind(inflater.inflate(R.layout.activity_search, null, false));
    }

    /**
     * Finds every view by id; the first one missing is named in the exception.
     */
    @NonNull
    public static ActivitySearchBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so the code after the labelled block can name
        // the one that failed.
        int id;
        missingId:
        {
            id = R.id.backIcon;
            ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
            if (backIcon == null) {
                break missingId;
            }
            id = R.id.clearIcon;
            ImageView clearIcon = ViewBindings.findChildViewById(rootView, id);
            if (clearIcon == null) {
                break missingId;
            }
            id = R.id.micIcon;
            ImageView micIcon = ViewBindings.findChildViewById(rootView, id);
            if (micIcon == null) {
                break missingId;
            }
            id = R.id.searchBar;
            LinearLayout searchBar = ViewBindings.findChildViewById(rootView, id);
            if (searchBar == null) {
                break missingId;
            }
            id = R.id.resultList;
            RecyclerView resultList = ViewBindings.findChildViewById(rootView, id);
            if (resultList == null) {
                break missingId;
            }
            id = R.id.searchInput;
            // Found like the others. Because the type comes from the local variable, a view with
            // this id that is not an EditText fails on assignment with ClassCastException.
            EditText searchInput = ViewBindings.findChildViewById(rootView, id);
            if (searchInput == null) {
                break missingId;
            }
            id = R.id.dividerView;
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }
            // The root is cast, not looked up, so a root of another type fails with
            // ClassCastException after all seven children were found.
            return new ActivitySearchBinding((RelativeLayout) rootView, backIcon, clearIcon, micIcon, searchBar, resultList, searchInput, dividerView);
        }
        // getResourceName converts the numeric id into its full name for the message and throws
        // Resources.NotFoundException for an unknown id.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}

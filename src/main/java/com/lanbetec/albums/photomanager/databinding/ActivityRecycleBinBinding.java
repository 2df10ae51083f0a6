/*
 * Gives typed access to the recycle bin screen layout. There is no bind method: inflate inflates
 * R.layout.activity_recycle_bin without a parent and walks a chain of nested null checks, one for
 * each required view. The binding is built only in the innermost branch. Any failed check drops
 * out of every branch to a single throw that names the id last stored in i. Two lookups use ids
 * that differ from the fields they fill, and one lookup only tests presence, so the binding keeps
 * seventeen child views plus the root.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.lanbetec.albums.photomanager.R;

public final class ActivityRecycleBinBinding implements ViewBinding {
    @NonNull
    public final ImageView backIcon;
    @NonNull
    public final LinearLayout bottomBar;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final ImageView deleteIcon;
    @NonNull
    public final TextView emptyText;
    @NonNull
    public final ImageView emptyIcon;
    /**
     * Filled from the view whose id is fab_icon.
     */
    @NonNull
    public final ImageView fabIcon;
    @NonNull
    public final ImageView menuIcon;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final RecyclerView recycleList;
    @NonNull
    public final LinearLayout selectionBar;
    @NonNull
    public final ImageView selectIcon;
    @NonNull
    public final ImageView restoreIcon;
    @NonNull
    public final FrameLayout adContainer;
    @NonNull
    public final RelativeLayout toolbarLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ShimmerFrameLayout shimmerLayout;
    @NonNull
    public final LinearLayout emptyView;

    /**
     * The parameters are positional and mostly named by type, so the mapping shows only in the
     * assignments. inflate passes them in this order, with emptyView last even though it is looked
     * up seventh.
     */
    public ActivityRecycleBinBinding(@NonNull LinearLayout linearLayout, @NonNull RelativeLayout relativeLayout, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull FrameLayout frameLayout, @NonNull ImageView imageView3, @NonNull ImageView imageView4, @NonNull ShimmerFrameLayout shimmerFrameLayout, @NonNull LinearLayout linearLayout2, @NonNull RecyclerView recyclerView, @NonNull ImageView imageView5, @NonNull TextView textView, @NonNull ImageView imageView6, @NonNull ImageView imageView7, @NonNull LinearLayout linearLayout3, @NonNull LinearLayout linearLayout4, @NonNull TextView textView2, @NonNull LinearLayout emptyView) {
        this.rootLayout = linearLayout;
        this.toolbarLayout = relativeLayout;
        this.backIcon = imageView;
        this.deleteIcon = imageView2;
        this.adContainer = frameLayout;
        this.restoreIcon = imageView3;
        this.emptyIcon = imageView4;
        this.shimmerLayout = shimmerFrameLayout;
        this.contentLayout = linearLayout2;
        this.recycleList = recyclerView;
        this.selectIcon = imageView5;
        this.emptyText = textView;
        this.menuIcon = imageView6;
        this.fabIcon = imageView7;
        this.bottomBar = linearLayout3;
        this.selectionBar = linearLayout4;
        this.titleText = textView2;
        this.emptyView = emptyView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static ActivityRecycleBinBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With no parent given, the layout parameters declared on the root in XML are not applied
        // and the tree is not attached anywhere.
        View view = layoutInflater.inflate(R.layout.activity_recycle_bin, null, false);
        // Tracks the id of the view being looked up, for the error message
        int i = R.id.toolbarLayout;
        // Each lookup passes the id constant directly rather than i. If the id in a call and the
        // value given to i are changed apart, the error message names the wrong view.
        RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.toolbarLayout);
        if (relativeLayout != null) {
            i = R.id.backIcon;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.backIcon);
            if (imageView != null) {
                i = R.id.deleteIcon;
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.deleteIcon);
                if (imageView2 != null) {
                    i = R.id.adContainer;
                    FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, R.id.adContainer);
                    if (frameLayout != null) {
                        i = R.id.restoreIcon;
                        ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, R.id.restoreIcon);
                        if (imageView3 != null) {
                            i = R.id.emptyIcon;
                            ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(view, R.id.emptyIcon);
                            if (imageView4 != null) {
                                i = R.id.imgLayout;
                                // Looked up by imgLayout but stored in the emptyView field, and
                                // passed as the constructor's last argument.
                                LinearLayout emptyView = (LinearLayout) ViewBindings.findChildViewById(view, R.id.imgLayout);
                                if (emptyView != null) {
                                    i = R.id.shimmerLayout;
                                    ShimmerFrameLayout shimmerFrameLayout = (ShimmerFrameLayout) ViewBindings.findChildViewById(view, R.id.shimmerLayout);
                                    if (shimmerFrameLayout != null) {
                                        i = R.id.contentLayout;
                                        LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.contentLayout);
                                        if (linearLayout2 != null) {
                                            // The root is cast here, between the contentLayout and
                                            // recycleList checks. A root of another type therefore
                                            // throws ClassCastException only when the first nine
                                            // children exist; otherwise the missing-view exception
                                            // comes first.
                                            LinearLayout linearLayout3 = (LinearLayout) view;
                                            i = R.id.recycleList;
                                            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recycleList);
                                            if (recyclerView != null) {
                                                i = R.id.selectIcon;
                                                ImageView imageView5 = (ImageView) ViewBindings.findChildViewById(view, R.id.selectIcon);
                                                if (imageView5 != null) {
                                                    i = R.id.emptyText;
                                                    TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.emptyText);
                                                    if (textView != null) {
                                                        i = R.id.menuIcon;
                                                        ImageView imageView6 = (ImageView) ViewBindings.findChildViewById(view, R.id.menuIcon);
                                                        if (imageView6 != null) {
                                                            i = R.id.fab_icon;
                                                            // The id is fab_icon while the field it fills is
                                                            // fabIcon, so renaming either one does not rename
                                                            // the other.
                                                            ImageView imageView7 = (ImageView) ViewBindings.findChildViewById(view, R.id.fab_icon);
                                                            if (imageView7 != null) {
                                                                i = R.id.bottomBar;
                                                                LinearLayout linearLayout4 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.bottomBar);
                                                                if (linearLayout4 != null) {
                                                                    i = R.id.titleText1;
                                                                    // Required to be present, but not kept in the binding
                                                                    if ((TextView) ViewBindings.findChildViewById(view, R.id.titleText1) != null) {
                                                                        i = R.id.selectionBar;
                                                                        LinearLayout linearLayout5 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.selectionBar);
                                                                        if (linearLayout5 != null) {
                                                                            i = R.id.titleText;
                                                                            TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.titleText);
                                                                            if (textView3 != null) {
                                                                                // Reached only when all eighteen lookups succeeded.
                                                                                // The arguments follow constructor order, not lookup
                                                                                // order: linearLayout3, the root, comes first and
                                                                                // emptyView comes last.
                                                                                return new ActivityRecycleBinBinding(linearLayout3, relativeLayout, imageView, imageView2, frameLayout, imageView3, imageView4, shimmerFrameLayout, linearLayout2, recyclerView, imageView5, textView, imageView6, imageView7, linearLayout4, linearLayout5, textView3, emptyView);
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // i holds the id whose lookup returned null. For example, if restoreIcon is absent, i was
        // set to R.id.restoreIcon just before that lookup and no later assignment ran.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}

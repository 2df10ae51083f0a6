/*
 * Binds the dialog_more_option layout. inflate builds a detached tree, resolves eight children
 * through nested null checks, and passes them with the LinearLayout root to the constructor. The
 * generic field names map to ids in order: imageView and imageViewTwo are moreFirstIcon and
 * moreSecondIcon, and linearLayout through linearLayoutFour are moreFirstRow to moreFourthRow.
 * textView and textViewTwo are moreFirstText and moreSecondText. Any missing child aborts with an
 * exception naming it.
 */
package com.lanbetec.albums.photomanager.databinding;

import com.lanbetec.albums.photomanager.R;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogMoreOptionBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final LinearLayout linearLayoutTwo;

    @NonNull
    public final LinearLayout linearLayoutThree;

    @NonNull
    public final LinearLayout linearLayoutFour;

    @NonNull
    public final TextView textView;

    @NonNull
    public final TextView textViewTwo;

    @NonNull
    public final ImageView imageViewTwo;

    /**
     * Assigns without checks; inflate supplies only views it has already found.
     */
    public DialogMoreOptionBinding(@NonNull LinearLayout rootLayout, @NonNull ImageView imageView,
                                   @NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayoutTwo,
                                   @NonNull LinearLayout linearLayoutThree, @NonNull LinearLayout linearLayoutFour,
                                   @NonNull TextView textView, @NonNull TextView textViewTwo,
                                   @NonNull ImageView imageViewTwo) {
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.linearLayout = linearLayout;
        this.linearLayoutTwo = linearLayoutTwo;
        this.linearLayoutThree = linearLayoutThree;
        this.linearLayoutFour = linearLayoutFour;
        this.textView = textView;
        this.textViewTwo = textViewTwo;
        this.imageViewTwo = imageViewTwo;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static DialogMoreOptionBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent keeps the new tree detached, so its root layout attributes apply only once
        // a caller attaches it.
        View rootView = inflater.inflate(R.layout.dialog_more_option, null, false);
        // Lookups run first icon, four rows, two texts, second icon, which differs from field
        // order. The order only decides which id is reported when several are missing: without
        // both moreSecondIcon and moreFirstRow, the message names moreFirstRow.
        int id = R.id.moreFirstIcon;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (imageView != null) {
            id = R.id.moreFirstRow;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (linearLayout != null) {
                id = R.id.moreSecondRow;
                LinearLayout linearLayoutTwo = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                if (linearLayoutTwo != null) {
                    id = R.id.moreThirdRow;
                    LinearLayout linearLayoutThree = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                    if (linearLayoutThree != null) {
                        id = R.id.moreFourthRow;
                        LinearLayout linearLayoutFour = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                        if (linearLayoutFour != null) {
                            id = R.id.moreFirstText;
                            TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (textView != null) {
                                id = R.id.moreSecondText;
                                TextView textViewTwo = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (textViewTwo != null) {
                                    id = R.id.moreSecondIcon;
                                    ImageView imageViewTwo = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                    if (imageViewTwo != null) {
                                        // Reached only when all eight lookups returned views.
                                        // rootView is cast to LinearLayout with no check of its
                                        // own, so another root type throws ClassCastException.
                                        return new DialogMoreOptionBinding((LinearLayout) rootView, imageView, linearLayout,
                                                linearLayoutTwo, linearLayoutThree, linearLayoutFour, textView,
                                                textViewTwo, imageViewTwo);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id still holds the value assigned just before the failing check, so the name reported is
        // that of the absent view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

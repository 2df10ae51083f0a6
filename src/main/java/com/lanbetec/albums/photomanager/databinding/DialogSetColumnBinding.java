/*
 * Binds the dialog_set_column layout, which has views for columns two, three and four, a title,
 * and an image under R.id.imgClose. Each of those columns has three views found by matching ids: a
 * check image, a row and a text. inflate builds the detached tree, resolves eleven children in
 * nested checks, and returns a binding around the LinearLayout root, or throws naming the first
 * absent id. Field suffixes do not line up the same way for every view type, so the mapping noted
 * on the fields matters when editing.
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

public final class DialogSetColumnBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    /**
     * Bound to R.id.imgClose, not to any column check.
     */
    @NonNull
    public final ImageView imageView;

    /**
     * Bound to R.id.columnTwoCheck. For check images the suffix matches the column: imageViewThree
     * is column three and imageViewFour column four.
     */
    @NonNull
    public final ImageView imageViewTwo;

    @NonNull
    public final ImageView imageViewThree;

    @NonNull
    public final ImageView imageViewFour;

    /**
     * Bound to R.id.columnTwoRow. Row fields run one behind the column numbers, so linearLayoutTwo
     * is the column-three row and linearLayoutThree the column-four row.
     */
    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final LinearLayout linearLayoutTwo;

    @NonNull
    public final LinearLayout linearLayoutThree;

    /**
     * Bound to R.id.columnTwoText. Like the rows, text fields run one behind, so textViewThree is
     * the column-four text.
     */
    @NonNull
    public final TextView textView;

    @NonNull
    public final TextView textViewTwo;

    @NonNull
    public final TextView textViewThree;

    /**
     * Bound to R.id.columnTitle, not to a fourth column text.
     */
    @NonNull
    public final TextView textViewFour;

    /**
     * Assigns without checks. Argument order must follow the field mapping above, because swapping
     * two same-typed views would compile but bind the wrong widgets.
     */
    public DialogSetColumnBinding(@NonNull LinearLayout rootLayout, @NonNull ImageView imageView,
                                  @NonNull ImageView imageViewTwo, @NonNull ImageView imageViewThree,
                                  @NonNull ImageView imageViewFour, @NonNull LinearLayout linearLayout,
                                  @NonNull LinearLayout linearLayoutTwo, @NonNull LinearLayout linearLayoutThree,
                                  @NonNull TextView textView, @NonNull TextView textViewTwo,
                                  @NonNull TextView textViewThree, @NonNull TextView textViewFour) {
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.imageViewTwo = imageViewTwo;
        this.imageViewThree = imageViewThree;
        this.imageViewFour = imageViewFour;
        this.linearLayout = linearLayout;
        this.linearLayoutTwo = linearLayoutTwo;
        this.linearLayoutThree = linearLayoutThree;
        this.textView = textView;
        this.textViewTwo = textViewTwo;
        this.textViewThree = textViewThree;
        this.textViewFour = textViewFour;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static DialogSetColumnBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with attachToRoot false leaves the tree detached until the caller adds it
        // somewhere.
        View rootView = inflater.inflate(R.layout.dialog_set_column, null, false);
        // id is updated before every lookup, so on failure it still holds the failing id. For
        // example, if the fourth image is absent, the message names the resource for R.id.columnFourCheck.
        int id = R.id.imgClose;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (imageView != null) {
            id = R.id.columnTwoCheck;
            ImageView imageViewTwo = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageViewTwo != null) {
                id = R.id.columnThreeCheck;
                ImageView imageViewThree = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (imageViewThree != null) {
                    id = R.id.columnFourCheck;
                    ImageView imageViewFour = (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (imageViewFour != null) {
                        // Rows are looked up after all four images, so a layout missing both an
                        // image and a row reports the image.
                        id = R.id.columnTwoRow;
                        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                        if (linearLayout != null) {
                            id = R.id.columnThreeRow;
                            LinearLayout linearLayoutTwo = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                            if (linearLayoutTwo != null) {
                                id = R.id.columnFourRow;
                                LinearLayout linearLayoutThree = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                if (linearLayoutThree != null) {
                                    id = R.id.columnTwoText;
                                    TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (textView != null) {
                                        id = R.id.columnThreeText;
                                        TextView textViewTwo = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (textViewTwo != null) {
                                            id = R.id.columnFourText;
                                            TextView textViewThree = (TextView) ViewBindings.findChildViewById(rootView, id);
                                            if (textViewThree != null) {
                                                // The title is tried last; it is named in the
                                                // message only if every column view was found.
                                                id = R.id.columnTitle;
                                                TextView textViewFour = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                if (textViewFour != null) {
                                                    // Reached only when all eleven lookups succeed.
                                                    // rootView is cast to LinearLayout with no id check,
                                                    // so another root type throws ClassCastException.
                                                    return new DialogSetColumnBinding((LinearLayout) rootView, imageView,
                                                            imageViewTwo, imageViewThree, imageViewFour, linearLayout,
                                                            linearLayoutTwo, linearLayoutThree, textView, textViewTwo,
                                                            textViewThree, textViewFour);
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
        // Turns the failing id into a package:id/entry name. A missing title, for example, yields
        // a name ending in id/columnTitle.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown rather than returning null, so callers either get a fully populated binding or
        // none.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Gives typed access to the views of the dialog_show_info layout. The static inflate method
 * inflates that layout with no parent, finds an image, seven row layouts and eight text views by
 * ID in a fixed order, and passes them with the root to the constructor. The constructor only
 * stores them in final fields, and getRoot hands back the root. A missing required view makes
 * inflate throw before any binding exists, so a binding built by inflate has every field set.
 */
package com.lanbetec.albums.photomanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanbetec.albums.photomanager.R;

/**
 * Satisfies ViewBinding through getRoot alone, and holds no state besides the views stored at
 * construction.
 */
public final class DialogShowInfoBinding implements ViewBinding {
    /**
     * The inflated root, cast to LinearLayout in inflate. getRoot returns this same object, so the
     * layout's top element must be a LinearLayout or that cast fails.
     */
    @NonNull
    public final LinearLayout rootLayout;

    /**
     * Found under R.id.image, which is the first ID checked, so it is reported ahead of any other
     * missing view.
     */
    @NonNull
    public final ImageView image;

    /**
     * The seven row fields are LinearLayouts found under IDs of the same names. They are checked
     * in order from firstRow to seventhRow, right after image.
     */
    @NonNull
    public final LinearLayout firstRow;

    @NonNull
    public final LinearLayout secondRow;

    @NonNull
    public final LinearLayout thirdRow;

    @NonNull
    public final LinearLayout fourthRow;

    @NonNull
    public final LinearLayout fifthRow;

    @NonNull
    public final LinearLayout sixthRow;

    @NonNull
    public final LinearLayout seventhRow;

    /**
     * The eight text fields are TextViews found under IDs of the same names. They are checked
     * after all rows, from firstText to eighthText.
     */
    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final TextView thirdText;

    @NonNull
    public final TextView fourthText;

    @NonNull
    public final TextView fifthText;

    @NonNull
    public final TextView sixthText;

    @NonNull
    public final TextView seventhText;

    @NonNull
    public final TextView eighthText;

    /**
     * Assigns each argument to the field of the same name and checks nothing itself. Seven
     * LinearLayouts and then eight TextViews arrive by position, so swapping two of the same type
     * compiles and binds the wrong views.
     */
    public DialogShowInfoBinding(@NonNull LinearLayout rootLayout, @NonNull ImageView image, @NonNull LinearLayout firstRow, @NonNull LinearLayout secondRow, @NonNull LinearLayout thirdRow, @NonNull LinearLayout fourthRow, @NonNull LinearLayout fifthRow, @NonNull LinearLayout sixthRow, @NonNull LinearLayout seventhRow, @NonNull TextView firstText, @NonNull TextView secondText, @NonNull TextView thirdText, @NonNull TextView fourthText, @NonNull TextView fifthText, @NonNull TextView sixthText, @NonNull TextView seventhText, @NonNull TextView eighthText) {
        this.rootLayout = rootLayout;
        this.image = image;
        this.firstRow = firstRow;
        this.secondRow = secondRow;
        this.thirdRow = thirdRow;
        this.fourthRow = fourthRow;
        this.fifthRow = fifthRow;
        this.sixthRow = sixthRow;
        this.seventhRow = seventhRow;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
        this.sixthText = sixthText;
        this.seventhText = seventhText;
        this.eighthText = eighthText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    /**
     * Inflates dialog_show_info and checks every required ID in a fixed order. The first ID for
     * which findChildViewById returns null ends the lookup and is the one reported.
     */
    @NonNull
    public static DialogShowInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the returned view is not attached anywhere, and the caller decides
        // where it goes.
        View root = inflater.inflate(R.layout.dialog_show_info, null, false);
        // id is overwritten before each lookup, so when a lookup returns null it still names that
        // view for the throw below. For example, if image and firstRow are found but secondRow is
        // not, id is R.id.secondRow.
        int id = R.id.image;
        // Each lookup casts to the expected type, so a view of another type under the right ID
        // throws ClassCastException instead of the missing-view exception.
        ImageView image = (ImageView) ViewBindings.findChildViewById(root, R.id.image);
        if (image != null) {
            id = R.id.firstRow;
            LinearLayout firstRow = (LinearLayout) ViewBindings.findChildViewById(root, R.id.firstRow);
            if (firstRow != null) {
                id = R.id.secondRow;
                LinearLayout secondRow = (LinearLayout) ViewBindings.findChildViewById(root, R.id.secondRow);
                if (secondRow != null) {
                    id = R.id.thirdRow;
                    LinearLayout thirdRow = (LinearLayout) ViewBindings.findChildViewById(root, R.id.thirdRow);
                    if (thirdRow != null) {
                        id = R.id.fourthRow;
                        LinearLayout fourthRow = (LinearLayout) ViewBindings.findChildViewById(root, R.id.fourthRow);
                        if (fourthRow != null) {
                            id = R.id.fifthRow;
                            LinearLayout fifthRow = (LinearLayout) ViewBindings.findChildViewById(root, R.id.fifthRow);
                            if (fifthRow != null) {
                                id = R.id.sixthRow;
                                LinearLayout sixthRow = (LinearLayout) ViewBindings.findChildViewById(root, R.id.sixthRow);
                                if (sixthRow != null) {
                                    id = R.id.seventhRow;
                                    LinearLayout seventhRow = (LinearLayout) ViewBindings.findChildViewById(root, R.id.seventhRow);
                                    if (seventhRow != null) {
                                        id = R.id.firstText;
                                        TextView firstText = (TextView) ViewBindings.findChildViewById(root, R.id.firstText);
                                        if (firstText != null) {
                                            id = R.id.secondText;
                                            TextView secondText = (TextView) ViewBindings.findChildViewById(root, R.id.secondText);
                                            if (secondText != null) {
                                                id = R.id.thirdText;
                                                TextView thirdText = (TextView) ViewBindings.findChildViewById(root, R.id.thirdText);
                                                if (thirdText != null) {
                                                    id = R.id.fourthText;
                                                    TextView fourthText = (TextView) ViewBindings.findChildViewById(root, R.id.fourthText);
                                                    if (fourthText != null) {
                                                        id = R.id.fifthText;
                                                        TextView fifthText = (TextView) ViewBindings.findChildViewById(root, R.id.fifthText);
                                                        if (fifthText != null) {
                                                            id = R.id.sixthText;
                                                            TextView sixthText = (TextView) ViewBindings.findChildViewById(root, R.id.sixthText);
                                                            if (sixthText != null) {
                                                                id = R.id.seventhText;
                                                                TextView seventhText = (TextView) ViewBindings.findChildViewById(root, R.id.seventhText);
                                                                if (seventhText != null) {
                                                                    id = R.id.eighthText;
                                                                    TextView eighthText = (TextView) ViewBindings.findChildViewById(root, R.id.eighthText);
                                                                    if (eighthText != null) {
                                                                        // Reached only when all sixteen lookups succeeded.
                                                                        // The root is cast to LinearLayout here.
                                                                        return new DialogShowInfoBinding((LinearLayout) root, image, firstRow, secondRow, thirdRow, fourthRow, fifthRow, sixthRow, seventhRow, firstText, secondText, thirdText, fourthText, fifthText, sixthText, seventhText, eighthText);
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
        // Reached only after a failed lookup, since every success path returns above.
        // getResourceName turns the numeric id into its resource name for the message, and callers
        // must catch NullPointerException to handle a missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}

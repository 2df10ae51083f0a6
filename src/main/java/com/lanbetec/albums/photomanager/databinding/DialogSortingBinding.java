/*
 * Gives typed access to the views of the dialog_sorting layout. inflate inflates it with no
 * parent, looks up six icons, five option rows, three text views and two cards by ID in a fixed
 * order, and passes them with the root to the constructor. The constructor only stores them, and
 * getRoot returns the root. Several fields are filled from IDs whose names differ from the field
 * names, so a layout edit has to keep those IDs in place. A missing view stops inflate with an
 * exception naming its ID.
 */
package com.lanbetec.albums.photomanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanbetec.albums.photomanager.R;

/**
 * Satisfies ViewBinding through getRoot. Its only state is the views captured when constructed.
 */
public final class DialogSortingBinding implements ViewBinding {
    /**
     * The inflated root, cast to LinearLayout in inflate and returned unchanged by getRoot.
     */
    @NonNull
    public final LinearLayout rootLayout;

    /**
     * The six icon fields come from IDs icon1 to icon6 in the same order, iconFirst from icon1
     * through iconSixth from icon6.
     */
    @NonNull
    public final ImageView iconFirst;

    @NonNull
    public final ImageView iconSecond;

    @NonNull
    public final ImageView iconThird;

    @NonNull
    public final ImageView iconFourth;

    @NonNull
    public final ImageView iconFifth;

    @NonNull
    public final ImageView iconSixth;

    /**
     * optionFirst to optionThird come from IDs of the same names; optionFourth and optionFifth
     * come from row IDs named in inflate.
     */
    @NonNull
    public final LinearLayout optionFirst;

    @NonNull
    public final LinearLayout optionSecond;

    @NonNull
    public final LinearLayout optionThird;

    @NonNull
    public final LinearLayout optionFourth;

    @NonNull
    public final LinearLayout optionFifth;

    /**
     * titleText and subtitleText come from IDs of the same names, while summaryText comes from
     * R.id.sixthText.
     */
    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView summaryText;

    /**
     * firstCard comes from R.id.firstCard, and secondCard comes from R.id.eighthText. Both are
     * cast to CardView.
     */
    @NonNull
    public final CardView firstCard;

    @NonNull
    public final CardView secondCard;

    /**
     * Stores every argument without checks. Six ImageViews, then five LinearLayouts, three
     * TextViews and two CardViews arrive by position, so reordering two of one type compiles and
     * binds the wrong views.
     */
    public DialogSortingBinding(@NonNull LinearLayout rootLayout, @NonNull ImageView iconFirst, @NonNull ImageView iconSecond, @NonNull ImageView iconThird, @NonNull ImageView iconFourth, @NonNull ImageView iconFifth, @NonNull ImageView iconSixth, @NonNull LinearLayout optionFirst, @NonNull LinearLayout optionSecond, @NonNull LinearLayout optionThird, @NonNull LinearLayout optionFourth, @NonNull LinearLayout optionFifth, @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView summaryText, @NonNull CardView firstCard, @NonNull CardView secondCard) {
        this.rootLayout = rootLayout;
        this.iconFirst = iconFirst;
        this.iconSecond = iconSecond;
        this.iconThird = iconThird;
        this.iconFourth = iconFourth;
        this.iconFifth = iconFifth;
        this.iconSixth = iconSixth;
        this.optionFirst = optionFirst;
        this.optionSecond = optionSecond;
        this.optionThird = optionThird;
        this.optionFourth = optionFourth;
        this.optionFifth = optionFifth;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.summaryText = summaryText;
        this.firstCard = firstCard;
        this.secondCard = secondCard;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    /**
     * Checks each required ID in order and stops at the first one for which findChildViewById returns null.
     * Field names do not always match layout IDs; each mismatch is noted below.
     */
    @NonNull
    public static DialogSortingBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with a null parent, so the view comes back unattached.
        View root = inflater.inflate(R.layout.dialog_sorting, null, false);
        // id is overwritten before each lookup, so on failure it names the missing view. For
        // example, if icon1 through icon6 are found but optionFirst is not, the message names
        // R.id.optionFirst. The locals icon1 to icon6 become the iconFirst to iconSixth fields.
        int id = R.id.icon1;
        ImageView icon1 = (ImageView) ViewBindings.findChildViewById(root, R.id.icon1);
        if (icon1 != null) {
            id = R.id.icon2;
            ImageView icon2 = (ImageView) ViewBindings.findChildViewById(root, R.id.icon2);
            if (icon2 != null) {
                id = R.id.icon3;
                ImageView icon3 = (ImageView) ViewBindings.findChildViewById(root, R.id.icon3);
                if (icon3 != null) {
                    id = R.id.icon4;
                    ImageView icon4 = (ImageView) ViewBindings.findChildViewById(root, R.id.icon4);
                    if (icon4 != null) {
                        id = R.id.icon5;
                        ImageView icon5 = (ImageView) ViewBindings.findChildViewById(root, R.id.icon5);
                        if (icon5 != null) {
                            id = R.id.icon6;
                            ImageView icon6 = (ImageView) ViewBindings.findChildViewById(root, R.id.icon6);
                            if (icon6 != null) {
                                id = R.id.optionFirst;
                                LinearLayout optionFirst = (LinearLayout) ViewBindings.findChildViewById(root, R.id.optionFirst);
                                if (optionFirst != null) {
                                    id = R.id.optionSecond;
                                    LinearLayout optionSecond = (LinearLayout) ViewBindings.findChildViewById(root, R.id.optionSecond);
                                    if (optionSecond != null) {
                                        id = R.id.optionThird;
                                        LinearLayout optionThird = (LinearLayout) ViewBindings.findChildViewById(root, R.id.optionThird);
                                        if (optionThird != null) {
                                            // optionFourth is filled from the view with ID
                                            // thirdRow, so removing or renaming thirdRow in
                                            // dialog_sorting breaks this step.
                                            id = R.id.thirdRow;
                                            LinearLayout optionFourth = (LinearLayout) ViewBindings.findChildViewById(root, R.id.thirdRow);
                                            if (optionFourth != null) {
                                                // optionFifth is filled from the view with ID
                                                // sixthRow.
                                                id = R.id.sixthRow;
                                                LinearLayout optionFifth = (LinearLayout) ViewBindings.findChildViewById(root, R.id.sixthRow);
                                                if (optionFifth != null) {
                                                    id = R.id.titleText;
                                                    TextView titleText = (TextView) ViewBindings.findChildViewById(root, R.id.titleText);
                                                    if (titleText != null) {
                                                        id = R.id.subtitleText;
                                                        TextView subtitleText = (TextView) ViewBindings.findChildViewById(root, R.id.subtitleText);
                                                        if (subtitleText != null) {
                                                            // summaryText is filled from the view with ID
                                                            // sixthText.
                                                            id = R.id.sixthText;
                                                            TextView summaryText = (TextView) ViewBindings.findChildViewById(root, R.id.sixthText);
                                                            if (summaryText != null) {
                                                                id = R.id.firstCard;
                                                                CardView firstCard = (CardView) ViewBindings.findChildViewById(root, R.id.firstCard);
                                                                if (firstCard != null) {
                                                                    // secondCard is filled from the view with ID
                                                                    // eighthText and cast to CardView. If that view is
                                                                    // of another type, the cast throws
                                                                    // ClassCastException rather than the missing-view
                                                                    // exception.
                                                                    id = R.id.eighthText;
                                                                    CardView secondCard = (CardView) ViewBindings.findChildViewById(root, R.id.eighthText);
                                                                    if (secondCard != null) {
                                                                        // Reached only when all sixteen lookups succeeded.
                                                                        // The argument order here must match the
                                                                        // constructor's parameters.
                                                                        return new DialogSortingBinding((LinearLayout) root, icon1, icon2, icon3, icon4, icon5, icon6, optionFirst, optionSecond, optionThird, optionFourth, optionFifth, titleText, subtitleText, summaryText, firstCard, secondCard);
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
        // Reached only after a lookup returned null. getResourceName converts the numeric id into
        // the name shown in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}

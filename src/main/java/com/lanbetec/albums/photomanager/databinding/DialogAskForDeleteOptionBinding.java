/*
 * Gives typed access to the views of the dialog_ask_for_delete_option layout. Its inflate both
 * builds the tree and resolves six children through nested null checks, so this class offers no
 * separate bind for an already-inflated view. The generic field names map to ids: imageView is
 * R.id.imgClose and textView is R.id.deleteMessage. textViewTwo and textViewThree are
 * deleteFirstText and deleteSecondText, and cardView and cardViewTwo are deleteFirstButton and
 * deleteSecondButton.
 */
package com.lanbetec.albums.photomanager.databinding;

import com.lanbetec.albums.photomanager.R;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogAskForDeleteOptionBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView textView;

    @NonNull
    public final TextView textViewTwo;

    @NonNull
    public final TextView textViewThree;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final CardView cardViewTwo;

    /**
     * Assigns without checks. inflate calls it only once the root and all six children are
     * non-null.
     */
    public DialogAskForDeleteOptionBinding(@NonNull RelativeLayout rootLayout, @NonNull ImageView imageView,
                                           @NonNull TextView textView, @NonNull TextView textViewTwo,
                                           @NonNull TextView textViewThree, @NonNull CardView cardView,
                                           @NonNull CardView cardViewTwo) {
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.textView = textView;
        this.textViewTwo = textViewTwo;
        this.textViewThree = textViewThree;
        this.cardView = cardView;
        this.cardViewTwo = cardViewTwo;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static DialogAskForDeleteOptionBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent, so the tree is detached until the caller attaches it.
        View rootView = inflater.inflate(R.layout.dialog_ask_for_delete_option, null, false);
        // id is reassigned before each nested lookup. When a check fails, control drops out of
        // every enclosing if with id still holding that failing id; a missing deleteFirstButton,
        // for example, leaves id at R.id.deleteFirstButton.
        int id = R.id.imgClose;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (imageView != null) {
            id = R.id.deleteMessage;
            TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textView != null) {
                id = R.id.deleteFirstText;
                TextView textViewTwo = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (textViewTwo != null) {
                    id = R.id.deleteSecondText;
                    TextView textViewThree = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (textViewThree != null) {
                        id = R.id.deleteFirstButton;
                        CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, id);
                        if (cardView != null) {
                            id = R.id.deleteSecondButton;
                            CardView cardViewTwo = (CardView) ViewBindings.findChildViewById(rootView, id);
                            if (cardViewTwo != null) {
                                // Innermost point, reached only when every lookup succeeded. The
                                // root cast throws ClassCastException if the layout's top element
                                // is not a RelativeLayout.
                                return new DialogAskForDeleteOptionBinding((RelativeLayout) rootView, imageView, textView,
                                        textViewTwo, textViewThree, cardView, cardViewTwo);
                            }
                        }
                    }
                }
            }
        }
        // Reachable only after a failed lookup, since the success path returns from inside the
        // nesting.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

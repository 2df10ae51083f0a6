/*
 * Declares the data-binding form of the security question screen: an abstract ViewDataBinding
 * holding ten typed view references. inflate asks DataBindingUtil to inflate
 * R.layout.activity_security_question. ActivitySecurityQuestionBindingImpl, in this package, is a
 * concrete subclass that resolves the views and calls the constructor here.
 */
package com.lanbetec.albums.photomanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanbetec.albums.photomanager.R;

public abstract class ActivitySecurityQuestionBinding extends ViewDataBinding {
    public static final int DEFAULT_ID = 0;
    @NonNull
    public final EditText answerInput;
    @NonNull
    public final RelativeLayout answerLayout;
    @NonNull
    public final ImageView backIcon;
    @NonNull
    public final View dividerView;
    @NonNull
    public final TextView errorText;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final RelativeLayout questionLayout;
    @NonNull
    public final Spinner questionSpinner;
    @NonNull
    public final AppCompatButton submitButton;
    @NonNull
    public final TextView titleText;

    /**
     * view is the root handed to ViewDataBinding and is separate from view2, which becomes
     * dividerView. The two RelativeLayouts go to questionLayout and then answerLayout, and the
     * three TextViews go to hintText, errorText and titleText in that order. The 0 passed to super
     * is the number of observable local fields, so no field listeners are set up.
     */
    public ActivitySecurityQuestionBinding(DataBindingComponent dataBindingComponent, View view,
                                           AppCompatButton appCompatButton, EditText editText, ImageView imageView, RelativeLayout relativeLayout,
                                           RelativeLayout relativeLayout2, Spinner spinner, TextView textView, TextView textView2, TextView textView3,
                                           View view2) {
        super(dataBindingComponent, view, 0);
        this.submitButton = appCompatButton;
        this.answerInput = editText;
        this.backIcon = imageView;
        this.questionLayout = relativeLayout;
        this.answerLayout = relativeLayout2;
        this.questionSpinner = spinner;
        this.hintText = textView;
        this.errorText = textView2;
        this.titleText = textView3;
        this.dividerView = view2;
    }

    @NonNull
    public static ActivitySecurityQuestionBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the tree comes back unattached. The generic
        // return type is inferred as this class, so a binding of another type for this layout
        // would fail with ClassCastException here.
        return DataBindingUtil.inflate(inflater, R.layout.activity_security_question, null, false);
    }
}

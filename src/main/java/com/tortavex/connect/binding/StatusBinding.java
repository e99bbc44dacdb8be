package com.tortavex.connect.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the status layout.
 */
public abstract class StatusBinding extends ViewDataBinding {

    public final LinearLayout containerLayout;

    public final AppCompatTextView titleText;

    public final AppCompatTextView messageText;

    /**
     * messageText is filled from the statusTitle parameter, not from titleText. Views arrive by
     * position, so swapping these two arguments swaps the fields.
     */
    protected StatusBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout containerLayout, AppCompatTextView titleText,
        ConstraintLayout rootLayout, AppCompatTextView statusTitle,
        View view, AppCompatEditText statusWarning) {
        super(_bindingComponent, _root, _localFieldCount);
        this.containerLayout = containerLayout;
        this.titleText = titleText;
        this.messageText = statusTitle;
    }

}

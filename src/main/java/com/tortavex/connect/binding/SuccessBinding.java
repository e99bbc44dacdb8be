/*
 * Holds typed references to a success screen's back icon, logo, status text, submit button and
 * time text. A subclass passes eight mapped views in positional order, and the constructor stores
 * five of them under field names that differ from the parameters: ivBack becomes backIcon, status
 * becomes statusText and time becomes timeText. setModel is declared for an IdleViewModel.
 */
package com.tortavex.connect.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import com.tortavex.connect.viewmodel2.IdleViewModel;

public abstract class SuccessBinding extends ViewDataBinding {


    public final AppCompatImageView backIcon;

    public final AppCompatImageView logo;

    public final AppCompatTextView statusText;

    public final AppCompatButton submitButton;

    public final AppCompatTextView timeText;


    protected SuccessBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayoutCompat completedParent, AppCompatTextView congrats,
        AppCompatImageView ivBack, AppCompatImageView loader,
        AppCompatImageView logo, AppCompatTextView status,
        AppCompatButton submitButton, AppCompatTextView time) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backIcon = ivBack;
        this.logo = logo;
        this.statusText = status;
        this.submitButton = submitButton;
        this.timeText = time;
    }

    public abstract void setModel(IdleViewModel model);

}

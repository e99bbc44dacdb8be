package com.tortavex.connect.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tortavex.connect.viewmodel2.CategoryViewModel;

public abstract class FragmentListBinding extends ViewDataBinding {



    public final RecyclerView recyclerView;
    public final AppCompatTextView emptyText;

    /**
     * Never assigned in this class.
     */
    protected CategoryViewModel presenter;

    /**
     * recyclerView and emptyText are the only views this binding exposes.
     */
    protected FragmentListBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView, AppCompatTextView emptyText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
    }

    public abstract void bindPresenter(CategoryViewModel CategoryViewModel);

}

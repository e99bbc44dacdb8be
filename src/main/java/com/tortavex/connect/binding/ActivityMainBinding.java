/*
 * Base type for the main screen binding, exposing seven located views as public final fields and
 * leaving to subclasses, through bindViewModel, how a SurveyViewModel is applied. The constructor
 * only forwards its first three arguments to ViewDataBinding and stores the views; it binds
 * nothing itself.
 */
package com.tortavex.connect.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.tortavex.connect.viewmodel2.SurveyViewModel;

public abstract class ActivityMainBinding extends ViewDataBinding {

    public final CoordinatorLayout coordinator;
    public final ConstraintLayout contentLayout;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    public final MaterialButton actionButton;
    public final RecyclerView recyclerView;
    public final Toolbar toolbar;

    /**
     * Starts null; nothing in this class assigns it, so code reading it must allow for null until
     * it is set.
     */
    protected SurveyViewModel viewModel;

    protected ActivityMainBinding(Object bindingComponent, View root, int unusedInt,
                                  View headerView, CoordinatorLayout coordinatorLayout, ConstraintLayout constraintLayout,
                                  AppCompatTextView titleText, AppBarLayout appBarLayout, NestedScrollView scrollView,
                                  AppCompatTextView subtitleText, MaterialButton actionButton, RecyclerView recyclerView,
                                  Toolbar toolbar, View footerView) {
        super(bindingComponent, root, unusedInt);
        this.coordinator = coordinatorLayout;
        this.contentLayout = constraintLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.actionButton = actionButton;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;


    }

    /**
     * Subclasses decide how the given model reaches the views; nothing here checks it for null.
     */
    public abstract void bindViewModel(SurveyViewModel surveyViewModel);

}

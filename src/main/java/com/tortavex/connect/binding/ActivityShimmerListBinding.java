/*
 * Base type for a list screen binding that exposes a shimmer loading container, an error text, a
 * back image, a proceed button and a recycler view as public final fields. The constructor
 * forwards its first three arguments to ViewDataBinding and keeps those five views; applying a
 * LeaderboardViewModel is left to subclasses through bindItem.
 */
package com.tortavex.connect.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.tortavex.connect.jigsaw.viewmodel.LeaderboardViewModel;

public abstract class ActivityShimmerListBinding extends ViewDataBinding {

    public final AppCompatTextView errorText;
    public final AppCompatImageView backImage;
    public final AppCompatButton proceedButton;
    public final RecyclerView recyclerView;
    public final ShimmerFrameLayout shimmerContainer;


    protected ActivityShimmerListBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                         LinearLayoutCompat body, AppCompatTextView errorText, LinearLayoutCompat footer,
                                         AppCompatImageView headerImage, AppCompatImageView backImage, AppCompatTextView loadingMessage,
                                         AppCompatButton proceedButton, RecyclerView recyclerView,
                                         ShimmerFrameLayout shimmerContainer, AppCompatTextView toolbarTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.errorText = errorText;
        this.backImage = backImage;
        this.proceedButton = proceedButton;
        this.recyclerView = recyclerView;
        this.shimmerContainer = shimmerContainer;

    }

    /**
     * ActivityShimmerListBindingImpl.setVariable calls this when the variable id is
     * BR.leaderboardViewmodel, passing the value as given, so null can reach it.
     */
    public abstract void bindItem(LeaderboardViewModel var1);
}

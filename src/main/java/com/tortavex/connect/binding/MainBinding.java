/*
 * Abstract binding for the main screen. It exposes the drawer, navigation view, toolbar, tabs,
 * pagers, list, refresh, progress and empty views and the arc menu as public final fields, each
 * set once from the constructor's arguments. It also holds the HomeViewModel in a protected field
 * behind the abstract setModel. The constructor takes the app bar layout and scroll view without
 * keeping them, and stores one view under a different name.
 */
package com.tortavex.connect.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.tortavex.connect.viewmodel2.HomeViewModel;

public abstract class MainBinding extends ViewDataBinding {

    /**
     * The fields are public and final, so callers read the views directly and cannot replace them
     * after construction.
     */
    public final com.bvapp.arcmenulibrary.ArcMenu arcMenu;
    public final ViewPager bannerPager;
    public final LinearLayout appVersionFooter;
    public final androidx.appcompat.widget.AppCompatTextView appVersionText;
    public final FrameLayout arcMenuFrame;
    public final DrawerLayout drawerLayout;
    public final com.google.android.material.navigation.NavigationView navigationView;
    public final com.tortavex.connect.utils.CirclePageIndicator pageIndicator;
    public final android.widget.ProgressBar progressBar;
    public final ViewPager pager;
    public final TextView emptyText;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefresh;
    public final TabLayout tabLayout;
    public final Toolbar toolbar;
    protected HomeViewModel model;

    /**
     * Arguments bind by position, and pager and bannerPager are both ViewPager, so callers must
     * keep this order for each view to reach its own field.
     */
    protected MainBinding(Object _bindingComponent, View _root, int _localFieldCount
            , com.google.android.material.appbar.AppBarLayout appBarLayout
            , LinearLayout appVersionFooter
            , androidx.appcompat.widget.AppCompatTextView industryNameTextView
            , com.bvapp.arcmenulibrary.ArcMenu arcMenu
            , com.tortavex.connect.utils.CirclePageIndicator pageIndicator
            , android.widget.ProgressBar progressBar
            , ViewPager pager
            , DrawerLayout drawerLayout
            , com.google.android.material.navigation.NavigationView navigationView
            , FrameLayout arcMenuFrame
            , ViewPager bannerPager
            , androidx.core.widget.NestedScrollView scrollView
            , android.widget.TextView emptyText
            , RecyclerView recyclerView
            , androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh
            , TabLayout tabLayout
            , androidx.appcompat.widget.Toolbar toolbar) {
        // The field count goes to ViewDataBinding before any view field is assigned.
        super(_bindingComponent, _root, _localFieldCount);

        this.appVersionFooter = appVersionFooter;
        // appVersionText holds the view passed as industryNameTextView.
        this.appVersionText = industryNameTextView;
        this.arcMenu = arcMenu;
        this.pageIndicator = pageIndicator;
        this.progressBar = progressBar;
        this.pager = pager;
        this.drawerLayout = drawerLayout;
        this.navigationView = navigationView;
        this.arcMenuFrame = arcMenuFrame;
        this.bannerPager = bannerPager;
        this.emptyText = emptyText;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
    }

    /**
     * Subclasses decide how the model is stored and when the views are rebound.
     */
    public abstract void setModel(HomeViewModel model);


}

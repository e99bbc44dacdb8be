/*
 * Base binding type for a layout with a TabLayout and a ViewPager; it keeps no view references
 * itself and only hands the component and root to ViewDataBinding.
 */
package com.tortavex.connect.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public abstract class AbstractTabsBinding
        extends ViewDataBinding {

    protected AbstractTabsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TabLayout tabs, ViewPager viewpager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}

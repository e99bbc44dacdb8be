package com.tortavex.connect.utils;

import androidx.viewpager.widget.ViewPager;

/**
 * Declares nothing of its own; all members come from ViewPager.OnPageChangeListener.
 */
public interface PageChangeListener extends ViewPager.OnPageChangeListener {
}

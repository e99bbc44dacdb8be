package com.tortavex.connect.utils;

import androidx.viewpager.widget.ViewPager;

/**
 * Declares nothing of its own; all members come from ViewPager.j_2.
 */
public interface PageChangeListener extends ViewPager.j_2 {
}

/*
 * Supplies one NewsFragment per title string, built by NewsFragment.newInstance from that title.
 * Page count and page titles come from the same list. FragmentStatePagerAdapter calls getItem
 * again whenever a page's fragment must be recreated.
 */
package com.tortavex.connect.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.tortavex.connect.fragment.NewsFragment;

import java.util.ArrayList;

public class TabPagerAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {

    private ArrayList<String> titles;

    public TabPagerAdapter(FragmentManager fm, ArrayList<String> titles) {
        super(fm);
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        return NewsFragment.newInstance(titles.get(position));
    }
}

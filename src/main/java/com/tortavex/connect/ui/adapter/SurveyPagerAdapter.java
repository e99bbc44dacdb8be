/*
 * Supplies a fixed number of pager pages, each a new TutorialFragment that carries its page index
 * in its arguments. The count is set once in the constructor and never changes afterwards.
 */
package com.tortavex.connect.ui.adapter;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.tortavex.connect.fragment.TutorialFragment;

public class SurveyPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {
    private int itemCount;

    public SurveyPagerAdapter(@NonNull FragmentManager fm, int itemCount) {
        // 1: only the current fragment is resumed
        super(fm, 1);
        this.itemCount = itemCount;
    }

    @Override
    public int getCount() {
        return itemCount;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        Fragment fragment = new TutorialFragment();
        Bundle bundle = new Bundle();
        // Position is zero-based, so the first page passes 0 under this key.
        bundle.putInt("tutorialPosition", position);
        fragment.setArguments(bundle);
        return fragment;
    }
}

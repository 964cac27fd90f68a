/*
 * Keeps two parallel lists, the pages and their titles, behind a FragmentStatePagerAdapter.
 * setItems swaps both lists and tells the pager. getItemPosition makes every old page count as
 * gone, so the pager asks getItem again.
 */
package com.ellano.zhicheng.html.core.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * One page per category, titled for the tab layout. Starts empty; {@link #setItems} fills it once
 * the categories are known.
 */
public class CategoryPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * mFragments and mTitles must stay the same length, because getPageTitle fails for any
     * position past the end of mTitles.
     */
    private final List<Fragment> mFragments = new ArrayList<>();
    private final List<String> mTitles = new ArrayList<>();

    public CategoryPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /** Replaces the pages; titles.get(i) names fragments.get(i). */
    public void setItems(List<Fragment> fragments, List<String> titles) {
        mFragments.clear();
        mFragments.addAll(fragments);
        mTitles.clear();
        mTitles.addAll(titles);
        // Without this call the pager would keep the old page count.
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // Pages are rebuilt whenever the items are replaced.
        return POSITION_NONE;
    }
}

/*
 * Feeds a pager from a caller-supplied fragment list and an optional title list, both looked up by
 * the same position index.
 */
package com.lee.module_base.base.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class CommonFragmentPagerAdapter<F extends Fragment,T extends CharSequence> extends FragmentPagerAdapter {
    protected List<F> fragments;
    protected List<T> titles;

    public CommonFragmentPagerAdapter(FragmentManager fm, List<F> fragments, List<T> titles) {
        // Only the page on screen is resumed; other created pages are held at started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return fragments != null ? fragments.size() : 0;
    }

    @Override
    public Fragment getItem(int position) {
        if (fragments == null) {
            throw new IllegalStateException("Fragments列表不能为空");
        }
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are read by fragment position, so the title list must be at least as long as the
        // fragment list.
        if (titles != null) {
            return titles.get(position);
        }
        return super.getPageTitle(position);
    }
}

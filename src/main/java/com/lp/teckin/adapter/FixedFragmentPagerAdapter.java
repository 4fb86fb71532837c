/*
 * Pager adapter over a fixed array of fragments, with page titles taken from a parallel title
 * array or from the fragments themselves. setFragmentList replaces the array and refreshes the
 * pager, and getCount reports zero until it has been called.
 */
package com.lp.teckin.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class FixedFragmentPagerAdapter extends FragmentPagerAdapter {

    private Fragment[] mFragments = null;
    private String[] mTitles = null;

    public FixedFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setFragmentList(Fragment... fragments) {
        mFragments = fragments;
        notifyDataSetChanged();
    }

    public void setTitles(String... titles) {
        mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments[position];
    }

    @Override
    public int getCount() {
        return mFragments == null ? 0 : mFragments.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are used only when their count matches the fragment count; for example, three
        // fragments with two titles fall back to each fragment's PageTitle, or to an empty string.
        if (mTitles != null && mTitles.length == getCount()) {
            return mTitles[position];
        } else {
            Fragment fragment = mFragments[position];
            if (fragment instanceof PageTitle) {
                return ((PageTitle) fragment).getPageTitle();
            }
            return "";
        }
    }

    public interface PageTitle {
        CharSequence getPageTitle();
    }
}

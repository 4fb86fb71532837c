/*
 * Pages through a list of fragments in a ViewPager and labels each tab with the title at the same
 * index. The page count comes from the fragment list, so the title list needs at least as many
 * entries. Both lists are held by reference, not copied.
 */
package com.lp.teckin.group.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class GroupTypeAdapter extends FragmentStatePagerAdapter {

    private List<String> mGroupType;
    private List<Fragment> mGroupTypeFragment;

    public GroupTypeAdapter(FragmentManager fm, List<String> tabTitle, List<Fragment> mGroupTypeFragment) {
        super(fm);
        mGroupType = tabTitle;
        this.mGroupTypeFragment = mGroupTypeFragment;
    }

    @Override
    public Fragment getItem(int position) {
        return mGroupTypeFragment.get(position);
    }

    @Override
    public int getCount() {
        return mGroupTypeFragment.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mGroupType.get(position);
    }
}

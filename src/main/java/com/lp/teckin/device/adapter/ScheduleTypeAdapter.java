/*
 * Supplies a ViewPager with schedule-type pages held in two parallel lists, titles and fragments,
 * matched by index. getCount reads the title list while getItem reads the fragment list, so both
 * must stay the same length. addFragment appends to both together, and the three-argument
 * constructor keeps the caller's own lists rather than copies.
 */
package com.lp.teckin.device.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ScheduleTypeAdapter extends FragmentStatePagerAdapter {
    private List<String> mScheduleType = new ArrayList<>();
    private List<Fragment> mScheduleTypeFragment = new ArrayList<>();
    public ScheduleTypeAdapter(FragmentManager fm) {
        super(fm);
    }

    public ScheduleTypeAdapter(FragmentManager fm, List<String> mScheduleType, List<Fragment> mScheduleTypeFragment) {
        super(fm);
        this.mScheduleType = mScheduleType;
        this.mScheduleTypeFragment = mScheduleTypeFragment;
    }

    public void addFragment(Fragment fragment, String title) {
        mScheduleTypeFragment.add(fragment);
        mScheduleType.add(title);
    }

    @Override
    public Fragment getItem(int position) {
        return mScheduleTypeFragment.get(position);
    }

    @Override
    public int getCount() {
        return mScheduleType.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mScheduleType.get(position);
    }
}

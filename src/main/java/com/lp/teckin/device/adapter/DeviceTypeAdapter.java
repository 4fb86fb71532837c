/*
 * Supplies a ViewPager with a list of fragments, one page per fragment, and optional page titles
 * from a matching list of strings. The page count follows the fragment list, and each title is
 * read at the same index as its page.
 */
package com.lp.teckin.device.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class DeviceTypeAdapter extends FragmentStatePagerAdapter {
    private List<String> mDeviceType;
    private List<Fragment> mDeviceTypeFragment;
    public DeviceTypeAdapter(@NonNull FragmentManager fm, List<String> type, List<Fragment> fragments) {
        super(fm);
        this.mDeviceType = type;
        this.mDeviceTypeFragment = fragments;
    }

    /**
     * With this constructor the title list stays null, so getPageTitle returns null for every
     * page.
     */
    public DeviceTypeAdapter(FragmentManager fragmentManager, List<Fragment> list) {
        super(fragmentManager);
        this.mDeviceTypeFragment = list;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return mDeviceTypeFragment.get(position);
    }

    @Override
    public int getCount() {
        return mDeviceTypeFragment.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // The title list must be at least as long as the fragment list, or List.get throws
        // IndexOutOfBoundsException for the extra pages.
        return mDeviceType == null ? null : mDeviceType.get(position);
    }
}

/*
 * Builds a two-tab pager holding a plug fragment and a lamp fragment, and reuses any instances the
 * fragment manager restored after the activity was recreated. The confirm button reads the ticked
 * device ids from the adapter of the tab in front. It looks up the first id in the SDK's local
 * data to get a product id, then opens NameGroupActivity with that product id, the id list and 0.
 * The back button finishes the screen.
 */
package com.lp.teckin.group.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.lp.teckin.R;
import com.lp.teckin.base.BaseActivity;
import com.lp.teckin.group.adapter.GroupTypeAdapter;
import com.lp.teckin.group.adapter.SelectedDeviceAdapter;
import com.lp.teckin.group.fragment.LampGroupFragment;
import com.lp.teckin.group.fragment.PlugGroupFragment;
import com.lp.teckin.utils.ToastUtil;
import com.mivizo.base.utils.CollectionUtil;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Creates a group from home: a plug tab and a lamp tab list the devices that can be grouped; the
 * devices ticked on the tab in front go on to NameGroupActivity.
 */
public class CreateGroupActivity extends BaseActivity {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.tlSwitchType)
    TabLayout tlGroupType;
    @BindView(R.id.vpSwitchType)
    ViewPager vpSwitchType;

    /**
     * These are kept as fields so the confirm button can reach each tab's adapter. Each field must
     * hold the very instance the pager shows, or the ticks read later would be empty.
     */
    private PlugGroupFragment mPlugGroupFragment;
    private LampGroupFragment mLampGroupFragment;

    /** Spelled as its caller on home spells it. */
    public static void toCreateCroupActivity(Activity activity) {
        activity.startActivity(new Intent(activity, CreateGroupActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPreMVersionStatusBar();
        setContentView(R.layout.activity_create_group);
        // Binding must happen before initView, which uses every bound view.
        ButterKnife.bind(this);
        initView();
    }

    /** Tab 0 is plugs, tab 1 lamps; onViewClick reads the adapter of the tab in front by index. */
    private void initView() {
        tvTitle.setText(R.string.create_group);
        ivRight.setImageResource(R.drawable.define_black);
        // After recreation the fragment manager brings back the old fragments, and the pager shows
        // those rather than new ones. Picking them up here keeps the fields pointing at what is
        // actually on screen.
        for (Fragment restored : getSupportFragmentManager().getFragments()) {
            if (restored instanceof PlugGroupFragment) {
                mPlugGroupFragment = (PlugGroupFragment) restored;
            } else if (restored instanceof LampGroupFragment) {
                mLampGroupFragment = (LampGroupFragment) restored;
            }
        }
        // New fragments are made only when none was restored, one check per tab.
        if (mPlugGroupFragment == null) {
            mPlugGroupFragment = new PlugGroupFragment();
        }
        if (mLampGroupFragment == null) {
            mLampGroupFragment = new LampGroupFragment();
        }
        List<String> titles = new ArrayList<>();
        titles.add(getString(R.string.group_type_plug));
        titles.add(getString(R.string.group_type_lamp));
        // The order must match titles: index 0 is plug and index 1 is lamp, which is the index
        // onViewClick compares against.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(mPlugGroupFragment);
        fragments.add(mLampGroupFragment);
        vpSwitchType.setAdapter(new GroupTypeAdapter(getSupportFragmentManager(), titles, fragments));
        tlGroupType.setupWithViewPager(vpSwitchType);
    }

    @OnClick({R.id.ivLeft, R.id.ivRight})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.ivRight:
                // Current item 0 reads the plug adapter; any other index reads the lamp one. The
                // null check covers a fragment that has not yet handed back an adapter.
                SelectedDeviceAdapter adapter = vpSwitchType.getCurrentItem() == 0
                        ? mPlugGroupFragment.getPlugAdapter() : mLampGroupFragment.getLampAdapter();
                ArrayList<String> deviceIds = adapter == null ? null : adapter.getSelectedDevice();
                // Unless CollectionUtil reports a non-empty list, the user is asked to tick a
                // device and nothing opens.
                if (!CollectionUtil.isNotEmpty(deviceIds)) {
                    ToastUtil.showToast(this, R.string.select_least_one_device);
                    return;
                }
                // Each tab lists one product, so the first ticked device names it.
                DeviceBean first = TuyaHomeSdk.getDataInstance().getDeviceBean(deviceIds.get(0));
                // If the first ticked id is not in the local data, the user gets the same toast
                // instead of a crash when getProductId is called on null.
                if (first == null) {
                    ToastUtil.showToast(this, R.string.select_least_one_device);
                    return;
                }
                NameGroupActivity.toNameGroupActivity(this, first.getProductId(), deviceIds, 0);
                break;
            default:
                break;
        }
    }
}

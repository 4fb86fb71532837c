/*
 * Shows a horizontally cycling list of schedule choices for one device and opens
 * ScheduleMixActivity for the tapped one. A static launcher packs the device id, a dp id and an
 * operate string into the intent. onCreate binds the views, then initData reads those extras and
 * shows the device's name from the Tuya SDK cache, then initView wires the pager and its adapter.
 * When the pager settles, the adapter is told the real selected position, and tapping an item
 * starts the next screen with that item's index and closes this one.
 */
package com.lp.teckin.device.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gigamole.infinitecycleviewpager.HorizontalInfiniteCycleViewPager;
import com.lp.teckin.R;
import com.lp.teckin.base.BaseActivity;
import com.lp.teckin.device.adapter.HorizontalPagerAdapter;
import com.dorbevo.common.utils.log.LogUtil;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.bean.DeviceBean;

public class ScheduleSelectActivity extends BaseActivity {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvDeviceScheduleName)
    TextView tvDeviceScheduleName;
    @BindView(R.id.hicvp)
    HorizontalInfiniteCycleViewPager mHorizontalInfiniteCycleViewPager;
    /**
     * Created in initView; the scroll listener also uses it to mark the selected item.
     */
    private HorizontalPagerAdapter adapter;

    /**
     * The extra keys must match the ones initData reads, or the fields stay null.
     */
    public static void toScheduleSelectActivity(Context context, String deviceId, String dpId, String operate) {
        Intent intent = new Intent(context, ScheduleSelectActivity.class);
        intent.putExtra("INTENT_KEY_DEVICE_ID", deviceId);
        intent.putExtra("INTENT_KEY_DEVICE_DP_ID", dpId);
        intent.putExtra("INTENT_KEY_SCHEDULE_SELECT_OPERATE", operate);
        context.startActivity(intent);
    }

    private String mDeviceId;
    private String mDpId;
    private String mOperate;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPreMVersionStatusBar();
        setContentView(R.layout.activity_select_schedule);
        // Binding must follow setContentView and come before initData, which writes to
        // tvDeviceScheduleName.
        ButterKnife.bind(this);

        initData();
        initView();
    }

    private void initView() {
        tvTitle.setText(R.string.create_schedule);
        adapter = new HorizontalPagerAdapter(this);
        mHorizontalInfiniteCycleViewPager.setDrawingCacheEnabled(true);
        mHorizontalInfiniteCycleViewPager.setAdapter(adapter);
        adapter.setClickLHpItemListener(new HorizontalPagerAdapter.OnClickHPItemListener() {
            @Override
            public void onHPItem(int index) {

                ScheduleMixActivity.toScheduleMixActivity(ScheduleSelectActivity.this, mDeviceId, 0L,
                        "shedule_for_single_device", index);

                // Finishing removes this chooser from the back stack, so backing out of the next
                // screen does not return here.
                finish();
            }
        });

        mHorizontalInfiniteCycleViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Acting only on idle updates the selection once per settled swipe, not on every
                // scroll frame.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    // getRealItem maps the pager's virtual, endlessly repeating position back to
                    // an adapter index, so the adapter receives a value inside its own range.
                    final int itemPos = mHorizontalInfiniteCycleViewPager.getRealItem();
                    LogUtil.e("TAG", "--->>index onPageScrollStateChanged SCROLL_STATE_IDLE   " + itemPos);
                    adapter.setSelectItemPos(itemPos);
                }
            }
        });
    }

    private void initData() {
        if (getCurrentIntent() == null) {
            finish();
            return;
        }
        mDeviceId = getCurrentIntent().getStringExtra("INTENT_KEY_DEVICE_ID");
        mDpId = getCurrentIntent().getStringExtra("INTENT_KEY_DEVICE_DP_ID");
        mOperate = getCurrentIntent().getStringExtra("INTENT_KEY_SCHEDULE_SELECT_OPERATE");

        // If the SDK has no cached device for this id, the name label keeps its layout text.
        DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(mDeviceId);
        if (deviceBean != null) {
            tvDeviceScheduleName.setText(deviceBean.getName());
        }

    }

    /**
     * Only the back icon is handled; the generated binder routes its click here.
     */
    @OnClick({R.id.ivLeft})
    public void onViewClick(View view) {
        if (view.getId() == R.id.ivLeft) {
            finish();
        }
    }
}

/*
 * Shows energy figures for one device: the live current, power and voltage read from its data
 * points, today's and total consumption, and a grid of years with their months. initData reads the
 * device id, creates the presenter and registers this activity as the DeviceManager power
 * listener. initView then asks the presenter for the DeviceBean and today's power. The results
 * come back through showDevice and notifyGetPowerTodaySuccess, and convertData turns the year map
 * into groups for the grid adapter. onDpUpdate refreshes the live readings, and onDestroy removes
 * the listener.
 */
package com.lp.teckin.device.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lp.teckin.R;
import com.lp.teckin.base.BaseActivity;
import com.lp.teckin.common.bean.CateGroupData;
import com.lp.teckin.common.bean.CateItem;
import com.lp.teckin.common.bean.MonthData;
import com.lp.teckin.common.bean.PowerBean;
import com.lp.teckin.common.bean.PowerDayBean;
import com.lp.teckin.device.adapter.YearCateGroupAdapter;
import com.lp.teckin.device.deviceManager.DeviceManager;
import com.lp.teckin.device.presenter.IPowerManagerPresenter;
import com.lp.teckin.device.presenter.PowerManagerPresenter;
import com.lp.teckin.device.view.IPowerManagerView;
import com.lp.teckin.tuya.device.DeviceHelper;
import com.lp.teckin.utils.DisplayUtil;
import com.lp.teckin.utils.ErrorHandleUtil;
import com.lp.teckin.utils.SpacesItemDecoration;
import com.lp.teckin.widget.adapter.listener.OnChildClickListener;
import com.lp.teckin.widget.adapter.listener.OnGroupClickListener;
import com.dorbevo.common.utils.log.LogUtil;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PowerManagerActivity extends BaseActivity implements IPowerManagerView, DeviceManager.IDeviceListenerCallBack {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvPowerToady)
    TextView tvPowerToady;
    @BindView(R.id.tvPowerTotal)
    TextView tvPowerTotal;
    @BindView(R.id.tvCurrent)
    TextView tvCurrent;
    @BindView(R.id.tvVoltage)
    TextView tvVoltage;
    @BindView(R.id.tvPower)
    TextView tvPower;
    @BindView(R.id.rcvMonth)
    RecyclerView rcvMonth;

    /**
     * mDeviceId is whatever the intent extra held and may be null, in which case onDpUpdate
     * ignores every update.
     */
    private IPowerManagerPresenter mPowerManagerPresenter;
    private String mDeviceId;

    private YearCateGroupAdapter mYearCateGroupAdapter;
    private List<CateGroupData> mYearGroupDataList;
    /**
     * SPAN is the column count of the month grid, and a year header takes all of it.
     */
    private int SPAN = 3;

    /**
     * The extra key has to match the one read in initData and onNewIntent.
     */
    public static void toPowerManagerActivity(Activity activity, String deviceId) {
        Intent tent = new Intent(activity, PowerManagerActivity.class);
        tent.putExtra("INTENT_KEY_DEVICE_ID", deviceId);
        activity.startActivity(tent);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPreMVersionStatusBar();
        setContentView(R.layout.activity_power_manager);
        // Binding comes before initView because initView writes to tvTitle, and initData runs
        // first because it creates the presenter that initView calls.
        ButterKnife.bind(this);
        initData();
        initView();
    }

    @Override
    public void onDestroy() {
        // Clearing the callback before super stops DeviceManager from calling a destroyed
        // activity.
        DeviceManager.getInstance().setPowerManagerListenerCallBack(null);
        super.onDestroy();
    }

    private void initData() {
        if (getCurrentIntent() == null) {
            finish();
        } else {
            mDeviceId = getCurrentIntent().getStringExtra("INTENT_KEY_DEVICE_ID");
            mPowerManagerPresenter = new PowerManagerPresenter(this, mDeviceId);
            DeviceManager.getInstance().setPowerManagerListenerCallBack(this);
        }
    }

    private void initView() {
        tvTitle.setText(R.string.power_manager);
        mPowerManagerPresenter.loadDeviceBean(mDeviceId);
        // The second argument is the data point id returned by getAddEle_id.
        mPowerManagerPresenter.getPowerToday(mDeviceId, DeviceHelper.getInstance().getAddEle_id());
        setupMonthList();
    }


    private void setupMonthList() {
        // Both spacings are 21 dp converted to pixels.
        int businessSpaceDp = DisplayUtil.dpToPx(this, 21);
        int weekSpaceDp = DisplayUtil.dpToPx(this, 21);
        rcvMonth.addItemDecoration(new SpacesItemDecoration(businessSpaceDp, weekSpaceDp));
        mYearGroupDataList = new ArrayList<>();
        mYearCateGroupAdapter = new YearCateGroupAdapter(this, mYearGroupDataList);
        // An orientation of 1 is vertical, and false means the layout is not reversed.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, SPAN, 1, false);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // view type 1 is a year header, which spans the whole row
                boolean isGroup = mYearCateGroupAdapter.getItemViewType(position) == 1 ? true : false;
                // For example, a header at position 0 returns 3 and fills its row, while months at
                // positions 1 to 3 return 1 each, so three months share a row.
                if (isGroup) {
                    return SPAN;
                } else {
                    return 1;
                }

            }
        });

        rcvMonth.setLayoutManager(gridLayoutManager);
        rcvMonth.setAdapter(mYearCateGroupAdapter);

        // A tap on a year header is only logged.
        mYearCateGroupAdapter.setOnGroupClickListener(new OnGroupClickListener() {
            @Override
            public void onGroupItemClick(View view, int groupPosition) {
                LogUtil.e("groupPosition  ==  " + groupPosition);
            }
        });

        mYearCateGroupAdapter.setOnChildClickListener(new OnChildClickListener() {
            @Override
            public void onChildClick(View view, int groupPosition, int childPosition) {
                // groupPosition indexes mYearGroupDataList, the same list the adapter was built
                // with and is updated with.
                CateGroupData cateGroupData = mYearGroupDataList.get(groupPosition);
                MonthData monthData = cateGroupData.getMonthDataList().get(childPosition);
                LogUtil.e("year : " + cateGroupData.getCateItem().getTitle() + " month : " + monthData.getMonth() + " value : " + monthData.getValue());
                LogUtil.e("groupPosition  ==  " + groupPosition + " childPosition " + childPosition);
                // The year title and month key come straight from the PowerBean map keys, and
                // Integer.valueOf throws if either one is not a number.
                PowerManagerMonthActivity.toPowerManagerMonthActivity(PowerManagerActivity.this, mDeviceId,
                        Integer.valueOf(cateGroupData.getCateItem().getTitle()), Integer.valueOf(monthData.getMonth()));
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // When the intent is null, the previous device id is kept and reloaded.
        if (intent != null) {
            mDeviceId = intent.getStringExtra("INTENT_KEY_DEVICE_ID");
        }
        mPowerManagerPresenter.loadDeviceBean(mDeviceId);
        mPowerManagerPresenter.getPowerToday(mDeviceId, DeviceHelper.getInstance().getAddEle_id());
    }

    @Override
    public void showDevice(DeviceBean deviceBean) {
        if (deviceBean != null) {
            updateUI(deviceBean);
        }
    }

    private void updateUI(DeviceBean deviceBean) {
        // A reading is shown only when its data point is present; current is shown as is, while
        // power and voltage are divided by 10, so a raw 2205 becomes 220.5.
        if (deviceBean.getDps().get(DeviceHelper.getInstance().getCurCurrent_id()) != null) {
            tvCurrent.setText(String.valueOf(deviceBean.getDps().get(DeviceHelper.getInstance().getCurCurrent_id())));
        }
        if (deviceBean.getDps().get(DeviceHelper.getInstance().getCurPower_id()) != null) {
            // parseDouble throws if the data point value is not numeric.
            double power = Double.parseDouble(String.valueOf(deviceBean.getDps().get(DeviceHelper.getInstance().getCurPower_id())));
            tvPower.setText(String.valueOf(power / 10));
        }
        if (deviceBean.getDps().get(DeviceHelper.getInstance().getCurVoltage_id()) != null) {
            double voltage = Double.parseDouble(String.valueOf(deviceBean.getDps().get(DeviceHelper.getInstance().getCurVoltage_id())));
            tvVoltage.setText(String.valueOf(voltage / 10));
        }
    }

    /**
     * Rebuilds the year groups from PowerBean.getYears; groups and months follow the map's
     * iteration order and are not sorted.
     */
    public void convertData(PowerBean powerBean) {
        Map<String, Map<String, String>> years = powerBean.getYears();
        // Clearing first stops a repeated success callback from appending duplicate years.
        mYearGroupDataList.clear();
        // With no years map the grid is updated to empty.
        if (years == null) {
            mYearCateGroupAdapter.update(mYearGroupDataList);
            return;
        }

        for (Map.Entry<String, Map<String, String>> entry : years.entrySet()) {
            CateGroupData group = new CateGroupData();

            String key = entry.getKey();
            group.setCateItem(new CateItem(key));

            List<MonthData> monthDataList = new ArrayList<>();
            Map<String, String> value = entry.getValue();
            // A year with a null month map still gets a header, just with no months.
            if (value == null) {
                group.setMonthDataList(monthDataList);
                mYearGroupDataList.add(group);
                continue;
            }
            for (Map.Entry<String, String> monthEntry : value.entrySet()) {
                String monthKey = monthEntry.getKey();
                String monthValue = monthEntry.getValue();
                monthDataList.add(new MonthData(monthKey, monthValue));
            }
            group.setMonthDataList(monthDataList);
            mYearGroupDataList.add(group);

        }

        mYearCateGroupAdapter.update(mYearGroupDataList);

    }


    @Override
    public void notifyGetPowerTodaySuccess(PowerBean bean) {
        // Today's and total consumption are shown exactly as the bean's strings.
        tvPowerToady.setText(bean.getThisDay());
        tvPowerTotal.setText(bean.getSum());
        convertData(bean);
    }

    @Override
    public void notifyGetPowerTodayFail(String msg) {
        ErrorHandleUtil.toastTuyaError(this, msg);
    }

    /**
     * This screen requests no monthly data, so the month callbacks do nothing.
     */
    @Override
    public void notifyGetPowerMonthSuccess(PowerDayBean bean) {

    }

    @Override
    public void notifyGetPowerMonthFail(String msg) {

    }

    @OnClick(R.id.ivLeft)
    public void onViewClicked(View view) {
        int i = view.getId();
        // Only ivLeft is bound to this method, and it closes the screen.
        if (i == R.id.ivLeft) {
            finish();
        }
    }

    /**
     * dpStr is not parsed; the whole DeviceBean is read again from the SDK data instance, and
     * updates for other devices are skipped.
     */
    @Override
    public void onDpUpdate(String devId, String dpStr) {
        if (TextUtils.isEmpty(mDeviceId) || TextUtils.isEmpty(devId)) {
            return;
        }
        if (mDeviceId.equals(devId)) {
            DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
            if (deviceBean != null) {
                updateUI(deviceBean);
            }
        }

    }

    @Override
    public void onRemoved(String devId) {

    }

    @Override
    public void onStatusChanged(String devId, boolean online) {

    }

    @Override
    public void onNetworkStatusChanged(String devId, boolean status) {

    }

    @Override
    public void onDevInfoUpdate(String devId) {

    }
}

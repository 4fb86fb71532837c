/*
 * Runs the screen that creates or edits one timer entry for a single device or a group. The user
 * sets a start and end time on four wheels, an on/off state, weekdays and optional loop on/off
 * lengths. setTimer packs these into a hex entry and hands it to doScheduleCheck (new) or
 * doScheduleCheck2 (edit). Both look for overlaps with enabled entries already in mRandomTimeStr
 * and mCycleTimeStr and, for devices, with a running countdown. If any overlap exists the user
 * confirms disabling the conflicts first, then doSchedule sends the rebuilt strings through the
 * presenter, whose callbacks close the screen. onCreate must bind views and run initView before
 * initData, since the wheels and switch tag are read when saving.
 */
package com.lp.teckin.device.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.lp.teckin.R;
import com.lp.teckin.base.BaseActivity;
import com.lp.teckin.common.bean.SerializableMap;
import com.lp.teckin.device.presenter.CreateSchedulePresenter;
import com.lp.teckin.device.presenter.ICreateSchedulePresenter;
import com.lp.teckin.device.view.ICreateScheduleView;
import com.lp.teckin.setting.activity.LoopTimerSettingActivity;
import com.lp.teckin.setting.adapter.HourWheelAdapter;
import com.lp.teckin.setting.adapter.MinutesWheelAdapter;
import com.lp.teckin.setting.view.LoopTimerDescriptionActivity;
import com.lp.teckin.tuya.device.DeviceHelper;
import com.lp.teckin.tuya.device.ScheduleHelper;
import com.lp.teckin.tuya.group.GroupHelper;
import com.lp.teckin.utils.CommonUtil;
import com.lp.teckin.utils.DateUtil;
import com.lp.teckin.utils.DialogUtil;
import com.lp.teckin.utils.StringUtil;
import com.lp.teckin.utils.ToastUtil;
import com.lp.teckin.widget.SelectWeekView;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IDevListener;
import com.tuya.smart.sdk.api.ITuyaDevice;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 创建|编辑定时
 */

public class CreateScheduleActivity extends BaseActivity implements ICreateScheduleView {

    /**
     * Its tag, not its look, holds the on/off state of the new entry (SWITCH_ON or SWITCH_OFF);
     * setTimer casts the tag to int, so setupSwitchBtn must set it before any save.
     */
    @BindView(R.id.btnCreateScheduleOn)
    TextView btnCreateScheduleOn;
    @BindView(R.id.btnCreateScheduleOff)
    TextView btnCreateScheduleOff;
    /**
     * The start and end hour/minute wheels are read only through the getFrom/getTo helpers, which
     * map the selected index to a value through their adapters.
     */
    @BindView(R.id.wheelCsFromStartHour)
    WheelView wheelCsFromStartHour;
    @BindView(R.id.wheelCsFromStartMinutes)
    WheelView wheelCsFromStartMinutes;
    @BindView(R.id.wheelCsToStartHour)
    WheelView wheelCsToStartHour;
    @BindView(R.id.wheelCsToStartMinutes)
    WheelView wheelCsToStartMinutes;
    /**
     * Shows "+1 Day" when the end time falls before the start time, so the span runs past
     * midnight.
     */
    @BindView(R.id.tvDay)
    TextView tvDay;
    @BindView(R.id.swvCreateSchedule)
    SelectWeekView swvCreateSchedule;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.btnCreateLooper)
    ImageView btnCreateLooper;
    @BindView(R.id.tvCreateScheduleLooperTips)
    TextView tvCreateScheduleLooperTips;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    /**
     * Values for scheduleType; the group case uses mGroudId and GroupHelper, the device case uses
     * mDeviceId and DeviceHelper.
     */
    public static final int SCHEDULE_GROUP = 0;
    public static final int SCHEDULE_DEVICE = 1;

    private int scheduleType;//0  群组  1 设备

    /**
     * Stored as the tag of btnCreateScheduleOn; in the encoded entry SWITCH_ON becomes the prefix
     * "01" and SWITCH_OFF "00".
     */
    public static final int SWITCH_OFF = 0;
    public static final int SWITCH_ON = 1;

    /**
     * Picks which list an entry belongs to: RANDOM_TIME entries are 12 hex characters, CYCLE_TIME
     * entries are 20, with loop lengths added.
     */
    public static final int RANDOM_TIME = 0;
    public static final int CYCLE_TIME = 1;

    private HourWheelAdapter mFromHourWheelAdapter;
    private MinutesWheelAdapter mFromMinutesWheelAdapter;

    private HourWheelAdapter mToHourWheelAdapter;
    private MinutesWheelAdapter mToMinutesWheelAdapter;

    /**
     * Both are in seconds; setTimer divides by 60 before encoding. If either is 0 the save button
     * builds a random entry instead of a cycle entry.
     */
    private int loopOn, loopOff;// seconds

    /**
     * Built in initData for either the device id or the group id; every write to the device or
     * group goes through it.
     */
    private ICreateSchedulePresenter mCreateSchedulePresenter;
    private long mGroudId;
    private String mDeviceId;
    /**
     * The raw hex entry being edited, or empty/null when creating. A length of 20 or more marks it
     * as a cycle entry, which both initOffOn and doScheduleCheck2 rely on.
     */
    private String mUpdateTime = "";//被修改的定时
    private boolean isFromDeviceActivity;//是否从设备界面直接进入
    private ITuyaDevice mDevice;
    /**
     * Seconds left on the device countdown; a value above 0 makes the checks test for overlap with
     * it. Only the device path sets it.
     */
    private int mCountDownTime;//倒计时时间

    /**
     * Data points of the device or group, keyed by dp id. The helpers read the existing timer
     * strings and the countdown from it.
     */
    private Map<String,Object>  mDpsMap;
    private boolean isHaveRandomTime;//是否已经存在随机定时
    private boolean isHaveCycleTime;// 是否已经存在 循环定时


    /**
     * Concatenated hex entries as read at start (20 characters each for cycle, 12 for random). On
     * save they are rewritten in place and sent whole, so they act as the working copy of each
     * list.
     */
    private String mCycleTimeStr = "";
    private String mRandomTimeStr = "";
    /**
     * Filled by a check and read later by the dialog's confirm handler to disable each listed
     * entry. Each call clears them first, so only the latest check's results are used.
     */
    private List<String> mCycleConflictTimes = new ArrayList<>();//保存和循环冲突的定时
    private List<String> mRandomConflictTimes = new ArrayList<>();//保存和随机冲突的定时

    /**
     * Set when the new entry's window overlaps the running countdown on a matching day. Confirming
     * then clears the countdown with setDeviceTimer(0).
     */
    boolean isHaveCountDownConflict;//是否与倒计时冲突

    /**
     * Launches create or edit mode with a result. dataType picks group or device, updateTime is
     * the entry to edit (empty for a new one), and the dps map is wrapped in a SerializableMap so
     * it fits in the Bundle.
     */
    public static void toCreateScheduleActivity(Activity activity, int requestCode, int dataType, long groupId, String deviceId, Map<String,Object> dps, String updateTime) {
        Intent intent = new Intent(activity, CreateScheduleActivity.class);
        intent.putExtra("INTENT_KEY_DATA_TYPE", dataType);
        intent.putExtra("INTENT_KEY_GROUP_ID", groupId);
        intent.putExtra("INTENT_KEY_DEVICE_ID", deviceId);
        intent.putExtra("INTENT_KEY_UPDATE_TIME", updateTime);
        Bundle bundle = new Bundle();
        SerializableMap dpsMap = new SerializableMap();
        dpsMap.setMap(dps);
        bundle.putSerializable("INTENT_KEY_DEVICE_DPS", dpsMap);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Launches device mode without a result or dps map. No data type is sent, so initData falls
     * back to SCHEDULE_DEVICE. isDevice makes the success and failure paths reopen
     * DeviceScheduleActivity.
     */
    public static void toCreateScheduleActivity(Activity activity, String  deviceId,boolean isDevice) {
        Intent intent = new Intent(activity, CreateScheduleActivity.class);
        intent.putExtra("INTENT_KEY_DEVICE_ID", deviceId);
        intent.putExtra("INTENT_KEY_DEVICE_TO_SCHEDULE", isDevice);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_schedule);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Sets the title, puts the finish icon on the right button, selects "on" by default and resets
     * all wheels to item 0.
     */
    private void initView() {
        tvTitle.setText(R.string.schedule);
        ivRight.setImageResource(R.drawable.menu_bar_finish_black);
        setupSwitchBtn();
        setupFromAndToTime();
    }

    /**
     * Reads the launch extras, loads the existing timers for the chosen target and restores loop
     * lengths from an edited entry. Without an intent the screen closes at once.
     */
    private void initData() {
        if (getCurrentIntent() == null) {
            finish();
        } else {
            mDeviceId = getCurrentIntent().getStringExtra("INTENT_KEY_DEVICE_ID");
            mGroudId = getCurrentIntent().getLongExtra("INTENT_KEY_GROUP_ID", 0);
            // Defaults to 1 (SCHEDULE_DEVICE), so the second launcher, which sends no type, is
            // treated as a device.
            scheduleType = getCurrentIntent().getIntExtra("INTENT_KEY_DATA_TYPE", 1);
            // True only from the second launcher; it decides whether DeviceScheduleActivity is
            // reopened after saving.
            isFromDeviceActivity = getCurrentIntent().getBooleanExtra("INTENT_KEY_DEVICE_TO_SCHEDULE", false);
            mUpdateTime = getCurrentIntent().getStringExtra("INTENT_KEY_UPDATE_TIME");
            // The second launcher sends no dps map, so a device's dps are then read from the SDK
            // cache.
            SerializableMap dpsMap = (SerializableMap) getCurrentIntent().getExtras().get("INTENT_KEY_DEVICE_DPS");
            if (dpsMap != null) {
                mDpsMap = dpsMap.getMap();
            }
            // The presenter must exist before initDeviceValue and registerDeviceListener run,
            // because saving may call it from later dp updates onward.
            if (scheduleType == SCHEDULE_DEVICE) {
                DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(mDeviceId);
                // Dps passed through the intent take priority; the SDK's cached DeviceBean is used
                // only when no map came in.
                if (mDpsMap == null && deviceBean != null) {
                    mDpsMap = deviceBean.getDps();
                }
                mCreateSchedulePresenter = new CreateSchedulePresenter(this, mDeviceId);
                initDeviceValue();
                registerDeviceListener();
            }
            // Groups get no dp listener and no countdown value, so mCountDownTime stays 0 and the
            // countdown check never runs for groups.
            if (scheduleType == SCHEDULE_GROUP) {
                mCreateSchedulePresenter = new CreateSchedulePresenter(this, mGroudId);
                initGroupValue();
            }
            // Runs last for both target types, because it depends on mUpdateTime read above.
            initOffOn();
        }
    }

    /**
     * Keeps mDpsMap and mCountDownTime current while the screen is open. The timer strings read at
     * start are not refreshed by updates. The device instance is released in onDestroy.
     */
    private void registerDeviceListener(){
        mDevice = TuyaHomeSdk.newDeviceInstance(mDeviceId);
        mDevice.registerDevListener(new IDevListener() {
            @Override
            public void onDpUpdate(String devId, String dpStr) {
                // Turns the dp update into a map. A null result is ignored, so the state stays as
                // it was.
                Map<String, Object> dpsMap = DeviceHelper.getInstance().convertDps(dpStr);//更新状态
                if(dpsMap!=null){
                    // With no map yet, the first update becomes the whole state, and the countdown
                    // is taken from it if present.
                    if(mDpsMap == null){
                        mDpsMap = dpsMap;
                        if(DeviceHelper.getInstance().isHaveCountDown(mDpsMap)){
                            mCountDownTime = DeviceHelper.getInstance().getCountDownTime(mDpsMap);
                        }
                    }else{
                        // Merges only keys already known, so a partial update cannot add new dps.
                        // The countdown id is checked for every entry, so mCountDownTime is
                        // refreshed even if that key was not in the map before.
                        for (Map.Entry<String, Object> entry : dpsMap.entrySet()) {
                            if(mDpsMap.containsKey(entry.getKey())){
                                mDpsMap.put(entry.getKey(),dpsMap.get(entry.getKey()));
                            }
                            if(entry.getKey().equals(DeviceHelper.getInstance().getCountDown_id())){
                                mCountDownTime = DeviceHelper.getInstance().getCountDownTime(dpsMap);
                            }
                        }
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
        });
    }


    /**
     * Restores the loop lengths from an edited cycle entry. Characters 12–16 and 16–20 hold loop
     * on and loop off in hex minutes. Shorter or empty entries, which are new or random timers,
     * reset both to 0.
     */
    private void initOffOn() {
        if(TextUtils.isEmpty(mUpdateTime) || mUpdateTime.length()<20){
            loopOn = loopOff =0;
        }else{
            String cycleStartTime = mUpdateTime.substring(12,16);
            String cycleStopTime = mUpdateTime.substring(16,20);
            // (x/60)*60 + x%60 just equals x minutes. For example, "001e" is 30 minutes, and
            // multiplying by 60 below stores 1800 seconds.
            loopOn = (Integer.parseInt(cycleStartTime,16)/60)*60 + (Integer.parseInt(cycleStartTime,16)%60);
            loopOn*=60;
            loopOff= (Integer.parseInt(cycleStopTime,16)/60)*60 + (Integer.parseInt(cycleStopTime,16)%60);
            loopOff*=60;

        }

    }


    /**
     * Reads the existing cycle and random strings and the countdown from the device dps. Strings
     * for missing lists stay empty, and the matching isHave flags keep the checks from parsing
     * them.
     */
    private void initDeviceValue(){
        isHaveCycleTime = DeviceHelper.getInstance().isHaveCycleTime(mDpsMap);//是否已经存在循环定时
        if(isHaveCycleTime){
            mCycleTimeStr = DeviceHelper.getInstance().getCycleTime(mDpsMap);
        }
        isHaveRandomTime = DeviceHelper.getInstance().isHaveRandomTime(mDpsMap);
        if(isHaveRandomTime){
            mRandomTimeStr = DeviceHelper.getInstance().getRandomTime(mDpsMap);
        }
        boolean haveDeviceDown = DeviceHelper.getInstance().isHaveCountDown(mDpsMap);
        if(haveDeviceDown){
            mCountDownTime = DeviceHelper.getInstance().getCountDownTime(mDpsMap);
        }
    }

    /**
     * Same as initDeviceValue, using the group helper's dp ids, but without a countdown.
     */
    private void initGroupValue(){
        isHaveCycleTime = GroupHelper.getInstance().isHaveCycleTime(mDpsMap);//是否已经存在循环定时
        if(isHaveCycleTime ){
            mCycleTimeStr = GroupHelper.getInstance().getCycleTime(mDpsMap);
        }
        isHaveRandomTime = GroupHelper.getInstance().isHaveRandomTime(mDpsMap);//是否已经存在随机定时
        if(isHaveRandomTime){
            mRandomTimeStr = GroupHelper.getInstance().getRandomTime(mDpsMap);
        }
    }

    /**
     * Takes the loop lengths returned by LoopTimerSettingActivity under request code 16. The first
     * two list items become loopOn and loopOff. A missing or short list resets both to 0, which
     * turns the next save into a random timer.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && requestCode == 16) {
            List<Integer> integerArrayList = null;
            if (null != data) {
                integerArrayList = data.getIntegerArrayListExtra("INTENT_KEY_CUSTOM_TIME_LEN");
            }
            if (null != integerArrayList && integerArrayList.size() > 1) {
                loopOn = integerArrayList.get(0);
                loopOff = integerArrayList.get(1);
            } else {
                loopOn = 0;
                loopOff = 0;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Handles the save, back, on/off, loop setup and loop help buttons.
     */
    @OnClick({R.id.btnCreateScheduleOn, R.id.btnCreateScheduleOff, R.id.ivRight, R.id.ivLeft, R.id.btnCreateLooper, R.id.btnShowLooperDesc})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.ivRight:
                // With either loop length 0 the entry is a random timer, which must span more than
                // 30 minutes. Otherwise it is a cycle timer, which must span more than 1 minute.
                // Failing either shows an error dialog and saves nothing.
                if (loopOn == 0 || loopOff == 0) {//单次定时
                    if(validTime(30)){
                        setTimer(RANDOM_TIME);
                    }else{
                        showErrorTip("\u968f\u673a\u5b9a\u65f6\u65f6\u95f4\u5fc5\u987b\u5927\u4e8e30\u5206\u949f");
                    }
                } else {
                    if(validTime(1)){
                        setTimer(CYCLE_TIME);
                    }else{
                        showErrorTip("\u5faa\u574f\u5b9a\u65f6\u65f6\u95f4\u5fc5\u987b\u5927\u4e8e1\u5206\u949f");
                    }
                }
                break;
            case R.id.ivLeft:
                finish();
                break;
            // Both buttons share this branch; the tag records the choice for setTimer and
            // switchBtnOnAndOff only restyles the pair.
            case R.id.btnCreateScheduleOn:
            case R.id.btnCreateScheduleOff:
                boolean isOn = view.getId() == R.id.btnCreateScheduleOn;
                btnCreateScheduleOn.setTag(isOn ? SWITCH_ON : SWITCH_OFF);
                switchBtnOnAndOff(isOn);
                break;
            case R.id.btnCreateLooper:
                // Request code 16 is the value onActivityResult checks for.
                LoopTimerSettingActivity.toLoopTimerSettingActivity(this, 0, 0, 16);
                break;
            case R.id.btnShowLooperDesc:
                LoopTimerDescriptionActivity.toLoopTimerDescriptionActivity(this);
                break;
        }
    }

    /**
     * Checks a new entry against the stored timers, then saves it. fromTime and toTime are minutes
     * of the day, as the countdown check multiplies them by 60 to compare with seconds. Conflicts
     * open a confirm dialog; with none, only the list of timeTypes is sent with scheduleStr
     * appended.
     */
    private void doScheduleCheck(int timeTypes,   String scheduleStr,int fromTime,int toTime) { //定时检测:

        // The conflict lists and countdown flag carry over into the dialog callback, so earlier
        // results must be dropped before this scan.
        mRandomConflictTimes.clear();
        mCycleConflictTimes.clear();
        isHaveCountDownConflict = false;

        if(isHaveRandomTime){//存在随机定时，每条12位
           // Splits the stored string into 12-character entries; a short tail chunk is skipped
           // below so substring(8,12) cannot fail.
           List<String> randomTimeList =  StringUtil.getStrList(mRandomTimeStr , 12);
           for(String randomTime:randomTimeList){
               if(randomTime.length()<12){
                   continue;
               }
               // Characters 4–8 and 8–12 are the start and end minute of day in hex. For example,
               // "01c2" is 450, which is 07:30.
               String fromRadom = randomTime.substring(4,8);
               String toRadom = randomTime.substring(8,12);
               int randomStartTimeH = Integer.parseInt(fromRadom, 16) / 60;
               int randomStartTimeM = Integer.parseInt(fromRadom, 16) % 60;
               int randomEndTimeH = Integer.parseInt(toRadom, 16) / 60;
               int randomEndTimeM = Integer.parseInt(toRadom, 16) % 60;
               boolean isInterception = ScheduleHelper.getInstance().haveIntersection(  // 检测已有随机定时和当前定时时间段是否有交集
                       randomStartTimeH*60+randomStartTimeM, randomEndTimeH*60+ randomEndTimeM,
                       fromTime, toTime );

               // Only enabled entries, prefix "01", count. A "00" prefix is already off and cannot
               // clash.
               if(isInterception && randomTime.substring(0,2).equalsIgnoreCase("01")){//时间段有交集 并且为打开状态时才弹出提示;
                   // Week "00" marks a one-time entry. Two one-time entries that overlap in time
                   // always conflict, with no day comparison.
                   if(randomTime.substring(2,4).equals("00") && scheduleStr.substring(2,4).equals("00")){//单次定时
                       mRandomConflictTimes.add(randomTime);//单次定时冲突
                   }else{//其他
                        List<String> randomWeekString = randomTime.substring(2, 4).equals("00") ? ScheduleHelper.getInstance().getOnceWeekList() : StringUtil.getStrList(DeviceHelper.getInstance().addZeroForNum(Integer.toBinaryString(Integer.parseInt(randomTime.substring(2, 4), 16)), 8), 1);
                        List<String> selectedWeekString = new ArrayList<>();
                        if (scheduleStr.substring(2,4).equals("00")) {//单次定时
                            selectedWeekString= StringUtil.getStrList(DeviceHelper.getInstance().addZeroForNum(Integer.toBinaryString(Integer.parseInt(DeviceHelper.getInstance().getOnceStr())), 8), 1);
                        } else {//循环定时
                            selectedWeekString = StringUtil.getStrList(DeviceHelper.getInstance().addZeroForNum(Integer.toBinaryString(Integer.parseInt(scheduleStr.substring(2,4), 16)), 8), 1);
                        }

                       // Index 0 is skipped, so only positions 1–7 are compared. Each matching day
                       // adds the entry again, so it can appear more than once in the list.
                       for (int i = 1; i < randomWeekString.size(); i++) {
                           if (randomWeekString.get(i).equals("1") && selectedWeekString.get(i).equals("1")) {
                               mRandomConflictTimes.add(randomTime);
                           }
                       }

                   }
               }
            }
        }

        // Same scan for cycle entries. They are 20 characters, but only characters 0–12 (flag,
        // week, start, end) matter for the overlap; loop lengths are ignored.
        if(isHaveCycleTime){//存在循环定时，每条20位
            List<String> cycleTimeList =  StringUtil.getStrList(mCycleTimeStr , 20);
            for(String cycleTime:cycleTimeList){
                if(cycleTime.length()<20){
                    continue;
                }
                String cycleStartTime = cycleTime.substring(4,8);
                String cycleStopTime = cycleTime.substring(8,12);
                //转换
                int cycleStartTimeH = Integer.parseInt(cycleStartTime, 16) / 60;
                int cycleStartTimeM = Integer.parseInt(cycleStartTime, 16) % 60;
                int cycleStopTimeH = Integer.parseInt(cycleStopTime, 16) / 60;
                int cycleStopTimeM = Integer.parseInt(cycleStopTime, 16) % 60;

                boolean isInterception = ScheduleHelper.getInstance().haveIntersection(  // 检测已有循环定时和当前定时时间段是否有交集
                        cycleStartTimeH*60+cycleStartTimeM, cycleStopTimeH*60+ cycleStopTimeM,
                        fromTime, toTime );

                // Uses the same rules as the random scan: enabled entries only, two one-time
                // entries always clash, otherwise a shared weekday is needed.
                if(isInterception && cycleTime.substring(0,2).equalsIgnoreCase("01")){//时间段有交集 并且为打开状态时才弹出提示
                    if(cycleTime.substring(2,4).equals("00") && scheduleStr.substring(2,4).equals("00")){//单次定时
                        mCycleConflictTimes.add(cycleTime);//单次定时冲突
                    }else{//其他
                        List<String> cycleWeekString = new ArrayList<>();
                        if(cycleTime.substring(2,4).equals("00")){
                            //单次定时，看现在已有的多个循环定时每个定时的时间段是否有交集
                            cycleWeekString = ScheduleHelper.getInstance().getOnceWeekList();
                        }else{
                            cycleWeekString = ScheduleHelper.getInstance().getWeekList(cycleTime.substring(2,4));
                        }

                        List<String> currentWeekString = new ArrayList<>();
                        if (scheduleStr.substring(2,4).equals("00")) {//单次定时
                            currentWeekString= StringUtil.getStrList(DeviceHelper.getInstance().addZeroForNum(Integer.toBinaryString(Integer.parseInt(DeviceHelper.getInstance().getOnceStr())), 8), 1);
                        } else {//循环定时
                            currentWeekString = StringUtil.getStrList(DeviceHelper.getInstance().addZeroForNum(Integer.toBinaryString(Integer.parseInt(scheduleStr.substring(2,4), 16)), 8), 1);
                        }

                        for (int i = 1; i < cycleWeekString.size(); i++) {
                            if (cycleWeekString.get(i).equals("1") && currentWeekString.get(i).equals("1")) {
                                mCycleConflictTimes.add(cycleTime);
                            }
                        }

                    }
                }
            }
        }

        // The countdown runs from now (seconds since midnight) to now plus mCountDownTime. For
        // example, at 10:00:00 with 600 s left, it covers 36000 to 36600 and is compared with the
        // new window in seconds.
        if(mCountDownTime>0){
            int currdentSeconds = DateUtil.getHour()*60*60 + DateUtil.getMinute()*60+DateUtil.getSecond();
            int endSeconds =  currdentSeconds+mCountDownTime;
            boolean isInterception = ScheduleHelper.getInstance().haveIntersection(  // 检测倒计时时间段和当前定时时间段是否有交集
                    currdentSeconds, endSeconds,
                    fromTime*60, toTime*60 );
            if(isInterception){

                //单次: 是否是今天）
                if (scheduleStr.substring(2,4).equals("00")) {//单次定时
                    isHaveCountDownConflict =  true;
                } else {//其他
                    // For a repeating entry the countdown matters only if today's weekday is among
                    // its days; getTodayWeek gives today's pattern in the same per-character form.
                    List<String> randomWeekString = StringUtil.getStrList(DeviceHelper.getInstance().addZeroForNum(Integer.toBinaryString(Integer.parseInt(scheduleStr.substring(2, 4), 16)), 8), 1);
                    List<String> selectedWeekString = new ArrayList<>();
                    selectedWeekString = StringUtil.getStrList(DeviceHelper.getInstance().getTodayWeek(), 1);
                    for (int i = 1; i < randomWeekString.size(); i++) {
                        if (randomWeekString.get(i).equals("1") && selectedWeekString.get(i).equals("1")) {
                            isHaveCountDownConflict =  true;
                        }
                    }
                }
            }
        }

        // Builds the list shown in the dialog: random conflicts, then cycle conflicts, and the
        // marker "COUNTDOWN" if the countdown clashes.
        if(mCycleConflictTimes.size()>0 || mRandomConflictTimes.size()>0  || isHaveCountDownConflict){//弹窗提示
            List<String>  timers = new ArrayList<>();
            if(mRandomConflictTimes.size()>0){
                for(int i=0;i<mRandomConflictTimes.size();i++){
                    timers.add(mRandomConflictTimes.get(i));
                }
            }
            if(mCycleConflictTimes.size()>0){
                for(int i=0;i<mCycleConflictTimes.size();i++){
                    timers.add(mCycleConflictTimes.get(i));
                }
            }
            if(isHaveCountDownConflict){
                timers.add("COUNTDOWN");
            }

            // Cancel does nothing, so the new entry is not saved. Confirm disables the conflicts,
            // appends the entry and sends both lists.
            DialogUtil.showRc(this,timers,
                    getResources().getString(R.string.timer_mutually_exclusive_tip),
                    getResources().getString(R.string.cancel_upper_case),
                    getResources().getString(R.string.confirm_upper_case), new DialogUtil.OnClickListConfirmButtonListener() {

                    @Override
                    public void onClickRight() {//点击 confirm

                        // Disables a conflict by swapping its two-character "01" prefix for "00"
                        // with String.replace on the whole list string; the rest of the entry
                        // stays unchanged.
                        for (int j = 0;  j< mCycleConflictTimes.size(); j++)  {//关闭所有冲突的定时
                            String cycleTimeList = mCycleConflictTimes.get(j);
                            mCycleTimeStr = mCycleTimeStr.replace(cycleTimeList,String.format("%s%s","00",cycleTimeList.substring(2)));
                        }

                        for (int j = 0;  j< mRandomConflictTimes.size(); j++)  {//关闭所有冲突的定时
                            String randomTimeList = mRandomConflictTimes.get(j);
                            mRandomTimeStr = mRandomTimeStr.replace(randomTimeList,String.format("%s%s","00",randomTimeList.substring(2)));
                        }

                        // The new entry goes to the end of its list only after the conflicts are
                        // disabled, so it is never rewritten by those replacements.
                        if(timeTypes == CYCLE_TIME){
                            mCycleTimeStr +=scheduleStr;
                        }
                        if(timeTypes == RANDOM_TIME){
                            mRandomTimeStr +=scheduleStr;
                        }
                        if (isHaveCountDownConflict) {
                            mCreateSchedulePresenter.setDeviceTimer(0); // 删除掉倒计时
                        }
                        // Both lists are sent even if only one changed, because disabled conflicts
                        // may sit in either one.
                        doSchedule(CYCLE_TIME,mCycleTimeStr);//发送循环定时
                        doSchedule(RANDOM_TIME,mRandomTimeStr);// 发送随机定时
                    }
                    @Override
                    public void onClickLeft() {

                    }
            });
        }else{

            // No conflicts: the stored list of the same type plus the new entry is sent; the other
            // list is left untouched.
            StringBuffer sbTimer = new StringBuffer();

            if (timeTypes == RANDOM_TIME ) {//随机定时
                sbTimer.append(mRandomTimeStr);
                sbTimer.append(scheduleStr);
                doSchedule(RANDOM_TIME,sbTimer.toString());// 随机定时

            }

            if(timeTypes == CYCLE_TIME){
                sbTimer.append(mCycleTimeStr);
                sbTimer.append(scheduleStr);
                doSchedule(CYCLE_TIME,sbTimer.toString());//循环定时
            }
        }
    }


    /**
     * Edit version of doScheduleCheck. The entry in mUpdateTime is skipped in its own list so it
     * cannot clash with itself, and it is removed before the new version is appended. The new
     * entry's type may differ from the old one's, so the list that held the old one is rewritten
     * too.
     */
    private void doScheduleCheck2(int timeTypes,  String scheduleStr,int fromTime,int toTime) { //定时检测:
        mRandomConflictTimes.clear();
        mCycleConflictTimes.clear();
        isHaveCountDownConflict = false;
        //判断是修改随机定时还是修改循环定时（true为修改循环定时 false为修改随机）
        boolean isCycleUpdate = (mUpdateTime.length()>=20);

        if(isHaveRandomTime){//存在随机定时，每条12位
            List<String> randomTimeList =  StringUtil.getStrList(mRandomTimeStr , 12);
            for(String randomTime:randomTimeList){
                // Skips the edited entry only when it is a random one; an edited cycle entry never
                // equals a 12-character random chunk.
                if(!isCycleUpdate && randomTime.equals(mUpdateTime)){
                    continue;
                }
                String fromRadom = randomTime.substring(4,8);
                String toRadom = randomTime.substring(8,12);
                int randomStartTimeH = Integer.parseInt(fromRadom, 16) / 60;
                int randomStartTimeM = Integer.parseInt(fromRadom, 16) % 60;
                int randomEndTimeH = Integer.parseInt(toRadom, 16) / 60;
                int randomEndTimeM = Integer.parseInt(toRadom, 16) % 60;
                boolean isInterception = ScheduleHelper.getInstance().haveIntersection(  // 检测已有随机定时和当前定时时间段是否有交集
                        randomStartTimeH*60+randomStartTimeM, randomEndTimeH*60+ randomEndTimeM,
                        fromTime, toTime );

                if(isInterception && randomTime.substring(0,2).equalsIgnoreCase("01")){//时间段有交集 并且为打开状态时才弹出提示;
                    if(randomTime.substring(2,4).equals("00") && scheduleStr.substring(2,4).equals("00")){//单次定时
                        mRandomConflictTimes.add(randomTime);//单次定时冲突
                    }else{//其他
                        List<String> randomWeekString = randomTime.substring(2, 4).equals("00") ? ScheduleHelper.getInstance().getOnceWeekList() : StringUtil.getStrList(DeviceHelper.getInstance().addZeroForNum(Integer.toBinaryString(Integer.parseInt(randomTime.substring(2, 4), 16)), 8), 1);
                        List<String> selectedWeekString = new ArrayList<>();
                        if (scheduleStr.substring(2,4).equals("00")) {//单次定时
                            selectedWeekString= StringUtil.getStrList(DeviceHelper.getInstance().addZeroForNum(Integer.toBinaryString(Integer.parseInt(DeviceHelper.getInstance().getOnceStr())), 8), 1);
                        } else {//循环定时
                            selectedWeekString = StringUtil.getStrList(DeviceHelper.getInstance().addZeroForNum(Integer.toBinaryString(Integer.parseInt(scheduleStr.substring(2,4), 16)), 8), 1);
                        }

                        for (int i = 1; i < randomWeekString.size(); i++) {
                            if (randomWeekString.get(i).equals("1") && selectedWeekString.get(i).equals("1")) {
                                mRandomConflictTimes.add(randomTime);
                            }
                        }

                    }
                }
            }
        }

        if(isHaveCycleTime){//存在循环定时，每条20位
            List<String> cycleTimeList =  StringUtil.getStrList(mCycleTimeStr , 20);
            for(String cycleTime:cycleTimeList){
                // Skips the edited entry only when it is a cycle one.
                if(isCycleUpdate && cycleTime.equals(mUpdateTime)){
                    continue;
                }
                String cycleStartTime = cycleTime.substring(4,8);
                String cycleStopTime = cycleTime.substring(8,12);
                //转换
                int cycleStartTimeH = Integer.parseInt(cycleStartTime, 16) / 60;
                int cycleStartTimeM = Integer.parseInt(cycleStartTime, 16) % 60;
                int cycleStopTimeH = Integer.parseInt(cycleStopTime, 16) / 60;
                int cycleStopTimeM = Integer.parseInt(cycleStopTime, 16) % 60;

                boolean isInterception = ScheduleHelper.getInstance().haveIntersection(  // 检测已有循环定时和当前定时时间段是否有交集
                        cycleStartTimeH*60+cycleStartTimeM, cycleStopTimeH*60+ cycleStopTimeM,
                        fromTime, toTime );

                // Same enabled, one-time and shared-weekday rules as in the create check.
                if(isInterception && cycleTime.substring(0,2).equalsIgnoreCase("01")){//时间段有交集 并且为打开状态时才弹出提示
                    if(cycleTime.substring(2,4).equals("00") && scheduleStr.substring(2,4).equals("00")){//单次定时
                        mCycleConflictTimes.add(cycleTime);//单次定时冲突
                    }else{//其他
                        List<String> cycleWeekString = new ArrayList<>();
                        if(cycleTime.substring(2,4).equals("00")){
                            //单次定时，看现在已有的多个循环定时每个定时的时间段是否有交集
                            cycleWeekString = ScheduleHelper.getInstance().getOnceWeekList();
                        }else{
                            cycleWeekString = ScheduleHelper.getInstance().getWeekList(cycleTime.substring(2,4));
                        }

                        List<String> currentWeekString = new ArrayList<>();
                        if (scheduleStr.substring(2,4).equals("00")) {//单次定时
                            currentWeekString= StringUtil.getStrList(DeviceHelper.getInstance().addZeroForNum(Integer.toBinaryString(Integer.parseInt(DeviceHelper.getInstance().getOnceStr())), 8), 1);
                        } else {//循环定时
                            currentWeekString = StringUtil.getStrList(DeviceHelper.getInstance().addZeroForNum(Integer.toBinaryString(Integer.parseInt(scheduleStr.substring(2,4), 16)), 8), 1);
                        }

                        for (int i = 1; i < cycleWeekString.size(); i++) {
                            if (cycleWeekString.get(i).equals("1") && currentWeekString.get(i).equals("1")) {
                                mCycleConflictTimes.add(cycleTime);
                            }
                        }

                    }
                }
            }
        }

        // Same countdown overlap test as in the create check, in seconds since midnight.
        if(mCountDownTime>0){
            int currdentSeconds = DateUtil.getHour()*60*60 + DateUtil.getMinute()*60+DateUtil.getSecond();
            int endSeconds =  currdentSeconds+mCountDownTime;
            boolean isInterception = ScheduleHelper.getInstance().haveIntersection(  // 检测倒计时时间段和当前定时时间段是否有交集
                    currdentSeconds, endSeconds,
                    fromTime*60, toTime*60 );
            if(isInterception){
                //单次: 是否是今天）
                if (scheduleStr.substring(2,4).equals("00")) {//单次定时
                    isHaveCountDownConflict =  true;
                } else {//其他
                    List<String> randomWeekString = StringUtil.getStrList(DeviceHelper.getInstance().addZeroForNum(Integer.toBinaryString(Integer.parseInt(scheduleStr.substring(2, 4), 16)), 8), 1);
                    List<String> selectedWeekString = new ArrayList<>();
                    selectedWeekString = StringUtil.getStrList(DeviceHelper.getInstance().getTodayWeek(), 1);
                    for (int i = 1; i < randomWeekString.size(); i++) {
                        if (randomWeekString.get(i).equals("1") && selectedWeekString.get(i).equals("1")) {
                            isHaveCountDownConflict =  true;
                        }
                    }
                }
            }
        }

        // Same conflict list and dialog as in the create path; here confirm also drops the edited
        // entry from whichever list held it.
        if(mCycleConflictTimes.size()>0 || mRandomConflictTimes.size()>0  || isHaveCountDownConflict ){//弹窗提示
            List<String>  timers = new ArrayList<>();
            if(mRandomConflictTimes.size()>0){
                for(int i=0;i<mRandomConflictTimes.size();i++){
                    timers.add(mRandomConflictTimes.get(i));
                }
            }
            if(mCycleConflictTimes.size()>0){
                for(int i=0;i<mCycleConflictTimes.size();i++){
                    timers.add(mCycleConflictTimes.get(i));
                }
            }
            if(isHaveCountDownConflict){
                timers.add("COUNTDOWN");
            }

            DialogUtil.showRc(this,timers,
                    getResources().getString(R.string.timer_mutually_exclusive_tip),
                    getResources().getString(R.string.cancel_upper_case),
                    getResources().getString(R.string.confirm_upper_case), new DialogUtil.OnClickListConfirmButtonListener() {

                @Override
                public void onClickRight() {//点击 confirm
                    // Conflicts are disabled before the old entry is removed. Even if the old
                    // entry was disabled itself, the later replace looks for its original "01"
                    // text, which may no longer match.
                    for (int j = 0;  j< mCycleConflictTimes.size(); j++)  {//关闭所有冲突的定时
                        String cycleTimeList = mCycleConflictTimes.get(j);
                        mCycleTimeStr = mCycleTimeStr.replace(cycleTimeList,String.format("%s%s","00",cycleTimeList.substring(2)));
                    }

                    for (int j = 0;  j< mRandomConflictTimes.size(); j++)  {//关闭所有冲突的定时
                        String randomTimeList = mRandomConflictTimes.get(j);
                        mRandomTimeStr = mRandomTimeStr.replace(randomTimeList,String.format("%s%s","00",randomTimeList.substring(2)));
                    }

                    // isCycleUpdate tells which list held the old entry, which can differ from
                    // timeTypes when a random timer becomes a cycle timer or the other way round.
                    if(isCycleUpdate){//修改循环定时
                        mCycleTimeStr = mCycleTimeStr.replace(mUpdateTime,"");
                    }
                    if(!isCycleUpdate){
                        mRandomTimeStr = mRandomTimeStr.replace(mUpdateTime,"");
                    }

                    // Appended after the removal, so the replace above cannot delete the new text
                    // even if it equals the old entry.
                    if(timeTypes == CYCLE_TIME){
                        mCycleTimeStr +=scheduleStr;
                    }
                    if(timeTypes == RANDOM_TIME){
                        mRandomTimeStr +=scheduleStr;
                    }

                    // Clears the countdown before the timer lists are sent.
                    if (isHaveCountDownConflict) {
                        mCreateSchedulePresenter.setDeviceTimer(0); // 删除掉倒计时
                    }
                    doSchedule(CYCLE_TIME,mCycleTimeStr);//发送循环定时
                    doSchedule(RANDOM_TIME,mRandomTimeStr);// 发送随机定时
                }
                @Override
                public void onClickLeft() {

                }
            });
        }else{

            // Without conflicts only the affected lists are sent: the new entry's list, plus the
            // old entry's list if the type changed.
            StringBuffer sbTimer = new StringBuffer();
            if (timeTypes == RANDOM_TIME ) {//随机定时
                // Old entry was a cycle timer but the new one is random, so the cycle list is sent
                // again without it. Otherwise the old random entry is removed from the string that
                // gets the new one appended.
                if(isCycleUpdate){//修改循环定时
                    mCycleTimeStr =  mCycleTimeStr.replace(mUpdateTime,"");
                }
                if(!isCycleUpdate){
                    mRandomTimeStr = mRandomTimeStr.replace(mUpdateTime,"");
                }
                if(isCycleUpdate){
                    doSchedule(CYCLE_TIME,mCycleTimeStr);//发送循环定时
                }
                sbTimer.append(mRandomTimeStr);
                sbTimer.append(scheduleStr);
                doSchedule(RANDOM_TIME,sbTimer.toString());// 随机定时

            }

            // Mirror of the random branch: a random entry turned cycle timer resends the random
            // list without it before the cycle list goes out.
            if(timeTypes == CYCLE_TIME){
                if(isCycleUpdate){//修改循环定时
                    mCycleTimeStr =  mCycleTimeStr.replace(mUpdateTime,"");
                }
                if(!isCycleUpdate){
                    mRandomTimeStr = mRandomTimeStr.replace(mUpdateTime,"");
                }
                if(!isCycleUpdate){
                    doSchedule(RANDOM_TIME,mRandomTimeStr);// 发送随机定时
                }
                sbTimer.append(mCycleTimeStr);
                sbTimer.append(scheduleStr);
                doSchedule(CYCLE_TIME,sbTimer.toString());//循环定时
            }
        }
    }


    /**
     * Encodes the current screen state as one timer entry and routes it to the create or edit
     * check. Layout: 2 hex state, 2 hex week, 4 hex start minute, 4 hex end minute, then for cycle
     * entries 4 hex loop-on and 4 hex loop-off minutes.
     */
    private void setTimer(int   timerType) {

        // Start and end are minutes of the day in 4 lowercase hex digits. For example, 23:00 gives
        // 1380, which is "0564".
        String fromTime = String.format("%04x", (getFromCurrentH() * 60 + getFromCurrentM()));
        String toTime = String.format("%04x", (getToCurrentH() * 60 + getToCurrentM()));
        // Loop lengths are stored in seconds but encoded in minutes. For example, 1800 s becomes
        // 30, which is "001e", matching how initOffOn reads them back.
        String sLopOn = String.format("%04x", loopOn / 60);
        String sLopOff = String.format("%04x", loopOff / 60);
        // Relies on setupSwitchBtn having set an Integer tag; an untagged button would fail on the
        // unboxing cast.
        int scheduleIsOn = (int) btnCreateScheduleOn.getTag();

        StringBuffer sb = new StringBuffer();
        if (scheduleIsOn == SWITCH_ON) {//定时是打开的
            sb.append("01");
        } else {//定时是关闭的
            sb.append("00");
        }
        // The selected days turn into one number that must fit two hex digits. 0, no day chosen,
        // is "00", which the checks treat as a one-time entry.
        String week = String.format("%02x", DeviceHelper.getInstance().getDecimalWeek(getSelectedWeekDays()));

        if (timerType == CYCLE_TIME) {
            sb.append(week);
            sb.append(fromTime);
            sb.append(toTime);
            sb.append(sLopOn);
            sb.append(sLopOff);
        }
        if (timerType == RANDOM_TIME ) {
            sb.append(week);
            sb.append(fromTime);
            sb.append(toTime);
        }

        // An empty or null mUpdateTime means a new entry; otherwise the edit check removes the old
        // entry.
        if (TextUtils.isEmpty(mUpdateTime)) {//新建定时
            doScheduleCheck(timerType, sb.toString(),
                    ScheduleHelper.getInstance().getCurrentFromTime(getFromCurrentH(), getFromCurrentM()),
                    ScheduleHelper.getInstance().getCurrentToTime(getToCurrentH(), getToCurrentM()));

        }else {//修改已有定时
            doScheduleCheck2(timerType, sb.toString(),
                    ScheduleHelper.getInstance().getCurrentFromTime(getFromCurrentH(), getFromCurrentM()),
                    ScheduleHelper.getInstance().getCurrentToTime(getToCurrentH(), getToCurrentM()));
        }
    }



    /**
     * Sends one full list string to its target. The dp id comes from the group or device helper
     * according to timeType, and the hex text is passed through base64Encode. The presenter
     * reports the result through notifyCreate…State.
     */
    private void doSchedule(int timeType,String scheduleStr) {
      if(scheduleType == SCHEDULE_GROUP){
          String id = null;
          // Only RANDOM_TIME and CYCLE_TIME are passed in, so id is always set here.
          if(timeType==RANDOM_TIME){
              id =String.valueOf(GroupHelper.getInstance().getRandomTime_id());//随机定时
          }else if (timeType==CYCLE_TIME){
              id = String.valueOf(GroupHelper.getInstance().getCycleTime_id());//循环定时
          }
          mCreateSchedulePresenter.setGroupSchedule(id, DeviceHelper.getInstance().base64Encode(scheduleStr));//群组定时
      }
        if(scheduleType == SCHEDULE_DEVICE){
            String id = null;
            if(timeType==RANDOM_TIME){
                id = String.valueOf(DeviceHelper.getInstance().getRandomTime_id());//随机定时
            }else if (timeType==CYCLE_TIME){
                id = String.valueOf(DeviceHelper.getInstance().getCycleTime_id());//循环定时
            }
            mCreateSchedulePresenter.setDeviceSchedule(id, DeviceHelper.getInstance().base64Encode(scheduleStr));//设备定时

        }

    }

    /**
     * All wheels start at item 0. Every wheel change recomputes the "+1 Day" label, so it always
     * matches the current selection.
     */
    private void setupFromAndToTime() {
        mFromHourWheelAdapter = new HourWheelAdapter();
        mFromMinutesWheelAdapter = new MinutesWheelAdapter();
        wheelCsFromStartHour.setAdapter(mFromHourWheelAdapter);
        wheelCsFromStartHour.setCurrentItem(0);
        wheelCsFromStartMinutes.setAdapter(mFromMinutesWheelAdapter);
        wheelCsFromStartMinutes.setCurrentItem(0);

        mToHourWheelAdapter = new HourWheelAdapter();
        mToMinutesWheelAdapter = new MinutesWheelAdapter();
        wheelCsToStartHour.setAdapter(mToHourWheelAdapter);
        wheelCsToStartHour.setCurrentItem(0);
        wheelCsToStartMinutes.setAdapter(mToMinutesWheelAdapter);
        wheelCsToStartMinutes.setCurrentItem(0);

        wheelCsFromStartHour.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                calculateOneDay();
            }
        });
        wheelCsFromStartMinutes.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                calculateOneDay();
            }
        });
        wheelCsToStartHour.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                calculateOneDay();
            }
        });
        wheelCsToStartMinutes.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                calculateOneDay();
            }
        });
    }

    /**
     * Shows a single-button notice titled with the mutually-exclusive tip; the button only closes
     * it.
     */
    private void showErrorTip(String msg){
       DialogUtil.showSingleBtnDialog(this,getResources().getString(R.string.timer_mutually_exclusive_tip), msg,
                R.string.confirm, false, new DialogUtil.OnClickSingleButtonListener() {
                    @Override
                    public void onClick() {
                        }
                });
    }


    /**
     * True only when start is strictly after end. Equal times count as the same day, a zero span
     * that validTime rejects.
     */
    private boolean isOverOneDay() {
        return (getFromCurrentH() * 60 + getFromCurrentM() > getToCurrentH() * 60 + getToCurrentM());
    }

    /**
     * Refreshes the "+1 Day" label from the wheels; it runs on every wheel selection.
     */
    private void calculateOneDay() {
        tvDay.setText(isOverOneDay() ? "+1 Day" : "");
    }

    /**
     * Puts the on state on both the tag and the button look, so setTimer always finds a tag.
     */
    private void setupSwitchBtn() {
        btnCreateScheduleOn.setTag(SWITCH_ON);
        switchBtnOnAndOff(true);
    }

    /**
     * Swaps text colours and backgrounds so the chosen button shows the red style; it does not
     * change the tag.
     */
    private void switchBtnOnAndOff(boolean switchOn) {
        if (switchOn) {
            btnCreateScheduleOn.setTextColor(getResources().getColor(R.color.theme_white));
            btnCreateScheduleOff.setTextColor(getResources().getColor(R.color.theme_text));
            btnCreateScheduleOn.setBackgroundResource(R.drawable.button_red_state_list_radius_24);
            btnCreateScheduleOff.setBackgroundResource(R.drawable.button_white_state_list_radius);
        } else {
            btnCreateScheduleOn.setTextColor(getResources().getColor(R.color.theme_text));
            btnCreateScheduleOff.setTextColor(getResources().getColor(R.color.theme_white));
            btnCreateScheduleOn.setBackgroundResource(R.drawable.button_white_state_list_radius);
            btnCreateScheduleOff.setBackgroundResource(R.drawable.button_red_state_list_radius_24);
        }
    }

    /**
     * Each wheel getter returns 0 if its view or adapter is not set up, which reads as midnight.
     */
    private int getFromCurrentH() {
        if (wheelCsFromStartHour != null && mFromHourWheelAdapter != null) {
            return mFromHourWheelAdapter.getValue(wheelCsFromStartHour.getCurrentItem());
        }
        return 0;
    }

    private int getFromCurrentM() {
        if (wheelCsFromStartMinutes != null && mFromMinutesWheelAdapter != null) {
            return mFromMinutesWheelAdapter.getValue(wheelCsFromStartMinutes.getCurrentItem());
        }
        return 0;
    }

    private int getToCurrentH() {
        if (wheelCsToStartHour != null && mToHourWheelAdapter != null) {
            return mToHourWheelAdapter.getValue(wheelCsToStartHour.getCurrentItem());
        }
        return 0;
    }

    private int getToCurrentM() {
        if (wheelCsToStartMinutes != null && mToMinutesWheelAdapter != null) {
            return mToMinutesWheelAdapter.getValue(wheelCsToStartMinutes.getCurrentItem());
        }
        return 0;
    }

    /**
     * Span in minutes must be strictly greater than MIN_MINUTES. Past midnight, 24 hours are added
     * to the end. For example, 23:00 to 00:20 is 1460 - 1380 = 80 minutes, so a random timer
     * passes the 30-minute minimum.
     */
    private boolean validTime(int MIN_MINUTES) {
        if (isOverOneDay()) {
            return ((getToCurrentH() + 24) * 60 + getToCurrentM()) - (getFromCurrentH() * 60 + getFromCurrentM()) > MIN_MINUTES;
        }
        return (getToCurrentH() * 60 + getToCurrentM()) - (getFromCurrentH() * 60 + getFromCurrentM()) > MIN_MINUTES;
    }

    /**
     * Days chosen in the week selector, turned into the week byte by getDecimalWeek.
     */
    private List<Integer> getSelectedWeekDays() {
        return swvCreateSchedule.getSelectedDays();
    }

    /**
     * Presenter callback after a device write. On success the result is set and the screen closes
     * after a 1000 ms delay. On failure a toast shows and it closes at once. Both paths reopen
     * DeviceScheduleActivity when launched from the device screen.
     */
    @Override
    public void notifyCreateDeviceScheduleState(String state) {
        if("SUCCESS".equalsIgnoreCase(state)){
            setResult(RESULT_OK,new Intent());
            if(isFromDeviceActivity){
                DeviceScheduleActivity.toDeviceScheduleActivity(this,mDeviceId,true);
            }
            CommonUtil.delayAction(1000, new CommonUtil.OnDelayTimeFinishListener() {
                @Override
                public void onFinish() {
                    finish();
                }
            });
        }else {
            ToastUtil.showToast(this,R.string.fail);
            if(isFromDeviceActivity){
                DeviceScheduleActivity.toDeviceScheduleActivity(this,mDeviceId,true);
            }
            finish();
        }
    }

    /**
     * Presenter callback after a group write; only success is handled, setting RESULT_OK and
     * closing the screen, while other states leave it open.
     */
    @Override
    public void notifyCreateGroupScheduleState(String state) {
        if("SUCCESS".equalsIgnoreCase(state)){
            setResult(RESULT_OK,new Intent());
            finish();
        }
    }

    /**
     * Only device mode created mDevice in registerDeviceListener, so only that mode releases it
     * here.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if(scheduleType == SCHEDULE_DEVICE){
            mDevice.onDestroy();
        }
    }
}

/*
 * Screen that controls one lamp, whose id comes in the launching intent. onCreate binds views,
 * then initData reads the device bean from the Tuya data cache, registers this activity with
 * LampMonitorHelper, builds pager pages chosen by lamp kind, and asks the presenter to load device
 * info. Device callbacks reload the bean from the cache and call updateUI, which picks the pager
 * page, the selected tab and the offline overlay from the lamp's work mode. Tab taps send a
 * work-mode change through the presenter and show a loading dialog. The next data-point update
 * closes that dialog, or a 10-tick countdown run by TimerHandler closes it.
 */
package com.lp.teckin.lamp.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lp.teckin.R;
import com.lp.teckin.base.BaseActivity;
import com.lp.teckin.device.activity.DeviceHelpActivity;
import com.lp.teckin.lamp.adapter.LampFragmentAdapter;
import com.lp.teckin.lamp.fragment.LampColourFragment;
import com.lp.teckin.lamp.fragment.LampThemeFragment;
import com.lp.teckin.lamp.fragment.LampWhiteFragment;
import com.lp.teckin.lamp.presenter.ILampPresenter;
import com.lp.teckin.lamp.presenter.LampPresenter;
import com.lp.teckin.lamp.view.ILampView;
import com.lp.teckin.tuya.device.LampMonitorHelper;
import com.lp.teckin.tuya.device.PowerStripHelper;
import com.lp.teckin.utils.DialogUtil;
import com.lp.teckin.utils.ErrorHandleUtil;
import com.lp.teckin.utils.ToastUtil;
import com.lp.teckin.utils.preference.GlobalPrefs;
import com.lp.teckin.widget.CanScrollViewPager;
import com.lp.teckin.widget.titlebar.TitleBarView;
import com.mivizo.base.utils.CollectionUtil;
import com.dorbevo.common.utils.log.LogUtil;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.TimerTask;

import java.lang.ref.WeakReference;

public class LampActivity extends BaseActivity implements ILampView, LampMonitorHelper.ILampListener, TitleBarView.TitleBarEventsListenter{
    /**
     * Extra key shared by toLampActivity, which writes the device id, and initData, which reads it
     * back.
     */
    private final static String INTENT_KEY_DEVICE_ID = "INTENT_KEY_DEVICE_ID";
    @BindView(R.id.titlebar)
    TitleBarView titlebar;
    @BindView(R.id.cslOffLine)
    ConstraintLayout cslOffLine;
    @BindView(R.id.llBottom)
    LinearLayout llBottom;
    @BindView(R.id.tvSchedule)
    TextView tvSchedule;
    @BindView(R.id.tvColor)
    TextView tvColor;
    @BindView(R.id.tvWhite)
    TextView tvWhite;
    @BindView(R.id.tvTheme)
    TextView tvTheme;
    @BindView(R.id.ivSchedule)
    ImageView ivSchedule;
    @BindView(R.id.ivColor)
    ImageView ivColor;
    @BindView(R.id.ivWhite)
    ImageView ivWhite;
    @BindView(R.id.ivTheme)
    ImageView ivTheme;
    @BindView(R.id.VBottom)
    View VBottom;
    @BindView(R.id.viewpager)
    CanScrollViewPager mViewPager;
    @BindView(R.id.tvHelp)
    TextView tvHelp;
    @BindView(R.id.llColor)
    LinearLayout llColor;
    @BindView(R.id.llWhite)
    LinearLayout llWhite;
    @BindView(R.id.llTheme)
    LinearLayout llTheme;
    private LampFragmentAdapter mPagerAdapter;
    private ILampPresenter mPresenter;
    private String mDeviceId;
    private GlobalPrefs globalPrefs;
    private DeviceBean mLampBean;
    private AlertDialog mTransparentLoadingDialog;

    /**
     * Runs the loading-dialog countdown; it only holds a weak reference, so queued ticks do not
     * keep a destroyed activity alive.
     */
    private TimerHandler mTimerHandler = new TimerHandler(this);
    /**
     * Interval between countdown ticks; with doCountdownTime(10) the dialog closes after ten
     * ticks, about 10 seconds.
     */
    private long delayMillis = 1000;
    /**
     * Ticks still left before the loading dialog is hidden.
     */
    private int mCountDownTime;
    /**
     * True while a tick message chain is running, which stops doCountdownTime from starting a
     * second chain.
     */
    private boolean isCountDown;

    /**
     * The what code for tick messages; TimerHandler compares against the literal 8888, so this
     * value must stay equal to it.
     */
    public int messageWhat = 8888;

    public static void toLampActivity(Activity activity, String devId)
    {
        Intent intent = new Intent(activity, LampActivity.class);
        intent.putExtra(INTENT_KEY_DEVICE_ID, devId);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        beforeSetContent();
        setContentView(R.layout.activity_lamp);
        // Binding has to come before initView and initData, because both use the bound fields.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    /**
     * The page order here must match the indexes updateUI selects: floor lamp white at 0; strip
     * colour 0 and theme 1; light modulator white 0 and theme 1; any other lamp colour 0, white 1,
     * theme 2.
     */
    private void setupViewPager() {
        mPagerAdapter = new LampFragmentAdapter(getSupportFragmentManager());
        if (PowerStripHelper.getInstance().isFloorLamp(mLampBean)) {
            mPagerAdapter.addFragment(LampWhiteFragment.newInstance(mDeviceId), "");
        } else if (PowerStripHelper.getInstance().isLampStrip(mLampBean)) {
            mPagerAdapter.addFragment(LampColourFragment.newInstance(mDeviceId), "");
            mPagerAdapter.addFragment(LampThemeFragment.newInstance(mDeviceId), "");
        } else if (PowerStripHelper.getInstance().isLightModulator(mLampBean)) {
            mPagerAdapter.addFragment(LampWhiteFragment.newInstance(mDeviceId), "");
            mPagerAdapter.addFragment(LampThemeFragment.newInstance(mDeviceId), "");
        } else {
            mPagerAdapter.addFragment(LampColourFragment.newInstance(mDeviceId), "");
            mPagerAdapter.addFragment(LampWhiteFragment.newInstance(mDeviceId), "");
            mPagerAdapter.addFragment(LampThemeFragment.newInstance(mDeviceId), "");
        }
        mViewPager.setAdapter(mPagerAdapter);
        mViewPager.setNoScroll(true);
    }

    /**
     * 转圈
     */
    private void showTransparentLoading() {
        // Passing false means a tap outside the dialog does not close it while a command is
        // pending.
        showTransparentLoadingDialog(false);

        // Starts a 10-tick countdown, or resets the remaining ticks to 10 if one is already
        // running.
        doCountdownTime(10);
    }

    @Override
    public void onDpUpdate(String devId, String dpStr) {
        LogUtil.e("------------>LampActivity onDpUpdate devId " + devId +" dps " + dpStr);
        // The bean is re-read from the SDK cache rather than parsed from dpStr, so updateUI sees
        // the full current state.
        mLampBean = TuyaHomeSdk.getDataInstance().getDeviceBean(mDeviceId);
        updateUI();

        // An update means the command took effect, so the pending tick is cancelled and the
        // countdown state is cleared.
        doCountdownTime(0);
        hideTransparentLoadingDialog();
    }

    @Override
    public void showTransparentLoadingDialog(boolean isTouchClose) {
        // Any earlier dialog is dismissed first, so only the newest one is referenced and later
        // hidden.
        if (mTransparentLoadingDialog != null) {
            mTransparentLoadingDialog.dismiss();
            mTransparentLoadingDialog = null;
        }
        mTransparentLoadingDialog = DialogUtil.showTransparentLoadingDialog(this);
        mTransparentLoadingDialog.setCanceledOnTouchOutside(isTouchClose);
    }

    @Override
    public void hideTransparentLoadingDialog() {
        // The reference is kept after dismissing; the next show call dismisses it again and
        // replaces it.
        if (mTransparentLoadingDialog != null) {
            mTransparentLoadingDialog.dismiss();
        }
    }

    private void initView() {
        titlebar.setTitleBarEventsListenter(this);

        setupHelpClickableTv();
    }

    private void initData() {
        if (getCurrentIntent() == null) {
            finish();
        } else {
            mDeviceId = getCurrentIntent().getStringExtra(INTENT_KEY_DEVICE_ID);
            mPresenter = new LampPresenter(mDeviceId, this);
            globalPrefs = GlobalPrefs.getPreferences(this);
            // The bean must be read before setupViewPager, because the page set depends on the
            // lamp kind.
            mLampBean = TuyaHomeSdk.getDataInstance().getDeviceBean(mDeviceId);
            LampMonitorHelper.getInstance().registerListener(mDeviceId);
            setupViewPager();
            mPresenter.loadDeviceinfo(mDeviceId);

            LampMonitorHelper.getInstance().setLampListener(this);
        }
    }

    @OnClick({R.id.llColor, R.id.llWhite, R.id.llTheme})
    public void onScanceheViewClick(View view) {
        // Taps are ignored unless the lamp's data points are known and the lamp is on; this is the
        // same condition under which setSelected enables the tabs.
        if (mLampBean == null || mLampBean.getDps() == null || !PowerStripHelper.getInstance().isLampOpen(mLampBean.getDps())) return;
        switch (view.getId()) {
            case R.id.llColor:
                // The loading dialog opens before the command is sent; onDpUpdate or the countdown
                // closes it.
                showTransparentLoading();
                mPresenter.changeWorkMode("colour");
                break;
            case R.id.llWhite:
                showTransparentLoading();
                mPresenter.changeWorkMode("white");
                break;
            case R.id.llTheme:
                showTransparentLoading();
                // Old-DP lamps reuse the scene mode stored under the key device id plus
                // "themeBean". For example, id "abc" gives key "abcthemeBean", and a stored mode
                // of "scene_2" sends "scene_2". A stored mode outside scene_1 to scene_4 sends
                // nothing, and the countdown then closes the dialog.
                if (PowerStripHelper.getInstance().isOldDPLamp(mLampBean)) {
                    if (globalPrefs.getThemeBeanStr(mDeviceId + "themeBean") != null) {
                        if (globalPrefs.getThemeBeanStr(mDeviceId + "themeBean").getWorkMode().equals("scene_1")) {
                            mPresenter.changeWorkMode("scene_1");
                        } else if (globalPrefs.getThemeBeanStr(mDeviceId + "themeBean").getWorkMode().equals("scene_2")) {
                            mPresenter.changeWorkMode("scene_2");
                        } else if (globalPrefs.getThemeBeanStr(mDeviceId + "themeBean").getWorkMode().equals("scene_3")) {
                            mPresenter.changeWorkMode("scene_3");
                        } else if (globalPrefs.getThemeBeanStr(mDeviceId + "themeBean").getWorkMode().equals("scene_4")) {
                            mPresenter.changeWorkMode("scene_4");
                        }
                    } else {
                        mPresenter.changeWorkMode("scene");
                    }
                } else {
                    mPresenter.changeWorkMode("scene");
                }
                break;
        }
    }

    @OnClick({R.id.llSchedule, 2131362564, R.id.fbtReturn})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.fbtReturn:
                finish();
                break;
            case R.id.llSchedule:
                // The result arrives in notifyGetTimerWithLastTaskSuccess or
                // notifyGetTimerWithTaskFail.
                mPresenter.getTimerWithLastTask(mDeviceId, mDeviceId);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.release();
        // Removing the queued tick stops the handler from touching this activity's dialog after
        // destroy.
        mTimerHandler.removeMessages(messageWhat);
        LampMonitorHelper.getInstance().release();
    }

    @Override
    public void notifyLoadDeviceInfoSuccess(DeviceBean deviceBean) {
        if (deviceBean != null) {
            PowerStripHelper.getInstance().getLampDPs(deviceBean);
            titlebar.setTitle(deviceBean.getName());
            updateUI();
        }
    }

    @Override
    public void notifyLoadChangeWorkModeState(String msg) {
        if (TextUtils.isEmpty(msg)) return;
        // "SUCCESS" acts as a sentinel for no message; any other non-empty text is shown to the
        // user.
        if (!msg.equals("SUCCESS")) {
            ToastUtil.showToast(this, msg);
        }
    }

    //智能计划
    @Override
    public void notifyGetTimerWithLastTaskSuccess(TimerTask scheduleTask) {
        // A lamp that is on and has a countdown data point opens the clock screen. Otherwise the
        // schedule list opens when timers exist, or the screen for creating a schedule action
        // opens when none do.
        if (mLampBean != null && PowerStripHelper.getInstance().isHaveCountDown(mLampBean.getDps()) &&
                PowerStripHelper.getInstance().isLampOpen(mLampBean.getDps())) {
            LampClockActivity.toLampClockActivity(this, mDeviceId);
        } else {
            if (CollectionUtil.isNotEmpty(scheduleTask.getTimerList())) {
                LampScheduleActivity.toLampScheduleActivity(this, mDeviceId, "LAMP_SCHEDULE_LIST");
            } else {
                LampScheduleActionActivity.toLampScheduleActionActivity(this, mDeviceId, "LAMP_SCHEDULE_LIST");
            }
        }
    }

    @Override
    public void notifyGetTimerWithTaskFail(String code, String msg) {
        ErrorHandleUtil.toastTuyaError(this, msg);
    }

    /**
     * 设备移除
     *
     * @param deviceId 设备id
     */
    @Override
    public void onRemoved(String deviceId) {
        LogUtil.e("------------> onRemoved devId " + deviceId);
    }

    /**
     * 设备上下线监听
     *
     * @param devId 设备id
     * @param online 是否在线
     */
    @Override
    public void onStatusChanged(String devId, boolean online) {
        LogUtil.e("---->> devId " + devId + " online " + online);
        // The bean is looked up by mDeviceId, not by the devId argument.
        mLampBean = TuyaHomeSdk.getDataInstance().getDeviceBean(mDeviceId);
        updateUI();
    }

    /**
     * 网络通道变化监听
     *
     * @param devId 设备id
     */
    @Override
    public void onNetworkStatusChanged(String devId, boolean status) {
    }

    /**
     * 设备信息更新
     *
     * @param devId 设备id
     */
    @Override
    public void onDevInfoUpdate(String devId) {
        LogUtil.e("------------> onDevInfoUpdate devId " + devId);
        // Only the title is refreshed here; work mode and online state wait for the other
        // callbacks.
        mLampBean = TuyaHomeSdk.getDataInstance().getDeviceBean(mDeviceId);
        refreshName();
    }

    private void refreshName() {
        if (mLampBean != null) titlebar.setTitleText(mLampBean.getName());
    }

    /**
     * Maps the work mode to a page index and tab that match setupViewPager's order, and changes
     * the bottom bar colours only when the page actually changes. For a strip or a modulator whose
     * mode is neither its main mode nor a scene, neither page nor tab changes.
     */
    private void updateUI() {
        if (mLampBean == null) return;
        if (!PowerStripHelper.getInstance().isOldDPLamp(mLampBean) &&
                !PowerStripHelper.getInstance().isLightModulator(mLampBean)) {
            // Lamps that are neither old-DP nor light modulators label the schedule tab as a
            // clock.
            tvSchedule.setText(R.string.clock);
        }
        if (PowerStripHelper.getInstance().isFloorLamp(mLampBean)) {
            llColor.setVisibility(View.GONE);
            llTheme.setVisibility(View.GONE);
            if (mViewPager.getCurrentItem() != 0) {
                mViewPager.setCurrentItem(0, false);
                setBottomColor(false);
            }
            setSelected(2);
            // A floor lamp has only the white page, so any other mode reported by the device
            // triggers a switch to "white".
            if (!PowerStripHelper.getInstance().getLampWorkMode(mLampBean.getDps()).equals("white")) {
                mPresenter.changeWorkMode("white");
            }
        } else if (PowerStripHelper.getInstance().isLampStrip(mLampBean)) {
            llWhite.setVisibility(View.GONE);
            if (PowerStripHelper.getInstance().getLampWorkMode(mLampBean.getDps()).equals("colour")) {
                if (mViewPager.getCurrentItem() != 0) {
                    mViewPager.setCurrentItem(0, false);
                    setBottomColor(false);
                }
                setSelected(1);
            } else if (PowerStripHelper.getInstance().isSceneMode(mLampBean.getDps())) {
                if (mViewPager.getCurrentItem() != 1) {
                    mViewPager.setCurrentItem(1, false);
                    setBottomColor(true);
                }
                setSelected(3);
            }
        } else if (PowerStripHelper.getInstance().isLightModulator(mLampBean)) {
            llColor.setVisibility(View.GONE);
            if (PowerStripHelper.getInstance().getLampWorkMode(mLampBean.getDps()).equals("white")) {
                if (mViewPager.getCurrentItem() != 0) {
                    mViewPager.setCurrentItem(0, false);
                    setBottomColor(false);
                }
                setSelected(2);
            } else if (PowerStripHelper.getInstance().isSceneMode(mLampBean.getDps())) {
                if (mViewPager.getCurrentItem() != 1) {
                    mViewPager.setCurrentItem(1, false);
                    setBottomColor(true);
                }
                setSelected(3);
            }
        } else {
            if (PowerStripHelper.getInstance().getLampWorkMode(mLampBean.getDps()).equals("colour")) {
                if (mViewPager.getCurrentItem() != 0) {
                    mViewPager.setCurrentItem(0, false);
                    setBottomColor(false);
                }
                setSelected(1);
            } else if (PowerStripHelper.getInstance().getLampWorkMode(mLampBean.getDps()).equals("white")) {
                if (mViewPager.getCurrentItem() != 1) {
                    mViewPager.setCurrentItem(1, false);
                    setBottomColor(false);
                }
                setSelected(2);
            } else if (PowerStripHelper.getInstance().isSceneMode(mLampBean.getDps())) {
                if (mViewPager.getCurrentItem() != 2) {
                    mViewPager.setCurrentItem(2, false);
                    setBottomColor(true);
                }
                setSelected(3);
            }
        }

        // The offline overlay tracks the bean's online flag on every refresh.
        cslOffLine.setVisibility(mLampBean.getIsOnline() ? View.GONE : View.VISIBLE);
    }

    /**
     * isTheme true gives a light bar with dark text, and false gives a dark bar with white text;
     * the icons get the same state-list drawables either way.
     */
    private void setBottomColor(boolean isTheme) {
        llBottom.setBackgroundColor(isTheme ? getResources().getColor(R.color.theme_bg_white) : getResources().getColor(R.color.theme_bg_black));
        tvSchedule.setTextColor(isTheme ? getResources().getColor(R.color.teckin_text_black) : getResources().getColor(R.color.white));
        tvColor.setTextColor(isTheme ? getResources().getColor(R.color.teckin_text_black) : getResources().getColor(R.color.white));
        tvWhite.setTextColor(isTheme ? getResources().getColor(R.color.teckin_text_black) : getResources().getColor(R.color.white));
        tvTheme.setTextColor(isTheme ? getResources().getColor(R.color.teckin_text_black) : getResources().getColor(R.color.white));
        VBottom.setBackgroundColor(isTheme ? getResources().getColor(R.color.theme_bg_white) : getResources().getColor(R.color.theme_bg_black));
        ivSchedule.setImageResource(R.drawable.lamp_schedule_white_icon_state_list);
        ivColor.setImageResource(R.drawable.lamp_color_white_icon_state_list);
        ivWhite.setImageResource(R.drawable.lamp_cold_white_icon_state_list);
        ivTheme.setImageResource(R.drawable.lamp_theme_white_icon_state_list);
    }

    //1彩光2白光3主题
    private void setSelected(int index) {
        // When the lamp is off or its data points are unknown, all tabs are disabled and the
        // selected flags are left as they were. When it is on, only the icon matching index is
        // selected.
        if (mLampBean != null && mLampBean.getDps() != null && PowerStripHelper.getInstance().isLampOpen(mLampBean.getDps())) {
            ivColor.setEnabled(true);
            ivWhite.setEnabled(true);
            ivTheme.setEnabled(true);
            llColor.setEnabled(true);
            llWhite.setEnabled(true);
            llTheme.setEnabled(true);
            ivColor.setSelected(index == 1 ? true : false);
            ivWhite.setSelected(index == 2 ? true : false);
            ivTheme.setSelected(index == 3 ? true : false);
        } else {
            ivColor.setEnabled(false);
            ivWhite.setEnabled(false);
            ivTheme.setEnabled(false);
            llColor.setEnabled(false);
            llWhite.setEnabled(false);
            llTheme.setEnabled(false);
        }
    }

    @Override
    public void backEvent() {
        finish();
    }

    @Override
    public void rightEvent() {
        if (mLampBean == null) {
            mLampBean = TuyaHomeSdk.getDataInstance().getDeviceBean(mDeviceId);
        }
        // If the bean still cannot be found, the settings screen is opened with the share flag set
        // to false.
        LampSettingActivity.toLampSettingActivity(this, mDeviceId, ((mLampBean == null) ? false : (mLampBean.getIsShare())));
    }

    private void setupHelpClickableTv() {
        SpannableStringBuilder spanString = new SpannableStringBuilder();
        String source = getString(R.string.view_help);
        spanString.append(source);
        // The clickable span covers the whole text and opens the help page with the "add_lamp"
        // topic.
        spanString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                DeviceHelpActivity.toHelpActivity(LampActivity.this, "add_lamp");
            }

        }, 0, source.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvHelp.setText(spanString);

        // The text is set again after the colour span is added, so the colour shows.
        // LinkMovementMethod is what lets the ClickableSpan receive taps.
        spanString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.theme_style_blue)),  0, source.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvHelp.setMovementMethod(LinkMovementMethod.getInstance());
        tvHelp.setText(spanString);
    }

    /**
     * Zero stops the countdown and hides the dialog. A positive value starts one tick chain if
     * none is running, or only resets the remaining count otherwise. For example, a tap during a
     * countdown at 4 resets it to 10 without queuing a second message.
     */
    private void doCountdownTime(long second) {
        LogUtil.e("---------------->LampActivity mCountDownTime " + mCountDownTime
                + "  time " + second);
        if (second == 0) {
            hideTransparentLoadingDialog();
            isCountDown = false;
            mCountDownTime = 0;
            mTimerHandler.removeMessages(messageWhat);
        } else if (!isCountDown && second > 0) {
            mCountDownTime = (int) second;
            isCountDown = true;
            Message message = mTimerHandler.obtainMessage();
            message.what = messageWhat;
            mTimerHandler.sendMessageDelayed(message, delayMillis);
        } else if (!isCountDown && second == 0) {
            isCountDown = false;
            mCountDownTime = 0;
            mTimerHandler.removeMessages(messageWhat);
        } else if (isCountDown && second > 0) {
            mCountDownTime = (int) second;
        }
    }

    /**
     * A static class with a weak reference, so queued messages hold no strong link to the
     * activity.
     */
    public static class TimerHandler extends Handler {
        WeakReference<LampActivity> weakReference;

        public TimerHandler(LampActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Ticks that arrive after the activity is collected are ignored.
            if (msg.what == 8888 && weakReference.get() != null) {
                // Each tick takes one off the count. Starting from 10, the tenth tick, about 10
                // seconds in, reaches 0 and hides the dialog; earlier ticks queue the next one.
                weakReference.get().mCountDownTime--;
                if (weakReference.get().mCountDownTime <= 0) {
                    weakReference.get().isCountDown = false;
                    // Clears any other queued tick, so the chain ends here.
                    weakReference.get().mTimerHandler.removeMessages(weakReference.get().messageWhat);
                    weakReference.get().hideTransparentLoadingDialog();
                } else {
                    // A new message is obtained for each tick, because the one being handled is
                    // recycled once handling finishes.
                    Message message = Message.obtain();
                    message.what = weakReference.get().messageWhat;
                    LogUtil.e("------>LampActivity mCountDownTime " + weakReference.get().mCountDownTime +
                            " delayMillis " + weakReference.get().delayMillis);
                    weakReference.get().mTimerHandler.sendMessageDelayed(message, weakReference.get().delayMillis);
                }
            }
        }
    }
}

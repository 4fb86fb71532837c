/*
 * Drives the control panel of one multi-outlet power strip: four plug switches, a USB switch,
 * their labels, an offline overlay and a help link. onCreate binds the views, wires the switch
 * listeners, then reads the device id, registers a Tuya device listener and asks the presenter to
 * load the device and the switch names, which come back through the IPowerStripView callbacks. A
 * tap goes through doSwitchChanged, which shows a loading dialog, starts a ten-second countdown on
 * TimerHandler and sends the command. Each data-point update reaches updateSwitchButton, which
 * stops that countdown and aligns the switches without firing their listeners. mDpsMap, isOnline
 * and the countdown fields are shared by all these paths, and onDestroy releases the event bus,
 * timer and device listener.
 */
package com.lp.teckin.powerStrip.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lp.teckin.R;
import com.lp.teckin.base.BaseActivity;
import com.lp.teckin.common.bean.PowerStripName;
import com.lp.teckin.common.bean.eventBus.PlugRenameEvent;
import com.lp.teckin.device.activity.DeviceHelpActivity;
import com.lp.teckin.device.activity.HomeActivity;
import com.lp.teckin.powerStrip.presenter.IPowerStripPresenter;
import com.lp.teckin.powerStrip.presenter.PowerStripPresenter;
import com.lp.teckin.powerStrip.view.IPowerStripView;
import com.lp.teckin.tuya.device.PowerStripHelper;
import com.lp.teckin.utils.ErrorHandleUtil;
import com.mivizo.base.utils.CollectionUtil;
import com.dorbevo.common.utils.log.LogUtil;
import com.suke.widget.SwitchButton;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IDevListener;
import com.tuya.smart.sdk.api.ITuyaDevice;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TeckinPowerStripActivity extends BaseActivity  implements IPowerStripView {

    @BindView(R.id.btnStripSwitchOne)
    SwitchButton btnPlugSwitch1;
    @BindView(R.id.btnStripSwitchTwo)
    SwitchButton btnPlugSwitch2;
    @BindView(R.id.btnStripSwitchThree)
    SwitchButton btnPlugSwitch3;
    @BindView(R.id.btnStripSwitchFour)
    SwitchButton btnPlugSwitch4;
    @BindView(R.id.btnStripSwitchUsb)
    SwitchButton btnUsbSwitch;
    @BindView(R.id.tvStripOne)
    TextView tvPlug1;
    @BindView(R.id.tvStripTwo)
    TextView tvPlug2;
    @BindView(R.id.tvStripThree)
    TextView tvPlug3;
    @BindView(R.id.tvStripFour)
    TextView tvPlug4;
    @BindView(R.id.tvStripUsb)
    TextView tvUsb;
    @BindView(R.id.tvHelp)
    TextView tvHelp;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.ivStripOne)
    ImageView ivStripOne;
    @BindView(R.id.ivStripTwo)
    ImageView ivStripTwo;
    @BindView(R.id.ivStripThree)
    ImageView ivStripThree;
    @BindView(R.id.ivStripFour)
    ImageView ivStripFour;
    @BindView(R.id.ivStripUsb)
    ImageView ivStripUsb;
    @BindView(R.id.vStripOne)
    View vStripOne;
    @BindView(R.id.vStripTwo)
    View vStripTwo;
    @BindView(R.id.vStripThree)
    View vStripThree;
    @BindView(R.id.vStripFour)
    View vStripFour;
    @BindView(R.id.vStripUsb)
    View vStripUsb;
    @BindView(R.id.cslOffLine)
    ConstraintLayout cslOffLine;

    /**
     * Cleared and refilled by notifyloadSwitchNameSuccess with only the per-outlet "switch" codes,
     * read by setPlugName for the labels, and handed to the settings screen as it stands when that
     * screen opens.
     */
    private List<PowerStripName> mPowerStripNameList = new ArrayList<>();

    private String mDeviceId;
    private ITuyaDevice mTuyaDevice;
    private DeviceBean mDeviceBean;
    /**
     * Latest data-point map of the device, replaced as a whole by setupUI or by each onDpUpdate;
     * the switch states and the open state passed to the plug detail screen are both read from it.
     */
    private Map<String, Object> mDpsMap;
    private boolean mIsShare; // 是否为分享设备
    /**
     * Stays false until showDevice or onStatusChanged sets it; while false, switch taps and the
     * plug detail rows do nothing.
     */
    private boolean isOnline;
    /**
     * Seconds left before the loading dialog is dismissed by the timer; TimerHandler lowers it by
     * one per tick.
     */
    private int mCountDownTime;  // 流程倒数
    /**
     * True while a tick is pending, so a second tap updates the count instead of posting another
     * message chain.
     */
    private boolean isCountDown;  // 是否开始倒计时
    private TimerHandler mTimerHandler = new TimerHandler(this);
    private long delayMillis = 1000; // 1 秒
    /**
     * TimerHandler.handleMessage tests msg.what against the literal 0x22B8, not against this
     * field, so the two must stay equal or every tick is ignored.
     */
    public int messageWhat = 0x22B8;

    private IPowerStripPresenter mPowerStripPresenter;

    /**
     * 跳转到插座面板
     * @param activity
     * @param deviceId
     */
    public static void toTeckinPowerStripActivity(Activity activity, String deviceId) {
        // The extra key must match the one initData reads, or mDeviceId ends up null.
        Intent intent = new Intent(activity, TeckinPowerStripActivity.class);
        intent.putExtra("INTENT_KEY_DEVICE_ID", deviceId);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPreMVersionStatusBar();
        setContentView(R.layout.activity_teckin_power_strip);

        // Views must be bound before initView and initData touch them, and EventBus registration
        // is paired with the unregister in onDestroy.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initView();
        initData();
    }

    private void initView() {
        tvTitle.setText(R.string.power_strip);

        ivRight.setImageResource(R.drawable.menu_setting_icon_state_list);
        initSwitchCheckedChanged();

        setupHelpClickableTv();
    }

    private void initSwitchCheckedChanged() {

        // Each listener sends the negation of the `check` value it receives for its own data-point
        // id; the switch is not set here and is aligned later by updateSwitchButton once the
        // device reports back.
        btnPlugSwitch1.setOnClickChangeListener(new SwitchButton.OnClickChangeListener() {
            @Override
            public void onClickChanged(SwitchButton view, boolean check) {
                doSwitchChanged(PowerStripHelper.getInstance().getSwitch_1_id(), !check);
            }
        });
        btnPlugSwitch2.setOnClickChangeListener(new SwitchButton.OnClickChangeListener() {
            @Override
            public void onClickChanged(SwitchButton view, boolean check) {
                doSwitchChanged(PowerStripHelper.getInstance().getSwitch_2_id(), !check);
            }
        });
        btnPlugSwitch3.setOnClickChangeListener(new SwitchButton.OnClickChangeListener() {
            @Override
            public void onClickChanged(SwitchButton view, boolean check) {
                doSwitchChanged(PowerStripHelper.getInstance().getSwitch_3_id(), !check);
            }
        });
        btnPlugSwitch4.setOnClickChangeListener(new SwitchButton.OnClickChangeListener() {
            @Override
            public void onClickChanged(SwitchButton view, boolean check) {
                doSwitchChanged(PowerStripHelper.getInstance().getSwitch_4_id(), !check);
            }
        });
        btnUsbSwitch.setOnClickChangeListener(new SwitchButton.OnClickChangeListener() {
            @Override
            public void onClickChanged(SwitchButton view, boolean check) {
                doSwitchChanged(PowerStripHelper.getInstance().getSwitch_usb1_id(), !check);
            }
        });

    }

    /**
     * Taps while offline are dropped without feedback. Online, the dialog is shown and a 10-tick
     * countdown started before the command, so the dialog closes after about ten seconds even if
     * no data-point update ever arrives.
     */
    private void doSwitchChanged(String switchId, boolean isOpen) {
        if (isOnline) {
            showLoadingDialog(false);
            doCountdownTime(10);
            mPowerStripPresenter.switchChanged(switchId, isOpen);
        }
    }

    /**
     * getCurrentIntent comes from BaseActivity; with no intent the screen closes before any
     * listener or presenter exists.
     */
    private void initData() {
        if (getCurrentIntent() == null) {
            finish();
            return;
        }
        mDeviceId = getCurrentIntent().getStringExtra("INTENT_KEY_DEVICE_ID");
        registerDeviceListener();

        mPowerStripPresenter = new PowerStripPresenter(this, mDeviceId);

        // The cached device bean is read here only so the show methods below can decide which
        // outlet rows to reveal; the presenter load fills in the rest through showDevice.
        mDeviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(mDeviceId);
        mPowerStripPresenter.loadDeviceBean(mDeviceId);  // 获取设备基本信息 涂鸦API

        //获取插座开关名称
        mPowerStripPresenter.loadSwitchName(mDeviceId);
        // These three calls only ever set rows VISIBLE and never hide one, so rows no check
        // matches keep their layout visibility, and several checks may add rows on top of each
        // other.
        showThreeHolesStrip(); // 三孔插座
        showFiveHolesStrip(); // 五路插座
        showThreeHolesWallSwitch(); // 三孔墙壁开关

    }

    /**
     * Registered before the presenter is built; every callback below uses activity state, so the
     * listener is released in onDestroy.
     */
    private void registerDeviceListener() {
        mTuyaDevice = TuyaHomeSdk.newDeviceInstance(mDeviceId);
        mTuyaDevice.registerDevListener(new IDevListener() {
            @Override
            public void onDpUpdate(String devId, String dpStr) {
                LogUtil.e("------->>> registerDevListener onDpUpdate  devId "+devId + "  dps "+dpStr);
                // The map is re-read from the SDK cache for the device id instead of parsing
                // dpStr, so the whole map is replaced, not merged.
                DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
                mDpsMap = deviceBean.getDps(); // 直接更新UI
                if(mDpsMap != null) {
                    updateSwitchButton();
                }
            }

            @Override
            public void onRemoved(String devId) {
                // After removal, home is opened with "TYPE_REMOVE_DEVICE" and this panel is
                // closed.
                HomeActivity.toHomeActivity(TeckinPowerStripActivity.this, "TYPE_REMOVE_DEVICE");
                finish();
            }

            @Override
            public void onStatusChanged(String devId, boolean online) {
                // Only the overlay changes; the switches keep their last state until the next
                // data-point update.
                isOnline = online;
                setOffline();
            }

            @Override
            public void onNetworkStatusChanged(String devId, boolean status) {

            }

            @Override
            public void onDevInfoUpdate(String devId) {
                mPowerStripPresenter.onDevInfoUpdate(devId);
            }

        });
    }

    /**
     * Sets the title from the bean and pushes its data points to the switches through
     * updateSwitchButton.
     */
    private void setupUI(DeviceBean devBean) {
        tvTitle.setText(devBean.getName());
        mDpsMap = devBean.getDps();
        updateSwitchButton();
    }

    private void setOffline() {
        cslOffLine.setVisibility(isOnline ? View.GONE : View.VISIBLE);
    }

    // 更新 Switch 状态
    private void updateSwitchButton() {

        // Any data-point update ends a pending countdown and hides the dialog, whichever switch or
        // source caused the update.
        doCountdownTime(0); // 数据回来后修改按钮倒计时
        hideLoadingDialog();
        // Each of the five states is looked up in mDpsMap by the helper's id for that outlet.
        boolean switch_1 = PowerStripHelper.getInstance().isPlugOpen(mDpsMap, PowerStripHelper.getInstance().getSwitch_1_id());
        boolean switch_2 = PowerStripHelper.getInstance().isPlugOpen(mDpsMap, PowerStripHelper.getInstance().getSwitch_2_id());
        boolean switch_3 = PowerStripHelper.getInstance().isPlugOpen(mDpsMap, PowerStripHelper.getInstance().getSwitch_3_id());
        boolean switch_4 = PowerStripHelper.getInstance().isPlugOpen(mDpsMap, PowerStripHelper.getInstance().getSwitch_4_id());
        boolean switch_usb = PowerStripHelper.getInstance().isPlugOpen(mDpsMap, PowerStripHelper.getInstance().getSwitch_usb1_id());

        // toggleNoCallback changes a switch only when it differs from the device. For example,
        // switch 1 shown on while the map says off is flipped once without running its
        // OnClickChangeListener, so no command is echoed back to the device.
        if (btnPlugSwitch1.isChecked() != switch_1) {
            btnPlugSwitch1.toggleNoCallback();
        }

        if (btnPlugSwitch2.isChecked() != switch_2) {
            btnPlugSwitch2.toggleNoCallback();
        }

        if (btnPlugSwitch3.isChecked() != switch_3) {
            btnPlugSwitch3.toggleNoCallback();
        }

        if (btnPlugSwitch4.isChecked() != switch_4) {
            btnPlugSwitch4.toggleNoCallback();
        }

        if (btnUsbSwitch.isChecked() != switch_usb) {
            btnUsbSwitch.toggleNoCallback();
        }
    }

    /**
     * Each name entry is matched by case-insensitive code against the helper's codes; a blank name
     * falls back to "plug1" through "plug4" or "USB". Unmatched codes are skipped, a repeated code
     * ends with the last one, and labels with no entry keep their current text.
     */
    private void setPlugName() {
        for (PowerStripName entity : mPowerStripNameList) {
            if (entity.getCode().equalsIgnoreCase(PowerStripHelper.getInstance().getSWITCH_1())) {
                tvPlug1.setText(TextUtils.isEmpty(entity.getName()) ? "plug1" : entity.getName());
            } else if (entity.getCode().equalsIgnoreCase(PowerStripHelper.getInstance().getSWITCH_2())) {
                tvPlug2.setText(TextUtils.isEmpty(entity.getName()) ? "plug2" : entity.getName());
            } else if (entity.getCode().equalsIgnoreCase(PowerStripHelper.getInstance().getSWITCH_3())) {
                tvPlug3.setText(TextUtils.isEmpty(entity.getName()) ? "plug3" : entity.getName());
            } else if (entity.getCode().equalsIgnoreCase(PowerStripHelper.getInstance().getSWITCH_4())) {
                tvPlug4.setText(TextUtils.isEmpty(entity.getName()) ? "plug4" : entity.getName());
            } else if (entity.getCode().equalsIgnoreCase(PowerStripHelper.getInstance().getSWITCH_USB1())) {
                tvUsb.setText(TextUtils.isEmpty(entity.getName()) ? "USB" : entity.getName());
            }
        }
    }

    /**
     * The back icon and the return button both just close the screen.
     */
    @OnClick({R.id.ivLeft, R.id.ivRight, R.id.fbtReturn,
            R.id.vStripOne, R.id.vStripTwo, R.id.vStripThree, R.id.vStripFour, R.id.vStripUsb})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
            case R.id.fbtReturn:
                finish();
                break;
            case R.id.ivRight: // 进入设置界面
                // Opens settings with the share flag from the last showDevice and the current name
                // list, which is empty if the names have not loaded yet.
                PowerStripSettingActivity.toPowerStripSettingActivity(this, mDeviceId, mIsShare, mPowerStripNameList);
                break;
            case R.id.vStripOne: // 第一路插座
                // Each outlet row opens its detail screen only while online, passing that outlet's
                // id and its current open state from mDpsMap.
                if(isOnline){
                    PowerStripPlugActivity.toPowerStripPlugActivity(TeckinPowerStripActivity.this, mDeviceId,
                            PowerStripHelper.getInstance().getSwitch_1_id(), PowerStripHelper.getInstance().isPlugOpen(mDpsMap, PowerStripHelper.getInstance().getSwitch_1_id()));
                }

                break;
            case R.id.vStripTwo:// 第二路插座
                if(isOnline) {
                    PowerStripPlugActivity.toPowerStripPlugActivity(TeckinPowerStripActivity.this, mDeviceId,
                            PowerStripHelper.getInstance().getSwitch_2_id(), PowerStripHelper.getInstance().isPlugOpen(mDpsMap, PowerStripHelper.getInstance().getSwitch_2_id()));
                }

                break;
            case R.id.vStripThree:// 第三路插座
                if(isOnline) {
                    PowerStripPlugActivity.toPowerStripPlugActivity(TeckinPowerStripActivity.this, mDeviceId,
                            PowerStripHelper.getInstance().getSwitch_3_id(), PowerStripHelper.getInstance().isPlugOpen(mDpsMap, PowerStripHelper.getInstance().getSwitch_3_id()));
                }

                break;
            case R.id.vStripFour:// 第四路插座
                if(isOnline) {
                    PowerStripPlugActivity.toPowerStripPlugActivity(TeckinPowerStripActivity.this, mDeviceId,
                            PowerStripHelper.getInstance().getSwitch_4_id(), PowerStripHelper.getInstance().isPlugOpen(mDpsMap, PowerStripHelper.getInstance().getSwitch_4_id()));
                }

                break;
            case R.id.vStripUsb:// usb 路插座
                if(isOnline) {
                    PowerStripPlugActivity.toPowerStripPlugActivity(TeckinPowerStripActivity.this, mDeviceId,
                            PowerStripHelper.getInstance().getSwitch_usb1_id(), PowerStripHelper.getInstance().isPlugOpen(mDpsMap, PowerStripHelper.getInstance().getSwitch_usb1_id()));
                }

                break;
            default:
                break;
        }
    }

    /**
     * 显示设备路数
     * @param devBean
     */
    @Override
    public void showDevice(DeviceBean devBean) {
        // A null bean is ignored, leaving the screen as it was.
        if (devBean == null) return;
        // Runs before setupUI, whose switch lookups go through the same helper instance.
        PowerStripHelper.getInstance().getDPs(devBean); // 获取本地设备对应的 PowerStripConfig
        mIsShare = devBean.isShare;
        // Online state comes from the bean here and later from onStatusChanged.
        isOnline = devBean.getIsOnline();
        setupUI(devBean);
        setOffline();
    }

    // 通知设备信息更新
    @Override
    public void notifyOnDevInfoUpdateState(DeviceBean devBean) {
        if(devBean != null) {
            tvTitle.setText(devBean.getName());
        }
    }

    @Override
    public void notitySwitchChangedFail(String code, String errorMsg) {
        // Only errorMsg is shown; the code argument is not used.
        ErrorHandleUtil.toastTuyaError(TeckinPowerStripActivity.this, errorMsg);
    }

    @Override
    public void notifyloadSwitchNameSuccess(List<PowerStripName> list) {
        // The old list is cleared first, so a null or empty result leaves it empty, but the labels
        // keep their old text because setPlugName then does not run.
        mPowerStripNameList.clear();
        if (CollectionUtil.isNotEmpty(list)) {
            for (PowerStripName entity : list) {
                // Filter example: "switch_1" and "switch_usb1" are kept, "switch_all" is dropped,
                // and "countdown_1" is dropped; this contains test is case-sensitive, while
                // setPlugName matches case-insensitively.
                if (entity.getCode().contains("switch")) {
                    if (!entity.getCode().equals("switch_all")) {
                        mPowerStripNameList.add(entity);
                    }
                }
            }
            setPlugName();
        }
    }

    @Override
    public void notifyloadSwitchNameFail(String errorCode, String errorMsg) {
        ErrorHandleUtil.toastTuyaError(TeckinPowerStripActivity.this, errorMsg);
    }

    @Override
    public void notitySwitchChangedSuccess() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending ticks are removed so no delayed message tries to hide the dialog after teardown;
        // the device listener is unregistered before its instance is destroyed.
        EventBus.getDefault().unregister(this);
        mTimerHandler.removeMessages(messageWhat); // 移除倒计时监听
        if (mTuyaDevice != null) {
            mTuyaDevice.unRegisterDevListener();
            mTuyaDevice.onDestroy();
        }
    }

    /**
     * Runs on the main thread; reloading both the bean and the names refreshes the title and
     * labels after a rename made on another screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlugRenameEvent(PlugRenameEvent event) {
        mPowerStripPresenter.loadDeviceBean(mDeviceId);
        mPowerStripPresenter.loadSwitchName(mDeviceId);
    }

    /**
     * Shows the third row like showThreeHolesStrip, but with a USB icon in place of the third
     * outlet image.
     */
    private void showThreeHolesWallSwitch() { // 三路 墙壁开关
        if (PowerStripHelper.getInstance().isThreeHolesWallSwitch(mDeviceBean)) {
            vStripThree.setVisibility(View.VISIBLE);
            ivStripThree.setVisibility(View.VISIBLE);
            tvPlug3.setVisibility(View.VISIBLE);

            ivStripThree.setImageResource(R.drawable.teckin_usb); // 第三路改成了 USB
            btnPlugSwitch3.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Reveals only the third row; the first two rows are left as the layout sets them.
     */
    private void showThreeHolesStrip() { // 三路插座
        if (PowerStripHelper.getInstance().isThreeHolesPowerStrip(mDeviceBean)) {
            vStripThree.setVisibility(View.VISIBLE);
            ivStripThree.setVisibility(View.VISIBLE);
            tvPlug3.setVisibility(View.VISIBLE);
            btnPlugSwitch3.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Reveals the third, fourth and USB rows together.
     */
    private void showFiveHolesStrip() { // 五路插座
        if (PowerStripHelper.getInstance().isFiveHolesPowerStrip(mDeviceBean)) {
            vStripThree.setVisibility(View.VISIBLE);
            ivStripThree.setVisibility(View.VISIBLE);
            tvPlug3.setVisibility(View.VISIBLE);
            btnPlugSwitch3.setVisibility(View.VISIBLE);

            vStripFour.setVisibility(View.VISIBLE);
            ivStripFour.setVisibility(View.VISIBLE);
            tvPlug4.setVisibility(View.VISIBLE);
            btnPlugSwitch4.setVisibility(View.VISIBLE);

            vStripUsb.setVisibility(View.VISIBLE);
            ivStripUsb.setVisibility(View.VISIBLE);
            tvUsb.setVisibility(View.VISIBLE);
            btnUsbSwitch.setVisibility(View.VISIBLE);

        }
    }

    // 跳转到帮助界面
    private void setupHelpClickableTv() {
        // The whole help string is one ClickableSpan that opens the help page for
        // "add_powerstrip".
        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        String help = getString(R.string.view_help);
        spannableString.append(help);

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                DeviceHelpActivity.toHelpActivity(TeckinPowerStripActivity.this, "add_powerstrip");
            }
        };
        spannableString.setSpan(clickableSpan, 0, help.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvHelp.setText(spannableString);
        //设置了ClickableSpan部分的文字颜色，这步必要。
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.theme_style_blue));
        spannableString.setSpan(colorSpan, 0, help.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //点击事件的效果
        tvHelp.setMovementMethod(LinkMovementMethod.getInstance());

        tvHelp.setText(spannableString);
    }

    /**
     * Static with a WeakReference so delayed tick messages do not keep a finished activity alive;
     * each message is one second of the dialog timeout.
     */
    public static class TimerHandler extends Handler{
        WeakReference<TeckinPowerStripActivity> weakReference;

        public TimerHandler (TeckinPowerStripActivity activity) {
            super();
            this.weakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages with another what, or arriving after the activity is gone, are ignored.
            if (msg.what == 0x22B8 && weakReference.get() != null) {
                weakReference.get().mCountDownTime -= 1;
                // Example: starting at 10, the first tick leaves 9 and posts the next; the tenth
                // tick reaches 0, so the dialog is hidden about ten seconds after the tap.
                if(weakReference.get().mCountDownTime <= 0) { // 消极处理 超时后取消 Dialog
                    weakReference.get().isCountDown = false;
                    weakReference.get().mTimerHandler.removeMessages(weakReference.get().messageWhat);
                    weakReference.get().hideLoadingDialog();
                } else {
                    // Only one tick is ever in flight: a new one is posted only after the current
                    // one has been handled.
                    Message message = Message.obtain();
                    message.what = weakReference.get().messageWhat;
                    LogUtil.e("------>mCountDownTime "+weakReference.get().mCountDownTime +" delayMillis "+weakReference.get().delayMillis);
                    weakReference.get().mTimerHandler.sendMessageDelayed(message, weakReference.get().delayMillis);
                }

            }
        }
    }

    /**
     * Takes seconds; 0 stops everything and hides the dialog, and a negative value matches no
     * branch and does nothing.
     */
    private void doCountdownTime(long time) {
        LogUtil.e("----------------> mCountDownTime "+mCountDownTime + "  time "+time);
        if(time == 0) { // 倒计时结束
            hideLoadingDialog();
            isCountDown = false;
            mCountDownTime = 0;
            mTimerHandler.removeMessages(messageWhat); // 移除倒计时
        } else if(!isCountDown && time > 0) { // 开始倒计时
            // Starts a chain with one message delayed by delayMillis; TimerHandler keeps it going.
            mCountDownTime = (int)time;
            isCountDown = true;
            Message message = mTimerHandler.obtainMessage();
            message.what = messageWhat;
            mTimerHandler.sendMessageDelayed(message, delayMillis);
        } else if(!isCountDown && time == 0) { // 取消倒计时
            isCountDown = false;
            mCountDownTime = 0;
            mTimerHandler.removeMessages(messageWhat);
        } else if(isCountDown && time > 0) { // 继续倒计时
            // With a countdown already running, only the remaining count resets to the new value
            // and no message is added, so repeated taps extend the timeout without speeding up the
            // ticks.
            mCountDownTime = (int)time;
        }
    }
}

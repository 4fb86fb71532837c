/*
 * Screen for one lamp group: it reads the group id from the intent, fills a three-page pager
 * (colour, white, theme), and keeps the current page and the bottom bar in step with the group's
 * data points from the device cache. A tap on a mode row shows a loading dialog with a 10-tick
 * countdown and asks the presenter to change the work mode. The dialog closes when a data-point
 * update for this group arrives or when the countdown runs out. The monitor listener is registered
 * in initData and released, with the presenter and any pending tick, in onDestroy.
 */
package com.lp.teckin.group.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lp.teckin.R;
import com.lp.teckin.base.BaseActivity;
import com.lp.teckin.group.fragment.GroupColourFragment;
import com.lp.teckin.group.fragment.GroupThemeFragment;
import com.lp.teckin.group.fragment.GroupWhiteFragment;
import com.lp.teckin.group.presenter.ILampGroupPresenter;
import com.lp.teckin.group.presenter.LampGroupPresenter;
import com.lp.teckin.group.view.ILampGroupView;
import com.lp.teckin.lamp.activity.LampScheduleActionActivity;
import com.lp.teckin.lamp.activity.LampScheduleActivity;
import com.lp.teckin.lamp.adapter.LampFragmentAdapter;
import com.lp.teckin.tuya.group.GroupHelper;
import com.lp.teckin.tuya.group.LampGroupMonitorHelper;
import com.lp.teckin.utils.DialogUtil;
import com.lp.teckin.utils.ErrorHandleUtil;
import com.lp.teckin.utils.ToastUtil;
import com.lp.teckin.utils.preference.GlobalPrefs;
import com.lp.teckin.widget.CanScrollViewPager;
import com.lp.teckin.widget.titlebar.TitleBarView;
import com.mivizo.base.utils.CollectionUtil;
import com.dorbevo.common.utils.log.LogUtil;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.bean.GroupBean;
import com.tuya.smart.sdk.bean.ProductBean;
import com.tuya.smart.sdk.bean.TimerTask;

import java.lang.ref.WeakReference;
import java.util.Map;

/**
 * Serves as the group monitor's listener, the presenter's view and the title bar's event listener,
 * so callbacks from all three land here.
 */
public class LampGroupActivity extends BaseActivity
        implements LampGroupMonitorHelper.ILampGroupListener, ILampGroupView, TitleBarView.TitleBarEventsListenter {

    @BindView(R.id.titlebar)
    TitleBarView titlebar;
    @BindView(R.id.viewpager)
    CanScrollViewPager mViewPager;
    @BindView(R.id.llBottom)
    LinearLayout llBottom;
    @BindView(R.id.ivSchedule)
    ImageView ivSchedule;
    @BindView(R.id.tvSchedule)
    TextView tvSchedule;

    @BindView(R.id.llColor)
    LinearLayout llColor;
    @BindView(R.id.ivColor)
    ImageView ivColor;
    @BindView(R.id.tvColor)
    TextView tvColor;

    @BindView(R.id.llWhite)
    LinearLayout llWhite;
    @BindView(R.id.ivWhite)
    ImageView ivWhite;
    @BindView(R.id.tvWhite)
    TextView tvWhite;

    @BindView(R.id.llTheme)
    LinearLayout llTheme;
    @BindView(R.id.ivTheme)
    ImageView ivTheme;
    @BindView(R.id.tvTheme)
    TextView tvTheme;

    @BindView(R.id.VBottom)
    View VBottom;

    private LampFragmentAdapter mPagerAdapter;
    private long mGroupId;
    private GroupBean mGroupBean;
    private Map<String, Object> mDpsMap;
    private ILampGroupPresenter mPresenter;
    private AlertDialog mTransparentLoadingDialog;
    private GlobalPrefs globalPrefs;
    /**
     * Ticks left before the loading dialog is hidden by timeout; TimerHandler lowers it once per
     * delayMillis.
     */
    private int mCountDownTime;
    /**
     * True while a tick chain is pending, so a second start only resets the count instead of
     * posting a parallel chain.
     */
    private boolean isCountDown;
    /**
     * Created with the activity; it holds the activity only weakly.
     */
    private TimerHandler mTimerHandler = new TimerHandler(this);
    private long delayMillis = 1000l;
    /**
     * TimerHandler tests msg.what against the literal 8888, so this value and that check must
     * change together.
     */
    public int messageWhat = 8888;

    /**
     * The group id travels under "INTENT_KEY_GROUP_ID", which initData reads back.
     */
    public static void toLampGroupActivity(Activity activity, long groupId) {
        Intent intent = new Intent(activity, LampGroupActivity.class);
        intent.putExtra("INTENT_KEY_GROUP_ID", groupId);
        activity.startActivity(intent);
    }

    /**
     * Views are bound before initView and initData because both write to bound fields.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        beforeSetContent();
        setContentView(R.layout.activity_lamp_group);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    /**
     * A missing id extra gives 0. The monitor listener is attached last, after the pager and first
     * UI state exist, so an early update finds the views ready.
     */
    private void initData() {
        if (getCurrentIntent() == null) {
            this.finish();
            return;
        }
        mGroupId = getCurrentIntent().getLongExtra("INTENT_KEY_GROUP_ID", 0);
        globalPrefs = GlobalPrefs.getPreferences(this);
        mPresenter = new LampGroupPresenter(this, mGroupId);
        setupViewPager();
        setupGroup();
        LampGroupMonitorHelper.getInstance().registerListener(mGroupId);
        LampGroupMonitorHelper.getInstance().setLampGroupListener(this);
    }

    private void initView() {
        titlebar.setTitleBarEventsListenter(this);
    }

    /**
     * Page order is fixed: 0 colour, 1 white, 2 theme. updateUI selects pages by these indices.
     */
    private void setupViewPager() {
        mPagerAdapter = new LampFragmentAdapter(this.getSupportFragmentManager());
        mPagerAdapter.addFragment(GroupColourFragment.newInstance(mGroupId), "");
        mPagerAdapter.addFragment(GroupWhiteFragment.newInstance(mGroupId), "");
        mPagerAdapter.addFragment(GroupThemeFragment.newInstance(mGroupId), "");
        mViewPager.setAdapter(mPagerAdapter);
        mViewPager.setNoScroll(true);
    }

    /**
     * If the group is not in the cache, this returns with mGroupBean null, and every mode tap is
     * then ignored. The product schema goes to GroupHelper before updateUI reads the work mode
     * from the data points.
     */
    private void setupGroup() {
        mGroupBean = TuyaHomeSdk.getDataInstance().getGroupBean(mGroupId);
        if (mGroupBean == null) {
            return;
        }
        ProductBean productBean = TuyaHomeSdk.getDataInstance().getProductBean(mGroupBean.getProductId());
        GroupHelper.getInstance().getDPs(productBean.getSchemaInfo().getSchema());
        mDpsMap = mGroupBean.getDps();
        titlebar.setTitle(mGroupBean.getName());
        updateUI(mDpsMap, true);
    }

    /**
     * Work mode "colour" maps to page 0 and icon 1, "white" to page 1 and icon 2, and scene mode
     * to page 2 and icon 3; any other mode leaves everything unchanged. The bottom bar is
     * recoloured only when the page really changes (light for theme, dark otherwise). setSelected
     * still runs on every call, so the on/off enable state refreshes even when the page stays.
     */
    private void updateUI(Map<String, Object> map, boolean bol) {
        if (GroupHelper.getInstance().getLampWorkMode(map).equals("colour")) {
            if (mViewPager.getCurrentItem() != 0) {
                mViewPager.setCurrentItem(0, false);
                setBottomColor(false);
            }
            setSelected( 1);

        } else if (GroupHelper.getInstance().getLampWorkMode(map).equals("white")) {
            if (mViewPager.getCurrentItem() != 1) {
                mViewPager.setCurrentItem(1, false);
                setBottomColor(false);
            }
            setSelected( 2);

        } else if (GroupHelper.getInstance().isSceneMode(map)) {
            if (mViewPager.getCurrentItem() != 2) {
                mViewPager.setCurrentItem(2, false);
                setBottomColor(true);
            }
            setSelected(3);
        }
    }

    /**
     * Each branch shows the loading dialog before sending, so the reply or the countdown must
     * close it. For the theme row, the stored theme for group 42 is read under the key
     * "42groupThemeBean". A stored scene_1 to scene_4 mode is resent as is, and with nothing
     * stored the generic "scene" mode is sent.
     */
    @OnClick({R.id.llColor, R.id.llTheme, R.id.llWhite})
    public void onScanceheViewClick(View view) {
        if (mGroupBean == null) return;
        if (mGroupBean.getDps() == null) return;
        switch (view.getId()) {
            case R.id.llColor:
                showTransparentLoading();
                mPresenter.changeWorkMode(GroupHelper.getInstance().getWork_mode_id(), "colour");
                break;
            case R.id.llWhite:
                showTransparentLoading();
                mPresenter.changeWorkMode(GroupHelper.getInstance().getWork_mode_id(), "white");
                break;
            case R.id.llTheme:
                showTransparentLoading();
                if (globalPrefs.getThemeBeanStr(mGroupId + "groupThemeBean") != null) {
                    if (globalPrefs.getThemeBeanStr(mGroupId + "groupThemeBean")
                            .getWorkMode()
                            .equals("scene_1")) {
                        mPresenter.changeWorkMode(GroupHelper.getInstance().getWork_mode_id(), "scene_1");
                    } else if (globalPrefs.getThemeBeanStr(mGroupId + "groupThemeBean")
                            .getWorkMode()
                            .equals("scene_2")) {
                        mPresenter.changeWorkMode(GroupHelper.getInstance().getWork_mode_id(), "scene_2");
                    } else if (globalPrefs.getThemeBeanStr(mGroupId + "groupThemeBean")
                            .getWorkMode()
                            .equals("scene_3")) {
                        mPresenter.changeWorkMode(GroupHelper.getInstance().getWork_mode_id(), "scene_3");
                    } else if (globalPrefs.getThemeBeanStr(mGroupId + "groupThemeBean")
                            .getWorkMode()
                            .equals("scene_4")) {
                        mPresenter.changeWorkMode(GroupHelper.getInstance().getWork_mode_id(), "scene_4");
                    }
                } else {
                    mPresenter.changeWorkMode(GroupHelper.getInstance().getWork_mode_id(), "scene");
                }

                break;
        }
    }

    /**
     * The schedule result returns asynchronously through notifyGetTimerWithLastTaskSucce or
     * notifyGetTimerWithTaskFail.
     */
    @OnClick({R.id.llSchedule, R.id.cslOffLine, R.id.fbtReturn})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.fbtReturn:
                this.finish();
                break;
            case R.id.llSchedule:
                mPresenter.getTimerWithLastTask(String.valueOf(mGroupId),
                        String.valueOf(mGroupId));
                break;
        }
    }

    /**
     * Rereads the group from the cache rather than using mGroupBean; an empty name shows as an
     * empty title.
     */
    private void updateName() {
        GroupBean groupBean = TuyaHomeSdk.getDataInstance().getGroupBean(mGroupId);
        if (groupBean != null) {
            titlebar.setTitleText(TextUtils.isEmpty(groupBean.getName()) ? "" : groupBean.getName());
        }
    }

    @Override
    public void notifyOnGroupInfoUpdate(GroupBean groupBean) {
    }

    /**
     * The dialog cannot be dismissed by an outside touch. With delayMillis at 1000, 10 ticks hide
     * it after about 10 seconds if no update arrives.
     */
    private void showTransparentLoading() {
        showTransparentLoadingDialog(false);
        doCountdownTime(10l);
    }

    /**
     * Updates for other groups are ignored. The bean is reread from the cache so mGroupBean and
     * mDpsMap reflect the new state. doCountdownTime(0) cancels pending ticks and already hides
     * the dialog.
     */
    @Override
    public void onDpUpdate(long groupId, String dps) {
        if (groupId == mGroupId) {
            LogUtil.e("-------LampGroupActivity dps " + dps);
            mGroupBean = TuyaHomeSdk.getDataInstance().getGroupBean(mGroupId);
            if (mGroupBean != null) {
                mDpsMap = mGroupBean.getDps();
                updateUI(mDpsMap, false);
            }
            doCountdownTime(0l);
            this.hideTransparentLoadingDialog();
        }
    }

    @Override
    public void onGroupRemoved(long groupId) {
    }

    @Override
    public void onGroupInfoUpdate(long groupId) {
        updateName();
    }

    /**
     * Only failures are shown. On "SUCCESS" the dialog stays until the data-point update or the
     * countdown closes it.
     */
    @Override
    public void notifyChangeWorkModeState(String key, String value) {
        if (!key.equals("SUCCESS")) {
            ToastUtil.showToast(this, value);
        }
    }

    /**
     * Any earlier dialog is dismissed and replaced, so at most one is held at a time.
     */
    @Override
    public void showTransparentLoadingDialog(boolean cancelable) {
        if (mTransparentLoadingDialog != null) {
            mTransparentLoadingDialog.dismiss();
            mTransparentLoadingDialog = null;
        }
        mTransparentLoadingDialog = DialogUtil.showTransparentLoadingDialog(this);
        mTransparentLoadingDialog.setCanceledOnTouchOutside(cancelable);
    }

    /**
     * The reference is kept; the next show call dismisses it again before replacing it.
     */
    @Override
    public void hideTransparentLoadingDialog() {
        if (mTransparentLoadingDialog != null) {
            mTransparentLoadingDialog.dismiss();
        }
    }

    /**
     * A non-empty timer list opens the schedule list; an empty one opens the action screen to
     * create a first timer.
     */
    @Override
    public void notifyGetTimerWithLastTaskSucce(TimerTask task) {
        if (CollectionUtil.isNotEmpty(task.getTimerList())) {
            LampScheduleActivity.toLampScheduleActivity(this, String.valueOf(mGroupId),
                    "LAMP_GROUP_SCHEDULE_LIST");
        } else {
            LampScheduleActionActivity.toLampScheduleActionActivity(this, String.valueOf(mGroupId),
                    "LAMP_GROUP_SCHEDULE_LIST");
        }
    }

    @Override
    public void notifyGetTimerWithTaskFail(String key, String value) {
        ErrorHandleUtil.toastTuyaError(this, key);
    }


    @Override
    public void backEvent() {
        this.finish();
    }

    @Override
    public void rightEvent() {
        GroupSettingActivity.toGroupSettingActivity(this,
                21, mGroupId, "GROUP_TYPE_LAMP");
    }

    /**
     * Removing pending ticks stops the handler from touching this activity after it is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.release();
        LampGroupMonitorHelper.getInstance().release();
        mTimerHandler.removeMessages(messageWhat);
    }

    /**
     * True (theme page) gives a light background with dark text; false gives a dark background
     * with white text. The icon state lists are the same in both cases.
     */
    private void setBottomColor(boolean isScen) {
        llBottom.setBackgroundColor(isScen ? getResources().getColor(R.color.theme_bg_white) : getResources().getColor(R.color.theme_bg_black));
        tvSchedule.setTextColor(isScen ? getResources().getColor(R.color.teckin_text_black) : getResources().getColor(R.color.white));
        tvColor.setTextColor(isScen ? getResources().getColor(R.color.teckin_text_black) : getResources().getColor(R.color.white));
        tvWhite.setTextColor(isScen ? getResources().getColor(R.color.teckin_text_black) : getResources().getColor(R.color.white));
        tvTheme.setTextColor(isScen ? getResources().getColor(R.color.teckin_text_black) : getResources().getColor(R.color.white));
        VBottom.setBackgroundColor(isScen ? getResources().getColor(R.color.theme_bg_white) : getResources().getColor(R.color.theme_bg_black));
        ivSchedule.setImageResource(R.drawable.lamp_schedule_white_icon_state_list);
        ivColor.setImageResource(R.drawable.lamp_color_white_icon_state_list);
        ivWhite.setImageResource(R.drawable.lamp_cold_white_icon_state_list);
        ivTheme.setImageResource(R.drawable.lamp_theme_white_icon_state_list);
    }

    /**
     * Model 1, 2 or 3 marks the colour, white or theme icon. When the lamp is off or its data
     * points are missing, all rows are disabled and the previous selection is left as it was.
     */
    private void setSelected( int model) {
        if (mGroupBean != null && mGroupBean.getDps() != null && GroupHelper.getInstance().isLampOpen(mGroupBean.getDps())) {
            ivColor.setEnabled(true);
            ivWhite.setEnabled(true);
            ivTheme.setEnabled(true);
            llColor.setEnabled(true);
            llWhite.setEnabled(true);
            llTheme.setEnabled(true);
            ivColor.setSelected(model == 1);
            ivWhite.setSelected(model == 2);
            ivTheme.setSelected(model == 3);
        } else {
            ivColor.setEnabled(false);
            ivWhite.setEnabled(false);
            ivTheme.setEnabled(false);
            llColor.setEnabled(false);
            llWhite.setEnabled(false);
            llTheme.setEnabled(false);
        }
    }

    /**
     * A zero stops the countdown and hides the dialog. A positive value starts a chain with the
     * first tick after delayMillis when none is running, and only resets the count when one is.
     * Example: 10 gives ticks at about 1 to 10 seconds, with the count falling from 9 to 0 and the
     * dialog hidden on the last tick. Negative values do nothing.
     */
    private void doCountdownTime(long countDowntime) {
        LogUtil.e("---------------->LampGroupActivity mCountDownTime " + mCountDownTime + "  time " + countDowntime);
        if (countDowntime == 0) {
            hideTransparentLoadingDialog();
            isCountDown = false;
            mCountDownTime = 0;
            mTimerHandler.removeMessages(messageWhat);
        } else if (!isCountDown && countDowntime > 0) {
            mCountDownTime = (int) countDowntime;
            isCountDown = true;
            Message message = mTimerHandler.obtainMessage();
            message.what = messageWhat;
            mTimerHandler.sendMessageDelayed(message, delayMillis);
        } else if (!isCountDown && countDowntime == 0) {
            isCountDown = false;
            mCountDownTime = 0;
            mTimerHandler.removeMessages(messageWhat);
        } else if (isCountDown && countDowntime > 0) {
            mCountDownTime = (int) countDowntime;
        }
    }

    /**
     * A static class with a weak reference, so queued messages do not keep a finished activity
     * alive.
     */
    public static class TimerHandler extends Handler {
        WeakReference<LampGroupActivity> weakReference;

        public TimerHandler(LampGroupActivity mContext) {
            weakReference = new WeakReference<>(mContext);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 8888 && weakReference.get() != null) {
                weakReference.get().mCountDownTime--;
                if (weakReference.get().mCountDownTime <= 0) {
                    weakReference.get().isCountDown = false;
                    weakReference.get().mTimerHandler.removeMessages(weakReference.get().messageWhat);
                    weakReference.get().hideTransparentLoadingDialog();
                } else {
                    Message message = Message.obtain();
                    message.what = weakReference.get().messageWhat;
                    LogUtil.e("------>LampGroupActivity mCountDownTime " + weakReference.get().mCountDownTime + " delayMillis " + weakReference.get().delayMillis);
                    weakReference.get().mTimerHandler.sendMessageDelayed(message, weakReference.get().delayMillis);
                }
            }
        }
    }
}

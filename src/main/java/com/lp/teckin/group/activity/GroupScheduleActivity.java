/*
 * Lists the timers of one plug group and lets them be switched, edited, added and removed.
 * onResume asks GroupPresenter for the group's timer task, passing the group id string for both
 * arguments, and notifyGetTimerWithTaskSuccess turns the timers into PowerStripScheduleBean rows
 * through PowerStripHelper and hands them to LampScheduleAdapter. mSchedules is only ever replaced
 * by a fresh fetch, never edited in place; a removal and a failed switch both end in another
 * getTimerWithTask. Adding and editing go to the shared ScheduleActionActivity screens with the
 * tag "group_shedule_for_plug", and the button under the list opens or closes every row's swipe
 * menu.
 */
package com.lp.teckin.group.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorbevo.widget.DorbevoSwipeRecyclerView;
import com.dorbevo.widget.OnItemMenuClickListener;
import com.dorbevo.widget.SwipeMenu;
import com.dorbevo.widget.SwipeMenuBridge;
import com.dorbevo.widget.SwipeMenuCreator;
import com.dorbevo.widget.SwipeMenuItem;
import com.google.gson.Gson;
import com.lp.teckin.R;
import com.lp.teckin.base.BaseActivity;
import com.lp.teckin.common.bean.PowerStripScheduleBean;
import com.lp.teckin.common.bean.Schedule;
import com.lp.teckin.device.activity.ScheduleActionActivity;
import com.lp.teckin.device.activity.ScheduleActionUpdateActivity;
import com.lp.teckin.group.presenter.GroupPresenter;
import com.lp.teckin.group.view.IGroupView;
import com.lp.teckin.lamp.adapter.LampScheduleAdapter;
import com.lp.teckin.tuya.device.PowerStripHelper;
import com.lp.teckin.tuya.group.GroupHelper;
import com.lp.teckin.utils.ErrorHandleUtil;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.bean.GroupBean;
import com.tuya.smart.sdk.bean.ProductBean;
import com.tuya.smart.sdk.bean.Timer;
import com.tuya.smart.sdk.bean.TimerTask;

import java.util.ArrayList;
import java.util.List;

/**
 * The schedules of a plug group: its timers (task and group both named by the group id), each
 * switched on or off in its row, changed by a tap, removed from its swipe menu with a second tap
 * to confirm. The bar's + adds one.
 */
public class GroupScheduleActivity extends BaseActivity implements IGroupView {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.btnGroupScheduleOption)
    TextView btnGroupScheduleOption;
    @BindView(R.id.rcvGroupSchedule)
    DorbevoSwipeRecyclerView rcvGroupSchedule;

    /**
     * Tag values of btnGroupScheduleOption: SCHEDULE_DELETE while the button reads DELETE and the
     * menus are closed, SCHEDULE_DONE after it opened them and reads DONE.
     */
    public final int SCHEDULE_DELETE = 0;
    public final int SCHEDULE_DONE = 1;
    private static final String INTENT_KEY_GROUP_ID = "INTENT_KEY_GROUP_ID";

    private GroupPresenter mPresenter;
    private LampScheduleAdapter mScheduleAdapter;
    /**
     * Rows last fetched, in the adapter's order; the delete handler looks up a row's timer id by
     * menu position, so this list must be replaced together with the adapter's data. It starts
     * empty, so a delete before the first load is stopped by the size check.
     */
    private List<PowerStripScheduleBean> mSchedules = new ArrayList<>();
    private long mGroupId;
    /**
     * The group id as a string, the form the timer calls and the schedule screens take.
     */
    private String mGroupIdStr;

    public static void toGroupScheduleActivity(Activity activity, long groupId) {
        Intent intent = new Intent(activity, GroupScheduleActivity.class);
        intent.putExtra(INTENT_KEY_GROUP_ID, groupId);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPreMVersionStatusBar();
        setContentView(R.layout.activity_group_schedule);
        ButterKnife.bind(this);
        if (getCurrentIntent() == null) {
            finish();
            return;
        }
        // 0 when the extra is missing.
        mGroupId = getCurrentIntent().getLongExtra(INTENT_KEY_GROUP_ID, 0);
        mGroupIdStr = String.valueOf(mGroupId);
        mPresenter = new GroupPresenter(this);
        tvTitle.setText(R.string.schedule);
        ivRight.setImageResource(R.drawable.add_black);
        // The schedule form sends the switch dp of the group's product.
        GroupBean group = TuyaHomeSdk.getDataInstance().getGroupBean(mGroupId);
        ProductBean product = group == null ? null : TuyaHomeSdk.getDataInstance().getProductBean(group.getProductId());
        if (product != null && product.getSchemaInfo() != null) {
            GroupHelper.getInstance().getDPs(product.getSchemaInfo().getSchema());
        }
        setupScheduleView();
    }

    /** Reloads on every return, since adding and changing happen on other screens. */
    @Override
    public void onResume() {
        super.onResume();
        if (mPresenter != null) {
            mPresenter.getTimerWithTask(mGroupIdStr, mGroupIdStr);
        }
    }

    private void setupScheduleView() {
        // The tag starts as SCHEDULE_DELETE to match the DELETE label; toggleScheduleOption reads
        // the tag, not the text.
        btnGroupScheduleOption.setTag(SCHEDULE_DELETE);
        btnGroupScheduleOption.setText(R.string.delete_uppercase);
        mScheduleAdapter = new LampScheduleAdapter();
        mScheduleAdapter.setListener(new LampScheduleAdapter.ScheduleAdapterListener() {
            @Override
            public void onItemClick(Schedule schedule) {
            }

            @Override
            public void onItemTimerClick(int position, Timer timer) {
                // The edit form gets the whole timer as Gson JSON, not only its id, along with the
                // group id in both forms.
                ScheduleActionUpdateActivity.toScheduleActionUpdateActivity(GroupScheduleActivity.this, mGroupIdStr,
                        mGroupId, new Gson().toJson(timer), "group_shedule_for_plug");
            }

            @Override
            public void onSwitchClick(Schedule schedule, String start, String end, boolean isChecked) {
            }

            @Override
            public void onTimerSwitchClick(Timer timer, boolean isChecked, int position) {
                // Position and timer travel with the request so the result callbacks know which
                // row it was.
                mPresenter.updateTimerStatusWithTask(timer.getTimerId(), mGroupIdStr, mGroupIdStr, isChecked, position, timer);
            }
        });
        rcvGroupSchedule.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // Rows do not delete by swiping away; removal goes only through the menu item.
        rcvGroupSchedule.setItemViewSwipeEnabled(false);
        rcvGroupSchedule.setSwipeMenuCreator(new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
                // One delete item per row on the right, an icon with empty text; the first tap
                // puts the confirm text on it.
                SwipeMenuItem itemDelete = new SwipeMenuItem(GroupScheduleActivity.this);
                itemDelete.setImage(R.drawable.delete_white).setText("").setBackground(R.drawable.lamp_schedule_operate_list_radius)
                        .setTextColor(Color.WHITE).setTextSize(10)
                        .setWidth(getResources().getDimensionPixelOffset(R.dimen.dp_86))
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                rightMenu.addMenuItem(itemDelete);
            }
        });
        rcvGroupSchedule.setOnItemMenuClickListener(new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int position) {
                // Position 0 is the delete item, the only one added in onCreateMenu.
                if (menuBridge.getPosition() != 0) return;
                // The first tap asks to confirm, the second removes.
                if (menuBridge.getFlag() == 0) {
                    menuBridge.setText(R.string.confirm_upper_case);
                    menuBridge.setFlag(1);
                    return;
                }
                // The flag is reset before closing, so the next removal again needs two taps.
                menuBridge.setFlag(0);
                rcvGroupSchedule.smoothCloseMenu();
                // Stops for a position past the rows fetched, or a row holding no Timer, since
                // only a timer carries the id removeTimerWithTask needs.
                if (position >= mSchedules.size() || !mSchedules.get(position).isTimerBean()) {
                    return;
                }
                // Hidden again in both removal callbacks, success or failure.
                showLoadingDialog(false);
                mPresenter.removeTimerWithTask(mSchedules.get(position).getTimerBean().getTimerId(), mGroupIdStr,
                        mGroupIdStr, position);
            }
        });
        rcvGroupSchedule.setAdapter(mScheduleAdapter);
    }

    @OnClick({R.id.ivLeft, R.id.ivRight, R.id.btnGroupScheduleOption})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.ivRight:
                ScheduleActionActivity.toScheduleActionActivity(this, mGroupIdStr, mGroupId, "group_shedule_for_plug");
                break;
            case R.id.btnGroupScheduleOption:
                toggleScheduleOption();
                break;
            default:
                break;
        }
    }

    /** DELETE opens every row's menu, DONE closes them. */
    private void toggleScheduleOption() {
        // The tag holds an Integer, set in setupScheduleView before any click can arrive, so the
        // cast unboxes it.
        if ((int) btnGroupScheduleOption.getTag() == SCHEDULE_DELETE) {
            btnGroupScheduleOption.setTag(SCHEDULE_DONE);
            btnGroupScheduleOption.setText(R.string.done_upper);
            // Opens the right menu of each row from 0 to getItemCount() minus 1.
            for (int i = 0; i < mScheduleAdapter.getItemCount(); i++) {
                rcvGroupSchedule.smoothOpenRightMenu(i);
            }
            rcvGroupSchedule.resetOldSwipedLayout();
        } else {
            btnGroupScheduleOption.setTag(SCHEDULE_DELETE);
            btnGroupScheduleOption.setText(R.string.delete_uppercase);
            // Closes every row's menu the same way the DELETE branch opened them.
            for (int i = 0; i < mScheduleAdapter.getItemCount(); i++) {
                rcvGroupSchedule.smoothCloseRightMenu(i);
            }
        }
    }

    @Override
    public void notifyGetTimerWithTaskSuccess(TimerTask task) {
        // A null task or timer list becomes an empty list, so an empty schedule shows no rows
        // instead of the previous ones.
        List<Timer> timers = task == null || task.getTimerList() == null ? new ArrayList<Timer>() : task.getTimerList();
        mSchedules = PowerStripHelper.convertMixScheduleBean(timers);
        mScheduleAdapter.setData(mSchedules);
    }

    @Override
    public void notifyGetTimerWithTaskFail(String code, String error) {
        // A load failure only shows the SDK error; the rows on screen stay as they were.
        ErrorHandleUtil.toastTuyaError(this, error);
    }

    @Override
    public void notifyRemoveTimerWithTaskSuccess(int position) {
        // A successful removal refetches instead of dropping the row at position, so rows and
        // mSchedules stay in step with the cloud.
        hideLoadingDialog();
        mPresenter.getTimerWithTask(mGroupIdStr, mGroupIdStr);
    }

    @Override
    public void notifyRemoveTimerWithTaskFail(String code, String error) {
        hideLoadingDialog();
        ErrorHandleUtil.toastTuyaError(this, error);
    }

    @Override
    public void notifyUpdateTimerStatusWithTaskSuccess(int position, Timer timer, boolean isOn) {
    }

    /** The row's switch goes back to what the cloud still holds. */
    @Override
    public void notifyUpdateTimerStatusWithTaskFail(String code, String error, int position, Timer timer) {
        ErrorHandleUtil.toastTuyaError(this, error);
        mPresenter.getTimerWithTask(mGroupIdStr, mGroupIdStr);
    }

    @Override
    public void notifyOnGroupInfoUpdate(GroupBean groupBean) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when onCreate returned early for a missing intent.
        if (mPresenter != null) {
            mPresenter.release();
        }
    }
}

/*
 * Lets the user choose two loop durations in seconds, an "on" length and an "off" length, and
 * hands both back to the caller. A caller starts it for result, optionally passing starting
 * lengths; initData reads them, builds two three-column grids of preset lengths, and marks the
 * matching entry in each. Grid selections and the custom-time popup both write mOnCustomTimeLen or
 * mOffCustomTimeLen. The ivRight click returns both lengths as a two-element list with RESULT_OK,
 * while ivLeft just finishes.
 */
package com.lp.teckin.setting.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lp.teckin.R;
import com.lp.teckin.base.BaseActivity;
import com.lp.teckin.base.TeckinApplication;
import com.lp.teckin.common.bean.TimerSelect;
import com.lp.teckin.setting.adapter.TimerSelectAdapter;
import com.lp.teckin.widget.CustomTimerPopupWindows;
import com.lp.teckin.widget.titlebar.DisplayHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 循环定时设置
 */

public class LoopTimerSettingActivity extends BaseActivity {
    /**
     * Passed to showPopWin to pick which grid and which length field the popup's confirmed value
     * goes to.
     */
    private static final int TYPE_ON = 1;
    private static final int TYPE_OFF = 0;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.rcvOnSelectTimer)
    RecyclerView rcvOnSelectTimer;
    @BindView(R.id.rcvOffSelectTimer)
    RecyclerView rcvOffSelectTimer;
    private TimerSelectAdapter mOnTimerSelectAdapter;
    private TimerSelectAdapter mOffTimerSelectAdapter;
    private CustomTimerPopupWindows mPopWin;
    /**
     * Both lengths are in seconds, and 0 means nothing chosen; setSelectTime checks nothing for 0,
     * and the values are returned as they stand.
     */
    private int mOnCustomTimeLen = 0;
    private int mOffCustomTimeLen = 0;

    /**
     * The two extras are read back in initData, with 0 as the default when absent.
     */
    public static void toLoopTimerSettingActivity(Activity activity, int onLen, int offLen, int requestCode) {
        Intent intent = new Intent(activity, LoopTimerSettingActivity.class);
        intent.putExtra("INTENT_KEY_LOOP_ON", onLen);
        intent.putExtra("INTENT_KEY_LOOP_OFF", offLen);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Without extras both lengths start at 0, so no grid entry is pre-checked.
     */
    public static void toLoopTimerSettingActivity(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, LoopTimerSettingActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPreMVersionStatusBar();
        setContentView(R.layout.activity_loop_timer_setting);
        // Binding must follow setContentView because the lookup searches the decor view, and
        // initView and initData both use the bound fields.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        ivRight.setImageResource(R.drawable.define_black);
        tvTitle.setText(R.string.loop_timer);
    }

    private void initData() {
        // The activity closes at once when getCurrentIntent returns null.
        if (getCurrentIntent() == null) {
            finish();
        } else {
            mOnCustomTimeLen = getCurrentIntent().getIntExtra("INTENT_KEY_LOOP_ON", 0);
            mOffCustomTimeLen = getCurrentIntent().getIntExtra("INTENT_KEY_LOOP_OFF", 0);
            setupOnTimerSelectView();
            setupOffTimerSelectView();
            // Must run after both setup methods, because setSelectTime calls methods on both
            // adapters without null checks.
            setSelectTime();
        }
    }

    public void setupOnTimerSelectView() {
        mOnTimerSelectAdapter = new TimerSelectAdapter();
        mOnTimerSelectAdapter.setListener(new TimerSelectAdapter.OnTimerItemSelectListener() {
            @Override
            public void onItemSelect(int delayTime, boolean addCustom) {
                // Every selection overwrites the on length, including one with addCustom set; a
                // popup confirm later replaces it again, and a dismissed popup leaves the item's
                // delayTime in place.
                mOnCustomTimeLen = delayTime;
                if (addCustom) {
                    showPopWin(TYPE_ON);
                }
            }
        });

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        // Spacing splits the width left by three items into four equal gaps; e.g. a 1080 px screen
        // with 216 px items gives (1080 - 648) / 4 = 108 px.
        int deviceWidth = DisplayHelper.getScreenWidth(TeckinApplication.mCtx);
        int itemWidth = getResources().getDimensionPixelSize(R.dimen.dp_72);
        int leftRight = (deviceWidth - itemWidth * 3) / 4;
        int topBottom = getResources().getDimensionPixelSize(R.dimen.dp_36);
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(leftRight, topBottom);
        rcvOnSelectTimer.addItemDecoration(spaceItemDecoration);
        rcvOnSelectTimer.setLayoutManager(gridLayoutManager);
        rcvOnSelectTimer.setAdapter(mOnTimerSelectAdapter);
        List<TimerSelect> timerSelectList = new ArrayList<>();
        // Lengths are seconds, so 5 * 60 = 300 is five minutes; list order sets the positions that
        // setSelectTime passes to setChecked.
        timerSelectList.add(new TimerSelect(false, 5 * 60));
        timerSelectList.add(new TimerSelect(false, 10 * 60));
        timerSelectList.add(new TimerSelect(false, 15 * 60));
        timerSelectList.add(new TimerSelect(false, 20 * 60));
        timerSelectList.add(new TimerSelect(false, 60 * 60));
        // The last entry carries a length of 0 rather than a preset.
        timerSelectList.add(new TimerSelect(false, 0));
        mOnTimerSelectAdapter.setData(timerSelectList);
    }

    public void setupOffTimerSelectView() {
        mOffTimerSelectAdapter = new TimerSelectAdapter();
        mOffTimerSelectAdapter.setListener(new TimerSelectAdapter.OnTimerItemSelectListener() {
            @Override
            public void onItemSelect(int delayTime, boolean addCustom) {
                mOffCustomTimeLen = delayTime;
                if (addCustom) {
                    showPopWin(TYPE_OFF);
                }
            }
        });

        // Uses the same grid, spacing and preset list as the on grid, but reports into
        // mOffCustomTimeLen.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        rcvOffSelectTimer.setLayoutManager(gridLayoutManager);
        rcvOffSelectTimer.setAdapter(mOffTimerSelectAdapter);
        int deviceWidth = DisplayHelper.getScreenWidth(TeckinApplication.mCtx);
        int itemWidth = getResources().getDimensionPixelSize(R.dimen.dp_72);
        int leftRight = (deviceWidth - itemWidth * 3) / 4;
        int topBottom = getResources().getDimensionPixelSize(R.dimen.dp_36);
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(leftRight, topBottom);
        rcvOffSelectTimer.addItemDecoration(spaceItemDecoration);
        List<TimerSelect> timerSelectList = new ArrayList<>();
        timerSelectList.add(new TimerSelect(false, 5 * 60));
        timerSelectList.add(new TimerSelect(false, 10 * 60));
        timerSelectList.add(new TimerSelect(false, 15 * 60));
        timerSelectList.add(new TimerSelect(false, 20 * 60));
        timerSelectList.add(new TimerSelect(false, 60 * 60));
        timerSelectList.add(new TimerSelect(false, 0));
        mOffTimerSelectAdapter.setData(timerSelectList);
    }

    public void showPopWin(int type) {

        // A new popup is created on each call. The confirmed value is routed by the captured type:
        // TYPE_ON goes to the on length and grid, and any other type goes to the off branch.
        mPopWin = new CustomTimerPopupWindows(this, new CustomTimerPopupWindows.OnCustomTimeListener() {
            @Override
            public void onConfirmClick(int timer) {
                if (type == TYPE_ON && mOnTimerSelectAdapter != null) {
                    mOnCustomTimeLen = timer;
                    mOnTimerSelectAdapter.setCustomTime(timer);
                } else if (mOffTimerSelectAdapter != null) {
                    mOffCustomTimeLen = timer;
                    mOffTimerSelectAdapter.setCustomTime(timer);
                }
            }
        });
        // Clearing the field on dismiss means mPopWin refers only to a popup that is still
        // showing.
        mPopWin.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mPopWin = null;

            }
        });
        // Shown over containerTimerSetting at the bottom edge, centred horizontally, with no
        // offset.
        mPopWin.showAtLocation((View) findViewById(R.id.containerTimerSetting), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }


    @OnClick({R.id.ivLeft, R.id.ivRight})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.ivRight:
                // 点击按钮后保存手动设置的时间
                ArrayList<Integer> timerList = new ArrayList<>();
                // Order is the contract with the caller: index 0 is the on length and index 1 the
                // off length.
                timerList.add(mOnCustomTimeLen);
                timerList.add(mOffCustomTimeLen);
                Intent result = new Intent();
                result.putExtra("INTENT_KEY_CUSTOM_TIME_LEN", timerList);
                // The ivLeft path finishes without setResult, so the caller sees the default
                // RESULT_CANCELED and no data.
                setResult(RESULT_OK, result);
                finish();
                break;
        }
    }

    /**
     * Maps a stored length to its preset position: 300→0, 600→1, 900→2, 1200→3, 3600→4. Any other
     * nonzero value, e.g. 450, goes to setCustomTime(450), and 0 leaves the grid unchanged.
     */
    private void setSelectTime() {
        if (mOnCustomTimeLen != 0 && mOnCustomTimeLen == 5 * 60) {
            mOnTimerSelectAdapter.setChecked(0);
        } else if (mOnCustomTimeLen != 0 && mOnCustomTimeLen == 10 * 60) {
            mOnTimerSelectAdapter.setChecked(1);
        } else if (mOnCustomTimeLen != 0 && mOnCustomTimeLen == 15 * 60) {
            mOnTimerSelectAdapter.setChecked(2);
        } else if (mOnCustomTimeLen != 0 && mOnCustomTimeLen == 20 * 60) {
            mOnTimerSelectAdapter.setChecked(3);
        } else if (mOnCustomTimeLen != 0 && mOnCustomTimeLen == 60 * 60) {
            mOnTimerSelectAdapter.setChecked(4);
        } else if (mOnCustomTimeLen != 0) {
            mOnTimerSelectAdapter.setCustomTime(mOnCustomTimeLen);
        }

        // The off grid follows the same mapping, independently of the on result.
        if (mOffCustomTimeLen != 0 && mOffCustomTimeLen == 5 * 60) {
            mOffTimerSelectAdapter.setChecked(0);
        } else if (mOffCustomTimeLen != 0 && mOffCustomTimeLen == 10 * 60) {
            mOffTimerSelectAdapter.setChecked(1);
        } else if (mOffCustomTimeLen != 0 && mOffCustomTimeLen == 15 * 60) {
            mOffTimerSelectAdapter.setChecked(2);
        } else if (mOffCustomTimeLen != 0 && mOffCustomTimeLen == 20 * 60) {
            mOffTimerSelectAdapter.setChecked(3);
        } else if (mOffCustomTimeLen != 0 && mOffCustomTimeLen == 60 * 60) {
            mOffTimerSelectAdapter.setChecked(4);
        } else if (mOffCustomTimeLen != 0) {
            mOffTimerSelectAdapter.setCustomTime(mOffCustomTimeLen);
        }
    }


    /**
     * Spacing for a GridLayoutManager that gives equal gaps at the edges and between columns; as
     * an inner class it holds a reference to the activity.
     */
    class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        private int leftRight;
        private int topBottom;

        public SpaceItemDecoration(int leftRight, int topBottom) {
            this.leftRight = leftRight;
            this.topBottom = topBottom;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            // Both casts assume a GridLayoutManager with grid layout params, so this decoration
            // works only on grid recyclers.
            GridLayoutManager gridLayoutManager = (GridLayoutManager) parent.getLayoutManager();
            GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) view.getLayoutParams();

            int position = parent.getChildAdapterPosition(view);
            int spanCount = gridLayoutManager.getSpanCount();
            if (gridLayoutManager.getOrientation() == GridLayoutManager.VERTICAL) {

                // The first row or column is found by span group index, so only the leading group
                // gets the outer margin.
                if (gridLayoutManager.getSpanSizeLookup().getSpanGroupIndex(position, spanCount) == 0) {
                    //第一行
                    outRect.top = topBottom;
                }
                //每行的底部
                outRect.bottom = topBottom;

                if (lp.getSpanSize() == spanCount) {//如果是独占一行的直接给left和right上相同的值
                    outRect.left = leftRight;
                    outRect.right = leftRight;
                    return;
                }
                //设置左右间距，按 spanIndex 所在列计算
                outRect.left = (int) ((spanCount - lp.getSpanIndex()) / (float) spanCount * leftRight);
                // Each item gets left + right = leftRight·(span+1)/span in total. With spanCount 3
                // and leftRight 108, column 0 gets 108/36, column 1 gets 72/72 and column 2 gets
                // 36/108, so every edge and gap comes to 108 px.
                outRect.right = (int) (leftRight * (spanCount + 1) / (float) spanCount - outRect.left);
            } else {
                //判断第一行
                if (gridLayoutManager.getSpanSizeLookup().getSpanGroupIndex(position, spanCount) == 0) {
                    // For horizontal grids the roles swap: span groups are columns, so the first
                    // column gets the left margin and every column gets a right one.
                    outRect.left = leftRight;
                }
                outRect.right = leftRight;

                // An item spanning every row gets the full topBottom on both sides.
                if (lp.getSpanSize() == spanCount) {
                    outRect.top = topBottom;
                    outRect.bottom = topBottom;
                    return;
                }
                //上下间距计算方式和左右一样
                outRect.top = (int) ((spanCount - lp.getSpanIndex()) / (float) spanCount * topBottom);
                // This is the same split as the vertical case applied to topBottom, so the outer
                // and inner vertical gaps come out equal.
                outRect.bottom = (int) (topBottom * (spanCount + 1) / (float) spanCount - outRect.top);
            }
        }
    }
}

/*
 * Shows a three-column grid of timer lengths and lets the user pick one of them or enter a custom
 * value in a popup. The confirm icon returns the choice to the caller of startActivityForResult.
 * The adapter's listener and the popup's confirm callback both write mCustomTimeLen, and the last
 * write before confirm is what gets returned. SpaceItemDecoration sets the grid's gaps so that
 * every column gap and both outer margins come out equal.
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
import com.lp.teckin.setting.view.ITimerSettingView;
import com.lp.teckin.widget.CustomTimerPopupWindows;
import com.lp.teckin.widget.titlebar.DisplayHelper;

import java.util.ArrayList;
import java.util.List;

public class TimerSettingActivity extends BaseActivity implements ITimerSettingView {

  /**
   * The caller reads the result from onActivityResult with this requestCode, under the extra
   * INTENT_KEY_CUSTOM_TIME_LEN.
   */
  public static void toTimerSettingActivity(Activity activity, int requestCode) {
    Intent intent = new Intent(activity, TimerSettingActivity.class);
    activity.startActivityForResult(intent, requestCode);
  }

  @BindView(R.id.tvTitle)
  TextView tvTitle;
  @BindView(R.id.ivRight)
  ImageView ivRight;
  @BindView(R.id.rcvSelectTimer)
  RecyclerView rcvSelectTimer;

  private TimerSelectAdapter mTimerSelectAdapter;
  private CustomTimerPopupWindows mPopWin;

  /**
   * Holds the value returned on confirm. It is 0 only until setupTimerSelectView runs, which sets
   * it to match the first list entry.
   */
  private int mCustomTimeLen = 0;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setPreMVersionStatusBar();
    setContentView(R.layout.activity_timer_setting);
    ButterKnife.bind(this);

    initView();
  }

  private void initView() {
    setupTimerSelectView();
    ivRight.setImageResource(R.drawable.define_black);
    tvTitle.setText(R.string.teckin_timer);
  }

  /**
   * Must run after ButterKnife.bind, because it uses rcvSelectTimer.
   */
  public void setupTimerSelectView() {
    mTimerSelectAdapter = new TimerSelectAdapter();
    mTimerSelectAdapter.setListener(new TimerSelectAdapter.OnTimerItemSelectListener() {
      @Override
      public void onItemSelect(int timeLen, boolean isCustom) {
        // Stored for every pick, including the custom entry, so closing the popup without
        // confirming still leaves the custom item's own value as the result.
        mCustomTimeLen = timeLen;
        if(isCustom) {
          showPopWin();
        }
      }
    });
    GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
    int screenWidth = DisplayHelper.getScreenWidth(TeckinApplication.mCtx);
    int itemSize = getResources().getDimensionPixelSize(R.dimen.dp_72);
    // The horizontal spacing divides the leftover width into four gaps, around and between the
    // three columns. For example, a 1080 px screen with 216 px items gives (1080 - 648) / 4 = 108
    // px per gap.
    rcvSelectTimer.addItemDecoration(new SpaceItemDecoration((screenWidth - 3*itemSize)/4,
            getResources().getDimensionPixelSize(R.dimen.dp_36)));

    rcvSelectTimer.setLayoutManager(gridLayoutManager);
    rcvSelectTimer.setAdapter(mTimerSelectAdapter);
    List<TimerSelect> timerSelectList = new ArrayList<>();
    // Only the first entry is built with true. The starting result set on the last line of this
    // method equals this entry's value.
    TimerSelect timerSelect1 = new TimerSelect(true, 300);
    timerSelectList.add(timerSelect1);
    timerSelectList.add(new TimerSelect(false, 600));
    timerSelectList.add(new TimerSelect(false, 900));
    timerSelectList.add(new TimerSelect(false, 1200));
    timerSelectList.add(new TimerSelect(false, 3600));
    timerSelectList.add(new TimerSelect(false, 7200));
    timerSelectList.add(new TimerSelect(false, 0));
    mTimerSelectAdapter.setData(timerSelectList);
    // Without this line, confirming before any tap would return 0.
    mCustomTimeLen = 300;
  }

  /**
   * Builds a new popup on each call. The dismiss listener clears the field, so a later call never
   * reuses a dismissed window.
   */
  public void showPopWin() {
    mPopWin = new CustomTimerPopupWindows(this, new CustomTimerPopupWindows.OnCustomTimeListener() {
      @Override
      public void onConfirmClick(int customTime) {
        mCustomTimeLen = customTime;
        if(mTimerSelectAdapter != null) {
          mTimerSelectAdapter.setCustomTime(mCustomTimeLen);
        }
      }
    });
    mPopWin.setOnDismissListener(new PopupWindow.OnDismissListener() {
      @Override
      public void onDismiss() {
        mPopWin = null;
      }
    });
    // Anchored to the root container at the bottom center, so that id must exist in
    // activity_timer_setting.
    mPopWin.showAtLocation((View) findViewById(R.id.containerTimerSetting), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
  }

  /**
   * The back icon finishes without calling setResult, so the caller gets RESULT_CANCELED and no
   * extra.
   */
  @OnClick({R.id.ivLeft, R.id.ivRight})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.ivLeft:
        finish();
        break;
      case R.id.ivRight:
        Intent intent = new Intent();
        intent.putExtra("INTENT_KEY_CUSTOM_TIME_LEN", mCustomTimeLen);
        setResult(RESULT_OK, intent);
        finish();
        break;
    }
  }

  /**
   * Splits leftRight among the items of a row so that the gaps come out equal. Full-span items
   * simply get leftRight on both sides.
   */
  class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int leftRight;
    private int topBottom;

    public SpaceItemDecoration(int leftRight, int topBottom) {
      this.leftRight = leftRight;
      this.topBottom = topBottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

      GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
      GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
      // The item's position in the adapter; getSpanGroupIndex uses it to decide whether the item
      // sits in the first row.
      int position = parent.getChildAdapterPosition(view);
      int mCachedNumOfSpan = layoutManager.getSpanCount();

      if (layoutManager.getOrientation() == GridLayoutManager.VERTICAL) {
        int groupIndex = layoutManager.getSpanSizeLookup().getSpanGroupIndex(position, mCachedNumOfSpan);
        // Only the first row gets a top offset. Every row gets a bottom offset, so the space
        // between rows is one topBottom rather than two.
        if (groupIndex == 0) {
          outRect.top = topBottom;
        }
        outRect.bottom = topBottom;

        if (params.getSpanSize() == mCachedNumOfSpan) {
          outRect.left = leftRight;
          outRect.right = leftRight;
        } else {
          // With 3 spans and leftRight L, span index 0 gets left L and right L/3, index 1 gets
          // 2L/3 and 2L/3, and index 2 gets L/3 and L. Each inner gap adds up to L, and the outer
          // margins are L too.
          outRect.left = (int) ((mCachedNumOfSpan - params.getSpanIndex()) / (float) mCachedNumOfSpan * leftRight);
          outRect.right = (int) ((float) leftRight * (mCachedNumOfSpan + 1) / (float) mCachedNumOfSpan - outRect.left);
        }
      } else {
        // This branch mirrors the vertical one for horizontal grids: the spacing runs along rows
        // instead of columns.
        int groupIndex = layoutManager.getSpanSizeLookup().getSpanGroupIndex(position, mCachedNumOfSpan);
        if (groupIndex == 0) {
          outRect.left = leftRight;
        }
        outRect.right = leftRight;

        if (params.getSpanSize() == mCachedNumOfSpan) {
          outRect.top = topBottom;
          outRect.bottom = topBottom;
        } else {
          outRect.top = (int) ((mCachedNumOfSpan - params.getSpanIndex()) / (float) mCachedNumOfSpan * topBottom);
          outRect.bottom = (int) ((float) topBottom * (mCachedNumOfSpan + 1) / (float) mCachedNumOfSpan - outRect.top);
        }
      }

    }
  }
}

/*
 * Shows the user's messages in a pull-to-refresh list and lets the user select and delete them.
 * onCreate binds the views, sets up the swipe layout and adapter, then creates the presenter. Each
 * onResume asks the presenter for a fresh load, and mRefreshType records whether the results
 * should replace the list or be appended to it. The presenter reports back through the
 * ISystemMessageView callbacks, which fill the adapter, stop the swipe indicators and, after a
 * delete, return the screen to normal mode and show the refresh indicator. mSelectType switches
 * the screen between normal mode and selection mode, which changes the header controls, the bottom
 * bar and the adapter's mode together.
 */
package com.lp.teckin.message.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.lp.teckin.R;
import com.lp.teckin.base.BaseActivity;
import com.lp.teckin.base.TeckinApplication;
import com.lp.teckin.common.bean.message.TeckinMessage;
import com.lp.teckin.common.constant.RefreshType;
import com.lp.teckin.device.activity.HomeActivity;
import com.lp.teckin.message.adapter.SystemMessageAdapter;
import com.lp.teckin.message.presenter.ISystemMessagePresenter;
import com.lp.teckin.message.presenter.SystemMessagePresenter;
import com.lp.teckin.message.view.ISystemMessageView;
import com.lp.teckin.utils.CommonUtil;
import com.lp.teckin.utils.DialogUtil;
import com.lp.teckin.utils.ErrorHandleUtil;
import com.lp.teckin.utils.ToastUtil;
import com.mivizo.base.utils.CollectionUtil;
import com.dorbevo.common.utils.log.LogUtil;
import com.tuya.smart.sdk.bean.message.MessageBean;

import java.util.List;

/**
 * One object serves both as the presenter's view and as the swipe layout's refresh and load-more
 * listener, so gestures and load results meet in the same fields.
 */
public class SystemMessageActivity extends BaseActivity implements ISystemMessageView, OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.llButtom)
    LinearLayout llButtom;
    @BindView(R.id.tvCancel)
    TextView tvCancel;

    private long mEarliestMsgTime;

    private ISystemMessagePresenter mMessagePresenter;
    private SystemMessageAdapter mSystemMessageAdapter;

    /**
     * Set just before every loadTuyaMessages call. notifyLoadDorbevoMessageSuccess reads it to
     * decide whether to replace the list (SET_DATA) or append to it (LOAD_MORE).
     */
    private RefreshType mRefreshType;

    /**
     * Holds TYPE_SELECT_COMMON or TYPE_SELECT_CHOOSE. It starts as common in initData,
     * changeSelectStatu flips it, and change2CommonStatu forces it back to common.
     */
    private int mSelectType;

    private final int TYPE_SELECT_COMMON = 1;//默认
    private final int TYPE_SELECT_CHOOSE = 2;//可选

    /**
     * The boolean travels as an intent extra, is read back in initData, and decides in
     * onBackPressed whether the home screen is opened.
     */
    public static void toSystemMessageActivity(Context context, boolean isFromLogin) {
        Intent intent = new Intent(context, SystemMessageActivity.class);
        intent.putExtra("INTENT_KEY_IS_FROM_LOGIN", isFromLogin);
        context.startActivity(intent);
    }

    private boolean isFromLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPreMVersionStatusBar();
        setContentView(R.layout.activity_system_message);
        ButterKnife.bind(this);
        // initView does not touch the presenter, so it can run first. The presenter only has to
        // exist by onResume, which follows onCreate.
        initView();
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list reloads every time the screen becomes visible. The delete icon stays disabled
        // until a successful load re-enables it for a non-empty result.
        showLoadingDialog(false);
        mRefreshType = RefreshType.SET_DATA;
        mMessagePresenter.loadTuyaMessages();
        ivRight.setEnabled(false);
    }

    @Override
    public void onPause(){
        super.onPause();
        // The indicators are stopped here because load successes that arrive while paused are
        // dropped by the isPause check, so nothing else would stop them.
        stopRefresh();
        stopLoadMore();
    }

    private void initData(){
        isFromLogin =  getCurrentIntent().getBooleanExtra("INTENT_KEY_IS_FROM_LOGIN", false);
        mSelectType = TYPE_SELECT_COMMON;
        mMessagePresenter = new SystemMessagePresenter(this);
    }

    private void initView() {
        tvTitle.setText(R.string.messages);
        ivRight.setImageResource(R.drawable.delete_message_black);
        tvRight.setText(R.string.select_all);
        tvRight.setTextColor(getResources().getColor(R.color.teckin_text_black));
        tvRight.setVisibility(View.GONE);

        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        // Load-more is switched off, so the layout's footer gesture does not trigger onLoadMore.
        swipeToLoadLayout.setLoadMoreEnabled(false);

        mSystemMessageAdapter = new SystemMessageAdapter(this);

        swipeTarget.setLayoutManager(new LinearLayoutManager(this.getApplicationContext()));
        swipeTarget.setAdapter(mSystemMessageAdapter);
        mSystemMessageAdapter.setOnClickMessageListener(mOnClickMessageListener);
    }

    /**
     * Each header and bottom-bar control routes here. Cancel toggles the mode and also clears the
     * adapter's selection, while select-all only changes the adapter's selection.
     */
    @OnClick({R.id.ivLeft, R.id.ivRight, R.id.tvRight, R.id.tvCancel, R.id.tvConfirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                onBackPressed();
                break;
            case R.id.ivRight:
                LogUtil.e("-------->>> ivRight");
                changeSelectStatu();
                break;
            case R.id.tvCancel:
                changeSelectStatu();
                mSystemMessageAdapter.clearSelected();
                break;
            case R.id.tvConfirm:
                doDeleteSysMessage();
                break;
            case R.id.tvRight:
                LogUtil.e("-------->>> tvRight");
                mSystemMessageAdapter.selectedAll();
                break;
        }
    }

    /**
     * Shows a toast and stops if nothing is selected. If any back-stage ids are selected,
     * confirming sends them comma-joined together with the Tuya ids in a single presenter call.
     * Otherwise confirming deletes only the Tuya ids. The cancel button has no handler.
     */
    private void doDeleteSysMessage() {
        final List<String> tuyaSelectedMessageIds = mSystemMessageAdapter.getTuyaSelectedMessageIds();
        final List<String> systemSelectedMessageIds = mSystemMessageAdapter.getSystemSelectedMessageIds();
        if(CollectionUtil.isEmpty(tuyaSelectedMessageIds) && CollectionUtil.isEmpty(systemSelectedMessageIds)){
            ToastUtil.showToast(this, R.string.please_select_the_message_frist);
            return;
        }
        if(CollectionUtil.isNotEmpty(systemSelectedMessageIds)){
            DialogUtil.showConfirmWithSubMsgDialog(this, R.string.delete_message, R.string.delete_message_tips, R.string.cancel_upper_case, R.string.ok, new DialogUtil.OnClickConfirmButtonListener() {
                @Override
                public void onClickLeft() {
                }

                @Override
                public void onClickRight() {
                    String delSystemIdList = getDelSystemIdList(systemSelectedMessageIds);
                    LogUtil.e("---------------->> delSystemIdList " + delSystemIdList);
                    mMessagePresenter.deleteBackStageMessages(delSystemIdList, 1, tuyaSelectedMessageIds);
                }
            });

        }else{
            DialogUtil.showConfirmWithSubMsgDialog(this, R.string.delete_message, R.string.delete_message_tips, R.string.cancel_upper_case, R.string.ok, new DialogUtil.OnClickConfirmButtonListener() {
                @Override
                public void onClickLeft() {
                }

                @Override
                public void onClickRight() {
                    mMessagePresenter.deleteTuyaMessages(tuyaSelectedMessageIds, false);
                }
            });
        }
    }

    /**
     * Joins the ids with commas; for example ["7","9","12"] gives "7,9,12" and an empty list gives
     * "". The separator is added only once the buffer already holds text.
     */
    private String getDelSystemIdList(List<String> backStageMsgIdList) {
        StringBuffer sb = new StringBuffer();
        for (String backStageMsgId: backStageMsgIdList) {
            if(sb.length() > 0){
                sb.append(",");
            }
            sb.append(backStageMsgId);
        }
        return sb.toString();
    }

    /**
     * Selection mode makes the delete icon INVISIBLE, so it keeps its space while the select-all
     * text and the bottom bar appear. Leaving selection mode reverses this.
     */
    private void changeSelectStatu() {
        if (mSelectType == TYPE_SELECT_COMMON) {
            mSelectType = TYPE_SELECT_CHOOSE;
            ivRight.setVisibility(View.INVISIBLE);
            tvRight.setVisibility(View.VISIBLE);
            llButtom.setVisibility(View.VISIBLE);
            mSystemMessageAdapter.setTypeSelect(TYPE_SELECT_CHOOSE);
        } else {
            mSelectType = TYPE_SELECT_COMMON;
            ivRight.setVisibility(View.VISIBLE);
            tvRight.setVisibility(View.INVISIBLE);
            llButtom.setVisibility(View.GONE);
            mSystemMessageAdapter.setTypeSelect(TYPE_SELECT_COMMON);
        }
    }

    /**
     * Unlike changeSelectStatu, this only ever moves to normal mode, so it is the right call after
     * a delete result whatever the current mode. It uses the adapter's own reset instead of
     * setTypeSelect.
     */
    private void change2CommonStatu() {
        mSelectType = TYPE_SELECT_COMMON;
        ivRight.setVisibility(View.VISIBLE );
        tvRight.setVisibility(View.INVISIBLE);
        llButtom.setVisibility(View.GONE);
        mSystemMessageAdapter.change2CommonStatu();
    }

    private void startRefresh() {
        swipeToLoadLayout.setRefreshing(true);
    }

    /**
     * The guard means a stop is only issued when the indicator is actually showing, so onPause and
     * the failure paths can call this freely.
     */
    private void stopRefresh() {
        if (swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
        }
    }

    private void startLoadMore() {
        swipeToLoadLayout.setLoadingMore(true);
    }

    private void stopLoadMore() {
        if (swipeToLoadLayout.isLoadingMore()) {
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    @Override
    public void onLoadMore() {
        mRefreshType = RefreshType.LOAD_MORE;
        mMessagePresenter.loadTuyaMessages();
    }

    @Override
    public void onRefresh() {
        mRefreshType = RefreshType.SET_DATA;
        LogUtil.e("---------------->>> onRefresh ");
        mMessagePresenter.loadTuyaMessages();
    }

    /**
     * A message equal to "SUCCESS" in any letter case is not treated as a failure and changes
     * nothing.
     */
    @Override
    public void onLoadSystemMessageFailed(String msg) {
        if(!"SUCCESS".equalsIgnoreCase(msg)) {
            ErrorHandleUtil.toastRequestError(this);
            hideLoadingDialog();
        }
    }

    /**
     * Left empty; loaded messages reach the screen through notifyLoadDorbevoMessageSuccess
     * instead.
     */
    @Override
    public void onLoadTuyaMessageSuccess(List<MessageBean> messageBeanList) {
    }

    @Override
    public void notifyDeleteSystemMsgSuccess(String msg) {
        // Only the exact string "SUCCESS" leaves selection mode and shows the refresh indicator.
        // Any other value is ignored.
        if(msg.equals("SUCCESS")){
            LogUtil.e("------------------notifyDeleteSystemMsgSuccess");
            ToastUtil.showToast(this, R.string.success);
            //1.退出批量删除
            change2CommonStatu();
            //2.刷新
            startRefresh();
        }
    }

    @Override
    public void notifyDeleteSystemMsgFailed(String msg) {
        // Only the exact string "DELETE_FAILED" produces the error toast, the return to normal
        // mode and the refresh indicator.
        if(msg.equals("DELETE_FAILED")){
            ErrorHandleUtil.toastRequestError(this);
            //1.退出批量删除
            change2CommonStatu();
            //2.刷新
            startRefresh();
        }
    }

    @Override
    public void onHandleSuccess() {
        // Results that arrive while the screen is paused are dropped; onResume reloads anyway.
        if(isPause()) return;
        //刷新
        startRefresh();
    }

    @Override
    public void onHandleFailed(String msg) {
        if(isPause()) return;
        ToastUtil.showToast(this, msg);
        //刷新
        startRefresh();
    }


    /**
     * For example, a SET_DATA result with 5 messages replaces the list, and the delete icon
     * becomes enabled. A LOAD_MORE result with 0 messages shows the "no more" toast and adds
     * nothing. The delete icon's enabled state follows the size of this batch only.
     */
    @Override
    public void notifyLoadDorbevoMessageSuccess(List<TeckinMessage> messages) {
        if(isPause()) return;
        if (mRefreshType == RefreshType.SET_DATA) {
            hideLoadingDialog();
            mSystemMessageAdapter.setDataSet(messages);
            stopRefresh();
        } else if (mRefreshType == RefreshType.LOAD_MORE) {
            if (messages.size() == 0) {
                ToastUtil.showToast(this, R.string.system_message_no_more);
            } else {
                mSystemMessageAdapter.insertItemsFromTail(messages);
            }
            stopLoadMore();
        }
        ivRight.setEnabled(messages.size() > 0);
    }

    /**
     * Unlike the success path, this runs even while paused, clearing the dialog and both
     * indicators whichever kind of load failed.
     */
    @Override
    public void notifyLoadDorbevoMessageFailed(String msg) {
        hideLoadingDialog();
        stopRefresh();
        stopLoadMore();
        ErrorHandleUtil.toastRequestError(this, msg);
    }

    @Override
    public void notifyDeleteTuyaMsgSuccess(String msg) {
        if(msg.equals("SUCCESS")){
            ToastUtil.showToast(this, R.string.success);
            //1.退出批量删除
            change2CommonStatu();
            //2.刷新
            startRefresh();
        }
    }

    /**
     * Toggling the mode here, rather than forcing normal mode, leaves selection mode when the
     * delete was started from it. Clearing the selection drops the stale picks.
     */
    @Override
    public void notifyDeleteTuyaMsgFailed(String msg, String errorCode) {
        ErrorHandleUtil.toastTuyaError(this, errorCode);
        //1.退出批量删除
        changeSelectStatu();
        mSystemMessageAdapter.clearSelected();
        //2.刷新
        startRefresh();
    }

    /**
     * When the screen was opened from login, the home screen is started and this screen finished,
     * and the default back handling still runs afterwards.
     */
    @Override
    public void onBackPressed() {
        if(isFromLogin){
            HomeActivity.toHomeActivity(this, null);
            finish();
        }
        super.onBackPressed();
    }

    /**
     * 系统消息点击详情
     */
    private SystemMessageAdapter.OnClickMessageListener mOnClickMessageListener = new SystemMessageAdapter.OnClickMessageListener() {
        @Override
        public void onClickMessage(final TeckinMessage message) {
            int resId = R.string.ok;
            // Only DORBEVO-platform messages of type 14 get the alternate button label, and only
            // their button opens the message URL, when one is set.
            if (message.getDevicePlatform().equals("TYPE_MESSAGE_DORBEVO")) {
                if (message.getType() == 14) {
                    resId = R.string.get_it_now;
                }
            }

            // Messages whose type is 1 or higher use the dialog variant for messages; type 0 and
            // negative types use the plain single-button dialog. Both dialogs use the same button
            // label and click rule. The browser is opened with the application context rather than
            // this activity.
            if (message.getType() >= 1) {
                DialogUtil.showSingleBtnDialogForMsg(SystemMessageActivity.this, message.getTitle(), message.getContent(), resId, true, new DialogUtil.OnClickSingleButtonListener() {
                    @Override
                    public void onClick() {
                        if (message.getDevicePlatform().equals("TYPE_MESSAGE_DORBEVO")) {
                            if (message.getType() == 14 && !TextUtils.isEmpty(message.getUrl())) {
                                CommonUtil.gotoBrower(TeckinApplication.mCtx, message.getUrl());
                            }
                        }
                    }
                });
            } else {
                DialogUtil.showSingleBtnDialog(SystemMessageActivity.this, message.getTitle(), message.getContent(), resId, true, new DialogUtil.OnClickSingleButtonListener() {
                    @Override
                    public void onClick() {
                        if (message.getDevicePlatform().equals("TYPE_MESSAGE_DORBEVO")) {
                            if (message.getType() == 14 && !TextUtils.isEmpty(message.getUrl())) {
                                CommonUtil.gotoBrower(TeckinApplication.mCtx, message.getUrl());
                            }
                        }
                    }
                });
            }
        }
    };
}

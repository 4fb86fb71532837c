package com.lp.teckin.message.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.lp.teckin.common.constant.RefreshType;
import com.lp.teckin.message.adapter.TeckinSystemMessageAdapter;
import com.lp.teckin.message.bean.HandleMessageType;
import com.lp.teckin.message.bean.MsgUnreadInfo;
import com.lp.teckin.message.bean.SystemMessage;
import com.lp.teckin.message.presenter.ISystemMessageNewPresenter;
import com.lp.teckin.message.presenter.MessageContract;
import com.lp.teckin.message.presenter.MessagePresenter;
import com.lp.teckin.message.presenter.SystemMessagePresenterImpl;
import com.lp.teckin.message.view.ISystemMessageNewView;
import com.lp.teckin.utils.DialogUtil;
import com.lp.teckin.utils.ErrorHandleUtil;
import com.lp.teckin.utils.ToastUtil;
import com.mivizo.base.utils.CollectionUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The inbox (the "inbox" app shortcut): the unread count, and the messages of the backend and of
 * the Tuya cloud merged newest first, with refresh, paging and a selection mode to delete several.
 * Opening the inbox marks the system messages read.
 */
public class MessageActivity extends BaseActivity implements MessageContract.View, ISystemMessageNewView,
        OnRefreshListener, OnLoadMoreListener {

    /** Messages asked for a page. */
    private static final int PAGE_ROWS = 20;
    private static final int TYPE_SELECT_COMMON = 1;
    private static final int TYPE_SELECT_CHOOSE = 2;
    /** The share answers of the share message's status. */
    private static final int SHARE_REJECT = 2;
    private static final int SHARE_ACCEPT = 3;

    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.tvUnreadCount)
    TextView tvUnreadCount;
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.llButtom)
    LinearLayout llButtom;

    private MessageContract.Presenter mUnreadPresenter;
    private ISystemMessageNewPresenter mMessagePresenter;
    private TeckinSystemMessageAdapter mAdapter;
    private RefreshType mRefreshType = RefreshType.SET_DATA;
    private int mSelectType = TYPE_SELECT_COMMON;

    public static void toMessageActivity(Context context) {
        context.startActivity(new Intent(context, MessageActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPreMVersionStatusBar();
        setContentView(R.layout.activity_message);
        ButterKnife.bind(this);
        initView();
        new MessagePresenter(this);
        mMessagePresenter = new SystemMessagePresenterImpl(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        mUnreadPresenter.loadMsgUnread(new ArrayList<>());
        showLoadingDialog(false);
        mRefreshType = RefreshType.SET_DATA;
        mMessagePresenter.loadSystemMessage(0, 0, PAGE_ROWS);
    }

    @Override
    public void onPause() {
        super.onPause();
        stopRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mUnreadPresenter != null) {
            mUnreadPresenter.destroy();
        }
    }

    private void initView() {
        tvTitle.setText(R.string.message_center);
        ivRight.setImageResource(R.drawable.delete_message_black);
        tvRight.setText(R.string.select_all);
        tvRight.setVisibility(View.GONE);
        llButtom.setVisibility(View.GONE);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        swipeToLoadLayout.setLoadMoreEnabled(true);
        mAdapter = new TeckinSystemMessageAdapter(this);
        mAdapter.setOnClickMessageListener(mOnClickMessageListener);
        swipeTarget.setLayoutManager(new LinearLayoutManager(this));
        swipeTarget.setAdapter(mAdapter);
    }

    @OnClick({R.id.ivLeft, R.id.ivRight, R.id.tvRight, R.id.tvCancel, R.id.tvConfirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.ivRight:
            case R.id.tvCancel:
                changeSelectType();
                break;
            case R.id.tvRight:
                mAdapter.selectedAll();
                break;
            case R.id.tvConfirm:
                deleteSelected();
                break;
            default:
                break;
        }
    }

    /** Selection mode shows the checkboxes, "select all" and the delete bar; leaving it drops the selection. */
    private void changeSelectType() {
        if (mSelectType == TYPE_SELECT_COMMON) {
            mSelectType = TYPE_SELECT_CHOOSE;
            ivRight.setVisibility(View.INVISIBLE);
            tvRight.setVisibility(View.VISIBLE);
            llButtom.setVisibility(View.VISIBLE);
            mAdapter.setTypeSelect(TYPE_SELECT_CHOOSE);
        } else {
            mSelectType = TYPE_SELECT_COMMON;
            ivRight.setVisibility(View.VISIBLE);
            tvRight.setVisibility(View.GONE);
            llButtom.setVisibility(View.GONE);
            mAdapter.change2CommonStatu();
        }
    }

    /** Backend messages go by their ids (comma separated), then the Tuya ones; Tuya ones alone go straight there. */
    private void deleteSelected() {
        final List<String> tuyaIds = new ArrayList<>(mAdapter.getTuyaSelectedMessageIds());
        final List<String> systemIds = new ArrayList<>(mAdapter.getSystemSelectedMessageIds());
        if (CollectionUtil.isEmpty(tuyaIds) && CollectionUtil.isEmpty(systemIds)) {
            ToastUtil.showToast(this, R.string.please_select_the_message_frist);
            return;
        }
        DialogUtil.showConfirmWithSubMsgDialog(this, R.string.delete_message, R.string.delete_message_tips,
                R.string.cancel_upper_case, R.string.ok, new DialogUtil.OnClickConfirmButtonListener() {
                    @Override
                    public void onClickLeft() {
                    }

                    @Override
                    public void onClickRight() {
                        if (CollectionUtil.isNotEmpty(systemIds)) {
                            mMessagePresenter.deleteBackStageMessages(String.join(",", systemIds), 1, tuyaIds);
                        } else {
                            showLoadingDialog(false);
                            mMessagePresenter.deleteTuyaMessages(tuyaIds, false);
                        }
                    }
                });
    }

    private void reload() {
        mRefreshType = RefreshType.SET_DATA;
        mMessagePresenter.loadSystemMessage(0, 0, PAGE_ROWS);
        mUnreadPresenter.loadMsgUnread(new ArrayList<>());
    }

    private void stopRefresh() {
        if (swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
        }
        if (swipeToLoadLayout.isLoadingMore()) {
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    @Override
    public void onRefresh() {
        reload();
    }

    @Override
    public void onLoadMore() {
        mRefreshType = RefreshType.LOAD_MORE;
        mMessagePresenter.loadSystemMessage(1, 0, PAGE_ROWS);
    }

    @Override
    public void setPresenter(MessageContract.Presenter presenter) {
        mUnreadPresenter = presenter;
    }

    @Override
    public void notifyGetUnreadMsgSuccess(MsgUnreadInfo msgUnreadInfo) {
        int unread = msgUnreadInfo.getSystemUnread() + msgUnreadInfo.getDeviceUnread();
        tvUnreadCount.setText(getResources().getQuantityString(R.plurals.message_unread_count, unread, unread));
        // What is shown now counts as read.
        if (msgUnreadInfo.getSystemUnread() > 0) {
            mMessagePresenter.setSystemMsgReadState();
        }
    }

    @Override
    public void notifyGetUnreadMsgFailed(String s) {
        tvUnreadCount.setText("");
    }

    @Override
    public void onLoadSystemMessage(List<SystemMessage> systemMessageList) {
        hideLoadingDialog();
        stopRefresh();
        if (mRefreshType == RefreshType.LOAD_MORE) {
            if (CollectionUtil.isEmpty(systemMessageList)) {
                ToastUtil.showToast(this, R.string.system_message_no_more);
            } else {
                mAdapter.insertItemsFromTail(systemMessageList);
            }
        } else {
            mAdapter.setDataSet(systemMessageList != null ? systemMessageList : new ArrayList<>());
            ivRight.setEnabled(CollectionUtil.isNotEmpty(systemMessageList));
        }
    }

    @Override
    public void onLoadSystemMessageFailed(String code) {
        hideLoadingDialog();
        stopRefresh();
        ErrorHandleUtil.toastRequestError(this);
    }

    @Override
    public void notifyDeleteSystemMsgSuccess(String msg) {
        notifyDeleteSystemMsgResult(msg);
    }

    @Override
    public void notifyDeleteSystemMsgFailed(String code) {
        hideLoadingDialog();
        ErrorHandleUtil.toastRequestError(this);
    }

    /** "SUCCESS" leaves selection mode and reloads; an empty result is a failed delete. */
    @Override
    public void notifyDeleteSystemMsgResult(String msg) {
        hideLoadingDialog();
        if ("SUCCESS".equals(msg)) {
            ToastUtil.showToast(this, R.string.success);
            if (mSelectType == TYPE_SELECT_CHOOSE) {
                changeSelectType();
            }
            reload();
        } else {
            ErrorHandleUtil.toastRequestError(this);
        }
    }

    @Override
    public void notifyDeleteTuyaMsgSuccess(String code) {
        notifyDeleteSystemMsgResult(code);
    }

    @Override
    public void notifyDeleteTuyaMsgFailed(String code, String error) {
        hideLoadingDialog();
        ErrorHandleUtil.toastTuyaError(this, error);
    }

    @Override
    public void onHandleFailed(String code, int type) {
        hideLoadingDialog();
        ErrorHandleUtil.toastRequestError(this, type);
        reload();
    }

    @Override
    public void onHandleSuccess(HandleMessageType handleMessageType) {
        hideLoadingDialog();
        reload();
    }

    private final TeckinSystemMessageAdapter.OnClickMessageListener mOnClickMessageListener = new TeckinSystemMessageAdapter.OnClickMessageListener() {
        @Override
        public void onClickAgree(SystemMessage msg) {
            answerShare(msg, SHARE_ACCEPT);
        }

        @Override
        public void onClickRefuse(SystemMessage msg) {
            answerShare(msg, SHARE_REJECT);
        }

        /** The adapter shows the message; a backend one is marked read. */
        @Override
        public void onClickMessage(SystemMessage msg) {
            if (msg.getDevicePlatform() == 1) {
                mMessagePresenter.updateMsgReadState(Integer.parseInt(msg.getId()), 1);
            }
        }
    };

    private void answerShare(SystemMessage msg, int answer) {
        showLoadingDialog(false);
        mMessagePresenter.updateShareMsgState(Integer.parseInt(msg.getId()), msg.getShareId(), answer);
    }
}

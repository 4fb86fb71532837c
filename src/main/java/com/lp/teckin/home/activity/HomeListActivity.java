/*
 * Lists the account's homes through HomeListPresenter and ManageHomeAdapter. The adapter's
 * listener picks between creating a home, when it passes null, and switching homes. A switch shows
 * a blocking dialog until notifyChangeHomeState answers; on success it posts a
 * HomeFamilyChangeEvent and closes. NameHomeActivity is opened for a result, and only RESULT_OK
 * reloads the list.
 */
package com.lp.teckin.home.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lp.teckin.R;
import com.lp.teckin.base.BaseActivity;
import com.lp.teckin.common.bean.eventBus.HomeFamilyChangeEvent;
import com.lp.teckin.device.adapter.ManageHomeAdapter;
import com.lp.teckin.home.presenter.HomeListPresenter;
import com.lp.teckin.home.view.IHomeListView;
import com.lp.teckin.utils.ErrorHandleUtil;
import com.tuya.smart.home.sdk.bean.HomeBean;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Manage homes: the account's homes and a row to create one. Tapping a home makes it the current
 * home (the home screen follows it) and closes the list; the create row opens NameHomeActivity and
 * the list reloads when a home was made.
 */
public class HomeListActivity extends BaseActivity implements IHomeListView {

    /**
     * Ties the NameHomeActivity launch to the check in onActivityResult.
     */
    private static final int REQUEST_CODE_NAME_HOME = 18;

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.rcvHomes)
    RecyclerView rcvHomes;

    private HomeListPresenter mPresenter;
    private ManageHomeAdapter mAdapter;

    public static void toHomeListActivity(Context context) {
        Intent intent = new Intent(context, HomeListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPreMVersionStatusBar();
        setContentView(R.layout.activity_home_list);
        ButterKnife.bind(this);
        tvTitle.setText(R.string.manage_home);
        mAdapter = new ManageHomeAdapter();
        mAdapter.setListener(home -> {
            // A null home opens NameHomeActivity with id 0, which that screen treats as create.
            if (home == null) {
                NameHomeActivity.toNameHomeActivity(HomeListActivity.this, REQUEST_CODE_NAME_HOME, 0L, null);
            } else {
                // The dialog stays up until notifyChangeHomeState hides it.
                showLoadingDialog(false);
                mPresenter.changeCurrentHome(home.getHomeId());
            }
        });
        rcvHomes.setLayoutManager(new LinearLayoutManager(this));
        rcvHomes.setAdapter(mAdapter);
        // The listener above refers to mPresenter, which is only assigned here. This is fine
        // because the listener runs on a later tap.
        mPresenter = new HomeListPresenter(this);
        mPresenter.loadHomes();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.release();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or backed-out create returns no RESULT_OK, so the list is kept as it is.
        if (requestCode == REQUEST_CODE_NAME_HOME && resultCode == Activity.RESULT_OK) {
            mPresenter.loadHomes();
        }
    }

    @OnClick(R.id.ivLeft)
    public void onViewClick(View view) {
        finish();
    }

    @Override
    public void notifyLoadHomesSuccess(List<HomeBean> homeBeans) {
        mAdapter.setData(homeBeans);
    }

    @Override
    public void notifyLoadHomesFailed(String errorCode, String errorMsg) {
        ErrorHandleUtil.toastTuyaError(this, errorMsg);
    }

    /** A home id when the switch was made, else the error message. */
    @Override
    public void notifyChangeHomeState(String homeId) {
        hideLoadingDialog();
        // isDigitsOnly is true for an empty string, so the emptiness check must come first. For
        // example, "1234" posts home 1234 and closes, while an error text such as "timeout" is
        // shown as a toast.
        if (!TextUtils.isEmpty(homeId) && TextUtils.isDigitsOnly(homeId)) {
            EventBus.getDefault().post(new HomeFamilyChangeEvent(Long.parseLong(homeId)));
            finish();
        } else {
            ErrorHandleUtil.toastTuyaError(this, homeId);
        }
    }
}

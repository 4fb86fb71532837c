package com.lp.teckin.device.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lp.teckin.R;
import com.lp.teckin.base.BaseActivity;
import com.lp.teckin.device.presenter.CreateHomePresenter;
import com.lp.teckin.device.presenter.ICreateHomePresenter;
import com.lp.teckin.device.view.ICreateHomeView;
import com.lp.teckin.utils.ErrorHandleUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Makes the first home of a new account (or the home that replaces the last one removed): a home
 * with the given name and one room, made current, then the home screen. If the home cannot be
 * made the error is shown and the home screen opens anyway, where a default home is made.
 */
public class CreateHomeActivity extends BaseActivity implements ICreateHomeView {

    private static final String INTENT_KEY_HOME_NAME = "INTENT_KEY_HOME_NAME";
    /** The room every new home starts with, as for the default home. */
    private static final String DEFAULT_ROOM = "room";

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvContent)
    TextView tvContent;

    private ICreateHomePresenter mPresenter;

    public static void toCreateHomeActivity(Context context, String homeName) {
        Intent intent = new Intent(context, CreateHomeActivity.class);
        intent.putExtra(INTENT_KEY_HOME_NAME, homeName);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPreMVersionStatusBar();
        setContentView(R.layout.activity_create_home);
        ButterKnife.bind(this);
        String homeName = getCurrentIntent().getStringExtra(INTENT_KEY_HOME_NAME);
        tvTitle.setText(R.string.home_create_home);
        tvContent.setText(getString(R.string.home_creating, homeName));
        mPresenter = new CreateHomePresenter(this);
        List<String> rooms = new ArrayList<>();
        rooms.add(DEFAULT_ROOM);
        showLoadingDialog(false);
        mPresenter.createHome(homeName, rooms);
    }

    @Override
    public void notifyCreateHomeState(String msg) {
        hideLoadingDialog();
        if (!"SUCCESS".equals(msg)) {
            ErrorHandleUtil.toastTuyaError(this, msg);
        }
        HomeActivity.toHomeActivity(this, HomeActivity.TYPE_LOGIN_HOME);
        finish();
    }
}

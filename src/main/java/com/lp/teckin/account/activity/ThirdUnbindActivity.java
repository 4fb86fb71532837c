/*
 * Shows which social account is linked and, once the user confirms, asks ThirdUnbindTypePresenter
 * to remove it. The outcome comes back through notifyUnbindState. The link type travels in the
 * launching intent, is read once in initData and is kept in mThirdType for the remove call. The
 * title set in initData is reused in the confirmation text, so both name the same service.
 */
package com.lp.teckin.account.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lp.teckin.R;
import com.lp.teckin.ThirdLogin.LoginWithThirdManager;
import com.lp.teckin.account.presenter.IThirdUnbindTypePresenter;
import com.lp.teckin.account.presenter.ThirdUnbindTypePresenter;
import com.lp.teckin.account.view.IThirdUnBindTypeView;
import com.lp.teckin.base.BaseActivity;
import com.lp.teckin.utils.DialogUtil;
import com.lp.teckin.utils.ErrorHandleUtil;
import com.lp.teckin.utils.ToastUtil;

/**
 * Shows that a Facebook (type 2) or Twitter (type 3) account is linked, and unlinks it after a
 * confirmation. ThirdBindTypeActivity reloads the links when it comes back.
 */
public class ThirdUnbindActivity extends BaseActivity implements IThirdUnBindTypeView {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvMsg)
    TextView tvMsg;
    @BindView(R.id.btnUnbind)
    Button btnUnbind;

    private IThirdUnbindTypePresenter mPresenter;
    /**
     * The link type from the intent, or -1 when the extra is absent.
     */
    private int mThirdType;

    /**
     * The extra key must match the one initData reads.
     */
    public static void toThirdUnbindActivity(Activity activity, int thirdType) {
        Intent intent = new Intent(activity, ThirdUnbindActivity.class);
        intent.putExtra("INTENT_KEY_THIRD_TYPE", thirdType);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPreMVersionStatusBar();
        setContentView(R.layout.activity_third_unbind);
        ButterKnife.bind(this);
        // Must follow ButterKnife.bind, since initData writes to the bound text views.
        initData();
    }

    private void initData() {
        mThirdType = getCurrentIntent().getIntExtra("INTENT_KEY_THIRD_TYPE", -1);
        mPresenter = new ThirdUnbindTypePresenter(this);
        // Any type other than the Twitter constant, including -1, falls back to the Facebook
        // label.
        String media = getString(mThirdType == LoginWithThirdManager.THIRD_LOGIN_TWITTER_USER_TYPE
                ? R.string.media_twitter : R.string.media_facebook);
        tvTitle.setText(media);
        tvMsg.setText(getString(R.string.third_bound_tip, media));
    }

    @OnClick({R.id.ivLeft, R.id.btnUnbind})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.btnUnbind:
                // Nothing is sent until the right-hand button is pressed; the left-hand Cancel
                // callback does nothing here.
                DialogUtil.showConfirmDialog(this, getString(R.string.unbind_confirm, tvTitle.getText()),
                        R.string.cancel, R.string.unbind, true, new DialogUtil.OnClickConfirmButtonListener() {
                            @Override
                            public void onClickLeft() {
                            }

                            @Override
                            public void onClickRight() {
                                mPresenter.thirdRemove(mThirdType);
                            }
                        });
                break;
            default:
                break;
        }
    }

    /**
     * "SUCCESS" closes the screen; anything else is the backend's code, or "100" for no answer.
     */
    @Override
    public void notifyUnbindState(String result) {
        // Comparing from the literal sends a null result down the error branch instead of
        // throwing.
        if ("SUCCESS".equals(result)) {
            ToastUtil.showToast(this, R.string.success);
            finish();
        } else {
            ErrorHandleUtil.toastRequestError(this, result);
        }
    }
}

/*
 * Screen where the user types a six-character verification code sent to an account and, once the
 * code is checked, moves on to SetPasswordActivity. It reads the account, country code, verify
 * type, nickname and third-party user from the launching Intent. Type 4 selects the
 * forgot-password texts and requests, and any other type selects the registration ones. Clicks are
 * passed to the presenter, which answers through notifyResendVerifyCodeState for each countdown
 * tick and through notifySendVerifyCodeResult and notifyCheckVerifyCodeResult for request
 * outcomes. The mCountDownning flag is shared by the click handler and these callbacks, and it
 * blocks a new resend while one is pending or counting down.
 */
package com.lp.teckin.account.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lp.network.base.bean.StateCode;
import com.lp.teckin.R;
import com.lp.teckin.ThirdLogin.entities.ThirdUser;
import com.lp.teckin.account.presenter.IInputVerifyCodePresenter;
import com.lp.teckin.account.presenter.InputVerifyCodePresenter;
import com.lp.teckin.account.view.IInputVerifyCodeView;
import com.lp.teckin.base.BaseActivity;
import com.lp.teckin.utils.ErrorHandleUtil;
import com.lp.teckin.utils.ToastUtil;
import com.lp.teckin.widget.VerificationAction;
import com.lp.teckin.widget.VerificationCodeEditText;

public class InputVerifyCodeActivity extends BaseActivity implements IInputVerifyCodeView {
    @BindView(R.id.btnDone)
    Button    btnDone;
    @BindView(R.id.tvDestination)
    TextView  tvDestination;
    @BindView(R.id.tvCountdown)
    TextView  tvCountdown;
    @BindView(R.id.tvTitle)
    TextView  tvTitle;
    @BindView(R.id.tvMsg)
    TextView  tvMsg;
    @BindView(R.id.etInputVerifyCode)
    VerificationCodeEditText etInputVerificationCode;

    private IInputVerifyCodePresenter mInputVerifyCodePresenter;
    private String                    mAccount;
    /**
     * Holds 4 for forgot password. It is -1 when the extra is missing, and -1 takes the
     * registration branch everywhere.
     */
    private int                       mVerifyType;
    private String mNickName;
    private ThirdUser mThirdUser;
    private String mCountryCode;
    /**
     * True while a resend request is in flight or the countdown is running. While it is true, taps
     * on tvCountdown do nothing.
     */
    private boolean                   mCountDownning = false;

    /**
     * Starts this screen. The extra keys must match the ones read back in initData, and thirdUser
     * travels as a Serializable extra.
     */
    public static void toInputVerityCodeActivity(Context activity, String account, String countryCode, int
            verifyType, String nickName, ThirdUser thirdUser) {
        Intent intent = new Intent(activity, InputVerifyCodeActivity.class);
        intent.putExtra("INTENT_KEY_ACCOUNT", account);
        intent.putExtra("INTENT_KEY_COUNTRY_CODE", countryCode);
        intent.putExtra("INTENT_KEY_VERIFY_TYPE", verifyType);
        intent.putExtra("INTENT_KEY_NICK_NAME", nickName);
        intent.putExtra("INTAENT_KEY_THIRD_USER", thirdUser);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPreMVersionStatusBar();
        setContentView(R.layout.activity_input_verify_code);
        ButterKnife.bind(this);
        initData();
    }
    @Override
    public void onPause() {
        super.onPause();
        hideInputMethod();
        //设置页面退出时未倒计时结束，则恢复到初始状态
        notifyResendVerifyCodeState(InputVerifyCodePresenter.RESEND_CODE);
    }

    private void initData() {
        setCheckForceLogout(false);
        // Without an Intent there is no account to verify, so the screen closes before the
        // presenter or any field is set up.
        if (getCurrentIntent() == null){
            finish();
            return;
        }
        mInputVerifyCodePresenter = new InputVerifyCodePresenter(this);
        mAccount = getCurrentIntent().getStringExtra("INTENT_KEY_ACCOUNT");
        mVerifyType = getCurrentIntent().getIntExtra("INTENT_KEY_VERIFY_TYPE", -1);
        mCountryCode = getCurrentIntent().getStringExtra("INTENT_KEY_COUNTRY_CODE");
        mNickName = getCurrentIntent().getStringExtra("INTENT_KEY_NICK_NAME");
        mThirdUser = (ThirdUser) getIntent().getSerializableExtra("INTAENT_KEY_THIRD_USER");

        // 4: forgot password
        if (mVerifyType == 4) {
            ToastUtil.showToast(this, R.string.reset_code_sent);
            tvTitle.setText(R.string.forgot_psd);
            tvMsg.setText(R.string.enter_verification);
        } else {
            ToastUtil.showToast(this, R.string.verification_code_sent);
            tvTitle.setText(R.string.account_verification);
            tvMsg.setText(R.string.enter_verification);
        }
        // Leaves the countdown label blank until the presenter's first tick arrives through
        // notifyResendVerifyCodeState.
        tvCountdown.setText("");
        tvDestination.setText(mAccount);
        setupInputView();
        // 启动倒计时
        mInputVerifyCodePresenter.countDownResend();
    }

    /**
     * The first check disables Done for the empty field. The listener then re-checks on every edit
     * and on completion.
     */
    public void setupInputView() {
        checkBtnEnable();
        etInputVerificationCode.setOnVerificationCodeChangedListener(new VerificationAction.OnVerificationCodeChangedListener() {
            @Override
            public void onVerCodeChanged(final CharSequence s, int start, int before, int count) {
                checkBtnEnable();
            }

            @Override
            public void onInputCompleted(CharSequence s) {
                checkBtnEnable();
            }
        });
    }

    public void checkBtnEnable(){
        // Done is enabled only when the trimmed text is non-blank and the raw text has at least
        // six characters. For example, "12345" disables it, "123456" enables it, and six spaces
        // disable it because the trimmed text is empty.
        if (TextUtils.isEmpty(etInputVerificationCode.getText().toString().trim()) || etInputVerificationCode.getText().length() <6){
            btnDone.setEnabled(false);
        }else {
            btnDone.setEnabled(true);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK){
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the presenter's countdown so its ticks no longer reach this screen after it is
        // destroyed.
        mInputVerifyCodePresenter.countDownStop();
    }

    @Override
    public void notifyResendVerifyCodeState(int state) {
        int resendEnable = InputVerifyCodePresenter.RESEND_CODE;
        if (state == resendEnable) {
            mCountDownning = false;
            tvCountdown.setText(getString(R.string.resend_uppercase));
            tvCountdown.setTextColor(getResources().getColor(R.color.theme_blue));
        } else {
            mCountDownning = true;
            tvCountdown.setTextColor(getResources().getColor(R.color.theme_text));
            tvCountdown.setText(state + "s");
        }
    }

    @Override
    public void notifyCheckVerifyCodeResult(String result) {
        hideLoadingDialog();
        // When the screen is paused, the result is dropped after the loading dialog is dismissed,
        // so no toast or navigation happens in the background.
        if (isPause()) {
            return;
        }

        // On an exact "SUCCESS" match, the trimmed code is handed to the password screen and this
        // screen closes.
        if (result.equals("SUCCESS")) {
            String code = etInputVerificationCode.getText().toString().trim();
            SetPasswordActivity.toSetPasswordActivity(this, mAccount, code, mCountryCode, mVerifyType, mNickName, mThirdUser);
            finish();
        } else if (result.equals(String.valueOf(StateCode.CODE_INCORRECT.code)) && mVerifyType == 4) {
            ToastUtil.showToast(this, R.string.reset_code_incorrect);
        } else if (result.equals(String.valueOf(StateCode.CODE_INCORRECT.code))) {
            ToastUtil.showToast(this, getString(R.string.error_verify_code_error));
        } else {
            ErrorHandleUtil.toastRequestError(this, result);
        }
    }

    @Override
    public void notifySendVerifyCodeResult(String result) {
        hideLoadingDialog();
        // The countdown restarts only after a successful send. A failure toasts the error and
        // allows another resend.
        if ("SUCCESS".equalsIgnoreCase(result)) {
            mInputVerifyCodePresenter.countDownResend();
            ToastUtil.showToast(this, R.string.verification_code_sent);
        } else {
            mCountDownning = false;
            ErrorHandleUtil.toastRequestError(this, result);
        }
    }



    @OnClick({R.id.ivLeft, R.id.btnDone, R.id.tvCountdown})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.btnDone:
                // A blank code only shows a toast. Otherwise the loading dialog is shown and its
                // result comes back through notifyCheckVerifyCodeResult.
                if (TextUtils.isEmpty(etInputVerificationCode.getText().toString().trim())){
                    ToastUtil.showToast(this, R.string.verification_code_cannot_blank);
                }else if (mVerifyType == 4) {
                    showLoadingDialog(false);
                    mInputVerifyCodePresenter.checkForgetVerifyCode(mAccount,
                            etInputVerificationCode.getText().toString().trim());
                } else {
                    showLoadingDialog(false);
                    mInputVerifyCodePresenter.checkRegisterVerifyCode(mAccount,
                            etInputVerificationCode.getText().toString().trim());
                }
                break;
            case R.id.tvCountdown:
                // The flag is set before the request so repeated taps cannot send twice. It is
                // cleared by a failed send or when the countdown ends.
                if (!mCountDownning) {
                    mCountDownning = true;
                    if (mVerifyType == 4) {
                        mInputVerifyCodePresenter.sendForgetVerifyCode(mAccount, mCountryCode);
                    } else {
                        mInputVerifyCodePresenter.sendRegisterVerifyCode(mAccount, mCountryCode);
                    }
                }
                break;
            default:
                break;
        }
    }


}

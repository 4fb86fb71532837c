/*
 * Lets the user choose a password, either to finish registration or to reset a forgotten one,
 * depending on the verify type in the launching intent. toSetPasswordActivity packs the account,
 * code, country code, type, nickname and third-party user into extras, and initData reads them
 * back and picks the title and input labels. Both inputs keep the done button enabled only while
 * each holds six or more trimmed characters. onViewClicked validates the pair and hands the
 * request to SetPasswordPresenter. The presenter answers through notifyCreateAccountResult, which
 * logs the outcome to Firebase Analytics and picks the next screen.
 */
package com.lp.teckin.account.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lp.teckin.R;
import com.lp.teckin.ThirdLogin.entities.ThirdUser;
import com.lp.teckin.account.helper.AccountHelper;
import com.lp.teckin.account.presenter.ISetPasswordPresenter;
import com.lp.teckin.account.presenter.SetPasswordPresenter;
import com.lp.teckin.account.view.ISetPasswordView;
import com.lp.teckin.base.BaseActivity;
import com.lp.teckin.base.TeckinApplication;
import com.lp.teckin.device.activity.CreateHomeActivity;
import com.lp.teckin.push.firebase.datareport.FirebaseAnalyticsUtils;
import com.lp.teckin.utils.ErrorCodeUtil;
import com.lp.teckin.utils.ErrorHandleUtil;
import com.lp.teckin.utils.ToastUtil;
import com.lp.teckin.widget.InputFrameView;
import com.dorbevo.common.utils.network.NetworkUtil;
import com.tuya.smart.wrapper.api.TuyaWrapper;

/**
 * 设置密码页
 */

public class SetPasswordActivity extends BaseActivity implements ISetPasswordView {
    @BindView(R.id.btnDone)
    Button btnDone;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ipvSetPasswordNew)
    InputFrameView ipvSetPasswordNew;
    @BindView(R.id.ipvSetPasswordConfirm)
    InputFrameView ipvSetPasswordConfirm;

    private ISetPasswordPresenter mSetPsdPresenter;
    private String mAccount;
    private String mVerifyCode;
    private String mCountryCode;
    /**
     * 4 means reset, and 1, 2 and 3 choose the success path in notifyCreateAccountResult. It is -1
     * when the extra is absent, which takes the register path and, on success, the sign-in branch.
     */
    private int mVerifyType;
    private String mNickName;
    private ThirdUser mThirdUser;
    /**
     * Sent unchanged on every register call, whatever mVerifyType holds.
     */
    public static final int REGISTER_TYPE=3;

    /**
     * The extra keys written here must match, character for character, the ones initData reads
     * back, including the third-party user key read with getSerializableExtra.
     */
    public static void toSetPasswordActivity(Context context, String account, String verifyCode, String countryCode, int verifyType, String nickName, ThirdUser thirdUser) {
        Intent intent = new Intent(context, SetPasswordActivity.class);
        intent.putExtra("INTENT_KEY_ACCOUNT", account);
        intent.putExtra("INTENT_KEY_VERIFY_CODE", verifyCode);
        intent.putExtra("INTENT_KEY_COUNTRY_CODE", countryCode);
        intent.putExtra("INTENT_KEY_VERIFY_TYPE", verifyType);
        intent.putExtra("INTENT_KEY_NICK_NAME", nickName);
        intent.putExtra("INTAENT_KEY_THIRD_USER", thirdUser);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPreMVersionStatusBar();
        setContentView(R.layout.activity_set_password);
        // Binding must follow setContentView because the generated binder searches the decor view;
        // initData then relies on the bound views.
        ButterKnife.bind(this);
        initData();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    private void initData() {
        setCheckForceLogout(false);
        mAccount = getCurrentIntent().getStringExtra("INTENT_KEY_ACCOUNT");
        mVerifyCode = getCurrentIntent().getStringExtra("INTENT_KEY_VERIFY_CODE");
        mCountryCode = getCurrentIntent().getStringExtra("INTENT_KEY_COUNTRY_CODE");
        mVerifyType = getCurrentIntent().getIntExtra("INTENT_KEY_VERIFY_TYPE", -1);
        mNickName = getCurrentIntent().getStringExtra("INTENT_KEY_NICK_NAME");
        mThirdUser = (ThirdUser) getIntent().getSerializableExtra("INTAENT_KEY_THIRD_USER");
        mSetPsdPresenter = new SetPasswordPresenter(this, this);
        // type 4: retrieve password
        if (mVerifyType == 4) {
            // Only the reset path renames the done button to save; the register path keeps the
            // layout's text.
            tvTitle.setText(R.string.forgot_psd);
            setInputFrame(getResources().getString(R.string.new_psd), getResources().getString(R.string.confirm_psd));
            btnDone.setText(R.string.save);
        } else {
            tvTitle.setText(R.string.set_psd);
            setInputFrame(getResources().getString(R.string.create_psd), getResources().getString(R.string.confirm_psd));
        }
    }

    /**
     * Sets both inputs up the same way: toggleable password text capped at 20 characters. Every
     * edit in either one re-runs checkBtnEnable.
     */
    private void setInputFrame(String InputTitle, String confirmTitle) {
        ipvSetPasswordNew.setInputTitle(InputTitle)
                .setEtInputToggle(true)
                .setInputBtn(R.drawable.eye_close_icon_state_list)
                .setEtInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)
                .setEtInputMaxLength(20)
                .setInputTextChangeListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        checkBtnEnable();
                    }
                })
                .setOnClickListener(new InputFrameView.OnInputFrameClickListener() {
                    @Override
                    public void onInputBtnClick() {
                    }

                    @Override
                    public void onEditorAction() {

                    }
                });

        ipvSetPasswordConfirm.setInputTitle(confirmTitle)
                .setEtInputToggle(true)
                .setInputBtn(R.drawable.eye_close_icon_state_list)
                .setEtInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)
                .setEtInputMaxLength(20)
                .setInputTextChangeListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        checkBtnEnable();
                    }
                })
                .setOnClickListener(new InputFrameView.OnInputFrameClickListener() {
                    @Override
                    public void onInputBtnClick() {

                    }

                    @Override
                    public void onEditorAction() {
                        // The keyboard action submits only when the trimmed texts match and have
                        // at least six characters; otherwise it just hides the keyboard. For
                        // example, "abc123" in both fields calls onViewClicked(btnDone), which
                        // runs the full validation again.
                        hideInputMethod();
                        if (ipvSetPasswordNew.getInputText().toString().trim().equals(ipvSetPasswordConfirm.getInputText().toString().trim()) && ipvSetPasswordNew.getInputText().toString().trim().length() >= 6) {
                            onViewClicked(btnDone);
                        }
                    }
                });

        // Sets the starting state, which is disabled while both fields are empty.
        checkBtnEnable();
    }

    /**
     * Decides on length alone and leaves matching to onViewClicked. For example, "abcdef" with
     * "abcdeg" enables the button, but "abcdef" with "abcde" does not.
     */
    public void checkBtnEnable() {
        if (ipvSetPasswordNew.getInputText().toString().trim().length() >= 6 && ipvSetPasswordConfirm.getInputText().toString().trim().length() >= 6) {
            btnDone.setEnabled(true);
        } else {
            btnDone.setEnabled(false);
        }
    }

    @Override
    public void notifyCreateAccountResult(String result) {
        // The result is either SUCCESS or an error code string; the failure branch parses it with
        // Integer.parseInt to look up its description.
        if (result.equals("SUCCESS")) {
            saveLoginResultReport(true, getResources().getString(R.string.success));
            hideLoadingDialog();
            ToastUtil.showToast(this, R.string.success);
            // Type 1 sets the carried nickname if there is one, calls TuyaWrapper.onLogin and
            // opens home creation. Types 2 and 3 do the same and also bind the third-party
            // account. Any other type goes back to sign-in with the account.
            if (mVerifyType == 1) {
                if (!TextUtils.isEmpty(mNickName)) {
                    mSetPsdPresenter.setNickName(mNickName);
                }
                TuyaWrapper.onLogin();
                CreateHomeActivity.toCreateHomeActivity(this, getResources().getString(R.string.home));
            } else if (mVerifyType == 3 || mVerifyType == 2) {
                if (!TextUtils.isEmpty(mNickName)) {
                    mSetPsdPresenter.setNickName(mNickName);
                }
                // Binds with the third-party user's type, id and name and the action "bind", so
                // mThirdUser must be non-null for these types.
                mSetPsdPresenter.thirdAccountBind(mThirdUser.getUserType(), mThirdUser.getId(), "bind", mThirdUser.getName(), "");
                TuyaWrapper.onLogin();
                CreateHomeActivity.toCreateHomeActivity(this, getResources().getString(R.string.home));
            } else {
                SignInAndUpActivity.toSignInAndUpActivity(this, mAccount);
            }

            // finish runs only on this success branch.
            finish();

        } else {
            // The report and the toast both use the description looked up from the parsed code.
            saveLoginResultReport(false, ErrorCodeUtil.getStateCodeDescription(this, Integer.parseInt(result)));
            hideLoadingDialog();
            // On failure the user is logged out and sign-in opens in a cleared task.
            AccountHelper.getInstance().logout();
            ToastUtil.showToast(this, ErrorCodeUtil.getStateCodeDescription(this, Integer.parseInt(result)));
            SignInAndUpActivity.toSignInAndUpActivity(this, mAccount);
        }
    }

    @Override
    public void notifySetNameResult(String result) {
        // Only failures are shown; a successful name update stays silent.
        if (!result.equals("SUCCESS")) {
            ErrorHandleUtil.toastRequestError(this, result);
        }
    }

    @Override
    public void notifyPutUserInfo(String result) {
        // Every result, success included, is passed to toastTuyaError.
        ErrorHandleUtil.toastTuyaError(this, result);
    }

    @OnClick({R.id.btnDone, R.id.ivLeft})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.btnDone:
                // Checks run in this order: too short, too long, mismatch, then submit, so a short
                // pair that also differs reports the length problem. For example, "secret1"
                // against "secret2" shows the forgot-password mismatch text when the type is 4 and
                // the general mismatch text otherwise.
                if (ipvSetPasswordNew.getInputText().toString().trim().length() < 6 || ipvSetPasswordConfirm.getInputText().toString().trim().length() < 6) {
                    ToastUtil.showToast(this, R.string.psd_less_six_characters);
                } else if (ipvSetPasswordNew.getInputText().toString().trim().length() > 20 || ipvSetPasswordConfirm.getInputText().toString().trim().length() > 20) {
                    ToastUtil.showToast(this, R.string.psd_too_long_tip);
                } else if (mVerifyType == 4 && !ipvSetPasswordNew.getInputText().toString().trim().equals(ipvSetPasswordConfirm.getInputText().toString().trim())) {
                    ToastUtil.showToast(this, R.string.forgod_password_not_match);
                } else if (!ipvSetPasswordNew.getInputText().toString().trim().equals(ipvSetPasswordConfirm.getInputText().toString().trim())) {
                    ToastUtil.showToast(this, R.string.psd_not_match);
                } else if (mVerifyType == 4) {
                    showLoadingDialog(false);
                    // Sends the confirm text, which equals the new one by this point, together
                    // with the intent's verify code and a fixed literal.
                    mSetPsdPresenter.resetPasswordByCode(mAccount, ipvSetPasswordConfirm.getInputText().toString().trim(), mVerifyCode, "nooieplug");
                } else {
                    FirebaseAnalyticsUtils.getInstance().report("注册_设置密码页_保存并登录");
                    showLoadingDialog(false);
                    // Registration passes REGISTER_TYPE rather than mVerifyType, along with the
                    // verify code and country code from the intent.
                    mSetPsdPresenter.register(mAccount, ipvSetPasswordConfirm.getInputText().toString().trim(),REGISTER_TYPE, mVerifyCode, mCountryCode);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds the Firebase event parameters: a success or failure flag, the message, and a network
     * label.
     */
    private void saveLoginResultReport(boolean resultSuccess, String resultDesc) {
        Bundle bundle = new Bundle();

        if (resultSuccess) {
            bundle.putString("登录结果", "成功");
        } else {
            bundle.putString("登录结果", "异常");
        }

        NetworkUtil.NetworkType networkType = NetworkUtil.getNetworkType(TeckinApplication.mCtx);
        String networkTypeForReport = "";
        // Wi-Fi is reported as "WIFI", unknown or no network as an empty string, and every other
        // network type as the mobile label.
        switch (networkType) {
            case NETWORK_WIFI:
                networkTypeForReport = "WIFI";
                break;
            case NETWORK_UNKNOWN:
            case NETWORK_NO:
                networkTypeForReport = "";
                break;
            default:
                networkTypeForReport = "移动";
                break;
        }
        bundle.putString("提示消息", resultDesc);
        bundle.putString("网络类型", networkTypeForReport);
        FirebaseAnalyticsUtils.getInstance().reportWithParas("注册_设置密码页_注册结果", bundle);
    }
}

/*
 * Screen that starts a password reset from an email address and a chosen country. Pressing done
 * checks the email format, shows a loading dialog and starts a chain of presenter calls.
 * getGlobalTime leads to notifyGetGlobalTime, which calls getBaseUrlByEmail, and its result
 * arrives in notifyGetBaseUrlByAccountResult. That callback calls sendForgetVerifyCode, and
 * sendVerifyCodeResult finally opens the verification-code screen. A failure at any step hides the
 * dialog and shows the description of the numeric state code. mCountryCode starts as the current
 * country and is replaced by the country chosen in the list screen.
 */
package com.lp.teckin.account.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lp.teckin.R;
import com.lp.teckin.account.presenter.IVerifyCodePresenter;
import com.lp.teckin.account.presenter.VerifyCodePresenter;
import com.lp.teckin.account.view.IVerifyCodeView;
import com.lp.teckin.base.BaseActivity;
import com.lp.teckin.base.TeckinApplication;
import com.lp.teckin.setting.activity.CountryListActivity;
import com.lp.teckin.utils.CommonUtil;
import com.lp.teckin.utils.CountryUtil;
import com.lp.teckin.utils.ErrorCodeUtil;
import com.lp.teckin.utils.ToastUtil;
import com.lp.teckin.widget.InputFrameView;

/*
 * 忘记密码
 *
 */
public class ForgotPsdActivity extends BaseActivity implements IVerifyCodeView {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.btnDone)
    Button btnDone;
    @BindView(R.id.countrySelectName)
    TextView countrySelectName;
    @BindView(R.id.ipvForgetPsdAccount)
    InputFrameView ipvForgetPsdAccount;

    private IVerifyCodePresenter mVerifyCodePresenter;
    /**
     * Country code sent with each presenter call; set in initData and replaced when a country is
     * picked.
     */
    private String mCountryCode;

    /**
     * The account passed in fills the email field; null or empty leaves the field blank.
     */
    public static void toForgotPsdActivity(Context activity, String account) {
        Intent intent = new Intent(activity, ForgotPsdActivity.class);
        intent.putExtra("INTENT_KEY_ACCOUNT", account);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPreMVersionStatusBar();
        setContentView(R.layout.activity_forgot_psd);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        setCheckForceLogout(false);
        mVerifyCodePresenter = new VerifyCodePresenter(this);
        mCountryCode = CountryUtil.getCurrentCountry(this);
        tvTitle.setText(getResources().getString(R.string.forgot_psd));
        setupInputView();
        String account = getCurrentIntent().getStringExtra("INTENT_KEY_ACCOUNT");
        if(!TextUtils.isEmpty(account)){
            ipvForgetPsdAccount.setEtInputText(account);
            // Puts the cursor at the end of the prefilled account.
            ipvForgetPsdAccount.setEtSelection(account.length());
        }
    }

    private void setupInputView() {
        countrySelectName.setText(CountryUtil.getCurrentCountryTitle(TeckinApplication.mCtx));
        ipvForgetPsdAccount.setInputTitle(getResources().getString(R.string.email))
                .setInputBtn(R.drawable.close_icon_state_list)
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
                        // The trailing button clears the field.
                        ipvForgetPsdAccount.setEtInputText("");
                    }

                    @Override
                    public void onEditorAction() {
                        hideInputMethod();
                        // The action key submits by calling onViewClicked directly, whatever the
                        // button's state; the email check there still applies.
                        onViewClicked(btnDone);
                    }
                });

        checkBtnEnable();
    }

    /**
     * Done is enabled only if the trimmed input is non-empty; input of only spaces leaves it
     * disabled.
     */
    public void checkBtnEnable() {
        if (TextUtils.isEmpty(ipvForgetPsdAccount.getInputText().toString().trim())) {
            btnDone.setEnabled(false);
        } else {
            btnDone.setEnabled(true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 25: request code used when opening the country list
        if (resultCode == RESULT_OK && requestCode == 25) {
            // If no result data comes back, the code and name fall back to the current country. If
            // data comes back without these extras, both values are null.
            mCountryCode = data != null ? data.getStringExtra("INTENT_KEY_PHONE_CODE")
                    : CountryUtil.getCurrentCountry(TeckinApplication.mCtx);
            String countryName = data != null ? data.getStringExtra("INTENT_KEY_COUNTRY_NAME")
                    : CountryUtil.getCurrentCountryTitle(TeckinApplication.mCtx);
            countrySelectName.setText(countryName);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void sendVerifyCodeResult(String state) {
        hideLoadingDialog();
        // The verification screen gets the raw field text, not the trimmed text that was checked.
        if (state.equals("SUCCESS")) {
            InputVerifyCodeActivity.toInputVerityCodeActivity(this, ipvForgetPsdAccount.getInputText(), mCountryCode,
                    4, null, null);
        } else {
            // Any state other than "SUCCESS" must be a numeric string, or parseInt throws
            // NumberFormatException.
            ToastUtil.showToast(this, ErrorCodeUtil.getStateCodeDescription(this, Integer.parseInt(state)));
        }
    }

    @Override
    public void notifyAccountNotExist() {

    }

    @Override
    public void notifyGetBaseUrlByAccountResult(String state) {
        if (state.equals("SUCCESS")) {
            // Second step of the chain: once the base URL is resolved, the reset code is
            // requested. The dialog stays up until sendVerifyCodeResult.
            mVerifyCodePresenter.sendForgetVerifyCode(ipvForgetPsdAccount.getInputText(), mCountryCode);
        } else {
            hideLoadingDialog();
            ToastUtil.showToast(this, ErrorCodeUtil.getStateCodeDescription(this, Integer.parseInt(state)));
        }
    }

    @Override
    public void nofityBaseUrlByCountryResult(String url) {

    }

    @Override
    public void notifyGetGlobalTime() {
        // First callback of the chain; it has no failure branch, so the dialog stays up into the
        // next step.
        mVerifyCodePresenter.getBaseUrlByEmail(ipvForgetPsdAccount.getInputText(), mCountryCode);
    }

    @OnClick({R.id.ivLeft, R.id.btnDone, R.id.countrySelectName})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.btnDone:
                // The format check runs on the trimmed text, but the later presenter calls get the
                // untrimmed text.
                if (!CommonUtil.checkEmail(ipvForgetPsdAccount.getInputText().toString().trim())) {
                    ToastUtil.showToast(this, R.string.email_address_is_not_valid);
                } else {
                    showLoadingDialog(false);
                    mVerifyCodePresenter.getGlobalTime();
                }
                break;
            case R.id.countrySelectName:
                // Request code 25 ties this launch to the result handled in onActivityResult.
                CountryListActivity.toCountryListActivity(this, 25);
                break;
        }
    }
}

/*
 * Email registration form that collects an optional nickname, an email, a country and consent to
 * the terms, then requests a registration verification code. Tapping Done validates the input,
 * logs an analytics event, shows a loading dialog and calls getGlobalTime. The callbacks then
 * chain: notifyGetGlobalTime issues getBaseUrlByEmail, either base-URL callback on success issues
 * sendRegisterVerifyCode, and sendVerifyCodeResult opens the code-entry screen. mCountryCode goes
 * with each request, and the dialog stays up until a failure or the final result.
 */
package com.lp.teckin.account.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lp.network.base.bean.StateCode;
import com.lp.teckin.R;
import com.lp.teckin.ThirdLogin.entities.ThirdUser;
import com.lp.teckin.account.presenter.IVerifyCodePresenter;
import com.lp.teckin.account.presenter.VerifyCodePresenter;
import com.lp.teckin.account.view.IVerifyCodeView;
import com.lp.teckin.base.BaseActivity;
import com.lp.teckin.base.TeckinApplication;
import com.lp.teckin.push.firebase.datareport.FirebaseAnalyticsUtils;
import com.lp.teckin.setting.activity.CountryListActivity;
import com.lp.teckin.setting.activity.WebViewActivity;
import com.lp.teckin.utils.CommonUtil;
import com.lp.teckin.utils.CountryUtil;
import com.lp.teckin.utils.ErrorHandleUtil;
import com.lp.teckin.utils.ToastUtil;
import com.lp.teckin.widget.InputFrameView;

public class SignUpActivity extends BaseActivity implements IVerifyCodeView {
    /**
     * mCountryCode is sent with each presenter request and passed on to InputVerifyCodeActivity;
     * mAccount only prefills the email field.
     */
    private String mCountryCode, mAccount;
    /**
     * Third-party login user, or null for plain email sign-up; its user type selects otaType in
     * sendVerifyCodeResult.
     */
    private ThirdUser mThirdUser;
    private IVerifyCodePresenter mVerifyCodePresenter;

    @BindView(R.id.countrySelectName)
    TextView countrySelectName;
    @BindView(R.id.ipvSignUpNickname)
    InputFrameView ipvSignUpNickname;
    @BindView(R.id.ipvSignUpAccount)
    InputFrameView ipvSignUpAccount;
    @BindView(R.id.btnDone)
    Button btnDone;
    @BindView(R.id.cbPrivacy)
    CheckBox cbPrivacy;
    @BindView(R.id.tvPrivacy)
    TextView tvPrivacy;

    public static void toSignUpActivity(Context context, String account, ThirdUser thirdUser) {
        Intent intent = new Intent(context, SignUpActivity.class);
        intent.putExtra("INTENT_KEY_ACCOUNT", account);
        // initData reads the extra back with the same "INTAENT_KEY_THIRD_USER" key, so the two
        // must change together.
        intent.putExtra("INTAENT_KEY_THIRD_USER", thirdUser);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPreMVersionStatusBar();
        setContentView(R.layout.activity_sign_up);
        ButterKnife.bind(this);
        // initView runs first so the country title and the input listeners are in place before
        // initData prefills the account and sets mCountryCode.
        initView();
        initData();
    }

    private void initView() {
        setupInputView();
    }

    private void initData() {
        // With no intent there is no account or third-party user to read, so the screen closes at
        // once.
        if (null == getCurrentIntent()) {
            finish();
            return;
        }
        mAccount = getCurrentIntent().getStringExtra("INTENT_KEY_ACCOUNT");
        // Null when the caller passed no third-party user, as the sign-in landing screen does.
        mThirdUser = (ThirdUser) getIntent().getSerializableExtra("INTAENT_KEY_THIRD_USER");
        ipvSignUpAccount.setEtInputText(mAccount);
        mVerifyCodePresenter = new VerifyCodePresenter(this);
        setupCountrySelect();
        setupPrivacyClickableTv();
    }

    private void setupPrivacyClickableTv() {
        SpannableStringBuilder tvSigninTextBuilder = new SpannableStringBuilder();
        String terms1 = this.getString(R.string.terms_of_service);
        String terms2 = this.getString(R.string.privacy_policy);
        // Each span range below relies on indexOf finding its name in this formatted sentence; a
        // missing name gives -1, which setSpan rejects. Flag 33 is
        // Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
        final String termsAll = String.format(this.getString(R.string.agree_terms_of_service_privacy), terms1, terms2);
        tvSigninTextBuilder.append(termsAll);

        tvSigninTextBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                WebViewActivity.toWebViewActivity(SignUpActivity.this, WebViewActivity.getTermsOfServiceUrl(), getString(R.string.terms_of_service));
            }
        }, termsAll.indexOf(terms1), termsAll.indexOf(terms1) + terms1.length(), 33);
        tvPrivacy.setText(tvSigninTextBuilder);

        tvSigninTextBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                WebViewActivity.toWebViewActivity(SignUpActivity.this, WebViewActivity.getPrivacyUrl(), getString(R.string.privacy_policy));
            }
        }, termsAll.indexOf(terms2), termsAll.indexOf(terms2) + terms2.length(), 33);
        tvPrivacy.setText(tvSigninTextBuilder);

        tvSigninTextBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.theme_text)), termsAll.indexOf(terms1), termsAll.indexOf(terms1) + terms1.length(), 33);
        tvSigninTextBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.theme_text)), termsAll.indexOf(terms2), termsAll.indexOf(terms2) + terms2.length(), 33);

        // LinkMovementMethod is what lets taps on the ClickableSpans reach their onClick.
        tvPrivacy.setMovementMethod(LinkMovementMethod.getInstance());
        tvPrivacy.setText(tvSigninTextBuilder);
    }

    private void setupInputView() {
        countrySelectName.setText(CountryUtil.getCurrentCountryTitle(TeckinApplication.mCtx));
        // The nickname is capped at 50 characters here, and onViewClicked checks that limit again
        // before submitting.
        ipvSignUpNickname.setInputTitle(getResources().getString(R.string.name) + " (" + getResources().getString(R.string.optional) + ")")
                .setInputBtn(R.drawable.close_icon_state_list).setEtInputType(InputType.TYPE_CLASS_TEXT)
                .setEtInputMaxLength(50)
                .setOnClickListener(new InputFrameView.OnInputFrameClickListener() {
                    @Override
                    public void onInputBtnClick() {
                        ipvSignUpNickname.setEtInputText("");
                    }

                    @Override
                    public void onEditorAction() {
                        hideInputMethod();
                    }
                }).setInputTextChangeListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        ipvSignUpAccount.setInputTitle(getResources().getString(R.string.email))
                .setInputBtn(R.drawable.close_icon_state_list)
                .setOnClickListener(new InputFrameView.OnInputFrameClickListener() {
                    @Override
                    public void onInputBtnClick() {
                        ipvSignUpAccount.setEtInputText("");
                    }

                    @Override
                    public void onEditorAction() {
                        // Pressing the keyboard action on the email field acts like tapping Done
                        // and runs the same validation chain.
                        hideInputMethod();
                        onViewClicked(btnDone);
                    }
                }).setInputTextChangeListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit of the email re-checks whether Done may be enabled.
                checkBtnEnable();
            }
        });

        // Consent starts unchecked on each creation, and onViewClicked refuses to submit until it
        // is checked.
        cbPrivacy.setChecked(false);
        cbPrivacy.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

            }
        });
        // Sets the initial Done state, which is disabled while the email field is empty.
        checkBtnEnable();
    }

    /**
     * Sets both the shown title and mCountryCode to what CountryUtil reports as current, replacing
     * any earlier choice from the country list.
     */
    public void setupCountrySelect() {
        countrySelectName.setText(CountryUtil.getCurrentCountryTitle(TeckinApplication.mCtx));
        mCountryCode = CountryUtil.getCurrentCountry(TeckinApplication.mCtx);
    }

    public void checkBtnEnable() {
        // Because the text is trimmed, whitespace-only input such as "   " keeps Done disabled.
        if (!TextUtils.isEmpty(ipvSignUpAccount.getInputText().toString().trim())) {
            btnDone.setEnabled(true);
        } else {
            btnDone.setEnabled(false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 25: request code used when opening the country list
        if (resultCode == RESULT_OK && requestCode == 25) {
            // When data is null, both the code and the name fall back to CountryUtil's current
            // country, so the code and the label stay in step.
            mCountryCode = data != null ? data.getStringExtra("INTENT_KEY_PHONE_CODE") : CountryUtil.getCurrentCountry(TeckinApplication.mCtx);
            String mCountryName = data != null ? data.getStringExtra("INTENT_KEY_COUNTRY_NAME") : CountryUtil.getCurrentCountryTitle(TeckinApplication.mCtx);
            countrySelectName.setText(mCountryName);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void sendVerifyCodeResult(String result) {
        hideLoadingDialog();
        // This is an exact, case-sensitive match, whereas the base-URL callbacks accept "SUCCESS"
        // in any casing.
        if (result.equals("SUCCESS")) {
            // otaType is 1 for plain email; a third-party user of type 2 or 3 passes that type on,
            // and any other type, such as 5, stays 1.
            int otaType = 1;
            if (mThirdUser != null && mThirdUser.getUserType() == 2) {
                otaType = 2;
            } else if (mThirdUser != null && mThirdUser.getUserType() == 3) {
                otaType = 3;
            }
            InputVerifyCodeActivity.toInputVerityCodeActivity(this, ipvSignUpAccount.getInputText(),
                    mCountryCode, otaType, ipvSignUpNickname.getInputText(), mThirdUser);
        } else if (result.equals(String.valueOf(StateCode.USER_EXISTED.code))) {
            ToastUtil.showToast(this, R.string.email_already_registered);
        } else {
            ErrorHandleUtil.toastRequestError(this, result);
        }
    }

    @Override
    public void notifyAccountNotExist() {
        ToastUtil.showToast(this, R.string.error_user_not_existed);
    }

    @OnClick({R.id.countrySelectName, R.id.btnDone, R.id.ivLeft})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.countrySelectName:
                CountryListActivity.toCountryListActivity(this, 25);
                break;
            case R.id.btnDone:
                // Checks run in order: nickname length, email format, then consent. Each failure
                // shows a toast and returns before the loading dialog appears, so no request
                // starts.
                if (ipvSignUpNickname.getInputText().length() > 50) {
                    ToastUtil.showToast(this, R.string.name_too_long);
                    return;
                }
                if (!CommonUtil.checkEmail(ipvSignUpAccount.getInputText())) {
                    ToastUtil.showToast(this, R.string.email_address_is_not_valid);
                    return;
                }
                if (!cbPrivacy.isChecked()) {
                    ToastUtil.showToast(this, R.string.agree_privacy_notice);
                    return;
                }

                // 【区域】: 注册页_点击下一步，会收集数据
                Bundle bundle = new Bundle();
                // Records the country name currently shown on screen, not mCountryCode.
                bundle.putString("地区", countrySelectName.getText().toString());
                FirebaseAnalyticsUtils.getInstance().reportWithParas("注册页_提交注册", bundle);

                // The dialog is hidden only by sendVerifyCodeResult or by a failing base-URL
                // callback.
                showLoadingDialog(false);
                // First step of the request chain, which continues in notifyGetGlobalTime.
                mVerifyCodePresenter.getGlobalTime();
                break;
            case R.id.ivLeft:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void nofityBaseUrlByCountryResult(String result) {
        // On success the dialog stays up for the verification-code request; on failure it is
        // closed here, before the error toast.
        if ("SUCCESS".equalsIgnoreCase(result)) {
            mVerifyCodePresenter.sendRegisterVerifyCode(ipvSignUpAccount.getInputText().toString().trim(), mCountryCode);
        } else {
            hideLoadingDialog();
            ErrorHandleUtil.toastRequestError(this, result);
        }
    }

    @Override
    public void notifyGetBaseUrlByAccountResult(String result) {
        if ("SUCCESS".equalsIgnoreCase(result)) {
            // Handled the same way as nofityBaseUrlByCountryResult: success sends the code with
            // the trimmed email, and failure ends the flow.
            mVerifyCodePresenter.sendRegisterVerifyCode(ipvSignUpAccount.getInputText().toString().trim(), mCountryCode);
        } else {
            hideLoadingDialog();
            ErrorHandleUtil.toastRequestError(this, result);
        }
    }

    @Override
    public void notifyGetGlobalTime() {
        // No result is checked here; the trimmed email and mCountryCode select the base URL before
        // the code is sent.
        mVerifyCodePresenter.getBaseUrlByEmail(ipvSignUpAccount.getInputText().toString().trim(), mCountryCode);
    }
}

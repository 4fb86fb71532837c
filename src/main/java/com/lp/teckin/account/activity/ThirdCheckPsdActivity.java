/*
 * Asks for the password of an existing account so that a third-party login can be linked to it.
 * The account string and a ThirdUser come from the intent. The Done button is enabled once the
 * password has at least six characters, and it requires the privacy checkbox to be ticked. Done
 * calls the presenter's signIn with country, phone UUID, timezone and device brand. A successful
 * sign-in leads to thirdAccountBind, and a successful bind calls TuyaWrapper.onLogin and opens
 * HomeActivity with "TYPE_LOGIN_HOME". Any failure becomes a toast.
 */
package com.lp.teckin.account.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lp.network.base.bean.StateCode;
import com.lp.teckin.R;
import com.lp.teckin.ThirdLogin.entities.ThirdUser;
import com.lp.teckin.account.presenter.IThirdCheckPsdPresenter;
import com.lp.teckin.account.presenter.ThirdCheckPsdPresenter;
import com.lp.teckin.account.view.IThirdCheckPsdView;
import com.lp.teckin.base.BaseActivity;
import com.lp.teckin.base.TeckinApplication;
import com.lp.teckin.device.activity.HomeActivity;
import com.lp.teckin.setting.activity.WebViewActivity;
import com.lp.teckin.utils.CommonUtil;
import com.lp.teckin.utils.CountryUtil;
import com.lp.teckin.utils.ErrorHandleUtil;
import com.lp.teckin.utils.ToastUtil;
import com.lp.teckin.utils.preference.GlobalPrefs;
import com.lp.teckin.widget.InputFrameView;
import com.tuya.smart.wrapper.api.TuyaWrapper;

public class ThirdCheckPsdActivity extends BaseActivity implements IThirdCheckPsdView {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ipvPsd)
    InputFrameView ipvPsd;
    @BindView(R.id.btnDone)
    Button btnDone;
    @BindView(R.id.cbPrivacy)
    CheckBox cbPrivacy;
    @BindView(R.id.tvPrivacy)
    TextView tvPrivacy;
    private IThirdCheckPsdPresenter mPresenter;
    private String mAccount;
    private ThirdUser mThirdUser;

    /**
     * The ThirdUser travels as a Serializable extra and is read back with getSerializableExtra.
     */
    public static void toThirdCheckPsdActivity(Context context, String account, ThirdUser thirdUser) {
        Intent intent = new Intent(context, ThirdCheckPsdActivity.class);
        intent.putExtra("INTENT_KEY_ACCOUNT", account);
        intent.putExtra("INTAENT_KEY_THIRD_USER", thirdUser);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPreMVersionStatusBar();
        setContentView(R.layout.activity_third_check_psd);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        // With no intent, setup stops before the presenter, title and input field are configured.
        if (getCurrentIntent() == null) {
            return;
        }
        mPresenter = new ThirdCheckPsdPresenter(this);
        tvTitle.setText(getResources().getString(R.string.input_password));
        setupInputView();
        mAccount = getCurrentIntent().getStringExtra("INTENT_KEY_ACCOUNT");
        mThirdUser = (ThirdUser) getIntent().getSerializableExtra("INTAENT_KEY_THIRD_USER");
    }

    private void setupInputView() {
        // The field has an eye toggle and a 20-character limit, and every text change rechecks the
        // Done button.
        ipvPsd.setInputTitle(getResources().getString(R.string.password))
                .setEtInputToggle(true)
                .setInputBtn(R.drawable.eye_open_icon_state_list)
                .setEtInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)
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
                    public void onEditorAction() {

                    }

                    @Override
                    public void onInputBtnClick() {

                    }
                });
        // Sets the button state for whatever text the field holds at the start, before the user
        // types.
        checkBtnEnable();
        setupPrivacyClickableTv();
    }

    private void setupPrivacyClickableTv() {
        SpannableStringBuilder spanContent = new SpannableStringBuilder();
        String spanTermsOfServiceText = getString(R.string.terms_of_service);
        String spanPrivacyText = getString(R.string.privacy_policy);

        String content = String.format(getString(R.string.agree_terms_of_service_privacy), spanTermsOfServiceText, spanPrivacyText);
        spanContent.append(content);

        ClickableSpan clickTermsOfServiceSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                WebViewActivity.toWebViewActivity(ThirdCheckPsdActivity.this, WebViewActivity.getTermsOfServiceUrl(), getString(R.string.terms_of_service));
            }
        };
        spanContent.setSpan(clickTermsOfServiceSpan
                , content.indexOf(spanTermsOfServiceText)
                , content.indexOf(spanTermsOfServiceText) + spanTermsOfServiceText.length()
                , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvPrivacy.setText(spanContent);

        ClickableSpan clickPrivacySpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                WebViewActivity.toWebViewActivity(ThirdCheckPsdActivity.this, WebViewActivity.getPrivacyUrl(), getString(R.string.privacy_policy));
            }
        };

        spanContent.setSpan(clickPrivacySpan
                , content.indexOf(spanPrivacyText)
                , content.indexOf(spanPrivacyText) + spanPrivacyText.length()
                , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvPrivacy.setText(spanContent);

        spanContent.setSpan(
                new ForegroundColorSpan(ContextCompat.getColor(this, R.color.theme_text)),
                content.indexOf(spanTermsOfServiceText),
                content.indexOf(spanTermsOfServiceText) + spanTermsOfServiceText.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );

        spanContent.setSpan(
                new ForegroundColorSpan(ContextCompat.getColor(this, R.color.theme_text)),
                content.indexOf(spanPrivacyText),
                content.indexOf(spanPrivacyText) + spanPrivacyText.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );

        // ClickableSpan taps reach onClick only with LinkMovementMethod set. This final setText
        // shows the sentence with both colour spans.
        tvPrivacy.setMovementMethod(LinkMovementMethod.getInstance());
        tvPrivacy.setText(spanContent);
    }

    public void checkBtnEnable() {
        // For example, "12345" leaves Done disabled and "123456" enables it. Input is capped at 20
        // characters.
        if (ipvPsd.getInputText().length() >= 6) {
            btnDone.setEnabled(true);
        } else {
            btnDone.setEnabled(false);
        }
    }

    @OnClick({R.id.ivLeft, R.id.btnDone, R.id.tvPrivacy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.btnDone:
                // Without the privacy box ticked, a toast is shown and no request is sent.
                if (!cbPrivacy.isChecked()) {
                    ToastUtil.showToast(this, R.string.agree_privacy_notice);
                    return;
                }
                // The password is sent with the current country, the stored phone UUID, the
                // timezone and the device brand.
                mPresenter.signIn(mAccount, ipvPsd.getInputText(), CountryUtil.getCurrentCountry(TeckinApplication.mCtx),
                        GlobalPrefs.getPreferences(TeckinApplication.mCtx).getPhoneUuid(), CountryUtil.getCurrentTimezone(), CommonUtil.getDeviceBrand());
                break;
            case R.id.tvPrivacy:
                cbPrivacy.setChecked(!cbPrivacy.isChecked());
                break;
        }
    }

    @Override
    public void notifySignInResult(String result) {
        if (result.equals("SUCCESS")) {
            // Links the third-party user to the signed-in account with an empty picture value. The
            // result arrives in notifyBindState.
            mPresenter.thirdAccountBind(mThirdUser.getUserType(), mThirdUser.getId(), "bind", mThirdUser.getName(), "");
        } else if (result.equals(String.valueOf(StateCode.PASSWORD_ERROR.code)) || result.equals(String.valueOf(StateCode.ACCOUNT_NOT_EXIST.code))) {
            ToastUtil.showToast(this, R.string.error_psd_error);
        } else {
            ErrorHandleUtil.toastRequestError(this, result);
        }

    }

    @Override
    public void notifyBindState(String code) {
        if (code.equals("SUCCESS")) {
            // The Tuya wrapper is told about the login before HomeActivity opens.
            TuyaWrapper.onLogin();
            HomeActivity.toHomeActivity(this, "TYPE_LOGIN_HOME");
        } else {
            ErrorHandleUtil.toastRequestError(this, code);
        }
    }
}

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
import com.lp.teckin.ThirdLogin.LoginWithThirdManager;
import com.lp.teckin.ThirdLogin.entities.ThirdUser;
import com.lp.teckin.account.presenter.IThirdEmailBindPresenter;
import com.lp.teckin.account.presenter.ThirdEmailBindPresenter;
import com.lp.teckin.account.view.IThirdEmailBindView;
import com.lp.teckin.base.BaseActivity;
import com.lp.teckin.base.TeckinApplication;
import com.lp.teckin.utils.CommonUtil;
import com.lp.teckin.utils.CountryUtil;
import com.lp.teckin.utils.ErrorHandleUtil;
import com.lp.teckin.utils.ToastUtil;
import com.lp.teckin.widget.InputFrameView;

/**
 * Asks a Facebook or Twitter user whom the backend doesn't know yet for an email. An email that
 * has an account goes on to ThirdCheckPsdActivity (its password, then the link); a new one goes
 * on to sign-up with the ThirdUser, which links it once the account exists.
 */
public class ThirdEmailBindActivity extends BaseActivity implements IThirdEmailBindView {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvMsg)
    TextView tvMsg;
    @BindView(R.id.ipvEmail)
    InputFrameView ipvEmail;
    @BindView(R.id.btnDone)
    Button btnDone;

    private IThirdEmailBindPresenter mPresenter;
    private ThirdUser mThirdUser;

    /**
     * The ThirdUser travels as a Serializable under "INTAENT_KEY_THIRD_USER", the key the other
     * account screens use.
     */
    public static void toThirdEmailBindActivity(Context context, ThirdUser thirdUser) {
        Intent intent = new Intent(context, ThirdEmailBindActivity.class);
        intent.putExtra("INTAENT_KEY_THIRD_USER", thirdUser);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPreMVersionStatusBar();
        setContentView(R.layout.activity_third_email_bind);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        setCheckForceLogout(false);
        mThirdUser = (ThirdUser) getCurrentIntent().getSerializableExtra("INTAENT_KEY_THIRD_USER");
        if (mThirdUser == null) {
            finish();
            return;
        }
        mPresenter = new ThirdEmailBindPresenter(this);
        tvTitle.setText(R.string.bind_email);
        String media = getString(mThirdUser.getUserType() == LoginWithThirdManager.THIRD_LOGIN_TWITTER_USER_TYPE
                ? R.string.media_twitter : R.string.media_facebook);
        tvMsg.setText(getString(R.string.bind_email_tip, media));
        setupInputView();
        // The provider's email, when it gave one, is offered first.
        if (!TextUtils.isEmpty(mThirdUser.getEmail())) {
            ipvEmail.setEtInputText(mThirdUser.getEmail());
            ipvEmail.setEtSelection(mThirdUser.getEmail().length());
        }
    }

    private void setupInputView() {
        ipvEmail.setInputTitle(getString(R.string.email))
                .setInputBtn(R.drawable.close_icon_state_list)
                .setEtInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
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
                        ipvEmail.setEtInputText("");
                    }

                    @Override
                    public void onEditorAction() {
                        hideInputMethod();
                        onViewClicked(btnDone);
                    }
                });
        checkBtnEnable();
    }

    public void checkBtnEnable() {
        btnDone.setEnabled(!TextUtils.isEmpty(ipvEmail.getInputText().trim()));
    }

    @OnClick({R.id.ivLeft, R.id.btnDone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.btnDone:
                // A malformed email is refused before any request.
                if (!CommonUtil.checkEmail(ipvEmail.getInputText().trim())) {
                    ToastUtil.showToast(this, R.string.email_address_is_not_valid);
                } else {
                    showLoadingDialog(false);
                    mPresenter.getBaseUrlByEmail(ipvEmail.getInputText().trim(), CountryUtil.getCurrentCountry(TeckinApplication.mCtx));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void notifyPutUserInfo(String result) {
        hideLoadingDialog();
        ErrorHandleUtil.toastTuyaError(this, result);
    }

    /**
     * No account has this email: sign up with it, carrying the ThirdUser.
     */
    @Override
    public void notifyAccountNotExist() {
        hideLoadingDialog();
        SignUpActivity.toSignUpActivity(this, ipvEmail.getInputText().trim(), mThirdUser);
    }

    /**
     * "SUCCESS" means the email has an account (its server addresses are stored): ask for its
     * password. Anything else is the backend's code, or "100" for no answer.
     */
    @Override
    public void notifyGetBaseUrlByAccountResult(String result) {
        hideLoadingDialog();
        if ("SUCCESS".equals(result)) {
            ThirdCheckPsdActivity.toThirdCheckPsdActivity(this, ipvEmail.getInputText().trim(), mThirdUser);
        } else {
            ErrorHandleUtil.toastRequestError(this, result);
        }
    }
}

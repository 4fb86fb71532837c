/*
 * Reads the device id, home id and device name from the intent, defaults the country to the
 * current one, and shows two email fields. Sharing takes two presenter calls in order: share
 * checks the emails and asks for the account's uid, then notifyGetUidSuccess shares the one device
 * within mHomeId using that uid and the chosen country code. The loading dialog shown by share
 * stays up across both calls and is hidden by whichever notify callback ends the flow. The country
 * picker is a separate activity whose result replaces mCountryCode and the country label.
 */
package com.lp.teckin.device.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lp.teckin.R;
import com.lp.teckin.base.BaseActivity;
import com.lp.teckin.device.presenter.ISingleDeviceSharePresenter;
import com.lp.teckin.device.presenter.SingleDeviceSharePresenter;
import com.lp.teckin.device.view.ISingleDeviceShareView;
import com.lp.teckin.setting.activity.CountryListActivity;
import com.lp.teckin.utils.CommonUtil;
import com.lp.teckin.utils.CountryUtil;
import com.lp.teckin.utils.DialogUtil;
import com.lp.teckin.utils.ErrorHandleUtil;
import com.lp.teckin.utils.ToastUtil;
import com.lp.teckin.widget.FButton;
import com.lp.teckin.widget.InputFrameView;

import java.util.Collections;

/**
 * Shares one device with a registered user, given by email (typed twice) and country. The share
 * takes no name, so the name row stays hidden.
 */
public class SingleDeviceShareActivity extends BaseActivity implements ISingleDeviceShareView {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvAddMemberTip)
    TextView tvAddMemberTip;
    @BindView(R.id.ipvName)
    InputFrameView ipvName;
    @BindView(R.id.ipvEmail)
    InputFrameView ipvEmail;
    @BindView(R.id.ipvConfirmEmail)
    InputFrameView ipvConfirmEmail;
    @BindView(R.id.btnDone)
    FButton btnDone;
    @BindView(R.id.countrySelectName)
    TextView countrySelectName;
    @BindView(R.id.signUpSelectCountry)
    View signUpSelectCountry;

    /**
     * Matched in onActivityResult to recognise the country picker's result.
     */
    private static final int REQUEST_CODE_COUNTRY = 25;

    private String mDeviceId;
    private long mHomeId;
    private String mDeviceName;
    /**
     * Starts as CountryUtil's current country, is replaced by the picker's INTENT_KEY_PHONE_CODE,
     * and goes unchanged to shareDevices.
     */
    private String mCountryCode;
    /**
     * Kept from share so notifyUserNotRegister can name the address in its dialog.
     */
    private String mEmail;
    private ISingleDeviceSharePresenter mPresenter;

    public static void toSingleDeviceShareActivity(Activity activity, String devId, long homeId, String deviceName) {
        Intent intent = new Intent(activity, SingleDeviceShareActivity.class);
        intent.putExtra("INTENT_KEY_DEVICE_ID", devId);
        intent.putExtra("INTENT_KEY_HOME_ID", homeId);
        intent.putExtra("INTENT_KEY_DEVICE_NAME", deviceName);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPreMVersionStatusBar();
        setContentView(R.layout.activity_single_device_share);
        ButterKnife.bind(this);
        if (getCurrentIntent() == null) {
            finish();
            return;
        }
        mDeviceId = getCurrentIntent().getStringExtra("INTENT_KEY_DEVICE_ID");
        mHomeId = getCurrentIntent().getLongExtra("INTENT_KEY_HOME_ID", 0L);
        mDeviceName = getCurrentIntent().getStringExtra("INTENT_KEY_DEVICE_NAME");
        mCountryCode = CountryUtil.getCurrentCountry(this);
        mPresenter = new SingleDeviceSharePresenter(this);
        initView();
    }

    private void initView() {
        tvTitle.setText(R.string.share_device_title);
        // A null name is swapped for empty text, since String.format would otherwise print "null"
        // in the tip.
        tvAddMemberTip.setText(String.format(getString(R.string.share_device_tip), mDeviceName == null ? "" : mDeviceName));
        ipvName.setVisibility(View.GONE);
        setupEmailInput(ipvEmail, R.string.email);
        setupEmailInput(ipvConfirmEmail, R.string.share_device_confirm_email);
        countrySelectName.setText(CountryUtil.getCurrentCountryTitle(this));
        // btnDone gets its listener here rather than through @OnClick; onViewClick does not handle
        // it.
        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share();
            }
        });
    }

    /**
     * The listener captures this field, so each clear button empties only its own input; the
     * keyboard's action key hides the input method.
     */
    private void setupEmailInput(final InputFrameView input, int titleResId) {
        input.setInputTitle(getString(titleResId))
                .setInputBtn(R.drawable.close_icon_state_list)
                .setEtInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
                .setOnClickListener(new InputFrameView.OnInputFrameClickListener() {
                    @Override
                    public void onInputBtnClick() {
                        input.setEtInputText("");
                    }

                    @Override
                    public void onEditorAction() {
                        hideInputMethod();
                    }
                });
    }

    /** Both emails must be the same valid address; then the backend is asked who it is. */
    private void share() {
        String email = ipvEmail.getInputText().trim();
        String confirm = ipvConfirmEmail.getInputText().trim();
        // Both fields are trimmed first, so surrounding spaces neither fail the check nor cause a
        // mismatch below.
        if (TextUtils.isEmpty(email) || !CommonUtil.checkEmail(email)) {
            ToastUtil.showToast(this, R.string.email_address_is_not_valid);
            return;
        }
        if (!email.equalsIgnoreCase(confirm)) {
            ToastUtil.showToast(this, R.string.share_device_email_not_match);
            return;
        }
        mEmail = email;
        hideInputMethod();
        // Not hidden here: the uid callback and then the share callback keep it up until one of
        // them ends the flow.
        showLoadingDialog(false);
        mPresenter.getUidByAccount(email);
    }

    @OnClick({R.id.ivLeft, R.id.countrySelectName})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.countrySelectName:
                CountryListActivity.toCountryListActivity(this, REQUEST_CODE_COUNTRY);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, or one returning no data, leaves the previous country in place.
        if (requestCode == REQUEST_CODE_COUNTRY && resultCode == RESULT_OK && data != null) {
            mCountryCode = data.getStringExtra("INTENT_KEY_PHONE_CODE");
            countrySelectName.setText(data.getStringExtra("INTENT_KEY_COUNTRY_NAME"));
        }
    }

    /** The Tuya cloud knows the user by the uid it signed in with, not by the email. */
    @Override
    public void notifyGetUidSuccess(String uid) {
        // A list of just this device; the dialog stays up until notifySharedDeviceState.
        mPresenter.shareDevices(mHomeId, uid, mCountryCode, Collections.singletonList(mDeviceId));
    }

    @Override
    public void notifyGetUidFailed(String msg) {
        hideLoadingDialog();
        ErrorHandleUtil.toastRequestError(this, msg);
    }

    @Override
    public void notifyUserNotRegister() {
        hideLoadingDialog();
        // The screen stays open, so another address can be tried.
        DialogUtil.showInformationDialog(this, getString(R.string.share_device_title),
                String.format(getString(R.string.share_device_not_registered), mEmail));
    }

    @Override
    public void notifySharedDeviceState(String msg) {
        hideLoadingDialog();
        // The outcome comes as text; only "SUCCESS", in any case, closes the screen, and any other
        // text is shown as a Tuya error with the form kept.
        if ("SUCCESS".equalsIgnoreCase(msg)) {
            ToastUtil.showToast(this, R.string.share_device_done);
            finish();
        } else {
            ErrorHandleUtil.toastTuyaError(this, msg);
        }
    }
}

/*
 * Screen where the user changes their password by entering the old password, a new one and a
 * confirmation. Every edit in any of the three fields reruns checkBtnEnable, which turns the save
 * button on or off. Pressing save, or the editor action on the confirmation field, checks the old
 * entry against the password stored in GlobalPrefs and checks that the two new entries match. It
 * then shows a loading dialog and passes both passwords to the presenter. The presenter reports
 * back through notifySetPsdState, which here handles only failures, and notifyLogoutState, which
 * returns the user to sign-in with the account resolved in initData.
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
import com.lp.teckin.account.presenter.ChangePsdPresenter;
import com.lp.teckin.account.presenter.IChangePsdPresenter;
import com.lp.teckin.account.view.IChangePsdView;
import com.lp.teckin.base.BaseActivity;
import com.lp.teckin.common.cache.UserCache;
import com.lp.teckin.utils.ErrorHandleUtil;
import com.lp.teckin.utils.ToastUtil;
import com.lp.teckin.utils.preference.GlobalPrefs;
import com.lp.teckin.widget.InputFrameView;

/*
 * 修改密码
 *
 */
public class ChangePsdActivity extends BaseActivity implements IChangePsdView {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.btnSave)
    Button btnSave;
    @BindView(R.id.ipvOldPsd)
    InputFrameView ipvOldPsd;
    @BindView(R.id.ipvNewPsd)
    InputFrameView ipvNewPsd;
    @BindView(R.id.ipvConfirmPsd)
    InputFrameView ipvConfirmPsd;

    /**
     * Created in initData, before any input callback or click can reach it.
     */
    private IChangePsdPresenter mChangePsdPresenter;
    /**
     * Account handed to the sign-in screen after the change; taken from the user cache, or from
     * preferences when the cache has none.
     */
    private String mAccount;

    /**
     * Starts the screen with no extras; everything it shows comes from caches and preferences read
     * in initData.
     */
    public static void toChangePsdActivity(Context activity) {
        Intent intent = new Intent(activity, ChangePsdActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPreMVersionStatusBar();
        setContentView(R.layout.activity_change_psd);
        // Binding must follow setContentView because it looks views up in the inflated layout, and
        // initData must follow binding because it uses those views.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        mChangePsdPresenter = new ChangePsdPresenter(this);
        // TextUtils.isEmpty is true for both null and "", so either case falls back to the account
        // saved in preferences.
        if (!TextUtils.isEmpty(UserCache.getCache().getUser().getAccount())) {
            mAccount = UserCache.getCache().getUser().getAccount();
        } else {
            mAccount = GlobalPrefs.getPreferences(this).account();
        }
        tvTitle.setText(getResources().getString(R.string.change_psd));
        setupInputView();
    }

    /**
     * All three fields get the same setup: masked password input with a visibility toggle, at most
     * 20 characters, and a watcher that re-evaluates the save button after each edit.
     */
    private void setupInputView() {
        ipvOldPsd.setInputTitle(getResources().getString(R.string.old_psd))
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
                        // On the old and new password fields, the keyboard's action key only hides
                        // the keyboard.
                        hideInputMethod();
                    }
                });

        ipvNewPsd.setInputTitle(getResources().getString(R.string.new_psd))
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
                        hideInputMethod();
                    }
                });

        ipvConfirmPsd.setInputTitle(getResources().getString(R.string.confirm_psd))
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
                        // On the last field the action key submits the form by calling
                        // onViewClicked directly, which does not look at whether the button is
                        // enabled; the checks inside onViewClicked still run.
                        hideInputMethod();
                        onViewClicked(btnSave);
                    }
                });

        // Runs once at setup, so the save button starts disabled while the fields are empty.
        checkBtnEnable();
    }

    /**
     * Save is enabled only if the trimmed old password is non-empty and both trimmed new entries
     * have at least 6 characters; for example, old "abc", new " 12345 " and confirm "123456"
     * leaves it disabled, because the new entry trims to 5.
     */
    public void checkBtnEnable() {
        if (TextUtils.isEmpty(ipvOldPsd.getInputText().toString().trim())
                || ipvNewPsd.getInputText().toString().trim().length() < 6
                || ipvConfirmPsd.getInputText().toString().trim().length() < 6) {
            btnSave.setEnabled(false);
        } else {
            btnSave.setEnabled(true);
        }
    }

    @OnClick({R.id.ivLeft, R.id.btnSave})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.btnSave:
                // The old password is checked against the value stored locally in preferences; if
                // it does not match, no request is sent.
                GlobalPrefs mGlobalPrefs = GlobalPrefs.getPreferences(getApplicationContext());
                if (!ipvOldPsd.getInputText().trim().equals(mGlobalPrefs.password())) {
                    ToastUtil.showToast(this, R.string.old_psd_wrong);
                } else {
                    // The length rule is checked again because this branch can also be reached
                    // from the editor action, whatever the button's state.
                    if (ipvNewPsd.getInputText().toString().trim().length() >= 6 &&
                            ipvConfirmPsd.getInputText().toString().trim().length() >= 6) {
                        if (!ipvNewPsd.getInputText().toString().trim().equals(ipvConfirmPsd.getInputText().toString().trim())) {
                            ToastUtil.showToast(this, R.string.new_psd_not_match);
                        } else {
                            // The dialog stays up until one of the notify callbacks hides it.
                            showLoadingDialog(false);
                            // The presenter takes the new password first and the old one second,
                            // both trimmed.
                            mChangePsdPresenter.updatePsd(ipvNewPsd.getInputText().toString().trim()
                                    , ipvOldPsd.getInputText().toString().trim());
                        }
                    } else {
                        ToastUtil.showToast(this, R.string.psd_length_tip);
                    }
                }
                break;
        }
    }

    @Override
    public void notifySetPsdState(String state) {
        // On "SUCCESS" nothing happens here and the dialog stays up; it is hidden in
        // notifyLogoutState. Any other state hides it and is passed to the error toast.
        if (!state.equals("SUCCESS")) {
            hideLoadingDialog();
            ErrorHandleUtil.toastRequestError(this, state);
        }
    }

    @Override
    public void notifyLogoutState(String state) {
        // Ends the flow: it shows a success toast, opens sign-in prefilled with mAccount, and
        // closes this screen.
        hideLoadingDialog();
        ToastUtil.showToast(this, R.string.success);
        SignInAndUpActivity.toSignInAndUpActivity(this, mAccount);
        finish();
    }

    @Override
    public void fcmLogout() {

    }

    @Override
    public void umengLogout(String account) {

    }
}

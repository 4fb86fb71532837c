/*
 * Shows which social logins, Facebook (type 2) and Twitter (type 3), are linked to the account
 * passed under "INTENT_KEY_NAME", and lets the user link or unlink each one. Each resume resets
 * both labels to the "to bind" text and asks the presenter for the bound types.
 * notifyBindTypeState then sets the isBind flags and labels. Tapping a row opens
 * ThirdUnbindActivity when that type is bound, or starts a LoginWithThirdManager login. A
 * successful login calls thirdAccountBind, and a successful bind refreshes the bound types.
 * selectThirdLoginType tells onActivityResult which provider should receive the activity result.
 */
package com.lp.teckin.account.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lp.teckin.R;
import com.lp.teckin.ThirdLogin.LoginWithThirdManager;
import com.lp.teckin.ThirdLogin.callbacks.OnThirdLoginListener;
import com.lp.teckin.ThirdLogin.entities.ThirdUser;
import com.lp.teckin.account.presenter.IThirdBindTypePresenter;
import com.lp.teckin.account.presenter.ThirdBindTypePresenter;
import com.lp.teckin.account.view.IThirdBindTypeView;
import com.lp.teckin.base.BaseActivity;
import com.lp.teckin.utils.DialogUtil;
import com.lp.teckin.utils.ErrorHandleUtil;
import com.mivizo.base.utils.CollectionUtil;

import java.util.List;

public class ThirdBindTypeActivity extends BaseActivity implements IThirdBindTypeView, OnThirdLoginListener {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvAccount)
    TextView tvAccount;
    @BindView(R.id.tvFacebook)
    TextView tvFacebook;
    @BindView(R.id.tvTwitter)
    TextView tvTwitter;
    private IThirdBindTypePresenter mPresenter;
    private String mAccount;
    private boolean isBindFaceBook;
    private boolean isBindTwitter;
    /**
     * Label texts are read once in initView and reused on each resume and bind-state update.
     */
    private String bound;
    private String toBind;
    /**
     * Set on each row tap to 2 or 3, and 0 until a row is tapped. It is passed to
     * LoginWithThirdManager when an activity result arrives.
     */
    private int selectThirdLoginType;
    /**
     * The last provider user returned by a successful third-party login.
     */
    private ThirdUser mThirdUser;

    /**
     * The account is read back in initData and shown in tvAccount.
     */
    public static void toThirdBindTypeActivity(Activity activity, String account) {
        Intent intent = new Intent(activity, ThirdBindTypeActivity.class);
        intent.putExtra("INTENT_KEY_NAME", account);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPreMVersionStatusBar();
        setContentView(R.layout.activity_third_bind_type);
        ButterKnife.bind(this);
        initData();
    }

    private void initView() {
        tvTitle.setText(getResources().getString(R.string.media_login));
        tvAccount.setText(mAccount);
        bound = getResources().getString(R.string.bound);
        toBind = getResources().getString(R.string.to_bind);
    }

    private void initData() {
        // With no intent the activity finishes before the labels, account or presenter are set.
        if (getCurrentIntent() == null) {
            finish();
            return;
        }
        mAccount = getCurrentIntent().getStringExtra("INTENT_KEY_NAME");
        initView();
        mPresenter = new ThirdBindTypePresenter(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both labels are reset on every resume, including the return from ThirdUnbindActivity, so
        // an unlinked type does not keep showing the bound text.
        tvFacebook.setText(toBind);
        tvTwitter.setText(toBind);
        mPresenter.thirdBindType();
    }

    @OnClick({R.id.ivLeft, R.id.llFacebook, R.id.llTwitter})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.llFacebook:
                // 2: Facebook login type
                selectThirdLoginType = 2;
                doFaceBook();
                break;
            case R.id.llTwitter:
                // 3: Twitter login type
                selectThirdLoginType = 3;
                doTwitter();
                break;
        }
    }

    private void doFaceBook() {
        // A bound type goes to the unbind screen. Otherwise this activity acts both as the login
        // host and as the result listener.
        if (isBindFaceBook) {
            ThirdUnbindActivity.toThirdUnbindActivity(this, 2);
        } else {
            LoginWithThirdManager.getInstance().login(2, this, this);
        }
    }

    private void doTwitter() {
        if (isBindTwitter) {
            ThirdUnbindActivity.toThirdUnbindActivity(this, 3);
        } else {
            LoginWithThirdManager.getInstance().login(3, this, this);
        }
    }

    @Override
    public void onThirdLoginSuccess(ThirdUser thirdUser, String token, String openId) {
        mThirdUser = thirdUser;
        // Sends a "bind" request with the provider's user type, id, name and picture. Its result
        // arrives in notifyBindState.
        mPresenter.thirdAccountBind(mThirdUser.getUserType(), mThirdUser.getId(), "bind", mThirdUser.getName(), mThirdUser.getPicture());
    }

    @Override
    public void onThirdLoginError(String erroInfo) {
        DialogUtil.showInformationDialog(this, getString(R.string.timer_mutually_exclusive_tip), erroInfo);
    }

    @Override
    public void onThirdLoginCancel() {

    }

    @Override
    public void notifyBindTypeState(String code, List<Integer> bindTypes) {
        // A non-SUCCESS code leaves labels and flags unchanged. Each answer starts from not bound.
        if (code.equals("SUCCESS")) {
            tvFacebook.setText(toBind);
            tvTwitter.setText(toBind);
            isBindFaceBook = false;
            isBindTwitter = false;
            if (!CollectionUtil.isEmpty(bindTypes)) {
                for (int i = 0; i < bindTypes.size(); i++) {
                    if (bindTypes.get(i) == 2) {
                        isBindFaceBook = true;
                        tvFacebook.setText(bound);
                    } else if (bindTypes.get(i) == 3) {
                        isBindTwitter = true;
                        tvTwitter.setText(bound);
                    }
                }
            }
        }
    }

    @Override
    public void notifyBindState(String code) {
        if (code.equals("SUCCESS")) {
            // A successful bind asks the server again, so the labels and flags are refreshed from
            // its answer.
            mPresenter.thirdBindType();
        } else {
            ErrorHandleUtil.toastRequestError(this, code);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result goes to the provider chosen by the last tap. The bind state is then queried
        // again for any request code.
        LoginWithThirdManager.getInstance().onActivityResult(selectThirdLoginType, requestCode, resultCode, data);
        mPresenter.thirdBindType();
    }

}

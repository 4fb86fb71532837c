/*
 * Landing screen offering sign-in and sign-up, with a sentence whose terms-of-service and
 * privacy-policy names open web pages. onCreate binds views through ButterKnife, then initData
 * picks the account to prefill and initView builds the link text. onViewClick later hands that
 * account to the sign-in screen, while sign-up always starts with an empty account and no
 * third-party user.
 */
package com.lp.teckin.account.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.lp.teckin.R;
import com.lp.teckin.base.BaseActivity;
import com.lp.teckin.setting.activity.WebViewActivity;
import com.lp.teckin.utils.preference.GlobalPrefs;

public class SignInAndUpActivity extends BaseActivity {
    /**
     * Account passed to the sign-in screen: taken from the launching intent, or the account stored
     * in GlobalPrefs when the intent gives none.
     */
    private String mAccount;

    @BindView(R.id.tvPrivacy)
    TextView tvPrivacy;

    public static void toSignInAndUpActivity(Context context) {
        Intent intent = new Intent(context, SignInAndUpActivity.class);
        context.startActivity(intent);
    }

    /**
     * NEW_TASK with CLEAR_TASK removes the task's existing activities, so this screen becomes the
     * task's root, with the account extra preset for sign-in.
     */
    public static void toSignInAndUpActivity(Context context, String account) {
        Intent intent = new Intent(context, SignInAndUpActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("INTENT_KEY_ACCOUNT", account);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPreMVersionStatusBar();
        setTransparentStatusBar();
        setSlideable(false);
        setContentView(R.layout.activity_sign_in_and_up);
        // Binding must come before initView, since tvPrivacy stays null until ButterKnife fills
        // it.
        ButterKnife.bind(this);
        initData();
        initView();
        setShortCut();
        setCheckForceLogout(false);
    }

    private void setTransparentStatusBar() {
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .transparentStatusBar()
                .statusBarDarkFont(true)
                .init();
    }

    private void initData() {
        String intent_account = getCurrentIntent().getStringExtra("INTENT_KEY_ACCOUNT");
        mAccount = TextUtils.isEmpty(intent_account) ? GlobalPrefs.getPreferences(this).account() : getCurrentIntent().getStringExtra("INTENT_KEY_ACCOUNT");
    }

    private void initView() {
        SpannableStringBuilder spannableTerms = new SpannableStringBuilder();
        String strTerms = getString(R.string.terms_of_service);
        String strPrivacy = getString(R.string.privacy_policy);
        // The format string must contain both names word for word, because each span range below
        // comes from indexOf on this sentence. If a name is missing, indexOf gives -1 and setSpan
        // rejects it; if a name appears twice, only its first occurrence is linked.
        final String strAgree = String.format(getString(R.string.terms_of_service_privacy), strTerms, strPrivacy);
        spannableTerms.append(strAgree);
        spannableTerms.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                WebViewActivity.toWebViewActivity(SignInAndUpActivity.this, WebViewActivity.getTermsOfServiceUrl(), getString(R.string.terms_of_service));
            }
        }, strAgree.indexOf(strTerms), strAgree.indexOf(strTerms) + strTerms.length(), 33);
        tvPrivacy.setText(spannableTerms);

        spannableTerms.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                WebViewActivity.toWebViewActivity(SignInAndUpActivity.this, WebViewActivity.getPrivacyUrl(), getString(R.string.privacy_policy));
            }
        }, strAgree.indexOf(strPrivacy), strAgree.indexOf(strPrivacy) + strPrivacy.length(), 33);
        tvPrivacy.setText(spannableTerms);

        spannableTerms.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.teckin_text_black)), strAgree.indexOf(strTerms), strAgree.indexOf(strTerms) + strTerms.length(), 33);
        spannableTerms.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.teckin_text_black)), strAgree.indexOf(strPrivacy), strAgree.indexOf(strPrivacy) + strPrivacy.length(), 33);
        // Without LinkMovementMethod, touches on the TextView would never reach the ClickableSpan
        // onClick handlers.
        tvPrivacy.setMovementMethod(LinkMovementMethod.getInstance());
        tvPrivacy.setText(spannableTerms);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.btnSignUp, R.id.btnSignIn})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btnSignIn:
                // isEmpty covers both null and "", and in either case sign-in opens with no
                // prefilled account.
                if (TextUtils.isEmpty(mAccount)) {
                    SignInActivity.toSignInActivity(this);
                } else {
                    SignInActivity.toSignInActivity(this, mAccount);
                }
                break;
            case R.id.btnSignUp:
                // Sign-up gets an empty account and a null third-party user, so otaType in
                // SignUpActivity stays 1.
                SignUpActivity.toSignUpActivity(this, "", null);
                break;
        }
    }
}

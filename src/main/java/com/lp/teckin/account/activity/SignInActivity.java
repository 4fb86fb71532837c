/*
 * Runs the email and password sign-in screen and its third-party login buttons, sending each step
 * to an ISignInPresenter and reacting to the presenter's notify callbacks. A sign-in tap first
 * checks the inputs, then chains getGlobalTime, notifyGetGlobalTime, getBaseUrlByEmail,
 * notifyGetBaseUrlByAccountResult and signIn, ending in notifySignInResult. A third-party login
 * goes through LoginWithThirdManager, onActivityResult, onThirdLoginSuccess, getBaseUrlByOpenId
 * and notifyGetBaseUrlByOpenId. A saved account and password are filled in at start-up, and if
 * both are present a sign-in starts at once.
 */
package com.lp.teckin.account.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lp.network.base.bean.StateCode;
import com.lp.teckin.R;
import com.lp.teckin.ThirdLogin.LoginWithThirdManager;
import com.lp.teckin.ThirdLogin.callbacks.OnThirdLoginListener;
import com.lp.teckin.ThirdLogin.entities.ThirdUser;
import com.lp.teckin.account.presenter.ISignInPresenter;
import com.lp.teckin.account.presenter.SignInPresenterImpl;
import com.lp.teckin.account.view.ISignInView;
import com.lp.teckin.base.BaseActivity;
import com.lp.teckin.base.TeckinApplication;
import com.lp.teckin.device.activity.HomeActivity;
import com.lp.teckin.push.firebase.datareport.FirebaseAnalyticsUtils;
import com.lp.teckin.setting.activity.CountryListActivity;
import com.lp.teckin.utils.CommonUtil;
import com.lp.teckin.utils.CountryUtil;
import com.lp.teckin.utils.DialogUtil;
import com.lp.teckin.utils.DisplayUtil;
import com.lp.teckin.utils.ErrorCodeUtil;
import com.lp.teckin.utils.ErrorHandleUtil;
import com.lp.teckin.utils.ToastUtil;
import com.lp.teckin.utils.preference.GlobalPrefs;
import com.lp.teckin.widget.adapter.AutoCompleteAdapter;
import com.dorbevo.common.utils.network.NetworkUtil;
import com.tuya.smart.wrapper.api.TuyaWrapper;

import java.util.ArrayList;
import java.util.List;

public class SignInActivity extends BaseActivity implements ISignInView, OnThirdLoginListener {

	/**
	 * Most history rows the account drop-down shows at once; more matches still fit in a list two
	 * rows tall.
	 */
	private static final int MAX_ONCE_MATCHED_ITEM = 2;
    @BindView(R.id.btnSignIn)
    Button btnSignIn;
    @BindView(R.id.etAccount)
	AutoCompleteTextView etAccount;
	@BindView(R.id.etPwd)
    AutoCompleteTextView etPwd;
    @BindView(R.id.countrySelectName)
    TextView countrySelectName;
    @BindView(R.id.ivShowPsd)
    ImageView ivShowPsd;
    @BindView(R.id.tvForgetPsd)
    TextView tvForgetPsd;
    @BindView(R.id.tvRegister)
    TextView tvRegister;
	@BindView(R.id.ivClearAccount)
	ImageView ivClearAccount;
	@BindView(R.id.tvAccountTitle)
	TextView tvAccountTitle;
	@BindView(R.id.tvPwdTitle)
	TextView tvPwdTitle;
    /**
     * Set in initData before anything else there runs, so every click and callback can rely on it.
     */
    private ISignInPresenter mSignInPresenter;

    /**
     * Country code from the current setting or from the country picker's result.
     */
    private String mCountryCode;
    
    /**
     * Set by onThirdLoginSuccess and read back in notifyGetBaseUrlByOpenId, so that callback needs
     * a successful third-party login first.
     */
    private ThirdUser mThirdUser;

	/**
	 * Third-party login type chosen last: 2 or 3, or 0 before any choice. onActivityResult passes
	 * it on so the manager knows which login the result belongs to.
	 */
	private int selectThirdLoginType;

	/**
	 * Row height of the drop-down, multiplied by the capped match count to size the list.
	 */
	private int mDropListItemHeight = 0;
	/**
	 * Last capped match count, kept so the drop-down height is only reset when the count changes.
	 */
	private int prevCount = 0;
	private AutoCompleteAdapter accountAdapter;

	public static void toSignInActivity(Context context){
		context.startActivity(new Intent(context, SignInActivity.class));
	}

	/**
	 * initData reads this extra and prefers it over the saved account.
	 */
	public static void toSignInActivity(Context context, String account) {
		Intent intent = new Intent(context, SignInActivity.class);
		intent.putExtra("INTENT_KEY_ACCOUNT", account);
		context.startActivity(intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setPreMVersionStatusBar();
		setSlideable(false);
		setContentView(R.layout.activity_sign_in);
		// Binding must come before initData and initView, since both use the bound views.
		ButterKnife.bind(this);
		initData();
		initView();

		setCheckForceLogout(false);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Measured heights only exist after layout, so the password field is matched to the
		// account field once the window gains focus.
		if(hasFocus) {
			DisplayUtil.setViewHeight(etPwd, etAccount.getMeasuredHeight());
		}
	}

	@OnClick({R.id.btnSignIn, R.id.countrySelectName, R.id.ivClearAccount, R.id.ivFaceBookSignIn, R.id.ivTwitterSignIn, R.id.ivLeft})
	public void onViewClick(View view){
        int i = view.getId();
        // Checks run in order and only the first failure is shown: email format, then empty
        // password, then fewer than 6 trimmed characters.
        if (i == R.id.btnSignIn) {
            // 点击goToSignIn按钮事件
            if (!CommonUtil.checkEmail(etAccount.getText().toString().trim())) {
                ToastUtil.showToast(this, R.string.email_address_is_not_valid);
            } else if (TextUtils.isEmpty(etPwd.getText().toString().trim())) {
                // 判断密码是否为空
                ToastUtil.showToast(this, R.string.psd_cannot_blank);
            } else if (etPwd.getText().toString().trim().length() < 6) {
                // 判断密码长度是否不少于6位
                ToastUtil.showToast(this, R.string.psd_less_six_characters);
            } else {
                // 走登录流程
                mSignInPresenter.getGlobalTime();
            }
        } else if (i == R.id.countrySelectName) {
            // 25 is the request code onActivityResult checks for the picked country.
            CountryListActivity.toCountryListActivity(this, 25);
        } else if (i == R.id.ivClearAccount) {
            etAccount.setText("");
        } else if (i == R.id.ivFaceBookSignIn) {
            DialogUtil.showPrivacyPolicy(this, getString(R.string.connect_fb), new DialogUtil.OnClickSingleButtonListener() {
                @Override
                public void onClick() {
                    // Stored before login starts so the result that comes back through
                    // onActivityResult reaches the right handler.
                    selectThirdLoginType = 2;
                    LoginWithThirdManager.getInstance().login(2, SignInActivity.this, SignInActivity.this);
                }
            });
        } else if (i == R.id.ivTwitterSignIn) {
            DialogUtil.showPrivacyPolicy(this, getString(R.string.connect_tw), new DialogUtil.OnClickSingleButtonListener() {
                @Override
                public void onClick() {
                    selectThirdLoginType = 3;
                    LoginWithThirdManager.getInstance().login(3, SignInActivity.this, SignInActivity.this);
                }
            });
        } else if (i == R.id.ivLeft) {
            finish();
        }
	}

	private void initView(){
		setupCountrySelect();

		final GlobalPrefs prefs = GlobalPrefs.getPreferences(getApplicationContext());

		List<String> historyAccounts = new ArrayList<String>();
		// Copied into a new list so the adapter does not hold the list returned by the
		// preferences.
		historyAccounts.addAll(prefs.getAccountHistory());
		accountAdapter = new AutoCompleteAdapter(this, historyAccounts);
		accountAdapter.setDefaultMode(6);
		accountAdapter.setSupportPreview(false);

		mDropListItemHeight = accountAdapter.getSimpleItemHeight();
		accountAdapter.setOnFilterResultsListener(new AutoCompleteAdapter.OnFilterResultsListener() {
			@Override
			public void onFilterResultsListener(int matchCount) {
				// Example: 5 matches are capped to 2, giving a height of 2 times the row height.
				// With 0 matches the height becomes 0.
				if (matchCount > MAX_ONCE_MATCHED_ITEM) {
					matchCount = MAX_ONCE_MATCHED_ITEM;
				}
				if (matchCount != prevCount) {
					prevCount = matchCount;
					etAccount.setDropDownHeight(mDropListItemHeight * matchCount);
				}
			}
		});

		accountAdapter.setOnSimpleItemDeletedListener(new AutoCompleteAdapter.OnSimpleItemDeletedListener() {
			@Override
			public void onSimpleItemDeletedListener(String item) {
				// Deleting a row in the drop-down also removes that account from the saved
				// history.
				prefs.cleanAccountHistory(item);
			}
		});

		etAccount.setAdapter(accountAdapter);
		// Starts the password hidden; the eye icon's handler switches between this type and the
		// visible type.
		etPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		setupForgotpsdClickableTv();
		setupRegisterTv();
	}
	
	public void setupCountrySelect() {
		countrySelectName.setText(CountryUtil.getCurrentCountryTitle(TeckinApplication.mCtx));
		mCountryCode = CountryUtil.getCurrentCountry(TeckinApplication.mCtx);
	}

	/**
     * <p>设置注册超链接</p>
     */
	private void setupRegisterTv() {		
		SpannableStringBuilder  spannableString = new SpannableStringBuilder();
		final String clickText = getString(R.string.click_register);
		// The no_account string must hold clickText through its format slot; if it does not,
		// indexOf returns -1 and setSpan throws.
		String needInsertText = String.format(getString(R.string.no_account), clickText);
		spannableString.append(needInsertText);
		spannableString.setSpan(new ClickableSpan() {
			@Override
			public void onClick(View widget) {
				SignUpActivity.toSignUpActivity(SignInActivity.this, "", null);
			}
		}, needInsertText.indexOf(clickText), needInsertText.indexOf(clickText) + clickText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		tvRegister.setText(spannableString);
		// The colour span is added after the first setText, so the builder is set again below so
		// that the view shows both spans.
		spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.theme_style_blue)), needInsertText.indexOf(clickText), needInsertText.indexOf(clickText) + clickText.length(),  Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		// Without LinkMovementMethod the ClickableSpan would not receive taps.
		tvRegister.setMovementMethod(LinkMovementMethod.getInstance());
		tvRegister.setText(spannableString);
	}

	private void initData(){
		mSignInPresenter = new SignInPresenterImpl(this);
	    // The watchers are added before the fields are filled, so the setText calls below also
	    // update the clear icon, the eye icon and the button state.
	    addEditTextWatcher();
	    Intent intent = getCurrentIntent();
		String accountIntent = intent.getStringExtra("INTENT_KEY_ACCOUNT");
		// An account passed in the intent wins; the saved account and password are used only when
		// no account is passed.
		if (!TextUtils.isEmpty(accountIntent)) {
			etAccount.setText(accountIntent);
			etAccount.setSelection(accountIntent.length());
		} else {
			GlobalPrefs prefs = GlobalPrefs.getPreferences(getApplicationContext());
			if (!TextUtils.isEmpty(prefs.account())) {
				etAccount.setText(prefs.account());
				etAccount.setSelection(prefs.account().length());
				if (!TextUtils.isEmpty(prefs.password())) {
					etPwd.setText(prefs.password());
					etPwd.setSelection(prefs.password().length());
					ivShowPsd.setVisibility(TextUtils.isEmpty(etPwd.getText().toString().trim()) ? View.GONE : View.VISIBLE);
					// With a saved password, sign-in starts at once through the same checks a tap
					// would run.
					onViewClick(btnSignIn);
				}
			}
		}
	}

	private void addEditTextWatcher() {
		ivClearAccount.setImageResource(R.drawable.close_icon_state_list);
		// Both icons start hidden; the watchers show them once their field has non-blank text.
		ivClearAccount.setVisibility(View.GONE);
		ivShowPsd.setVisibility(View.GONE);
		etAccount.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				ivClearAccount.setVisibility(TextUtils.isEmpty(etAccount.getText().toString().trim()) ? View.GONE : View.VISIBLE);
			}

			@Override
			public void afterTextChanged(Editable s) {
				checkBtnEnable();
			}
		});
		etPwd.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				ivShowPsd.setVisibility(TextUtils.isEmpty(etPwd.getText().toString().trim()) ? View.GONE : View.VISIBLE);
			}

			@Override
			public void afterTextChanged(Editable s) {
				checkBtnEnable();
			}
		});
		// Any editor action hides the keyboard and is consumed; it submits only when the trimmed
		// password has at least 6 characters.
		etPwd.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				hideInputMethod();
				if (etPwd.getText().toString().trim().length() >= 6) {
					onViewClick(btnSignIn);
				}
				return true;
			}
		});
		checkBtnEnable();
		ivShowPsd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The visible state is set as a bare variation without the text class, so only
				// that exact value counts as "shown"; anything else is treated as hidden and
				// switched to shown.
				if (etPwd.getInputType() == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
					etPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
					ivShowPsd.setImageResource(R.drawable.eye_close_icon_state_list);
				} else {
					etPwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
					ivShowPsd.setImageResource(R.drawable.eye_open_icon_state_list);
				}
				// Changing the input type can move the cursor, so it is put back at the end of the
				// trimmed text.
				etPwd.setSelection(etPwd.getText().toString().trim().length());
			}
		});
	}

	public void checkBtnEnable() {
		// The button is enabled only for a non-blank account and a non-blank password at least 6
		// characters long; this length check counts untrimmed characters.
		if (TextUtils.isEmpty(etAccount.getText().toString().trim()) || TextUtils.isEmpty(etPwd.getText().toString().trim()) || etPwd.getText().toString().length() < 6) {
			btnSignIn.setEnabled(false);
		} else {
			btnSignIn.setEnabled(true);
		}
	}

	/**
	 * <p>设置忘记密码文字超链接</p>
	 */
	private void setupForgotpsdClickableTv() {
		SpannableStringBuilder spannableString = new SpannableStringBuilder();
		final String clickText = getString(R.string.forget_psd);
		spannableString.append(clickText);
		spannableString.setSpan(new ClickableSpan() {
			@Override
			public void onClick(View widget) {
				// The current trimmed account is passed so the reset screen can start from it.
				ForgotPsdActivity.toForgotPsdActivity(SignInActivity.this, etAccount.getText().toString().trim());
			}
		}, 0, clickText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		tvForgetPsd.setText(spannableString);
		spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.theme_text)), 0, clickText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		tvForgetPsd.setMovementMethod(LinkMovementMethod.getInstance());
		tvForgetPsd.setText(spannableString);
	}

	@Override
	public void notifySignInResult(String result) {
		// "SUCCESS" marks the end of the sign-in chain: the Tuya wrapper is told of the login,
		// home opens and this screen closes.
		if (result.equals("SUCCESS")) {
			TuyaWrapper.onLogin();
			HomeActivity.toHomeActivity(this, "TYPE_LOGIN_HOME");
			finish();
			loginResultReport(true, "成功");
		} else if (result.equals(String.valueOf(StateCode.PASSWORD_ERROR.code))) {
			ToastUtil.showToast(this, R.string.error_psd_error);
			loginResultReport(false, getResources().getString(R.string.error_psd_error));
		} else if (result.equals(String.valueOf(StateCode.ACCOUNT_NOT_EXIST.code))) {
			ToastUtil.showToast(this, R.string.error_user_not_existed);
			loginResultReport(false, getResources().getString(R.string.error_user_not_existed));
		} else {
			// Any other result must be a numeric state code, since Integer.parseInt throws on
			// other text.
			ToastUtil.showToast(this, ErrorCodeUtil.getStateCodeDescription(this, Integer.parseInt(result)));
			loginResultReport(false, ErrorCodeUtil.getStateCodeDescription(this, Integer.parseInt(result)));
		}
	}


	@Override
	public void notifyGetBaseUrlByAccountResult(String result) {
		// Only once the account's base URL is set does the sign-in send the trimmed account and
		// password, country, phone UUID, time zone and device brand.
		if ("SUCCESS".equalsIgnoreCase(result)) {
		    String countryCode = CountryUtil.getCurrentCountry(TeckinApplication.mCtx);
		    mSignInPresenter.signIn(etAccount.getText().toString().trim(), etPwd.getText().toString().trim(), countryCode, GlobalPrefs.getPreferences(TeckinApplication.mCtx).getPhoneUuid(), CountryUtil.getCurrentTimezone(), CommonUtil.getDeviceBrand());
		} else {
			ErrorHandleUtil.toastRequestError(this, result);
		}
	}

	@Override
	public void notifyAccountNotExist() {
		ToastUtil.showToast(this, R.string.error_user_not_existed);
	}

	@Override
	public void notifyPushTokenRegisterResult(boolean isRegisterFailed, String tipInfo, String tipTitle) {

	}

	@Override
	public void notifyGetGlobalTime() {
		// The second step of the chain: after the global time, look up the base URL for the typed
		// email.
		mSignInPresenter.getBaseUrlByEmail(etAccount.getText().toString().trim(), CountryUtil.getCurrentCountry(this));
	}

	@Override
	public void notifyGetBaseUrlByOpenId(String result) {
		// Success continues with the third-party account login. Codes 1076 and 1055 send the user
		// to bind an email to the third-party user, closing the loading dialog first.
		if (result.equals("SUCCESS")) {
			mSignInPresenter.thirdAccountLogin(mThirdUser.getId(), mThirdUser.getUserType());
		} else if (result.equals("1076") || result.equals("1055")) {
			hideLoadingDialog();
			ThirdEmailBindActivity.toThirdEmailBindActivity(this, mThirdUser);
		} else {
			ErrorHandleUtil.toastRequestError(this, result);
		}
	}

	@Override
	public void notifyPutUserInfo(String result) {
		ErrorHandleUtil.toastTuyaError(this, result);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			// Only this request code is handled here; a missing intent falls back to the current
			// country code and title.
			if (requestCode == 25) {
				// 填写国家或地区信息的Activity
				mCountryCode = data != null ? data.getStringExtra("INTENT_KEY_PHONE_CODE") : CountryUtil.getCurrentCountry(TeckinApplication.mCtx);
				String countryName = data != null? data.getStringExtra("INTENT_KEY_COUNTRY_NAME") : CountryUtil.getCurrentCountryTitle(TeckinApplication.mCtx);
				countrySelectName.setText(countryName);
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
		// Every result is also passed to the third-party login manager, whatever its request code.
		LoginWithThirdManager.getInstance().onActivityResult(selectThirdLoginType, requestCode, resultCode, data);
	}

	@Override
	public void onThirdLoginSuccess(ThirdUser thirdUser, String extra, String ext) {
		mThirdUser = thirdUser;
		// The third-party user is kept so the later base URL callback can log in with its id and
		// type.
		mSignInPresenter.getBaseUrlByOpenId(thirdUser.getId(), String.valueOf(mThirdUser.getUserType()));
	}

	@Override
	public void onThirdLoginError(String error) {
		DialogUtil.showInformationDialog(this, getString(R.string.timer_mutually_exclusive_tip), error);
	}

	@Override
	public void onThirdLoginCancel() {

	}

	/**
	 * Sends one analytics event per sign-in result, with a result label, the message shown and the
	 * network type.
	 */
	private void loginResultReport(boolean isSuccess, String message) {
		Bundle bundle = new Bundle();
		if(isSuccess) {
			bundle.putString("登录结果", "成功");
		} else {
			bundle.putString("登录结果", "异常");
		}
		String networkState = "";
		// No network or an unknown network leaves the type empty, Wi-Fi gives "WIFI", and any
		// other type gives the mobile label.
		switch (NetworkUtil.getNetworkType(TeckinApplication.mCtx)) {
			case NETWORK_NO:
			case NETWORK_UNKNOWN:
				break;
			case NETWORK_WIFI:
				networkState = "WIFI";
				break;
			default:
				networkState = "移动";
				break;
		}
		bundle.putString("提示消息", message);
		bundle.putString("网络类型", networkState);
		FirebaseAnalyticsUtils.getInstance().reportWithParas("登录页_登录结果", bundle);
	}
}

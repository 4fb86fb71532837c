/*
 * Runs the app settings screen as the view of an MVP pair. It creates AppSettingsPresenter in
 * onCreate, asks it for the cache size on every resume, and receives results through the three
 * notify callbacks. Clearing the cache requires a confirmation dialog, and after a clear the size
 * is reloaded so the label stays current. The terms and privacy rows open WebViewActivity.
 */
package com.lp.teckin.setting.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lp.teckin.R;
import com.lp.teckin.base.BaseActivity;
import com.lp.teckin.setting.presenter.AppSettingsPresenter;
import com.lp.teckin.setting.presenter.IAppSettingsPresenter;
import com.lp.teckin.setting.view.IAppSettingsView;
import com.lp.teckin.utils.DialogUtil;
import com.lp.teckin.utils.ToastUtil;

/**
 * Description App设置界面
 */

public class AppSettingsActivity extends BaseActivity implements IAppSettingsView {
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    /**
     * The field name differs from the view id it is bound to.
     */
    @BindView(R.id.tvAppSettingCache)
    TextView tvCacheSize;
    /**
     * Created in onCreate, so it is already set when the first onResume uses it.
     */
    private IAppSettingsPresenter appSettingPresenter;

    public static void toAppSettingsActivity(Context context) {
        Intent intent = new Intent(context, AppSettingsActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPreMVersionStatusBar();
        setContentView(R.layout.activity_app_settings);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here refreshes the size each time the screen comes back into view, for example
        // after returning from another screen.
        appSettingPresenter.loadCacheSize();
    }

    private void initView() {
        tvTitle.setText(R.string.app_settings);
    }

    private void initData() {
        appSettingPresenter = new AppSettingsPresenter(this);
    }

    @OnClick({R.id.ivLeft, R.id.containerCache, R.id.containerTermsofService, R.id.containerPrivacyPolicy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.containerPrivacyPolicy:
                WebViewActivity.toWebViewActivity(this, WebViewActivity.getPrivacyUrl(), getString(R.string.privacy_policy));
                break;
            case R.id.containerTermsofService:
                WebViewActivity.toWebViewActivity(this, WebViewActivity.getTermsOfServiceUrl(), getString(R.string.terms_of_service));
                break;
            case R.id.containerCache:
                // Only the right (confirm) button triggers a clear, and the left button's handler
                // is empty.
                DialogUtil.showConfirmWithSubMsgDialog(this, R.string.clear_cache, R.string.clear_cache_confirm_tip, R.string.cancel_upper_case,
                        R.string.confirm_upper_case, new DialogUtil.OnClickConfirmButtonListener() {
                            @Override
                            public void onClickLeft() {

                            }

                            @Override
                            public void onClickRight() {
                                appSettingPresenter.clearCache();
                            }
                        });
                break;
            case R.id.ivLeft:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void notifyGetCacheSuccess(String cacheSize) {
        // Results that arrive while isPause reports true are dropped instead of touching the UI.
        if (isPause()) {
            return;
        }
        tvCacheSize.setText(cacheSize);
    }

    @Override
    public void notifyGetCacheFailed(String errorMsg) {
        if (isPause()) {
            return;
        }
        ToastUtil.showToast(this, errorMsg);
    }

    @Override
    public void notifyClearCacheResult(String result) {
        if (isPause()) {
            return;
        }
        // A result equal to SUCCESS in any letter case shows the localized message. Any other
        // string is shown as the error text itself.
        if(result.equalsIgnoreCase("SUCCESS")){
            ToastUtil.showToast(this, R.string.cache_cleared);
        }else{
            ToastUtil.showToast(this, result);
        }
        // The size is reloaded after both outcomes, so the label reflects whatever the clear
        // actually left behind.
        appSettingPresenter.loadCacheSize();
    }


}

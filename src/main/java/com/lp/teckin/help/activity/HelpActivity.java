/*
 * Shows the help menu, with a back arrow and three entries. The user guide and the FAQ open in
 * WebViewActivity, and the third entry opens the feedback screen for a result. onViewClicked picks
 * the action by view id. onActivityResult shows a success toast when the feedback screen returns
 * RESULT_OK under request code 48.
 */
package com.lp.teckin.help.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lp.teckin.R;
import com.lp.teckin.base.BaseActivity;
import com.lp.teckin.setting.activity.WebViewActivity;
import com.lp.teckin.utils.ToastUtil;

public class HelpActivity extends BaseActivity {

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    public static void toHelpActivity(Context context)
    {
        context.startActivity(new Intent(context,HelpActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setPreMVersionStatusBar();
        setContentView(R.layout.activity_help);
        // Binding must come before initView, which sets text on the bound title.
        ButterKnife.bind(this);
        initView();
    }

    private void initView()
    {
        tvTitle.setText(R.string.help);
    }

    @OnClick({R.id.ivLeft,R.id.helpUserGuide,R.id.helpFaq,R.id.helpSendUsMessage})
    public void onViewClicked(View view)
    {
        switch (view.getId())
        {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.helpUserGuide:
                // The page address comes from WebViewActivity.getUrl applied to this pattern. The
                // title is the localized user-guide string.
                WebViewActivity.toWebViewActivity(this, WebViewActivity.getUrl("https://www.vendor.example/home-user-guide-%s"),getString(R.string.user_guid));
                break;
            case R.id.helpFaq:
                // The FAQ is a page bundled in the app's assets, so it loads from the package
                // itself.
                WebViewActivity.toWebViewActivity(this, "file:///android_asset/web/FQA.html",getString(R.string.faq));
                break;
            case R.id.helpSendUsMessage:
                // 48 is the request code matched in onActivityResult, so change both together.
                FeedbackActivity.toFeedbackActivity(this,48);
                break;
            default:
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case 48:
                // Any other result code shows nothing.
                if(resultCode==RESULT_OK){
                    ToastUtil.showToast(this,R.string.feedback_success);
                }
                break;
        }
    }

}

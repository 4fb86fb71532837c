/*
 * Shows the about screen. On creation it inflates the layout and binds the views, then fills in
 * the title, a version line, three tappable text links and a delayed fade-in of the icon. The
 * website and email rows use a ClickableSpan plus LinkMovementMethod, and the terms row places two
 * spans inside one formatted sentence. Clicks on the back arrow, the phone row and the four social
 * icons all go through one switch on the view id. Link targets open either an external app through
 * an Intent or the in-app WebViewActivity.
 */
package com.lp.teckin.setting.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lp.teckin.R;
import com.lp.teckin.base.BaseActivity;
import com.lp.teckin.base.TeckinApplication;
import com.lp.teckin.utils.CommonUtil;

public class AboutActivity extends BaseActivity {
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.imageView3)
    ImageView imageView3;
    @BindView(R.id.textView3)
    TextView textView3;
    @BindView(R.id.tvVersion)
    TextView tvVersion;
    @BindView(R.id.tvWebsite)
    TextView tvWebsite;
    @BindView(R.id.tvEmail)
    TextView tvEmail;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvPrivacy)
    TextView tvPrivacy;

    /**
     * Launches this screen from any Context. No extras are passed, so everything shown comes from
     * resources and constants in this class.
     */
    public static void toAboutActivity(Context context) {
        Intent intent = new Intent(context, AboutActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPreMVersionStatusBar();
        setContentView(R.layout.activity_about);
        // The layout must be set before ButterKnife.bind, and binding must come before initView,
        // or the @BindView fields are still null when initView writes to them.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        //设置标题
        tvTitle.setText(R.string.about);
        // The version name and code are joined as name(code), which fills the placeholder of the
        // version_detail format string. For example, name 1.2.3 and code 45 give 1.2.3(45).
        tvVersion.setText(String.format(getString(R.string.version_detail), CommonUtil.getLocalVersionName(TeckinApplication.mCtx) + "(" + CommonUtil.getLocalVersion(TeckinApplication.mCtx) + ")"));
        //设置可点击的网站、邮箱和隐私条款文本
        setupWebsiteClickableTv();
        setupEmailClickableTv();
        setupPrivacyClickableTv();
        //渐显图标
        showIcon();
    }

    private void showIcon() {
        // The icon is left as laid out for 500 ms, then made visible and given an alpha animation
        // from fully transparent to opaque over 2000 ms.
        final AlphaAnimation animation = new AlphaAnimation(0, 1);
        animation.setDuration(2000);
        CommonUtil.delayAction(500, new CommonUtil.OnDelayTimeFinishListener() {
            @Override
            public void onFinish() {
                imageView3.setVisibility(View.VISIBLE);
                imageView3.setAnimation(animation);
            }
        });
    }

    private void setupWebsiteClickableTv() {
        SpannableStringBuilder text = new SpannableStringBuilder();
        String website = "vendor.example";
        text.append(website);
        // The span covers the whole string, from 0 to its length, so a tap anywhere on the text
        // opens the site with ACTION_VIEW in an external handler.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_uri_browsers = Uri.parse("https://www.vendor.example");
                intent.setData(content_uri_browsers);
                startActivity(intent);
            }
        };
        text.setSpan(clickableSpan, 0, website.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvWebsite.setText(text);
        // The color span is added after the first setText, and the final setText below shows the
        // text with both spans applied.
        text.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.theme_text_assist)), 0, website.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView does not pass touches to the ClickableSpan, so
        // taps would do nothing.
        tvWebsite.setMovementMethod(LinkMovementMethod.getInstance());
        tvWebsite.setText(text);
    }

    private void setupEmailClickableTv() {
        SpannableStringBuilder text = new SpannableStringBuilder();
        String email = "support@vendor.example";
        text.append(email);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                Uri uri = Uri.parse("mailto:support@vendor.example");
                // ACTION_SENDTO with a mailto URI limits the choice to mail apps, and the chooser
                // is titled with the address itself.
                Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
                startActivity(Intent.createChooser(intent, email));
            }
        };
        text.setSpan(clickableSpan, 0, email.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvEmail.setText(text);
        text.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.theme_text_assist)), 0, email.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvEmail.setMovementMethod(LinkMovementMethod.getInstance());
        tvEmail.setText(text);
    }

    private void setupPrivacyClickableTv() {
        SpannableStringBuilder text = new SpannableStringBuilder();
        final String tos = getString(R.string.terms_of_service);
        String policy = getString(R.string.privacy_policy);
        // The sentence comes from a format string with the two terms inserted, and each span is
        // then located with indexOf on this final text.
        String totalStr = String.format(getString(R.string.teckin_terms_of_service_privacy), tos, policy);
        text.append(totalStr);
        ClickableSpan tosSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                WebViewActivity.toWebViewActivity(AboutActivity.this, WebViewActivity.getTermsOfServiceUrl(), getString(R.string.terms_of_service));
            }
        };
        // indexOf returns the first occurrence, so if the terms text also appears earlier in the
        // surrounding sentence, the span lands there instead. For example, in "Read Terms and
        // Policy" the word Terms starts at 5, so its span covers 5 to 10.
        text.setSpan(tosSpan, totalStr.indexOf(tos), totalStr.indexOf(tos) + tos.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvPrivacy.setText(text);

        ClickableSpan policySpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                WebViewActivity.toWebViewActivity(AboutActivity.this, WebViewActivity.getPrivacyUrl(), getString(R.string.privacy_policy));
            }
        };
        text.setSpan(policySpan, totalStr.indexOf(policy), totalStr.indexOf(policy) + policy.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvPrivacy.setText(text);

        // Both clickable ranges also get the assist color so they stand out from the rest of the
        // sentence.
        text.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.theme_text_assist)), totalStr.indexOf(tos), totalStr.indexOf(tos) + tos.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.theme_text_assist)), totalStr.indexOf(policy), totalStr.indexOf(policy) + policy.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        // The movement method is set once both spans exist, then the text is set again so the view
        // shows every span.
        tvPrivacy.setMovementMethod(LinkMovementMethod.getInstance());
        tvPrivacy.setText(text);
    }



    /**
     * The back arrow, the phone row and the four social icons share this handler. The switch
     * dispatches on the clicked view's id, and any other id is ignored.
     */
    @OnClick({R.id.ivLeft, R.id.tvPhone, R.id.ivFaceBook, R.id.ivInstagram, R.id.ivYoutube, R.id.ivReddit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.tvPhone:
                Intent intent = new Intent();
                // ACTION_DIAL only opens the dialer with the number filled in, so the user still
                // has to place the call.
                intent.setAction("android.intent.action.DIAL");
                Uri data = Uri.parse("tel:" + "1-555-010-0100");
                intent.setData(data);
                startActivity(intent);
                break;
            case R.id.ivFaceBook:
                // Social pages open inside WebViewActivity, with the URL passed through getUrl
                // first and the service name used as the page title.
                WebViewActivity.toWebViewActivity(this, WebViewActivity.getUrl("https://www.facebook.com/groups/example/about/"), "Facebook");
                break;

            case R.id.ivInstagram:
                WebViewActivity.toWebViewActivity(this, WebViewActivity.getUrl("https://www.instagram.com/example.official/"), "Instagram");
                break;
            case R.id.ivYoutube:
                WebViewActivity.toWebViewActivity(this, WebViewActivity.getUrl("https://www.youtube.com/channel/example"), "Youtube");
                break;
            case R.id.ivReddit:
                WebViewActivity.toWebViewActivity(this, WebViewActivity.getUrl("https://www.reddit.com/r/example/"), "Reddit");
                break;
            default:
                break;
        }
    }
}

/*
 * Shows a help screen with two paragraphs, each carrying a clickable, recoloured phrase. One
 * phrase opens the reset screen for the stored add type, and the other opens a bundled FAQ page in
 * a web view. The add type arrives as an intent extra written by toHelpActivity and is read in
 * initData after initView. That order is fine because the spans read it only when tapped. The back
 * arrow closes the activity.
 */
package com.lp.teckin.device.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lp.teckin.R;
import com.lp.teckin.base.BaseActivity;
import com.lp.teckin.scan.activity.ResetDeviceActivity;
import com.lp.teckin.setting.activity.WebViewActivity;

public class DeviceHelpActivity extends BaseActivity {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvReset)
    TextView tvReset;
    /**
     * Bound to the tvConnect layout id even though the field is named for the FAQ; it shows the
     * FAQ paragraph.
     */
    @BindView(R.id.tvConnect)
    TextView tvFaq;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;

    private String mAddType;

    /**
     * The extra key must match the one read in initData. A null addType is passed through as is.
     */
    public static void toHelpActivity(Context context, String addType) {
        Intent intent = new Intent(context, DeviceHelpActivity.class);
        intent.putExtra("INTENT_KEY_DEVICE_ADD_TYPE", addType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPreMVersionStatusBar();
        setContentView(R.layout.activity_device_help);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initData() {
        mAddType = getCurrentIntent().getStringExtra("INTENT_KEY_DEVICE_ADD_TYPE");
    }


    private void initView() {
        tvTitle.setText(R.string.help);
        setLinkClick();
    }

    private void setLinkClick() {
        //重置
        String reset_area = getResources().getString(R.string.reset_range);
        // The help string is a format with a placeholder for the reset phrase, and the phrase's
        // position in the result sets the span range. The formatted text must therefore contain
        // the phrase, or indexOf returns -1 and setSpan rejects the range.
        String reset_text = String.format(getResources().getString(R.string.device_offline_help_step_three), reset_area);
        SpannableStringBuilder resetSP = new SpannableStringBuilder();
        // LinkMovementMethod lets taps on a ClickableSpan reach its onClick; without it the text
        // is not clickable.
        tvReset.setMovementMethod(LinkMovementMethod.getInstance());
        resetSP.append(reset_text);
        resetSP.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // mAddType is read at tap time, after initData has filled it.
                ResetDeviceActivity.toResetDeviceActivity(DeviceHelpActivity.this, mAddType);
            }
        }, reset_text.indexOf(reset_area), reset_text.indexOf(reset_area) + reset_area.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvReset.setText(resetSP);
        // The colour span covers the same range as the click span, so the tappable phrase is the
        // one that stands out.
        resetSP.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.theme_text_black)), reset_text.indexOf(reset_area), reset_text.indexOf(reset_area) + reset_area.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvReset.setMovementMethod(LinkMovementMethod.getInstance());
        tvReset.setText(resetSP);

        //FAQ
        String faq = getResources().getString(R.string.faq);
        String faq_text = String.format(getResources().getString(R.string.device_offline_Help_final_tip), faq);
        SpannableStringBuilder faqSP = new SpannableStringBuilder();
        tvFaq.setMovementMethod(LinkMovementMethod.getInstance());
        faqSP.append(faq_text);
        faqSP.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                //进入FAQ详情
                WebViewActivity.toWebViewActivity(DeviceHelpActivity.this, "file:///android_asset/web/FQA.html", getString(R.string.faq));
            }
        }, faq_text.indexOf(faq), faq_text.indexOf(faq) + faq.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvFaq.setText(faqSP);
        faqSP.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.theme_text_black)), faq_text.indexOf(faq), faq_text.indexOf(faq) + faq.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvFaq.setMovementMethod(LinkMovementMethod.getInstance());
        tvFaq.setText(faqSP);
    }

    @OnClick({R.id.ivLeft})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            default:
                break;
        }
    }
}

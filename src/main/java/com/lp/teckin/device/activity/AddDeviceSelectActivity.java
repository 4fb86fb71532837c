/*
 * Lets the user pick a device category from a swipeable pager with plug, light and strip pages
 * before starting the add-device flow. onCreate binds the views, then initView wires the title bar
 * and builds the "learn more" link, then initData reads the from-login flag and fills the pager.
 * The add button turns the current page index into one of three mode strings for
 * AddDeviceActivity. The link opens a product web page for pages 0 and 1 and is hidden on page 2.
 * When the screen is entered from login, going back opens the home screen.
 */
package com.lp.teckin.device.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lp.teckin.R;
import com.lp.teckin.base.BaseActivity;
import com.lp.teckin.device.adapter.DeviceTypeAdapter;
import com.lp.teckin.device.fragment.AddLightFragment;
import com.lp.teckin.device.fragment.AddPlugFragment;
import com.lp.teckin.device.fragment.AddStripFragment;
import com.lp.teckin.scan.activity.AddDeviceActivity;
import com.lp.teckin.setting.activity.WebViewActivity;
import com.lp.teckin.widget.CanScrollViewPager;
import com.lp.teckin.widget.titlebar.TitleBarView;
import com.lwj.widget.viewpagerindicator.ViewPagerIndicator;
import com.dorbevo.common.utils.log.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class AddDeviceSelectActivity extends BaseActivity implements TitleBarView.TitleBarEventsListenter {
    @BindView(R.id.vpSwitchType)
    CanScrollViewPager vpSwitchType;
    @BindView(R.id.titlebar)
    TitleBarView mTitleBarView;
    @BindView(R.id.indicator)
    ViewPagerIndicator viewPagerIndicator;
    @BindView(R.id.tvLearnMore)
    TextView tvLearnMore;

    private boolean isFromLogin;

    /**
     * The flag goes under the same extra key that initData reads, so the two strings must match.
     */
    public static void toAddDeviceSelectActivity(Activity activity, boolean isFromLogin) {
        Intent intent = new Intent(activity, AddDeviceSelectActivity.class);
        intent.putExtra("INTENT_KEY_IS_FROM_LOGIN", isFromLogin);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        beforeSetContent();
        setSlideable(false);
        setContentView(R.layout.activity_add_device_select);
        // Binding must come after setContentView and before initView and initData, which use the
        // bound fields and would otherwise find them null.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initData() {
        // With no extra, this defaults to false and back behaves normally.
        isFromLogin = getCurrentIntent().getBooleanExtra("INTENT_KEY_IS_FROM_LOGIN", false);
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new AddPlugFragment());
        fragmentList.add(new AddLightFragment());
        fragmentList.add(new AddStripFragment());
        DeviceTypeAdapter adapter = new DeviceTypeAdapter(getSupportFragmentManager(), fragmentList);
        vpSwitchType.setAdapter(adapter);
        // With the limit equal to the page count (3), all three fragments stay alive and swiping
        // does not recreate them.
        vpSwitchType.setOffscreenPageLimit(fragmentList.size());
        viewPagerIndicator.setViewPager(vpSwitchType);
        vpSwitchType.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                LogUtil.e("-position  " + position);
                // Index 2 is the strip page, which has no link target in the click handler, so the
                // text is hidden there. The listener runs only on page changes, so page 0 starts
                // with the layout's visibility.
                if(position == 2){
                    tvLearnMore.setVisibility(View.GONE);
                }else{
                    tvLearnMore.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initView() {
        mTitleBarView.setTitleBarEventsListenter(this);
        setupLearnMoreClickableTv();
    }

    @OnClick(R.id.btnAddDevice)
    public void onViewClick(View view) {
        // Indexes follow the fragment order in initData (0 plug, 1 light, 2 strip), so reordering
        // the list means changing these branches too.
        if (vpSwitchType.getCurrentItem() == 0) {
            AddDeviceActivity.toAddDeviceActivity(this, "add_device", isFromLogin);
        } else if (vpSwitchType.getCurrentItem() == 1) {
            AddDeviceActivity.toAddDeviceActivity(this, "add_lamp", isFromLogin);
        } else if (vpSwitchType.getCurrentItem() == 2) {
            AddDeviceActivity.toAddDeviceActivity(this, "add_powerstrip", isFromLogin);
        }
    }

    private void setupLearnMoreClickableTv() {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        String tel = getString(R.string.click_learn_more);
        spannableStringBuilder.append(tel);
        // The span runs from 0 to the string length, so the whole text is clickable.
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                if (vpSwitchType.getCurrentItem() == 0) {
                    WebViewActivity.toWebViewActivity(AddDeviceSelectActivity.this, "https://www.amazon.com/-/zh_TW/dp/B07FVST9YN/ref=sr_1_4?keywords=teckin&qid=1577932175&sr=8-4", getResources().getString(R.string.plug));
                } else if (vpSwitchType.getCurrentItem() == 1) {
                    WebViewActivity.toWebViewActivity(AddDeviceSelectActivity.this, "https://www.amazon.com/-/zh_TW/dp/B07Z8X6VQZ/ref=sr_1_6?keywords=teckin&qid=1577932175&sr=8-6", getResources().getString(R.string.light));
                } else {
                    vpSwitchType.getCurrentItem();
                }
            }
        }, 0, tel.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvLearnMore.setText(spannableStringBuilder);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.theme_text_assist)), 0, tel.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is needed for the ClickableSpan to receive taps.
        tvLearnMore.setMovementMethod(LinkMovementMethod.getInstance());
        tvLearnMore.setText(spannableStringBuilder);
    }

    @Override
    public void onBackPressed() {
        // When opened from the login flow, back first starts HomeActivity with a null argument and
        // finishes this screen.
        if (isFromLogin) {
            HomeActivity.toHomeActivity(this, null);
            finish();
        }
        super.onBackPressed();
    }

    @Override
    public void backEvent() {
        // The title-bar back button takes the same path as system back, including the from-login
        // redirect.
        onBackPressed();
    }

    /**
     * The right title-bar action does nothing on this screen.
     */
    @Override
    public void rightEvent() {

    }
}

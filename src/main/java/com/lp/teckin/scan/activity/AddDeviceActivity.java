/*
 * Shows the screen shown before pairing a device. The image and guide text depend on the add type
 * passed in the intent, and a drop-down lets the user pick EZ or AP connect mode. The chosen mode
 * is held in connectMode and mirrored into GlobalPrefs. It decides the link text, the button
 * label, and which screen the link and the Done button open. While the activity is resumed, a
 * Handler loop flips a tag on the state image every 500 ms, and each mode choice is reported to
 * Firebase Analytics.
 */
package com.lp.teckin.scan.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lp.teckin.R;
import com.lp.teckin.base.BaseActivity;
import com.lp.teckin.base.TeckinApplication;
import com.lp.teckin.device.activity.HomeActivity;
import com.lp.teckin.push.firebase.datareport.FirebaseAnalyticsUtils;
import com.lp.teckin.utils.DisplayUtil;
import com.lp.teckin.utils.preference.GlobalPrefs;
import com.lp.teckin.widget.ConnectModePopupWindows;
import com.lp.teckin.widget.FButton;
import com.lp.teckin.widget.bean.ConnectModePopMenuItem;

import java.util.ArrayList;
import java.util.List;

public class AddDeviceActivity extends BaseActivity {

    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.ivState)
    ImageView ivState;
    @BindView(R.id.tvLightNoRight)
    TextView tvLightNoRight;
    @BindView(R.id.tvAddDeviceGuideInfo)
    TextView tvAddDeviceGuideInfo;
    @BindView(R.id.btnDone)
    FButton fButton;
    /**
     * Built in setupConnectModeListMenu during onCreate, and shown under tvRight when that view is
     * clicked.
     */
    ConnectModePopupWindows mConnectModeMenu;
    /**
     * mAddType comes from the intent extra and selects the image and guide text. underLineText is
     * the link text, rebuilt on each mode change.
     */
    private String mAddType, underLineText;
    /**
     * When true, pressing back also opens HomeActivity.
     */
    private boolean isFromLogin;
    // 1 = EZ mode, 0 = AP mode
    private int connectMode = 1;
    private Handler mHandler = new Handler(Looper.myLooper());
    /**
     * Alternates the state image tag between RED_LIGHT_ON and RED_LIGHT_OFF and reposts itself
     * every 500 ms, so it keeps running until onPause removes it. The cast unboxes the tag, which
     * onResume sets before the first run.
     */
    private Runnable mTimer = new Runnable() {
        @Override
        public void run() {
            if ((int) ivState.getTag() == RED_LIGHT_ON)
                ivState.setTag(RED_LIGHT_OFF);
            else
                ivState.setTag(RED_LIGHT_ON);
            mHandler.postDelayed(mTimer, 500);
        }
    };

    private static final int RED_LIGHT_ON = 1;
    private static final int RED_LIGHT_OFF = 2;

    /**
     * Entry point for callers. setupView reads back the two extras written here, and isFromLogin
     * defaults to false when absent.
     */
    public static void toAddDeviceActivity(Context context, String addType, boolean isFromLogin) {
        Intent intent = new Intent(context, AddDeviceActivity.class);
        intent.putExtra("INTENT_KEY_DEVICE_ADD_TYPE", addType);
        intent.putExtra("INTENT_KEY_IS_FROM_LOGIN", isFromLogin);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPreMVersionStatusBar();
        setContentView(R.layout.activity_add_device);
        ButterKnife.bind(this);
        setupView();
        // Starts the stored mode as EZ to match the default connectMode of 1, so selectModeReport
        // reads the mode the screen shows.
        GlobalPrefs.getPreferences(TeckinApplication.mCtx)
                .putString("non_ipc_add_device_conn_mode", "EZ");
    }

    private void setupView() {
        ivRight.setVisibility(View.INVISIBLE);
        tvRight.setText(R.string.ez_mode);
        // setCompoundDrawables draws nothing without bounds, so the bounds are first set to the
        // drawable's minimum size.
        Drawable drawable = getResources().getDrawable(R.drawable.home_switch);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvRight.setCompoundDrawables(null, null, drawable, null);


        mAddType = getCurrentIntent().getStringExtra("INTENT_KEY_DEVICE_ADD_TYPE");
        isFromLogin = getCurrentIntent().getBooleanExtra("INTENT_KEY_IS_FROM_LOGIN", false);

        // An add type other than the six listed keeps the layout's default image and guide text.
        setupConnectModeListMenu();
        if (mAddType.equals("add_device")) {
            tvAddDeviceGuideInfo.setText(R.string.indicator_tips);
            ivState.setImageResource(R.drawable.add_plug);
        } else if (mAddType.equals("add_powerstrip")) {
            tvAddDeviceGuideInfo.setText(R.string.indicator_tips);
            ivState.setImageResource(R.drawable.add_strip);
        } else if (mAddType.equals("add_lamp")) {
            tvAddDeviceGuideInfo.setText(R.string.blub_tips);
            ivState.setImageResource(R.drawable.add_light);
        } else if (mAddType.equals("add_switch")) {
            tvAddDeviceGuideInfo.setText(R.string.indicator_tips);
            ivState.setImageResource(R.drawable.add_switch);
        } else if (mAddType.equals("add_light_strip")) {
            tvAddDeviceGuideInfo.setText(R.string.blub_tips);
            ivState.setImageResource(R.drawable.add_light_strip);
        } else if (mAddType.equals("add_light_modulator")) {
            tvAddDeviceGuideInfo.setText(R.string.blub_tips);
            ivState.setImageResource(R.drawable.add_modulator);
        }
        setupClickableTv();
    }

    private void setupClickableTv() {
        SpannableStringBuilder spanBuilder = new SpannableStringBuilder();

        if (connectMode == 1) {
            underLineText = getString(R.string.ez_not_flash);
        } else if (connectMode == 0) {
            underLineText = getString(R.string.ap_not_flash);
        }

        //没有闪红灯
        ClickableSpan span = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
            }
        };
        // The span's own onClick does nothing; taps on tvLightNoRight reach onViewClicked through
        // the view binding.
        spanBuilder.append(underLineText);
        spanBuilder.setSpan(span, 0, underLineText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvLightNoRight.setText(spanBuilder);

        ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.theme_text_assist));
        // The colour span is added after the first setText, so the second setText is the one that
        // shows it.
        spanBuilder.setSpan(colorSpan, 0, underLineText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvLightNoRight.setMovementMethod(LinkMovementMethod.getInstance());
        tvLightNoRight.setText(spanBuilder);
    }

    /**
     * Called after each mode change so the link text and the Done button label follow connectMode.
     */
    private void updateUI() {
        setupClickableTv();
        if (connectMode == 1) {
            fButton.setText(R.string.ez_flash);
        } else if (connectMode == 0) {
            fButton.setText(R.string.ap_flash);
        }
    }

    @OnClick({R.id.ivLeft, R.id.tvRight, R.id.tvLightNoRight, R.id.btnDone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft: {
                onBackPressed();
            }
            break;
            case R.id.tvRight: {
                // The negative x offset moves the menu 60 dp left of tvRight's left edge.
                mConnectModeMenu.showAsDropDown(findViewById(R.id.tvRight), -DisplayUtil.dpToPx(TeckinApplication.mCtx, 60.f), 0);
            }
            break;
            case R.id.tvLightNoRight: {
                // EZ mode opens the reset guide and AP mode opens the hotspot tips, both with the
                // same add type.
                if (connectMode == 1) {
                    ResetDeviceActivity.toResetDeviceActivity(this, mAddType);
                } else if (connectMode == 0) {
                    HotSpotTipsActivity.toHotSpotTipsActivity(this, mAddType);
                }
            }
            break;
            case R.id.btnDone: {
                // Records this screen as the one that opened InputWiFiPsdActivity.
                GlobalPrefs.getPreferences(TeckinApplication.mCtx).putString("jump_input_wifi_psd_act_method", "AddDeviceActivity");

                // The mode number passed on matches connectMode: 1 for EZ, 0 for AP.
                if (connectMode == 1) {
                    InputWiFiPsdActivity.toInputWiFiPsdActivity(this, 1, mAddType);
                } else if (connectMode == 0) {
                    InputWiFiPsdActivity.toInputWiFiPsdActivity(this, 0, mAddType);
                }
            }
            break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // post only queues the timer, so the tag set on the next line is in place before the first
        // run reads it.
        mHandler.post(mTimer);
        ivState.setTag(RED_LIGHT_ON);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the blink loop; onResume starts it again from RED_LIGHT_ON.
        mHandler.removeCallbacks(mTimer);
    }

    @Override
    public void onBackPressed() {
        // Coming from login, the user is sent to HomeActivity; the default back handling still
        // runs afterwards.
        if (isFromLogin) {
            HomeActivity.toHomeActivity(this, "TYPE_ADD_DEVICE");
            finish();
        }
        super.onBackPressed();
    }

    /**
     * Menu item ids differ from connectMode values: item 1 is EZ and sets connectMode to 1, and
     * item 2 is AP and sets connectMode to 0.
     */
    private void setupConnectModeListMenu() {
        List<ConnectModePopMenuItem> menuItemList = new ArrayList<>();

        ConnectModePopMenuItem ez = new ConnectModePopMenuItem();
        ez.setId(1);
        ez.setTitle(getString(R.string.ez_mode));
        menuItemList.add(ez);

        ConnectModePopMenuItem ap = new ConnectModePopMenuItem();
        ap.setId(2);
        ap.setTitle(getString(R.string.ap_mode));
        menuItemList.add(ap);

        mConnectModeMenu = new ConnectModePopupWindows(this);
        mConnectModeMenu.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setWidth(DisplayUtil.dpToPx(TeckinApplication.mCtx, 140f))
                .dimBackground(false)
                .needAnimationStyle(true)
                .setAnimationStyle(R.style.TRM_ANIM_STYLE)
                .addMenuList(menuItemList)
                .setOnMenuItemClickListener(new ConnectModePopupWindows.OnMenuItemClickListener() {
                    @Override
                    public void onMenuItemClick(int clickId) {
                        if (mConnectModeMenu != null) {
                            mConnectModeMenu.dismiss();
                        }
                        // Choosing item 2, for example, stores AP, shows the AP label and sets
                        // connectMode to 0. updateUI then switches the link to ap_not_flash and
                        // the button to ap_flash.
                        switch (clickId) {
                            case 1: {
                                GlobalPrefs.getPreferences(TeckinApplication.mCtx).putString("non_ipc_add_device_conn_mode", "EZ");
                                tvRight.setText(getResources().getString(R.string.ez_mode));
                                connectMode = 1;
                                updateUI();
                            }
                            break;
                            case 2: {
                                GlobalPrefs.getPreferences(TeckinApplication.mCtx).putString("non_ipc_add_device_conn_mode", "AP");
                                tvRight.setText(getResources().getString(R.string.ap_mode));
                                connectMode = 0;
                                updateUI();
                            }
                            break;
                        }
                        // A report is sent only when the stored device type equals one of the two
                        // known values, each with its own event name. Any other type reports
                        // nothing.
                        String type = GlobalPrefs.getPreferences(TeckinApplication.mCtx).getString("non_ipc_add_device_type", "");
                        if ("电工".equals(type)) {
                            selectModeReport("电工连接页_选择模式");
                        } else if ("照明".equals(type)) {
                            selectModeReport("照明连接页_选择模式");
                        }
                    }

                });
    }

    /**
     * The local connectMode is the EZ or AP string stored just before, not the int field. Both
     * parameters fall back to an empty string when unset.
     */
    private void selectModeReport(String eventName) {
        Bundle paras = new Bundle();
        String deviceModel = GlobalPrefs.getPreferences(TeckinApplication.mCtx).getString("non_ipc_add_device_name", "");
        String connectMode = GlobalPrefs.getPreferences(TeckinApplication.mCtx).getString("non_ipc_add_device_conn_mode", "");
        paras.putString("设备型号", deviceModel);
        paras.putString("模式", connectMode);
        FirebaseAnalyticsUtils.getInstance().reportWithParas(eventName, paras);
    }

}

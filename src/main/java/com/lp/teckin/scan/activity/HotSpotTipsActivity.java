/*
 * Shows the AP-mode pairing guide for the add type taken from the intent. The add type only picks
 * the step pictures and the first two step texts, and it is passed on unchanged. On Next, a
 * preference value is written before the Wi-Fi step opens in mode 0 (AP), and this screen closes.
 */
package com.lp.teckin.scan.activity;

import android.app.Activity;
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
import com.lp.teckin.base.TeckinApplication;
import com.lp.teckin.utils.preference.GlobalPrefs;

/**
 * How to pair in AP mode: four steps, from making the device's light flash slowly to joining the
 * device's hotspot. Next goes on to the Wi-Fi step in AP mode.
 */
public class HotSpotTipsActivity extends BaseActivity {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.ivStateStep1)
    ImageView ivStateStep1;
    @BindView(R.id.ivStateStep2)
    ImageView ivStateStep2;
    @BindView(R.id.ivStateStep3)
    ImageView ivStateStep3;
    @BindView(R.id.ivStateStep4)
    ImageView ivStateStep4;
    @BindView(R.id.tvApModeStep1)
    TextView tvApModeStep1;
    @BindView(R.id.tvApModeStep2)
    TextView tvApModeStep2;
    @BindView(R.id.tvApModeStep3)
    TextView tvApModeStep3;
    @BindView(R.id.tvApModeStep4)
    TextView tvApModeStep4;

    /**
     * May be null when there is no intent; AddDeviceKinds then gives the plug picture and the plug
     * texts, since a null type is not a lamp type.
     */
    private String mAddType;

    /**
     * The add type travels under INTENT_KEY_DEVICE_ADD_TYPE, the same key InputWiFiPsdActivity
     * reads.
     */
    public static void toHotSpotTipsActivity(Activity activity, String addType) {
        Intent intent = new Intent(activity, HotSpotTipsActivity.class);
        intent.putExtra("INTENT_KEY_DEVICE_ADD_TYPE", addType);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPreMVersionStatusBar();
        setContentView(R.layout.activity_hot_spot_tips);
        ButterKnife.bind(this);
        mAddType = getCurrentIntent() == null ? null : getCurrentIntent().getStringExtra("INTENT_KEY_DEVICE_ADD_TYPE");
        initView();
    }

    private void initView() {
        tvTitle.setText(R.string.ap_mode);
        // INVISIBLE rather than GONE keeps the icon's space in the layout.
        ivRight.setVisibility(View.INVISIBLE);
        // All four steps show the same device picture.
        int icon = AddDeviceKinds.icon(mAddType);
        ivStateStep1.setImageResource(icon);
        ivStateStep2.setImageResource(icon);
        ivStateStep3.setImageResource(icon);
        ivStateStep4.setImageResource(icon);
        // Lamps and plugs differ only in the first two steps; steps three and four use shared
        // texts.
        tvApModeStep1.setText(AddDeviceKinds.isLampType(mAddType) ? R.string.ap_lamp_step_one : R.string.ap_plug_step_one);
        tvApModeStep2.setText(AddDeviceKinds.isLampType(mAddType) ? R.string.ap_lamp_step_two : R.string.ap_plug_step_two);
        tvApModeStep3.setText(R.string.ap_step_three);
        tvApModeStep4.setText(R.string.ap_step_four);
    }

    @OnClick({R.id.ivLeft, R.id.btnNext})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.btnNext:
                // The value written is AddDeviceActivity, not this activity's name, and it is
                // stored before the Wi-Fi step starts.
                GlobalPrefs.getPreferences(TeckinApplication.mCtx).putString("jump_input_wifi_psd_act_method", "AddDeviceActivity");
                // Mode 0 is AP, which matches this guide.
                InputWiFiPsdActivity.toInputWiFiPsdActivity(this, 0, mAddType);
                // Finishing here means Back from the Wi-Fi step skips this guide.
                finish();
                break;
            default:
                break;
        }
    }
}

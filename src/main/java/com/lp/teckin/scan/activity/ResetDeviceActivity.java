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
import com.lp.teckin.utils.preference.GlobalPrefs;
import com.lp.teckin.base.TeckinApplication;

/**
 * How to reset a device of the given add type until its light flashes quickly (EZ mode): three
 * steps, a button for plugs, strips and switches, power cycles for lamps. Once it flashes, the
 * user goes on to the Wi-Fi step in EZ mode.
 */
public class ResetDeviceActivity extends BaseActivity {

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
    @BindView(R.id.tvResetStep1)
    TextView tvResetStep1;
    @BindView(R.id.tvResetStep2)
    TextView tvResetStep2;
    @BindView(R.id.tvResetStep3)
    TextView tvResetStep3;

    private String mAddType;

    public static void toResetDeviceActivity(Activity activity, String addType) {
        Intent intent = new Intent(activity, ResetDeviceActivity.class);
        intent.putExtra("INTENT_KEY_DEVICE_ADD_TYPE", addType);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPreMVersionStatusBar();
        setContentView(R.layout.activity_reset_device);
        ButterKnife.bind(this);
        mAddType = getCurrentIntent() == null ? null : getCurrentIntent().getStringExtra("INTENT_KEY_DEVICE_ADD_TYPE");
        initView();
    }

    private void initView() {
        tvTitle.setText(R.string.reset_device_title);
        ivRight.setVisibility(View.INVISIBLE);
        int icon = AddDeviceKinds.icon(mAddType);
        ivStateStep1.setImageResource(icon);
        ivStateStep2.setImageResource(icon);
        ivStateStep3.setImageResource(icon);
        if (AddDeviceKinds.isLampType(mAddType)) {
            tvResetStep1.setText(R.string.reset_lamp_step_one);
            tvResetStep2.setText(R.string.reset_lamp_step_two);
            tvResetStep3.setText(R.string.reset_lamp_step_three);
        } else {
            tvResetStep1.setText(R.string.reset_plug_step_one);
            tvResetStep2.setText(R.string.reset_plug_step_two);
            tvResetStep3.setText(R.string.reset_plug_step_three);
        }
    }

    @OnClick({R.id.ivLeft, R.id.btnReset})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.btnReset:
                // The reset device waits in EZ mode. As from the add screen, the Wi-Fi step is
                // recorded as started from it.
                GlobalPrefs.getPreferences(TeckinApplication.mCtx).putString("jump_input_wifi_psd_act_method", "AddDeviceActivity");
                InputWiFiPsdActivity.toInputWiFiPsdActivity(this, 1, mAddType);
                finish();
                break;
            default:
                break;
        }
    }
}

/*
 * Shows a device-category chooser. Each category tap opens AddDeviceActivity with a fixed type key
 * and an isFromLogin flag. The flag is read from the launching intent in onCreate, after views are
 * bound and the title is set. The same flag changes back navigation so that a user who arrived
 * from login is sent to the home screen.
 */
package com.lp.teckin.device.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lp.teckin.R;
import com.lp.teckin.base.BaseActivity;
import com.lp.teckin.scan.activity.AddDeviceActivity;

public class AddDeviceSelectNewActivity extends BaseActivity {

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    private boolean isFromLogin;

    /**
     * Stores the flag under the same key that initData reads, so the two key strings must stay
     * identical.
     */
    public static void toAddDeviceSelectNewActivity(Activity activity, boolean isFromLogin){
        Intent intent=new Intent(activity,AddDeviceSelectNewActivity.class);
        intent.putExtra("INTENT_KEY_IS_FROM_LOGIN",isFromLogin);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPreMVersionStatusBar();
        setSlideable(false);
        setContentView(R.layout.activity_add_device_select_new);
        // Binding must come before initView, because initView dereferences tvTitle.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initData(){
        Intent intent=getCurrentIntent();
        // Defaults to false when the extra is absent, so a launch without it behaves as
        // not-from-login.
        isFromLogin=intent.getBooleanExtra("INTENT_KEY_IS_FROM_LOGIN",false);
    }

    private void initView(){
        tvTitle.setText(R.string.add_device);
    }

    @OnClick({R.id.tvLight, R.id.tvSwitch, R.id.tvLightStrip, R.id.tvModulator, R.id.tvPlug, R.id.tvPowerStrip, R.id.ivLeft})
    public void onViewClick(View view){
        switch (view.getId()){
            case R.id.ivLeft:
                // Routes the back icon through onBackPressed, so the from-login redirect applies
                // to it as well.
                onBackPressed();
                break;
            case R.id.tvLight:
                AddDeviceActivity.toAddDeviceActivity(this, "add_lamp",isFromLogin);
                break;
            case R.id.tvSwitch:
                AddDeviceActivity.toAddDeviceActivity(this, "add_switch",isFromLogin);
                break;
            case R.id.tvLightStrip:
                AddDeviceActivity.toAddDeviceActivity(this, "add_light_strip",isFromLogin);
                break;
            case R.id.tvModulator:
                AddDeviceActivity.toAddDeviceActivity(this, "add_light_modulator",isFromLogin);
                break;
            case R.id.tvPlug:
                AddDeviceActivity.toAddDeviceActivity(this, "add_device",isFromLogin);
                break;
            case R.id.tvPowerStrip:
                AddDeviceActivity.toAddDeviceActivity(this, "add_powerstrip",isFromLogin);
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        if (isFromLogin){
            // When arrived from login, opens the home screen and then finishes;
            // super.onBackPressed still runs afterwards on the finishing activity.
            HomeActivity.toHomeActivity(this,null);
            finish();
        }
        super.onBackPressed();
    }
}

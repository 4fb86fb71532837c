/*
 * onCreate reads the device id, wraps it in a DeviceModel and sets the title. Remove shows a
 * loading dialog and asks the model to remove the device. On success it opens home flagged as a
 * removal and finishes; on error it hides the dialog, shows the SDK's error text and stays. The
 * back arrow and the system back key open home flagged as an add, since the device stays in the
 * home. onDestroy releases the model.
 */
package com.lp.teckin.scan.activity;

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
import com.lp.teckin.device.activity.HomeActivity;
import com.lp.teckin.device.model.DeviceModel;
import com.lp.teckin.device.model.IDeviceModel;
import com.lp.teckin.utils.ErrorHandleUtil;
import com.tuya.smart.sdk.api.IResultCallback;

/**
 * The paired device is not of the kind the user set out to add. Remove takes it out of the home
 * again; back keeps it. Either way the home screen opens.
 */
public class WrongDeviceActivity extends BaseActivity {

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    private String mDeviceId;
    private IDeviceModel mDeviceModel;

    public static void toWrongDeviceActivity(Context context, String devId) {
        Intent intent = new Intent(context, WrongDeviceActivity.class);
        intent.putExtra("INTENT_KEY_DEVICE_ID", devId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPreMVersionStatusBar();
        setContentView(R.layout.activity_wrong_device);
        ButterKnife.bind(this);
        // Without an intent the id is null, yet the model is still created, so onDestroy always
        // has one to release.
        mDeviceId = getCurrentIntent() == null ? null : getCurrentIntent().getStringExtra("INTENT_KEY_DEVICE_ID");
        mDeviceModel = new DeviceModel(mDeviceId);
        tvTitle.setText(R.string.wrong_device_title);
    }

    @OnClick({R.id.ivLeft, R.id.btnRemove})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                HomeActivity.toHomeActivity(this, HomeActivity.TYPE_ADD_DEVICE);
                finish();
                break;
            case R.id.btnRemove:
                // The dialog stays until one of the callbacks below hides it.
                showLoadingDialog(false);
                mDeviceModel.removeDevice(new IResultCallback() {
                    @Override
                    public void onError(String code, String error) {
                        hideLoadingDialog();
                        // Only the message goes into the error toast, and the screen stays open
                        // for another try.
                        ErrorHandleUtil.toastTuyaError(WrongDeviceActivity.this, error);
                    }

                    @Override
                    public void onSuccess() {
                        hideLoadingDialog();
                        // TYPE_REMOVE_DEVICE, not TYPE_ADD_DEVICE, marks home as opened after a
                        // removal.
                        HomeActivity.toHomeActivity(WrongDeviceActivity.this, HomeActivity.TYPE_REMOVE_DEVICE);
                        finish();
                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Same as the back arrow: the device is kept.
        HomeActivity.toHomeActivity(this, HomeActivity.TYPE_ADD_DEVICE);
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Called without a check, since onCreate always assigns the model before it returns.
        mDeviceModel.release();
    }
}

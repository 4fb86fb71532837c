/*
 * Shows a help screen for the camera model in the IPC_MODEL extra: the title, a picture of the
 * camera and a picture of its reset, both chosen by model. The next button continues to
 * InputWiFiPsdActivity with the same model type and flag as AddCameraActivity uses. The back arrow
 * only finishes.
 */
package com.lp.teckin.cam.activity;

import android.Manifest;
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
import com.lp.teckin.common.bean.message.IpcType;
import com.lp.teckin.scan.activity.InputWiFiPsdActivity;

public class NoRedLightActivity extends BaseActivity {

  @BindView(R.id.ivLeft)
  ImageView ivLeft;
  @BindView(R.id.tvTitle)
  TextView tvTitle;
  @BindView(R.id.ivRight)
  ImageView ivRight;
  @BindView(R.id.ivIpc)
  ImageView ivIpc;
  @BindView(R.id.ivReset)
  ImageView ivReset;
  @BindView(R.id.textView4)
  TextView textView4;

  public static void toNoRedLightActivity(Context context, String ipcModel) {
    Intent intent = new Intent(context, NoRedLightActivity.class);
    intent.putExtra("IPC_MODEL", ipcModel);
    context.startActivity(intent);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setPreMVersionStatusBar();
    setContentView(R.layout.activity_no_red_light);
    ButterKnife.bind(this);
    // Read before setupView, which calls getType() on it.
    mDeviceType = IpcType.getIpcType(getIntent().getStringExtra("IPC_MODEL"));
    setupView();
  }

  private void setupView() {
    tvTitle.setText(R.string.add_camera_no_red_light);
    ivRight.setVisibility(View.INVISIBLE);
    // Models other than TR100, TS100 and TS200 get no images here and keep the layout's defaults.
    if (mDeviceType.getType().equals(IpcType.TR100.getType())) {
      ivIpc.setImageResource(R.drawable.roll);
      ivReset.setImageResource(R.drawable.reset_roll);
    } else if (mDeviceType.getType().equals(IpcType.TS100.getType())) {
      ivIpc.setImageResource(R.drawable.shooter);
      ivReset.setImageResource(R.drawable.reset_shooter);
    } else if (mDeviceType.getType().equals(IpcType.TS200.getType())) {
      ivIpc.setImageResource(R.drawable.ball);
      ivReset.setImageResource(R.drawable.reset_ball);
    }
  }

  private IpcType mDeviceType;

  @OnClick({ R.id.ivLeft, R.id.btnNext }) public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.ivLeft:
        // Only finishes; nothing is started or recorded on the way back.
        finish();
        break;
      case R.id.btnNext:
        gotoSetupWifi();
        break;
    }
  }

  /**
   * Unlike the done button in AddCameraActivity, this path writes no jump preference before
   * opening Wi-Fi entry.
   */
  private void gotoSetupWifi() {
    InputWiFiPsdActivity.toInputWiFiPsdActivity(this, true, mDeviceType.getType());
  }

  private static final String[] PERMS
          = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
          Manifest.permission.ACCESS_FINE_LOCATION};
}

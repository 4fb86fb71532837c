/*
 * Shows the add-camera step for one camera model read from the IPC_MODEL extra, with an
 * illustration for that model and a handler loop that flips ivState's tag every 500 ms. The loop
 * runs only between onResume and onPause. From here the user either opens NoRedLightActivity or
 * continues to InputWiFiPsdActivity, both with the model's type string. When the screen was opened
 * from login, going back starts HomeActivity first.
 */
package com.lp.teckin.cam.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lp.teckin.R;
import com.lp.teckin.base.BaseActivity;
import com.lp.teckin.base.TeckinApplication;
import com.lp.teckin.common.bean.message.IpcType;
import com.lp.teckin.device.activity.HomeActivity;
import com.lp.teckin.scan.activity.InputWiFiPsdActivity;
import com.lp.teckin.utils.preference.GlobalPrefs;
import com.lp.teckin.widget.FButton;

public class AddCameraActivity extends BaseActivity {



  @BindView(R.id.ivLeft)
  ImageView ivLeft;
  @BindView(R.id.tvTitle)
  TextView tvTitle;
  @BindView(R.id.ivRight)
  ImageView ivRight;
  @BindView(R.id.ivState)
  ImageView ivState;
  @BindView(R.id.tvLightNoRight)
  TextView tvLightNoRight;

  @BindView(R.id.btnDone)
  FButton fButton;

  public static void toAddCameraActivity(Context context, String ipcModel, boolean isFromLogin) {
    Intent intent = new Intent(context, AddCameraActivity.class);
    intent.putExtra("IPC_MODEL", ipcModel);
    intent.putExtra("INTENT_KEY_IS_FROM_LOGIN", isFromLogin);
    context.startActivity(intent);
  }
  private String underLineText;
  private boolean isFromLogin;
  /**
   * Bound to the looper of the thread that constructs the activity, so mTimer runs on that thread.
   */
  private Handler mHandler=new Handler(Looper.myLooper());
  private  static final int RED_LIGHT_ON=1;
  private  static final int RED_LIGHT_OFF=2;
  private Runnable mTimer=new Runnable() {
    @Override
    public void run() {
      // The unboxing cast needs the tag to be an Integer. onResume sets the tag right after
      // posting, and the posted run starts only after onResume returns on the same looper, so the
      // first run sees RED_LIGHT_ON.
      if((int)ivState.getTag()==RED_LIGHT_ON) {
        ivState.setTag(RED_LIGHT_OFF);
      }else{
        ivState.setTag(RED_LIGHT_ON);
      }
      // Re-posting itself keeps the loop alive until onPause removes it.
      mHandler.postDelayed(mTimer,500);
    }
  };

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setPreMVersionStatusBar();
    setContentView(R.layout.activity_add_camera_new);
    ButterKnife.bind(this);
    setupView();
    initData();
  }
  private void initData() {
    isFromLogin = getCurrentIntent().getBooleanExtra("INTENT_KEY_IS_FROM_LOGIN", false);
  }

  private void setupView() {
    tvTitle.setText(R.string.add_camera);
    ivRight.setVisibility(View.INVISIBLE);
    // setupIPCIcon and the click handlers call getType() on this, so it must be set before they
    // run.
    mDeviceType = IpcType.getIpcType(getIntent().getStringExtra("IPC_MODEL"));

    setupIPCIcon();
    setupClickableTv();
  }


  private IpcType mDeviceType;

  /**
   * Only TR100, TS100 and TS200 get an image here; any other type, such as IPC_1080 from the plain
   * camera choice, keeps whatever the layout supplies.
   */
  private void setupIPCIcon() {
    if (mDeviceType.getType().equals(IpcType.TR100.getType())) {
      ivState.setImageResource(R.drawable.roll);
    } else if (mDeviceType.getType().equals(IpcType.TS100.getType())) {
      ivState.setImageResource(R.drawable.shooter);
    } else if (mDeviceType.getType().equals(IpcType.TS200.getType())) {
      ivState.setImageResource(R.drawable.ball);
    }
  }



  private void setupClickableTv() {
    SpannableStringBuilder style = new SpannableStringBuilder();
    underLineText = getString(R.string.add_camera_light_error);
    style.append(underLineText);
    // The clickable span and the colour span both cover the whole string, from 0 to its length.
    // The text is set again after the colour span so the view shows both spans.
    style.setSpan(new ClickableSpan() {
      @Override
      public void onClick(View view) {

      }
    }, 0,
        underLineText.length(),
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    tvLightNoRight.setText(style);
    style.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.theme_text_assist)),0,
        underLineText.length(),
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    tvLightNoRight.setMovementMethod(LinkMovementMethod.getInstance());
    tvLightNoRight.setText(style);
  }

  @OnClick({R.id.ivLeft, R.id.tvLightNoRight, R.id.btnDone})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.ivLeft:
        onBackPressed();
        break;
      case R.id.tvLightNoRight:
        NoRedLightActivity.toNoRedLightActivity(this, mDeviceType.getType());
        break;
      case R.id.btnDone:
        // Records this screen as the one that led to Wi-Fi entry; the route through
        // NoRedLightActivity does not write this key.
        GlobalPrefs.getPreferences(TeckinApplication.mCtx).putString("jump_input_wifi_psd_act_method","AddCameraActivity");
        InputWiFiPsdActivity.toInputWiFiPsdActivity(this, true,
            mDeviceType.getType());
        break;
    }
  }

  @Override public void onResume() {
    super.onResume();
    mHandler.post(mTimer);
    ivState.setTag(RED_LIGHT_ON);
  }

  @Override public void onPause() {
    super.onPause();
    mHandler.removeCallbacks(mTimer);
  }

  @Override
  public void onBackPressed() {
    // When the screen was opened from login, HomeActivity is started and this activity is
    // finished, and super.onBackPressed still runs afterwards.
    if (isFromLogin) {
    Context mContext = AddCameraActivity.this;
      HomeActivity.toHomeActivity(mContext, null);
      finish();
    }
    super.onBackPressed();
  }
}

/*
 * Lets the user pick which camera series to add and forwards the choice to AddCameraActivity as an
 * IpcType code, always with isFromLogin false. For three of the four series, the tap first saves a
 * short product code under the camera_select_product_type preference and reports an analytics
 * event with that code. The fourth series goes straight on. The back arrow just finishes.
 */
package com.lp.teckin.cam.activity;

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
import com.lp.teckin.base.TeckinApplication;
import com.lp.teckin.common.bean.message.IpcType;
import com.lp.teckin.push.firebase.datareport.FirebaseAnalyticsUtils;
import com.lp.teckin.utils.preference.GlobalPrefs;

public class AddCamSelectActivity extends BaseActivity {


    @BindView(R.id.tvTitle)
    TextView tvTitle;

    public static void toAddCamSelectActivity(Activity activity) {
        Intent intent = new Intent(activity, AddCamSelectActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Series sent for the plain tvIpc choice; the other choices name their IpcType directly.
     */
    private IpcType mIpcType = IpcType.IPC_1080;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPreMVersionStatusBar();
        setSlideable(false);
        setContentView(R.layout.activity_add_camera_select);
        // Must follow setContentView, since binding looks the views up in the inflated layout;
        // initView then relies on tvTitle being set.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tvTitle.setText(R.string.add_device);
    }

    @OnClick({R.id.tvIpc, R.id.tvIpc360, R.id.tvShoot, R.id.tvBall, R.id.ivLeft})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tvIpc:
                GlobalPrefs.getPreferences(TeckinApplication.mCtx).putString("camera_select_product_type","TC");
                selectCameraReport("TC");
                AddCameraActivity.toAddCameraActivity(AddCamSelectActivity.this, mIpcType.getType(),
                        false);

                break;
            case R.id.tvIpc360:
                GlobalPrefs.getPreferences(TeckinApplication.mCtx).putString("camera_select_product_type","TR");
                selectCameraReport("TR");
                AddCameraActivity.toAddCameraActivity(AddCamSelectActivity.this, IpcType.TR100.getType(),
                        false);

                break;
            case R.id.tvShoot:
                GlobalPrefs.getPreferences(TeckinApplication.mCtx).putString("camera_select_product_type","TS");
                selectCameraReport("TS");
                AddCameraActivity.toAddCameraActivity(AddCamSelectActivity.this, IpcType.TS100.getType(),
                        false);
                break;

            // Unlike the other series, this choice records no preference and sends no analytics
            // event.
            case R.id.tvBall:

                AddCameraActivity.toAddCameraActivity(AddCamSelectActivity.this, IpcType.TS200.getType(),
                        false);
                break;
            case R.id.ivLeft:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Sends one analytics event whose single bundle parameter carries the series code, for example
     * "TR" for tvIpc360.
     */
    private void selectCameraReport(String deviceType){
        Bundle bundle = new Bundle();
        bundle.putString("产品系列",deviceType);
        FirebaseAnalyticsUtils.getInstance().reportWithParas("CAMERA_选择产品系列_选择",
                bundle);
    }
}

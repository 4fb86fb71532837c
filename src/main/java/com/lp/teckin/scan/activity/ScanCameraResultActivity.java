/*
 * Reads the camera model from the intent, sets the title and hint texts, then fills the banner
 * with one row per camera in the scan cache's bound-by-other list. Each row shows a model icon and
 * the account that holds the camera. The list is read once, in onCreate, so later changes to the
 * cache do not show here. The remove button restarts camera adding for the intent's model and
 * closes this screen; the back arrow only closes it.
 */
package com.lp.teckin.scan.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.lp.network.base.bean.entity.BindDevice;
import com.lp.teckin.R;
import com.lp.teckin.base.BaseActivity;
import com.lp.teckin.cam.activity.AddCameraActivity;
import com.lp.teckin.common.bean.message.IpcType;
import com.lp.teckin.device.helper.DorbevoDeviceHelper;
import com.lp.teckin.scan.bean.DorbevoScanDeviceCache;
import com.mivizo.base.utils.CollectionUtil;

import butterknife.ButterKnife;

/**
 * The end of a pairing whose camera another account has bound: each such camera with the account
 * that holds it, and the way on (the owner removes it, then the camera is added again).
 */
public class ScanCameraResultActivity extends BaseActivity {

    ImageView ivLeft;
    TextView tvTitle;
    ImageView ivRight;
    TextView tvBack;
    ConvenientBanner cbDevices;

    private String mDeviceType;

    /**
     * Stores the camera model under IPC_MODEL, which onCreate reads back, and the connection mode
     * under its own key.
     */
    public static void toScanCameraResultActivity(Activity activity, String type, int connectionMode) {
        Intent intent = new Intent(activity, ScanCameraResultActivity.class);
        intent.putExtra("IPC_MODEL", type);
        intent.putExtra("INTENT_KEY_CONNECTION_MODE", connectionMode);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPreMVersionStatusBar();
        setContentView(R.layout.activity_scan_camera_result);
        ButterKnife.bind(this);
        mDeviceType = getCurrentIntent().getStringExtra("IPC_MODEL");
        tvTitle.setText(R.string.camera_bound_by_other_title);
        ivRight.setVisibility(View.INVISIBLE);
        tvBack.setText(R.string.camera_bound_by_other_tip);
        showDevices();
    }

    /**
     * All rows go into one vertical LinearLayout, which becomes the banner's single child.
     */
    private void showDevices() {
        LinearLayout pages = new LinearLayout(this);
        pages.setOrientation(LinearLayout.VERTICAL);
        for (BindDevice device : CollectionUtil.safeFor(DorbevoScanDeviceCache.getInstance().getBindByOtherDeviceInfoEntityList())) {
            // Inflating with the parent but without attaching gives the row the parent's layout
            // params; addView below then adds it exactly once.
            View page = LayoutInflater.from(this).inflate(R.layout.item_scan_camera_result, pages, false);
            ((ImageView) page.findViewById(R.id.ivDeviceIcon)).setImageResource(iconOf(device.getType()));
            ((TextView) page.findViewById(R.id.tvAccount)).setText(getString(R.string.camera_bound_by_other_account, device.getAccount()));
            pages.addView(page);
        }
        cbDevices.addView(pages);
    }

    /**
     * The type parsed from the model passes through mergeIpcType before the comparisons, so the
     * icon follows the merged type rather than the raw model; any type other than these three gets
     * the generic camera icon.
     */
    private static int iconOf(String model) {
        IpcType ipcType = DorbevoDeviceHelper.mergeIpcType(IpcType.getIpcType(model));
        if (ipcType == IpcType.TR100) {
            return R.drawable.roll;
        } else if (ipcType == IpcType.TS100) {
            return R.drawable.shooter;
        } else if (ipcType == IpcType.TS200) {
            return R.drawable.ball;
        }
        return R.drawable.camera_icon;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.btnRemove:
                // Once the other account has removed the camera, it is added again from the start.
                AddCameraActivity.toAddCameraActivity(this, IpcType.getIpcType(mDeviceType).getType(), false);
                finish();
                break;
            default:
                break;
        }
    }
}

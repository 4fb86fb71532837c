/*
 * Displays details of one device, identified by an id passed in the intent. The activity creates a
 * presenter for that id, asks it to load the device and its network info, and fills the screen
 * through the IDeviceInfoView callbacks. The loaded device's product id is matched against fixed
 * lists to pick a model label. Its name, uuid and device id fill the other rows, and then a share
 * query is started. Tapping the device id row offers to copy the id to the clipboard; the back
 * arrow closes the screen.
 */
package com.lp.teckin.device.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lp.teckin.R;
import com.lp.teckin.base.BaseActivity;
import com.lp.teckin.common.bean.DeviceInfoBean;
import com.lp.teckin.device.presenter.DeviceInfoPresenter;
import com.lp.teckin.device.presenter.IDeviceInfoPresenter;
import com.lp.teckin.device.view.IDeviceInfoView;
import com.lp.teckin.utils.DialogUtil;
import com.lp.teckin.utils.ToastUtil;
import com.tuya.smart.sdk.bean.DeviceBean;

public class DeviceInfoActivity extends BaseActivity implements IDeviceInfoView {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvInfoName)
    TextView tvInfoName;
    @BindView(R.id.tvInfoOwner)
    TextView tvInfoOwner;
    @BindView(R.id.tvInfoDeviceId)
    TextView tvInfoDeviceId;
    @BindView(R.id.model_thin)
    View modelThin;
    @BindView(R.id.tvInfoModel)
    TextView tvInfoModel;
    @BindView(R.id.containerInfoModel)
    LinearLayout containerInfoModel;
    @BindView(R.id.tvMac)
    TextView tvMac;
    @BindView(R.id.tvInfoIp)
    TextView tvInfoIp;

    private String mDeviceId;
    private IDeviceInfoPresenter mDeviceInfoPresenter;


    /**
     * The extra key must match the one read in initData. An empty or missing id makes the screen
     * close at once.
     */
    public static void toDeviceInfoActivity(Context context, String deviceId) {
        Intent intent = new Intent(context, DeviceInfoActivity.class);
        intent.putExtra("INTENT_KEY_DEVICE_ID", deviceId);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPreMVersionStatusBar();
        setContentView(R.layout.activity_device_information);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is not created when the activity finishes early for a missing device id
        if (mDeviceInfoPresenter != null) {
            mDeviceInfoPresenter.release();
        }
    }

    private void initView() {
        tvTitle.setText(R.string.information);
    }

    private void initData() {
        // Finishing here leaves the presenter null, which onDestroy checks for.
        if (getCurrentIntent() == null || TextUtils.isEmpty(getCurrentIntent().getStringExtra("INTENT_KEY_DEVICE_ID"))) {
            finish();
            return;
        }
        mDeviceId = getCurrentIntent().getStringExtra("INTENT_KEY_DEVICE_ID");
        // The presenter is created before both requests, so every later use, including
        // queryShareDev in showDeviceInfo, finds it set.
        mDeviceInfoPresenter = new DeviceInfoPresenter(this, mDeviceId);
        mDeviceInfoPresenter.loadDeviceInfo(mDeviceId);
        mDeviceInfoPresenter.getDeviceIp(mDeviceId);
    }

    /**
     * Both the device id row and the back arrow are routed here by their ids.
     */
    @OnClick({R.id.containerInfoDeviceId, R.id.ivLeft})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.containerInfoDeviceId:
                showCopyDialog();
                break;
            case R.id.ivLeft:
                finish();
                break;

            default:
                break;
        }
    }

    /**
     * 弹Dialog提示复制
     */
    private void showCopyDialog() {
        // Shows the id with hide and copy buttons. Only the right button acts; the left one leaves
        // the clipboard untouched.
        DialogUtil.showConfirmWithSubMsgDialog(DeviceInfoActivity.this, getResources().getString(R.string.device_id), mDeviceId, R.string.hide_upper_case, R.string.copy_upper_case, new DialogUtil.OnClickConfirmButtonListener() {
            @Override
            public void onClickRight() {
                // The clipboard service may be null, in which case nothing is copied; the toast
                // below is shown in either case.
                ClipboardManager clipboardService = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                if (clipboardService != null) {
                    // The clip label is null and the text is the id stored in initData.
                    clipboardService.setPrimaryClip(ClipData.newPlainText(null, mDeviceId));
                    if (clipboardService.hasPrimaryClip()) {
                        CharSequence s = clipboardService.getPrimaryClip().getItemAt(0).getText();
                    }
                }
                ToastUtil.showToast(DeviceInfoActivity.this, getResources().getString(R.string.copy_success));
            }

            @Override
            public void onClickLeft() {

            }
        });
    }

    /**
     * Does nothing for a null bean: no row changes and no share query is made.
     */
    private void showDeviceInfo(DeviceBean deviceBean) {
        if (deviceBean != null) {
            // The product id is compared against fixed ids from top to bottom, and the first match
            // sets the model label. For example, an id in the SB50 list fails the SP10 and SB53
            // checks and then shows SB50.
            if (deviceBean.getProductId().equals("octeoqhuayzof69q") || deviceBean.getProductId().equals("iqgfsxokdkzzehmj") || deviceBean.getProductId().equals("4bVOiYN0zdh6vTYq") || deviceBean.getProductId().equals("z6ai9dh9a0aujfdy")) {  //SP10
                tvInfoModel.setText("SP10");
            } else if (deviceBean.getProductId().equals("isehgkqn5uqlrorl")) {   //SB53
                tvInfoModel.setText("SB53");
            } else if (deviceBean.getProductId().equals("fnxgcsysunpyxkou") || deviceBean.getProductId().equals("ttrn0dlxota0rrav") || deviceBean.getProductId().equals("gswrpjab2vfawful") || deviceBean.getProductId().equals("5abhrka6ejfr0hvx") || deviceBean.getProductId().equals("c2uurdygilpx7nko") || deviceBean.getProductId().equals("s3a7fbytlm1gprhz") || deviceBean.getProductId().equals("ee2nlhpqplatlcoh")) {   //  SB50
                tvInfoModel.setText("SB50");
            } else if (deviceBean.getProductId().equals("hdnoe1sqimwad9f4")) {   //SB60
                tvInfoModel.setText("SB60");
            } else if (deviceBean.getProductId().equals("dok3rzi3pnnqu6ju") || deviceBean.getProductId().equals("viv1giuyu2tk4kt4") || deviceBean.getProductId().equals("sfurldd0ddoc2mat")) {   //SP20
                tvInfoModel.setText("SP20");
            } else if (deviceBean.getProductId().equals("cya3zxfd38g4qp8d") || deviceBean.getProductId().equals("f0o1eyjw1pfojq87") || deviceBean.getProductId().equals("xajto1x7xm4w3x0s")) {   //SP21
                tvInfoModel.setText("SP21");
            } else if (deviceBean.getProductId().equals("5bvnmoqjth5nd4de") || deviceBean.getProductId().equals("sOhGq6u1M2JwB5d8") || deviceBean.getProductId().equals("twezq8g8ykoaggey")) {     //SP23
                tvInfoModel.setText("SP23/SP27");
            } else if (deviceBean.getProductId().equals("fbvia0apnlnattcy") || deviceBean.getProductId().equals("vnya2spfopsh9lro") || deviceBean.getProductId().equals("99oomugbqvd1axj0") || deviceBean.getProductId().equals("ep0rgcsdmq4sp6cd")) {     //SP22
                tvInfoModel.setText("SP22");
            } else if (deviceBean.getProductId().equals("01wjigkru2tgixxp") || deviceBean.getProductId().equals("omwxkdvwpxtyjans")) {     //SS36
                tvInfoModel.setText("SS36");
            } else if (deviceBean.getProductId().equals("EQD8hAQw543vzh6O")) {     //SS31
                tvInfoModel.setText("SS31/SS42");
            } else if (deviceBean.getProductId().equals("iGuAESc6917owGUr")) {     //SS33
                tvInfoModel.setText("SS33");
            } else if (deviceBean.getProductId().equals("j7ewsefbjxaprlqy")) {     //SS30N
                tvInfoModel.setText("SS30N");
            } else if (deviceBean.getProductId().equals("pJnpT0XcM5FTRjOd") || deviceBean.getProductId().equals("rofiypesat1paym2")) {     //SR41
                tvInfoModel.setText("SR41");
            } else if (deviceBean.getProductId().equals("bYdRrWx5iLCyAfPs") || deviceBean.getProductId().equals("xyfjwup7nwnsqak7")) {     //SR42
                tvInfoModel.setText("SR42");
            } else if (deviceBean.getProductId().equals("nscnnpeguv620u4f") || deviceBean.getProductId().equals("5at5rg1h1viwp6ol")) {     //FL41
                tvInfoModel.setText("FL41");
            } else if (deviceBean.getProductId().equals("1ogqu4bxwzrjxu8v")) {     //SR46
                tvInfoModel.setText("SR46");
            } else if (deviceBean.getProductId().equals("gmjdt6mvy1mntvqn")) {     //SL02
                tvInfoModel.setText("SL02");
            } else if (deviceBean.getProductId().equals("g56afofns8lpko6v")) {     //SL02
                tvInfoModel.setText("SL02/SL07");
            } else if (deviceBean.getProductId().equals("behqxmx1m8e4sr08")) {     //SL12
                tvInfoModel.setText("SL12");
            } else if (deviceBean.getProductId().equals("b6vjkghax6amtwdf")) {     //SL08
                tvInfoModel.setText("SL08");
            } else if (deviceBean.getProductId().equals("8jkyyvxsep3yr5ql")) {     //SP11
                tvInfoModel.setText("SP11");
            } else if (deviceBean.getProductId().equals("ycccdik7krsxuybg")) {    //SR40
                tvInfoModel.setText("SR40");
            } else if (deviceBean.getProductId().equals("J4b9HONUUjrBxJXK")) {    //SR43
                tvInfoModel.setText("SR43");
            } else if (deviceBean.getProductId().equals("rk9wwke99mdncz2n")) {     //SS32
                tvInfoModel.setText("SS32");
            } else if (deviceBean.getProductId().equals("qtbtyifjcm3ou6f1")) {     //SS34
                tvInfoModel.setText("SS34");
            } else if (deviceBean.getProductId().equals("ga8gcmwpkl3jc4ek")) {     //SP27
                tvInfoModel.setText("SP27");
            } else if (deviceBean.getProductId().equals("zae4ua68xt9wxfap")) {     //SP23
                tvInfoModel.setText("SP23");
            } else if (deviceBean.getProductId().equals("pahtehvb1nisjsa4") || deviceBean.getProductId().equals("ohmqju5mfrmjktsu") || deviceBean.getProductId().equals("8vbbgyn8uosnntvf")) {     //SB30
                tvInfoModel.setText("SB30");
            } else if (deviceBean.getProductId().equals("ugdkg6rn63peraai")) {     //SS60
                tvInfoModel.setText("SS60");
            } else if (deviceBean.getProductId().equals("nkd4cs6u1vfu9ksi")) {     //SP31
                tvInfoModel.setText("SP31");
            } else if (deviceBean.getProductId().equals("trtvoqie5as0bfpo")) {     //DL46
                tvInfoModel.setText("DL46");
            } else {
                tvInfoModel.setText(" unknown");
            }

            tvInfoName.setText(deviceBean.getName());
            // The owner row is filled from the bean's uuid.
            tvInfoOwner.setText(deviceBean.getUuid());
            tvInfoDeviceId.setText(deviceBean.getDevId());
            // Starts a share query for this device. The presenter is non-null here because it was
            // created before loadDeviceInfo.
            mDeviceInfoPresenter.queryShareDev(deviceBean.getDevId());
        }
    }

    // ---------- UI接口 ----------
    @Override
    public void notifyLoadDeviceInfo(DeviceBean deviceBean) {
        // The device delivered through this callback is rendered by showDeviceInfo, which ignores
        // null.
        showDeviceInfo(deviceBean);
    }

    @Override
    public void getDeviceIpSuccess(DeviceInfoBean deviceInfoBean) {
        // A null result leaves the IP and MAC rows as they were.
        if (deviceInfoBean != null) {
            tvInfoIp.setText(deviceInfoBean.getIp());
            tvMac.setText(deviceInfoBean.getMac());
        }
    }

    /**
     * Failure is ignored: no message is shown, and the IP and MAC rows keep whatever they already
     * showed.
     */
    @Override
    public void getDeviceIpFail(String msg) {
    }
}

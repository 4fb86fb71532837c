/*
 * Shows and acts on the settings of one lamp whose device id and shared flag come in as intent
 * extras. onCreate binds the views, then initData reads the extras and the current home's admin
 * flag, lays out the rows, builds the presenter and loads the name. For an admin's own lamp it
 * also registers the firmware listener and loads firmware info, and in every case it then
 * registers a device listener. Taps go to the presenter, which answers through the
 * ILampSettingView callbacks. These update the name or firmware row, or leave for the home screen,
 * and onDestroy unregisters the listener and releases the presenter.
 */
package com.lp.teckin.lamp.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lp.teckin.R;
import com.lp.teckin.base.BaseActivity;
import com.lp.teckin.device.activity.DeviceInfoActivity;
import com.lp.teckin.device.activity.DeviceShareUsersActivity;
import com.lp.teckin.device.activity.HomeActivity;
import com.lp.teckin.group.activity.CreateTeckinGroupActivity;
import com.lp.teckin.lamp.presenter.ILampSettingPresenter;
import com.lp.teckin.lamp.presenter.LampSettingPresenter;
import com.lp.teckin.lamp.view.ILampSettingView;
import com.lp.teckin.setting.activity.WebViewActivity;
import com.lp.teckin.tuya.family.FamilyManager;
import com.lp.teckin.utils.DialogUtil;
import com.lp.teckin.utils.ErrorHandleUtil;
import com.lp.teckin.widget.FButton;
import com.tuya.smart.android.device.bean.UpgradeInfoBean;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.sdk.api.IDevListener;
import com.tuya.smart.sdk.api.IOtaListener;
import com.tuya.smart.sdk.api.ITuyaDevice;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.OTAErrorMessageBean;

/**
 * Settings of one lamp: nickname, sharing, information, firmware, voice assistants, a group of
 * lamps like it, factory reset and removal. A lamp shared with this account shows removal only;
 * a home member who isn't admin can't rename, share, update or remove.
 */
public class LampSettingActivity extends BaseActivity implements ILampSettingView {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.containerNickname)
    View containerNickname;
    @BindView(R.id.tvNickName)
    TextView tvNickName;
    @BindView(R.id.name_divider)
    View nameDivider;
    @BindView(R.id.containerSharing)
    View containerSharing;
    @BindView(R.id.share_divider)
    View shareDivider;
    @BindView(R.id.containerInformation)
    View containerInformation;
    @BindView(R.id.info_divider)
    View infoDivider;
    @BindView(R.id.containerFirmware)
    View containerFirmware;
    @BindView(R.id.tvFirmware)
    TextView tvFirmware;
    @BindView(R.id.tvCurrentFirmware)
    TextView tvCurrentFirmware;
    @BindView(R.id.firmware_divider)
    View firwareDivider;
    @BindView(R.id.btnDeviceRemove)
    FButton btnDeviceRemove;
    @BindView(R.id.tvResetFactory)
    TextView tvResetFactory;

    /**
     * Extra keys shared by toLampSettingActivity, which writes them, and initData, which reads
     * them back.
     */
    private static final String INTENT_KEY_DEVICE_ID = "INTENT_KEY_DEVICE_ID";
    private static final String INTENT_KEY_DEVICE_IS_SHARE = "INTENT_KEY_DEVICE_IS_SHARE";

    private ILampSettingPresenter mPresenter;
    private String mDeviceId;
    /**
     * Read from the intent; a missing extra counts as not shared.
     */
    private boolean isShare;
    /**
     * Read once at creation; with no current home it is false, so the non-admin layout applies.
     */
    private boolean isHomeAdmin;
    /**
     * Stays null until the first firmware load succeeds, so a tap on tvFirmware before then does
     * nothing; it is never loaded for a shared lamp or a non-admin.
     */
    private UpgradeInfoBean mUpgradeInfo;
    /** Set on the first failure of an update, so one failed update toasts once. */
    private boolean isUpgradeFailure;
    /**
     * Set by the first progress event of an update and cleared when a new update starts, so each
     * update reloads firmware info once on progress.
     */
    private boolean isFirstUpgradeOnProcess;
    /**
     * Kept so onDestroy can unregister the listener that registerDeviceListener adds.
     */
    private ITuyaDevice mDevice;

    public static void toLampSettingActivity(Activity activity, String devId, boolean isShare) {
        Intent intent = new Intent(activity, LampSettingActivity.class);
        intent.putExtra(INTENT_KEY_DEVICE_ID, devId);
        intent.putExtra(INTENT_KEY_DEVICE_IS_SHARE, isShare);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSlideable(false);
        setPreMVersionStatusBar();
        setContentView(R.layout.activity_lamp_setting);
        // Binding must come before initData, because initView and setupResetFactoryTv write to the
        // bound views.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        // On a missing intent the screen closes before the presenter or device exist, which is why
        // onDestroy checks both for null.
        if (getCurrentIntent() == null) {
            finish();
            return;
        }
        mDeviceId = getCurrentIntent().getStringExtra(INTENT_KEY_DEVICE_ID);
        isShare = getCurrentIntent().getBooleanExtra(INTENT_KEY_DEVICE_IS_SHARE, false);
        HomeBean home = FamilyManager.getInstance().getCurrentHome();
        isHomeAdmin = home != null && home.isAdmin();
        initView();
        setupResetFactoryTv();
        mPresenter = new LampSettingPresenter(this, mDeviceId);
        mPresenter.loadDeviceInfo(mDeviceId);
        // The listener is registered before the first load so that no update event is missed;
        // without this branch mUpgradeInfo stays null and the firmware row never offers an update.
        if (!isShare && isHomeAdmin) {
            setupUpgrade();
            mPresenter.loadOtaInfo();
        }
        // Comes after the presenter is built, because onDevInfoUpdate forwards to mPresenter.
        registerDeviceListener();
    }

    private void initView() {
        tvTitle.setText(R.string.settings);
        if (isShare) {
            containerNickname.setVisibility(View.GONE);
            nameDivider.setVisibility(View.GONE);
            containerSharing.setVisibility(View.GONE);
            shareDivider.setVisibility(View.GONE);
            containerInformation.setVisibility(View.GONE);
            infoDivider.setVisibility(View.GONE);
            containerFirmware.setVisibility(View.GONE);
            firwareDivider.setVisibility(View.GONE);
            tvResetFactory.setVisibility(View.GONE);
            btnDeviceRemove.setVisibility(View.VISIBLE);
        } else if (!isHomeAdmin) {
            containerSharing.setVisibility(View.GONE);
            shareDivider.setVisibility(View.GONE);
            containerFirmware.setVisibility(View.GONE);
            firwareDivider.setVisibility(View.GONE);
            btnDeviceRemove.setVisibility(View.GONE);
        }
    }

    /** Renames from elsewhere show here; a lamp removed while this screen is in front goes home. */
    private void registerDeviceListener() {
        mDevice = TuyaHomeSdk.newDeviceInstance(mDeviceId);
        mDevice.registerDevListener(new IDevListener() {
            @Override
            public void onDpUpdate(String devId, String dpStr) {
            }

            @Override
            public void onRemoved(String devId) {
                // While the screen is paused the removal event is ignored, and no navigation
                // happens.
                if (isPause()) return;
                HomeActivity.toHomeActivity(LampSettingActivity.this, "TYPE_REMOVE_DEVICE");
                finish();
            }

            @Override
            public void onStatusChanged(String devId, boolean online) {
            }

            @Override
            public void onNetworkStatusChanged(String devId, boolean status) {
            }

            @Override
            public void onDevInfoUpdate(String devId) {
                mPresenter.onDevInfoUpdate(devId);
            }
        });
    }

    @OnClick({R.id.ivLeft, R.id.containerNickname, R.id.containerSharing, R.id.containerInformation, R.id.tvFirmware,
            R.id.btnDeviceRemove, R.id.llSupportAlexa, R.id.llSupportGoogle, R.id.containerCreateGroup})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.containerNickname:
                // The nickname row stays visible for non-admins, so this check is the only thing
                // that blocks renaming; the rename screen gets the name as shown.
                if (isHomeAdmin) {
                    LampRenameActivity.toLampRenameActivity(this, mDeviceId, tvNickName.getText().toString());
                }
                break;
            case R.id.containerSharing:
                // Sharing works on the current home's id and the nickname as shown.
                DeviceShareUsersActivity.toDeviceShareUsersActivity(this, mDeviceId,
                        FamilyManager.getInstance().getCurrentHomeId(), tvNickName.getText().toString(), 0);
                break;
            case R.id.containerInformation:
                DeviceInfoActivity.toDeviceInfoActivity(this, mDeviceId);
                break;
            case R.id.tvFirmware:
                // Only an offered update (status 1) opens the dialog.
                if (mUpgradeInfo != null && mUpgradeInfo.getUpgradeStatus() == 1) {
                    showUpgradeDialog();
                }
                break;
            case R.id.btnDeviceRemove:
                // The tip is formatted with the nickname as shown, so the dialog names the lamp.
                DialogUtil.showConfirmWithSubMsgDialog(this, R.string.remove_device,
                        String.format(getResources().getString(R.string.device_remove_tip), tvNickName.getText().toString()),
                        R.string.cancel_upper_case, R.string.confirm_upper_case, new DialogUtil.OnClickConfirmButtonListener() {
                            @Override
                            public void onClickRight() {
                                // Both paths report back through notifyRemoveDeviceState; the
                                // shared flag picks between removing an owned lamp and leaving a
                                // received share.
                                if (!isShare) {
                                    mPresenter.removeDevice();
                                } else {
                                    mPresenter.removeShareDevice(mDeviceId);
                                }
                            }

                            @Override
                            public void onClickLeft() {
                            }
                        });
                break;
            case R.id.llSupportAlexa:
                // Both voice-assistant rows open local asset pages in the web view, titled with
                // localized strings.
                WebViewActivity.toWebViewActivity(this, "file:///android_asset/web/alexa.html", getResources().getString(R.string.connect_to_alexa));
                break;
            case R.id.llSupportGoogle:
                WebViewActivity.toWebViewActivity(this, "file:///android_asset/web/google.html", getResources().getString(R.string.connect_to_assistant));
                break;
            case R.id.containerCreateGroup:
                CreateTeckinGroupActivity.toCreateTeckinGroupActivity(this, mDeviceId);
                break;
            default:
                break;
        }
    }

    /**
     * All OTA callbacks reload firmware info through the presenter, so the row's text follows the
     * status that comes back; timeout and status-change events are ignored.
     */
    private void setupUpgrade() {
        mPresenter.registerOtaListener(new IOtaListener() {
            @Override
            public void onSuccess(int type) {
                // After success the reload usually shows the new version with status 0.
                mPresenter.loadOtaInfo();
            }

            @Override
            public void onFailure(int type, String code, String error) {
                // Every failure hides the loading dialog, but only the first failure of an update
                // reloads info and shows a toast.
                hideLoadingDialog();
                if (!isUpgradeFailure) {
                    isUpgradeFailure = true;
                    mPresenter.loadOtaInfo();
                    ErrorHandleUtil.toastTuyaError(LampSettingActivity.this, error);
                }
            }

            @Override
            public void onProgress(int type, int progress) {
                // The first progress turns the row to "updating".
                if (!isFirstUpgradeOnProcess) {
                    isFirstUpgradeOnProcess = true;
                    mPresenter.loadOtaInfo();
                }
            }

            @Override
            public void onTimeout(int type) {
            }

            @Override
            public void onStatusChanged(int type, int status) {
            }

            @Override
            public void onFailureWithText(int type, String code, OTAErrorMessageBean error) {
            }
        });
    }

    private void showUpgradeDialog() {
        DialogUtil.showConfirmWithSubMsgDialog(this, R.string.firmware_update_title,
                String.format(getResources().getString(R.string.firmware_update_tip), mUpgradeInfo.getVersion()),
                R.string.ignore, R.string.upgrade_upper, new DialogUtil.OnClickConfirmButtonListener() {
                    @Override
                    public void onClickRight() {
                        // The flags are cleared as the update starts, so its first failure toasts
                        // again and its first progress event reloads the row.
                        mPresenter.startOta();
                        showLoadingDialog(false);
                        isUpgradeFailure = false;
                        isFirstUpgradeOnProcess = false;
                    }

                    @Override
                    public void onClickLeft() {
                    }
                });
    }

    /**
     * Makes only the inserted phrase tappable. For example, if that phrase starts at index 11 of
     * the formatted text and is 16 characters long, both spans cover 11 to 27; the tap opens the
     * reset dialog and the colour marks it.
     */
    private void setupResetFactoryTv() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        String factoryStr = getString(R.string.factory_settings);
        String text = String.format(getString(R.string.reset_factory_settings), factoryStr);
        builder.append(text);
        int start = text.indexOf(factoryStr);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                showResetFactoryDialog();
            }
        }, start, start + factoryStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.theme_bg_black)),
                start, start + factoryStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView does not pass taps on to the ClickableSpan.
        tvResetFactory.setMovementMethod(LinkMovementMethod.getInstance());
        tvResetFactory.setText(builder);
    }

    private void showResetFactoryDialog() {
        DialogUtil.showConfirmWithSubMsgDialog(this, getResources().getString(R.string.device_settings_reset),
                getResources().getString(R.string.device_settings_reset_info),
                R.string.cancel_upper_case, R.string.confirm_upper_case, new DialogUtil.OnClickConfirmButtonListener() {
                    @Override
                    public void onClickRight() {
                        // The loading dialog stays up until notifyResetFactory hides it, whether
                        // the reset succeeds or fails.
                        showLoadingDialog(false);
                        mPresenter.resetFactory();
                    }

                    @Override
                    public void onClickLeft() {
                    }
                });
    }

    @Override
    public void notifyLoadDeviceInfo(DeviceBean deviceBean) {
        if (deviceBean != null) {
            tvNickName.setText(deviceBean.getName());
        }
    }

    @Override
    public void notifyOnDevInfoUpdateState(DeviceBean deviceBean) {
        // No null check here; the presenter calls this only with a non-null device.
        tvNickName.setText(deviceBean.getName());
    }

    @Override
    public void notifyRemoveDeviceState(String state) {
        // Any other state, such as an error code from the presenter, shows the generic request
        // toast; removal shows no loading dialog, so there is none to hide.
        if ("SUCCESS".equalsIgnoreCase(state)) {
            HomeActivity.toHomeActivity(this, "TYPE_REMOVE_DEVICE");
            finish();
        } else {
            ErrorHandleUtil.toastRequestError(this);
        }
    }

    @Override
    public void notifyResetFactory(String state) {
        hideLoadingDialog();
        if ("SUCCESS".equalsIgnoreCase(state)) {
            HomeActivity.toHomeActivity(this, "TYPE_REMOVE_DEVICE");
            finish();
        } else {
            // On failure the state is the SDK's error message, so the toast shows it.
            ErrorHandleUtil.toastTuyaError(this, state);
        }
    }

    /**
     * 0: up to date, the version shows; 1: an update is offered; 2: updating.
     */
    @Override
    public void notifyLoadOtaInfoSuccess(UpgradeInfoBean upgradeInfoBean) {
        // A null comes from a list with no type 0 entry; the last info and row text then stay as
        // they were.
        if (upgradeInfoBean == null) return;
        // Stored before the switch so the tvFirmware tap sees the latest status; unknown status
        // values update this field but leave the row unchanged.
        mUpgradeInfo = upgradeInfoBean;
        switch (upgradeInfoBean.getUpgradeStatus()) {
            case 0:
                tvFirmware.setText(upgradeInfoBean.getCurrentVersion());
                tvCurrentFirmware.setVisibility(View.GONE);
                break;
            case 1:
                tvFirmware.setText(R.string.update);
                tvCurrentFirmware.setText(upgradeInfoBean.getCurrentVersion());
                tvCurrentFirmware.setVisibility(View.VISIBLE);
                break;
            case 2:
                // The loading dialog shown when the update starts stays up until the device
                // reports status 2 or a failure.
                hideLoadingDialog();
                tvCurrentFirmware.setVisibility(View.GONE);
                tvFirmware.setText(R.string.updating);
                break;
            default:
                break;
        }
    }

    @Override
    public void notifyLoadOtaInfoFailed(String msg) {
        // Also clears a loading dialog left from an update start when the follow-up firmware load
        // fails.
        hideLoadingDialog();
        ErrorHandleUtil.toastTuyaError(this, msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both may be null if initData finished early on a missing intent.
        if (mDevice != null) {
            mDevice.unRegisterDevListener();
        }
        if (mPresenter != null) {
            mPresenter.release();
        }
    }
}

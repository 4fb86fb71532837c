/*
 * Opened for a result, it reads a home id and an optional name from the intent. Id 0, which is
 * also the default when no id is given, means create. Create goes through NameHomePresenter with a
 * single default room. Rename first loads the home's detail from the SDK, then passes the bean and
 * the new name to the presenter. The name is trimmed everywhere it is read, and Done is enabled
 * only while it is non-blank. Results come back through the notify callbacks, which hide the
 * loading dialog and either finish with RESULT_OK or show the error.
 */
package com.lp.teckin.home.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lp.teckin.R;
import com.lp.teckin.base.BaseActivity;
import com.lp.teckin.common.bean.eventBus.HomeFamilyChangeEvent;
import com.lp.teckin.home.presenter.NameHomePresenter;
import com.lp.teckin.home.view.INameHomeView;
import com.lp.teckin.tuya.family.FamilyManager;
import com.lp.teckin.utils.ErrorHandleUtil;
import com.lp.teckin.utils.ToastUtil;
import com.lp.teckin.widget.FButton;
import com.lp.teckin.widget.InputFrameView;
import com.tuya.smart.api.service.MicroServiceManager;
import com.tuya.smart.commonbiz.bizbundle.family.api.AbsBizBundleFamilyService;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Names a home. With no home id it creates a home with that name (and one room) and makes it the
 * current home; with a home id it renames that home. An empty name is refused. The caller gets
 * RESULT_OK when the home was made or renamed.
 */
public class NameHomeActivity extends BaseActivity implements INameHomeView {

    /**
     * Extra keys shared by toNameHomeActivity and onCreate.
     */
    private static final String INTENT_KEY_HOME_ID = "INTENT_KEY_HOME_ID";
    private static final String INTENT_KEY_HOME_NAME = "INTENT_KEY_HOME_NAME";
    /** The room every new home starts with, as for the default home. */
    private static final String DEFAULT_ROOM = "room";

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ipvHomeName)
    InputFrameView ipvHomeName;
    @BindView(R.id.btnDone)
    FButton btnDone;

    private NameHomePresenter mPresenter;
    /**
     * 0 selects create mode; onCreate sets it once from the intent.
     */
    private long mHomeId;

    /**
     * homeId 0 creates a home; any other id renames that home, homeName prefilling the field.
     */
    public static void toNameHomeActivity(Activity activity, int requestCode, long homeId, String homeName) {
        Intent intent = new Intent(activity, NameHomeActivity.class);
        intent.putExtra(INTENT_KEY_HOME_ID, homeId);
        intent.putExtra(INTENT_KEY_HOME_NAME, homeName);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPreMVersionStatusBar();
        setContentView(R.layout.activity_name_home);
        ButterKnife.bind(this);
        mPresenter = new NameHomePresenter(this);
        // A missing extra reads as 0, so a plain launch creates a home.
        mHomeId = getCurrentIntent().getLongExtra(INTENT_KEY_HOME_ID, 0L);
        initView(getCurrentIntent().getStringExtra(INTENT_KEY_HOME_NAME));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.release();
    }

    private void initView(String homeName) {
        // The title follows the mode that mHomeId selects.
        tvTitle.setText(mHomeId == 0 ? R.string.home_create_home : R.string.home_rename_home);
        ipvHomeName.setInputTitle(getString(R.string.home_name))
                .setInputBtn(R.drawable.close_icon_state_list)
                .setOnClickListener(new InputFrameView.OnInputFrameClickListener() {
                    @Override
                    public void onInputBtnClick() {
                        ipvHomeName.setEtInputText("");
                    }

                    @Override
                    public void onEditorAction() {
                        hideInputMethod();
                    }
                })
                .setInputTextChangeListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        checkBtnEnable();
                    }
                });
        // A prefilled name is set after the watcher is attached, and checkBtnEnable is run again
        // below it so that Done matches the starting text.
        if (homeName != null) {
            ipvHomeName.setEtInputText(homeName);
        }
        checkBtnEnable();
    }

    private String getHomeName() {
        // Trimming means "  Home " is saved as "Home", and a name of only spaces counts as empty.
        return ipvHomeName.getInputText().trim();
    }

    /** Done is enabled only for a name that is not blank. */
    private void checkBtnEnable() {
        btnDone.setEnabled(!TextUtils.isEmpty(getHomeName()));
    }

    @OnClick({R.id.ivLeft, R.id.btnDone})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.btnDone:
                String name = getHomeName();
                // Checked again on tap, even though Done is disabled for an empty name.
                if (TextUtils.isEmpty(name)) {
                    ToastUtil.showToast(this, R.string.home_name_empty);
                    return;
                }
                // Not cancelable; every path through the notify callbacks hides it.
                showLoadingDialog(false);
                if (mHomeId == 0) {
                    // A new home is created with exactly one room, DEFAULT_ROOM.
                    List<String> rooms = new ArrayList<>();
                    rooms.add(DEFAULT_ROOM);
                    mPresenter.createHome(name, rooms);
                } else {
                    renameHome(name);
                }
                break;
            default:
                break;
        }
    }

    private void renameHome(final String name) {
        // The update needs the full HomeBean, so the detail is fetched first.
        TuyaHomeSdk.newHomeInstance(mHomeId).getHomeDetail(new ITuyaHomeResultCallback() {
            @Override
            public void onSuccess(HomeBean bean) {
                mPresenter.updateHome(bean, name);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                // A detail failure is sent down the rename failure path, which hides the dialog
                // and shows the message.
                notifyUpdateHomeState(errorMsg);
            }
        });
    }

    /** The new home becomes current, and the home screen follows it. */
    @Override
    public void notifyCreateHomeSuccess(HomeBean homeBean) {
        hideLoadingDialog();
        // The new home is set as current in the family service and in FamilyManager before the
        // event is posted, so that listeners read the new home.
        AbsBizBundleFamilyService familyService = MicroServiceManager.getInstance().findServiceByInterface(AbsBizBundleFamilyService.class.getName());
        familyService.shiftCurrentFamily(homeBean.getHomeId(), homeBean.getName());
        FamilyManager.getInstance().setCurrentHome(homeBean);
        EventBus.getDefault().post(new HomeFamilyChangeEvent(homeBean.getHomeId()));
        // RESULT_OK makes HomeListActivity reload its list.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void notifyCreateHomeFailed(String errorMsg) {
        hideLoadingDialog();
        ErrorHandleUtil.toastTuyaError(this, errorMsg);
    }

    @Override
    public void notifyUpdateHomeState(String status) {
        hideLoadingDialog();
        // Only the exact string "SUCCESS" counts as done; any other status is shown as an error.
        if ("SUCCESS".equals(status)) {
            setResult(RESULT_OK);
            finish();
        } else {
            ErrorHandleUtil.toastTuyaError(this, status);
        }
    }
}

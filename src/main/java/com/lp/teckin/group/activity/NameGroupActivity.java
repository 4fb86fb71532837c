/*
 * Takes a group name from the user and sends it through the presenter, either to create a group or
 * to rename one. initData picks the mode once, from whether a nonzero group id came in the intent.
 * The save tap trims the text, shows the loading dialog and calls the presenter. The presenter
 * answers through notifyNameGroupState, which hides the dialog and then shows the error or
 * finishes. On creation it also sets RESULT_OK and clears the device-picking screens from the
 * activity stack before leaving.
 */
package com.lp.teckin.group.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lp.teckin.R;
import com.lp.teckin.base.ActivityStack;
import com.lp.teckin.base.BaseActivity;
import com.lp.teckin.device.activity.HomeActivity;
import com.lp.teckin.group.presenter.INameGroupPresenter;
import com.lp.teckin.group.presenter.NameGroupPresenter;
import com.lp.teckin.group.view.INameGroupView;
import com.lp.teckin.utils.ErrorHandleUtil;
import com.lp.teckin.utils.ToastUtil;
import com.lp.teckin.widget.InputFrameView;

import java.util.ArrayList;

/**
 * Names a new group of the given devices, or renames a group. An empty name is refused before
 * anything is sent. A new group takes the user home, where the list is reloaded.
 */
public class NameGroupActivity extends BaseActivity implements INameGroupView {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.ipvGroupName)
    InputFrameView ipvGroupName;
    @BindView(R.id.btnGroupSave)
    Button btnGroupSave;

    /**
     * These keys are shared by both starters and initData: creation fills product and device ids,
     * and rename fills group id and name.
     */
    private static final String INTENT_KEY_PRODUCT_ID = "INTENT_KEY_PRODUCT_ID";
    private static final String INTENT_KEY_DEVICE_IDS = "INTENT_KEY_DEVICE_IDS";
    private static final String INTENT_KEY_GROUP_ID = "INTENT_KEY_GROUP_ID";
    private static final String INTENT_KEY_GROUP_NAME = "INTENT_KEY_GROUP_NAME";

    /**
     * Set in initData, so it stays null if the intent was missing and the activity finishes at
     * once.
     */
    private INameGroupPresenter mPresenter;
    private String mProductId;
    private ArrayList<String> mDeviceIds;
    /** 0 while creating; the group's id while renaming. */
    private long mGroupId;

    /**
     * Names a new group of devIds, all of productId. requestCode is handed to
     * startActivityForResult; the caller gets RESULT_OK once the group exists.
     */
    public static void toNameGroupActivity(Activity activity, String productId, ArrayList<String> devIds, int requestCode) {
        // startActivityForResult lets the caller receive the RESULT_OK set in
        // notifyNameGroupState.
        Intent intent = new Intent(activity, NameGroupActivity.class);
        intent.putExtra(INTENT_KEY_PRODUCT_ID, productId);
        intent.putStringArrayListExtra(INTENT_KEY_DEVICE_IDS, devIds);
        activity.startActivityForResult(intent, requestCode);
    }

    /** Renames the group groupId, showing its present name. */
    public static void toNameGroupActivity(Activity activity, long groupId, String groupName) {
        // Started with no request code, so nothing returns to the caller; mProductId and
        // mDeviceIds stay null in this mode.
        Intent intent = new Intent(activity, NameGroupActivity.class);
        intent.putExtra(INTENT_KEY_GROUP_ID, groupId);
        intent.putExtra(INTENT_KEY_GROUP_NAME, groupName);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPreMVersionStatusBar();
        setContentView(R.layout.activity_name_group);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        // Without an intent there is nothing to name, so the activity closes before the presenter
        // or the views are set up.
        if (getCurrentIntent() == null) {
            finish();
            return;
        }
        mProductId = getCurrentIntent().getStringExtra(INTENT_KEY_PRODUCT_ID);
        mDeviceIds = getCurrentIntent().getStringArrayListExtra(INTENT_KEY_DEVICE_IDS);
        // A missing group id reads as 0, which selects create mode below, so a group whose id is 0
        // would be handled as a new one.
        mGroupId = getCurrentIntent().getLongExtra(INTENT_KEY_GROUP_ID, 0);
        mPresenter = new NameGroupPresenter(this);
        ivRight.setVisibility(View.INVISIBLE);
        ipvGroupName.setInputTitle(getString(R.string.group_name));
        // Caps the typed name at 50 characters before it can reach the presenter.
        ipvGroupName.setEtInputMaxLength(50);
        if (mGroupId != 0) {
            tvTitle.setText(R.string.rename_group);
            String name = getCurrentIntent().getStringExtra(INTENT_KEY_GROUP_NAME);
            if (!TextUtils.isEmpty(name)) {
                ipvGroupName.setEtInputText(name);
                // Puts the cursor after the present name, e.g. at 6 for "Lights", so typing
                // continues at its end.
                ipvGroupName.setEtSelection(name.length());
            }
        } else {
            tvTitle.setText(R.string.name_group);
        }
    }

    @OnClick({R.id.ivLeft, R.id.btnGroupSave})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.btnGroupSave:
                // Trimming first turns a name of only spaces, such as "   ", into "" so that it is
                // refused below.
                String name = ipvGroupName.getInputText().trim();
                if (TextUtils.isEmpty(name)) {
                    ToastUtil.showToast(this, R.string.lamp_group_name_empty);
                    return;
                }
                // notifyNameGroupState hides this dialog again before it looks at the result.
                showLoadingDialog(false);
                if (mGroupId != 0) {
                    mPresenter.renameGroup(mGroupId, name);
                } else {
                    mPresenter.createGroup(name, mProductId, mDeviceIds);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void notifyNameGroupState(String state) {
        hideLoadingDialog();
        // Any state other than exactly "SUCCESS" is treated as an error code and toasted, and the
        // screen stays open so the save can be tried again.
        if (!"SUCCESS".equals(state)) {
            ErrorHandleUtil.toastRequestError(this, state);
            return;
        }
        // A rename only closes this screen and sets no result.
        if (mGroupId != 0) {
            finish();
            return;
        }
        setResult(RESULT_OK);
        // The screens that picked the devices are done with.
        for (Activity activity : new ArrayList<>(ActivityStack.instance().getActivityList())) {
            if (activity instanceof CreateGroupActivity || activity instanceof CreateTeckinGroupActivity) {
                ActivityStack.instance().remove(activity);
            }
        }
        // The home screen is opened before this activity finishes, so it follows this screen.
        HomeActivity.toHomeActivity(this, HomeActivity.TYPE_ADD_GROUP);
        finish();
    }
}

/*
 * Builds a SceneBean in memory and hands it to the presenter to save or delete. onCreate takes the
 * scene from the intent, or starts a fresh one with the first style and an optional first
 * condition. Every edit then changes mScene directly and calls refresh, which redraws the name,
 * the style dot, the condition and task rows and the match label from it. Conditions and tasks
 * come back from CreateSceneActivity through onActivityResult. The screen closes once the
 * presenter reports a save or delete, and shows the error otherwise; whether it is editing is
 * decided by the scene having an id.
 */
package com.lp.teckin.smartScene.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lp.teckin.R;
import com.lp.teckin.base.BaseActivity;
import com.lp.teckin.smartScene.adapter.SceneRowAdapter;
import com.lp.teckin.smartScene.bean.SceneStyle;
import com.lp.teckin.smartScene.presenter.ISmartScenePresenter;
import com.lp.teckin.smartScene.presenter.SmartScenePresenter;
import com.lp.teckin.smartScene.view.ISmartSceneView;
import com.lp.teckin.utils.DialogUtil;
import com.lp.teckin.utils.ErrorHandleUtil;
import com.lp.teckin.utils.ToastUtil;
import com.tuya.smart.home.sdk.bean.scene.SceneBean;
import com.tuya.smart.home.sdk.bean.scene.SceneCondition;
import com.tuya.smart.home.sdk.bean.scene.SceneTask;

import java.util.ArrayList;
import java.util.List;

/**
 * Creates or edits a scene: its name, style, conditions (none: tap-to-run; else an automation that
 * runs when any or all of them are met) and tasks. Saving needs a name and a task; an existing
 * scene can be deleted from the title bar.
 */
public class CreateNewSmartActivity extends BaseActivity implements ISmartSceneView {
    private static final String EXTRA_HOME_ID = "EXTRA_HOME_ID";
    private static final String EXTRA_SCENE = "EXTRA_SCENE";
    private static final String EXTRA_CONDITION = "EXTRA_CONDITION";
    /**
     * Request codes that tell onActivityResult whether a returned item is a condition or a task.
     */
    private static final int REQ_CONDITION = 1;
    private static final int REQ_TASK = 2;

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.tvSceneName)
    TextView tvSceneName;
    @BindView(R.id.ivStyle)
    ImageView ivStyle;
    @BindView(R.id.rcvCondition)
    RecyclerView rcvCondition;
    @BindView(R.id.rcvTask)
    RecyclerView rcvTask;
    @BindView(R.id.clEffective)
    View clEffective;
    @BindView(R.id.ivAddCondition)
    ImageView ivAddCondition;
    @BindView(R.id.tvMet)
    TextView tvMet;
    @BindView(R.id.tvEffectiveTime)
    TextView tvEffectiveTime;
    @BindView(R.id.btnSave)
    Button btnSave;

    /**
     * Created once in onCreate; it reports back through the ISmartSceneView callbacks at the end
     * of this class.
     */
    private ISmartScenePresenter mPresenter;
    private SceneRowAdapter mConditionAdapter;
    private SceneRowAdapter mTaskAdapter;
    /**
     * The scene being built; its condition and action lists are edited in place and are the only
     * source refresh draws from.
     */
    private SceneBean mScene;
    /**
     * Passed on to CreateSceneActivity so the device pickers list this home's devices, and to
     * saveScene.
     */
    private long mHomeId;

    /**
     * scene null starts a new scene: a tap-to-run one, or an automation when firstCondition is
     * given.
     */
    public static void toCreateNewSmartActivity(Activity activity, long homeId, SceneBean scene, SceneCondition firstCondition) {
        Intent intent = new Intent(activity, CreateNewSmartActivity.class);
        intent.putExtra(EXTRA_HOME_ID, homeId);
        intent.putExtra(EXTRA_SCENE, scene);
        intent.putExtra(EXTRA_CONDITION, firstCondition);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_new_smart);
        ButterKnife.bind(this);
        mPresenter = new SmartScenePresenter(this);
        mHomeId = getIntent().getLongExtra(EXTRA_HOME_ID, 0);
        // An incoming scene is edited as it is; without one, a new scene gets the first style so
        // that the style dot and the chooser have a match.
        mScene = (SceneBean) getIntent().getSerializableExtra(EXTRA_SCENE);
        if (mScene == null) {
            mScene = new SceneBean();
            mScene.setBackground(SceneStyle.STYLES[0]);
            // Read only for a new scene; an edited scene keeps its own conditions.
            SceneCondition first = (SceneCondition) getIntent().getSerializableExtra(EXTRA_CONDITION);
            if (first != null) {
                mScene.getConditions().add(first);
            }
        }
        initView();
        refresh();
    }

    private void initView() {
        // A scene with no id has not been saved yet, so the delete button is hidden and the title
        // reads as create.
        boolean editing = mScene.getId() != null;
        tvTitle.setText(editing ? R.string.scene_edit_title : R.string.scene_create_title);
        ivRight.setVisibility(editing ? View.VISIBLE : View.GONE);
        ivRight.setImageResource(R.drawable.delete_message_black);
        ivRight.setContentDescription(getString(R.string.delete));
        // No screen sets an effective period: scenes take effect all day.
        clEffective.setVisibility(View.GONE);
        tvEffectiveTime.setText(R.string.scene_all_day);
        mConditionAdapter = new SceneRowAdapter(true);
        mConditionAdapter.setListener(new SceneRowAdapter.OnRowListener() {
            @Override
            public void onRowClick(int position) {
            }

            @Override
            public void onRowDelete(int position) {
                // The row position is used as a list index, which holds because refresh builds the
                // rows in list order.
                mScene.getConditions().remove(position);
                refresh();
            }
        });
        mTaskAdapter = new SceneRowAdapter(true);
        mTaskAdapter.setListener(new SceneRowAdapter.OnRowListener() {
            @Override
            public void onRowClick(int position) {
            }

            @Override
            public void onRowDelete(int position) {
                mScene.getActions().remove(position);
                refresh();
            }
        });
        rcvCondition.setLayoutManager(new LinearLayoutManager(this));
        rcvCondition.setAdapter(mConditionAdapter);
        rcvTask.setLayoutManager(new LinearLayoutManager(this));
        rcvTask.setAdapter(mTaskAdapter);
    }

    /**
     * Rows are rebuilt in the lists' order, so a row position is always an index into
     * getConditions or getActions.
     */
    private void refresh() {
        tvSceneName.setText(mScene.getName());
        ivStyle.setImageDrawable(SceneStyle.dot(mScene.getBackground()));
        List<SceneRowAdapter.Row> conditions = new ArrayList<>();
        for (SceneCondition condition : mScene.getConditions()) {
            conditions.add(new SceneRowAdapter.Row(condition.getEntityName(), condition.getExprDisplay()));
        }
        mConditionAdapter.setRows(conditions);
        List<SceneRowAdapter.Row> tasks = new ArrayList<>();
        for (SceneTask task : mScene.getActions()) {
            tasks.add(new SceneRowAdapter.Row(task.getEntityName(), task.getActionDisplay()));
        }
        mTaskAdapter.setRows(tasks);
        // With no conditions the label reads tap-to-run; otherwise any match type other than
        // MATCH_TYPE_ALL is shown as any.
        if (mScene.getConditions().isEmpty()) {
            tvMet.setText(R.string.scene_tap_to_run);
        } else {
            tvMet.setText(mScene.getMatchType() == SceneBean.MATCH_TYPE_ALL ? R.string.scene_match_all : R.string.scene_match_any);
        }
    }

    @OnClick({R.id.ivLeft, R.id.ivRight, R.id.clEffective, R.id.ivAddCondition, R.id.tvMet, R.id.btnSave,
            R.id.ivAddTask, R.id.clName, R.id.clStyle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.ivRight:
                confirmDelete();
                break;
            case R.id.ivAddCondition:
                CreateSceneActivity.toCreateSceneActivity(this, REQ_CONDITION, mHomeId, CreateSceneActivity.MODE_CONDITION);
                break;
            case R.id.tvMet:
                // Any or all matters only to an automation.
                if (!mScene.getConditions().isEmpty()) {
                    // Flips the value: all becomes any, and any other value becomes all.
                    mScene.setMatchType(mScene.getMatchType() == SceneBean.MATCH_TYPE_ALL
                            ? SceneBean.MATCH_TYPE_ANY : SceneBean.MATCH_TYPE_ALL);
                    refresh();
                }
                break;
            case R.id.ivAddTask:
                CreateSceneActivity.toCreateSceneActivity(this, REQ_TASK, mHomeId, CreateSceneActivity.MODE_TASK);
                break;
            case R.id.clName:
                editName();
                break;
            case R.id.clStyle:
                chooseStyle();
                break;
            case R.id.btnSave:
                save();
                break;
            default:
                break;
        }
    }

    private void editName() {
        final EditText input = new EditText(this);
        input.setId(R.id.etSceneName);
        input.setSingleLine(true);
        input.setHint(R.string.scene_name_hint);
        input.setText(mScene.getName());
        new AlertDialog.Builder(this)
                .setTitle(R.string.scene_name)
                .setView(input)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    // The name is stored trimmed; an empty name is accepted here and only blocked
                    // by save.
                    mScene.setName(input.getText().toString().trim());
                    refresh();
                })
                .show();
    }

    private void chooseStyle() {
        // Preselects the style that matches the background, ignoring case; the last match wins,
        // and with no match the first entry is checked.
        int current = 0;
        for (int i = 0; i < SceneStyle.STYLES.length; i++) {
            if (SceneStyle.STYLES[i].equalsIgnoreCase(mScene.getBackground())) {
                current = i;
            }
        }
        new AlertDialog.Builder(this)
                .setTitle(R.string.scene_style)
                .setSingleChoiceItems(R.array.scene_style_names, current, (dialog, which) -> {
                    // The chosen index is used directly in SceneStyle.STYLES, so the
                    // scene_style_names array must list the styles in the same order and count.
                    mScene.setBackground(SceneStyle.STYLES[which]);
                    refresh();
                    dialog.dismiss();
                })
                .show();
    }

    private void confirmDelete() {
        DialogUtil.showConfirmDialog(this, getString(R.string.scene_delete_confirm), R.string.cancel, R.string.delete, true,
                new DialogUtil.OnClickConfirmButtonListener() {
                    @Override
                    public void onClickLeft() {
                    }

                    @Override
                    public void onClickRight() {
                        // Closing waits for notifySceneDeleted; a failure shows a toast and keeps
                        // the screen open.
                        mPresenter.deleteScene(mScene);
                    }
                });
    }

    private void save() {
        // A name made only of spaces counts as missing.
        if (mScene.getName() == null || mScene.getName().trim().isEmpty()) {
            ToastUtil.showToast(this, R.string.scene_need_name);
            return;
        }
        // Both checks run before any call, so a scene without a name or a task never reaches
        // saveScene; empty conditions are allowed and make a tap-to-run scene.
        if (mScene.getActions().isEmpty()) {
            ToastUtil.showToast(this, R.string.scene_need_task);
            return;
        }
        mPresenter.saveScene(mHomeId, mScene);
    }

    /**
     * A chosen condition joins the list; choosing tap-to-run there clears the conditions. A chosen
     * task joins the end of the tasks.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker changes nothing and skips the redraw.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQ_CONDITION) {
            // The launch flag is checked first: choosing tap-to-run empties the conditions,
            // turning an automation back into a tap-to-run scene.
            if (data.getBooleanExtra(CreateSceneActivity.EXTRA_LAUNCH, false)) {
                mScene.getConditions().clear();
            } else if (data.getSerializableExtra(CreateSceneActivity.EXTRA_CONDITION) != null) {
                mScene.getConditions().add((SceneCondition) data.getSerializableExtra(CreateSceneActivity.EXTRA_CONDITION));
            }
        } else if (requestCode == REQ_TASK && data.getSerializableExtra(CreateSceneActivity.EXTRA_TASK) != null) {
            mScene.getActions().add((SceneTask) data.getSerializableExtra(CreateSceneActivity.EXTRA_TASK));
        }
        // One redraw covers every branch above, including a result that carried no item.
        refresh();
    }

    @Override
    public void notifySceneSaved(SceneBean scene) {
        // Both success callbacks only close the screen; nothing is refreshed here.
        finish();
    }

    @Override
    public void notifySceneDeleted(SceneBean scene) {
        finish();
    }

    @Override
    public void notifySceneFailed(String errorCode, String errorMsg) {
        ErrorHandleUtil.toastTuyaError(this, errorMsg);
    }
}

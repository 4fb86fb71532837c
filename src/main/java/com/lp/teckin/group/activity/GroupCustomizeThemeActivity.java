/*
 * Lets the user create or edit a custom color theme for a lamp group. A color wheel, a brightness
 * bar and a saturation bar all edit one shared HSV array, colorHsv. When the group's dps hold
 * control data, each finished change is also sent live to the group through the presenter. The
 * operate type extra selects add or update mode; in update mode the first edit sets isChangedColor
 * and swaps the right icon from delete to confirm, and that flag then decides whether the right
 * icon saves or deletes. After a successful save reported by the presenter,
 * notifyThemesSelectState posts a ThemeOperateEvent on EventBus and closes the screen.
 */
package com.lp.teckin.group.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lp.teckin.R;
import com.lp.teckin.base.BaseActivity;
import com.lp.teckin.common.bean.ThemeBean;
import com.lp.teckin.common.bean.eventBus.ThemeOperateEvent;
import com.lp.teckin.group.presenter.GroupCustomizeThemePresenter;
import com.lp.teckin.group.presenter.IGroupCustomizeThemePresenter;
import com.lp.teckin.group.view.IGroupCustomizeThemesView;
import com.lp.teckin.tuya.group.GroupHelper;
import com.lp.teckin.utils.DialogUtil;
import com.lp.teckin.utils.ErrorHandleUtil;
import com.lp.teckin.utils.ToastUtil;
import com.lp.teckin.widget.DorbevoProgressbar;
import com.lp.teckin.widget.colorPicker.ColorWheelPalette;
import com.dorbevo.common.utils.log.LogUtil;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.bean.GroupBean;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class GroupCustomizeThemeActivity extends BaseActivity implements IGroupCustomizeThemesView {
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.etTitle)
    AutoCompleteTextView etTitle;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.colorPicker)
    ColorWheelPalette colorPicker;
    @BindView(R.id.npbBrightBar)
    DorbevoProgressbar npbBrightBar;
    @BindView(R.id.npbSaturationBar)
    DorbevoProgressbar npbSaturationBar;

    /**
     * Theme being edited; it is read from the intent only in update mode, so it stays null while
     * adding.
     */
    private ThemeBean mThemeBean;
    /**
     * Compared against "lamp_theme_add" and "lamp_theme_update" throughout; it must be set by
     * initData before any listener runs, since every branch calls equals on it.
     */
    private String mOperateType;
    /**
     * Starting color: it stays white when adding and is replaced by the theme's parsed color when
     * updating.
     */
    private int mIntcolor = Color.WHITE;
    /**
     * Becomes true on the first edit in update mode and is never reset; it makes the right icon
     * save instead of delete.
     */
    private boolean isChangedColor = false;
    private IGroupCustomizeThemePresenter mPresenter;
    /**
     * Index of the theme in the caller's list, used in the scene data and in every event posted
     * back.
     */
    private int position;
    private long mGroupId;
    private GroupBean mLampGroupBean;

    /**
     * Current hue [0,360), saturation [0,1] and value [0,1], shared by the wheel, both bars and
     * colorHex; every listener reads and writes it in place.
     */
    private float[] colorHsv = new float[3];

    /**
     * Passes the group id, operate type and list position as extras and the theme as a
     * serializable extra; a theme must be passed whenever the type is update, because initData
     * reads it then.
     */
    public static void toGroupCustomizeThemeActivity(Activity activity, long groupId, ThemeBean themeBean, String strOperateType, int listPosition) {
        Intent intent = new Intent(activity, GroupCustomizeThemeActivity.class);
        intent.putExtra("INTENT_KEY_GROUP_ID", groupId);
        intent.putExtra("INTENT_KEY_CUSTOMIZE_THEME_OPERATE_TYPE", strOperateType);
        intent.putExtra("INTENT_KEY_THEMELIST_POSITION", listPosition);
        Bundle bundle = new Bundle();
        bundle.putSerializable("INTENT_KEY_CUSTOMIZE_THEME_BEAN", themeBean);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound after setContentView and before initView, initData and initListener,
        // which all use the bound fields.
        beforeSetContent();
        setContentView(R.layout.activity_lamp_customize_theme);
        ButterKnife.bind(this);
        initView();
        // initData runs before initListener, so the title text set there reaches no TextWatcher
        // and does not mark an update as changed.
        initData();
        initListener();
    }

    private void initData() {
        // Without an intent there is no group or mode to work on, so the screen closes at once.
        if (null == getCurrentIntent()) {
            finish();
            return;
        }
        mGroupId = getCurrentIntent().getLongExtra("INTENT_KEY_GROUP_ID", 0);
        mLampGroupBean = TuyaHomeSdk.getDataInstance().getGroupBean(mGroupId);
        mOperateType = getCurrentIntent().getStringExtra("INTENT_KEY_CUSTOMIZE_THEME_OPERATE_TYPE");
        position = getCurrentIntent().getIntExtra("INTENT_KEY_THEMELIST_POSITION", 8);

        // Update mode loads the theme's color and name, places the cursor at the end of the name,
        // and shows the delete icon until something is edited.
        if (mOperateType.equals("lamp_theme_update")) {
            mThemeBean = (ThemeBean) getCurrentIntent().getExtras().getSerializable("INTENT_KEY_CUSTOMIZE_THEME_BEAN");
            // Color.parseColor accepts forms such as "#RRGGBB" and throws IllegalArgumentException
            // for a string it cannot parse.
            mIntcolor = Color.parseColor(mThemeBean.getColor());
            etTitle.setText(mThemeBean.getThemeName());
            etTitle.setFocusable(true);
            etTitle.setFocusableInTouchMode(true);
            etTitle.requestFocus();
            etTitle.setSelection(mThemeBean.getThemeName().length());
            setDeleteIcon();
        }
        // Add mode starts with an empty name and the confirm icon.
        if (mOperateType.equals("lamp_theme_add")) {
            etTitle.setText("");
            etTitle.setFocusable(true);
            etTitle.setFocusableInTouchMode(true);
            etTitle.requestFocus();
            etTitle.setSelection(etTitle.getText().toString().length());
            setConfirmIcon();
        }

        // Runs after mIntcolor is settled for the mode, so the wheel and bars start on the theme's
        // color.
        setupView();

        // Created before initListener, whose callbacks all call mPresenter.
        mPresenter = new GroupCustomizeThemePresenter(this, mGroupId);
    }

    private void setupView() {
        // For example, white gives hue 0, saturation 0 and value 1, so the saturation bar starts
        // at 0 and the brightness bar at its maximum.
        Color.colorToHSV(mIntcolor, colorHsv);
        // The wheel takes touches only while its lamp switch is on, and a theme is edited with it on.
        colorPicker.setColor(colorHsv[0], colorHsv[1], colorHsv[2], true, true);
        // Old-DP lamps use a 25..255 brightness scale and a 0..255 saturation scale; other lamps
        // use 10..1000 and 0..1000. The listeners read progress back on the same scales, so both
        // places must change together.
        if (GroupHelper.getInstance().isOldDPLamp(mLampGroupBean)) {
            npbBrightBar.setProgressMax(255.0f);
            npbBrightBar.setProgressMin(25.0f);
            npbSaturationBar.setProgressMax(255.0f);
            npbSaturationBar.setProgressMin(0.0f);
            // The int cast truncates: a value of 0.5 gives progress 127, which reads back as
            // 127/255 ≈ 0.498.
            npbBrightBar.setProgress((int) (colorHsv[2] * 255.0f), true);
            npbSaturationBar.setProgress((int) (colorHsv[1] * 255.0f), true);
        } else {
            npbBrightBar.setProgressMax(1000.0f);
            npbBrightBar.setProgressMin(10.0f);
            npbSaturationBar.setProgressMax(1000.0f);
            npbSaturationBar.setProgressMin(0.0f);
            npbBrightBar.setProgress((int) (colorHsv[2] * 1000.0f), true);
            npbSaturationBar.setProgress((int) (colorHsv[1] * 1000.0f), true);
        }
        // Tints the saturation bar with the current color.
        npbSaturationBar.setThemeColorSaturation(GroupHelper.getInstance().getColorByHSV(colorHsv));
    }

    private void initListener() {
        // Acts only on the finished callback, so dragging the wheel sends nothing until the touch
        // ends.
        colorPicker.setOnColorChangedListener(new ColorWheelPalette.OnColorChangedListener() {
            @Override
            public void onColorChanged(int color, boolean fromUser, boolean finished) {
                if (finished) {
                    hideInputMethod();
                    // Replaces all three HSV components with those of the wheel's color.
                    Color.colorToHSV(color, colorHsv);
                    LogUtil.e("------------>>> colorPicker colorHsv[0] " + colorHsv[0] + " colorHsv[1]  " + colorHsv[1] + " colorHsv[2] " + colorHsv[2]);
                    // A live preview is sent only when the group exists and its dps hold control
                    // data; otherwise only the UI changes.
                    if (mLampGroupBean != null && GroupHelper.getInstance().isHaveControlData(mLampGroupBean.getDps())) {
                        String colorHexString = GroupHelper.getInstance().getGraduallyColorHexByIntColor(color);
                        mPresenter.changeColor(GroupHelper.getInstance().getControl_data_id(), colorHexString);
                    }

                    // Only the saturation bar is refreshed from the wheel; the brightness bar
                    // keeps its position.
                    if (GroupHelper.getInstance().isOldDPLamp(mLampGroupBean)) {
                        npbSaturationBar.setProgress((int) (colorHsv[1] * 255.0f), true);
                    } else {
                        npbSaturationBar.setProgress((int) (colorHsv[1] * 1000.0f), true);
                    }
                    npbSaturationBar.setThemeColorSaturation(GroupHelper.getInstance().getColorByHSV(colorHsv));

                    if (mOperateType.equals("lamp_theme_add")) {
                        return;
                    }
                    setSave();
                }
            }
        });
        npbBrightBar.setOnProgressListener(new DorbevoProgressbar.OnProgressListener() {
            @Override
            public void onProgressChanged(int progress, float percent, boolean fromTouch) {
                // Changes that do not come from touch are ignored.
                if (fromTouch) {
                    if (GroupHelper.getInstance().isOldDPLamp(mLampGroupBean)) {
                        // For example, progress 200 gives value 200/255 ≈ 0.784 on an old-DP lamp
                        // and 200/1000 = 0.2 on other lamps.
                        colorHsv[2] = progress / 255.0f;
                    } else {
                        colorHsv[2] = progress / 1000.0f;
                    }
                    // Changes only the wheel's value and keeps its hue and saturation.
                    colorPicker.setColorHsv2(colorHsv[2]);
                    if (mLampGroupBean != null && GroupHelper.getInstance().isHaveControlData(mLampGroupBean.getDps())) {
                        // Built from colorHsv rather than from an int color, so the new brightness
                        // is included.
                        String colorHexString = GroupHelper.getInstance().getGraduallyColorHex(colorHsv);
                        mPresenter.changeColor(GroupHelper.getInstance().getControl_data_id(), colorHexString);
                    }
                    if (mOperateType.equals("lamp_theme_add")) {
                        return;
                    }
                    setSave();
                }
            }


            @Override
            public void onStartTrackingTouch(int progress, float percent) {

            }

            @Override
            public void onStopTrackingTouch(int progress, float percent) {

            }
        });
        npbSaturationBar.setOnProgressListener(new DorbevoProgressbar.OnProgressListener() {
            @Override
            public void onProgressChanged(int progress, float percent, boolean fromTouch) {
                if (fromTouch) {
                    if (GroupHelper.getInstance().isOldDPLamp(mLampGroupBean)) {
                        colorHsv[1] = progress / 255.0f;
                    } else {
                        colorHsv[1] = progress / 1000.0f;
                    }
                    // Moves the wheel to the new saturation while keeping hue and value.
                    colorPicker.setColor(colorHsv[0], colorHsv[1], colorHsv[2], true);
                    if (mLampGroupBean != null && GroupHelper.getInstance().isHaveControlData(mLampGroupBean.getDps())) {
                        String colorHexString = GroupHelper.getInstance().getGraduallyColorHex(colorHsv);
                        mPresenter.changeColor(GroupHelper.getInstance().getControl_data_id(), colorHexString);
                    }
                    npbSaturationBar.setThemeColorSaturation(GroupHelper.getInstance().getColorByHSV(colorHsv));
                    if (mOperateType.equals("lamp_theme_add")) {
                        return;
                    }
                    setSave();

                }
            }

            @Override
            public void onStartTrackingTouch(int progress, float percent) {

            }

            @Override
            public void onStopTrackingTouch(int progress, float percent) {

            }
        });

        etTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A blank or whitespace-only name does not count as an edit.
                if (TextUtils.isEmpty(s.toString().trim())) {
                    return;
                }
                setSave();
            }
        });

    }

    private void initView() {
        ivLeft.setImageResource(R.drawable.left_arrow_white_icon_state_list);
        etTitle.setVisibility(View.VISIBLE);
    }

    /**
     * Handles the back arrow and the right icon; a tap on the root layout only hides the keyboard.
     */
    @OnClick({R.id.ivLeft, R.id.ivRight, R.id.cslRoot})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                doLeftBack();
                break;
            case R.id.cslRoot:
                hideInputMethod();
                break;
            case R.id.ivRight:
                // A blank name blocks every right-icon action, delete included, and shows a toast
                // instead.
                if (TextUtils.isEmpty(etTitle.getText().toString().trim())) {
                    ToastUtil.showToast(GroupCustomizeThemeActivity.this, getResources().getString(R.string.theme_name_can_not_null));
                } else {
                    // Old-DP lamps get one map that sets work mode "scene" and the scene data
                    // together; other lamps get a single scene data value.
                    if (mOperateType.equals("lamp_theme_add")) {
                        if (GroupHelper.getInstance().isOldDPLamp(mLampGroupBean)) {
                            Map<String, Object> map = new HashMap<>();
                            map.put(GroupHelper.getInstance().getWork_mode_id(), "scene");
                            map.put(GroupHelper.getInstance().getScene_data_id(), GroupHelper.getInstance().getOldThemeHexByColor(colorHex()));
                            mPresenter.setThemes(map);
                        } else {
                            // scene data: "0" + list position, followed by the theme color hex
                            mPresenter.setTheme(GroupHelper.getInstance().getScene_data_id(), "0" + position + GroupHelper.getInstance().getThemeHexByColor(colorHex()));
                        }
                    }
                    // An unchanged theme in update mode shows the delete icon, so this tap asks
                    // whether to delete instead of saving.
                    if (mOperateType.equals("lamp_theme_update") && !isChangedColor) {
                        showDelDialog();
                    }
                    // A changed theme in update mode is written the same way as in add mode, using
                    // the current colorHsv.
                    if (mOperateType.equals("lamp_theme_update") && isChangedColor) {
                        if (GroupHelper.getInstance().isOldDPLamp(mLampGroupBean)) {
                            Map<String, Object> map = new HashMap<>();
                            map.put(GroupHelper.getInstance().getWork_mode_id(), "scene");
                            map.put(GroupHelper.getInstance().getScene_data_id(), GroupHelper.getInstance().getOldThemeHexByColor(colorHex()));
                            mPresenter.setThemes(map);
                        } else {
                            mPresenter.setTheme(GroupHelper.getInstance().getScene_data_id(), "0" + position + GroupHelper.getInstance().getThemeHexByColor(colorHex()));
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Before closing, sends getLampTempValue of the group's current dps under the scene data id;
     * the send is skipped when the group or its dps are missing.
     */
    private void doLeftBack() {
        GroupBean bean = TuyaHomeSdk.getDataInstance().getGroupBean(mGroupId);
        if (null != bean && null != bean.getDps()) {
            mPresenter.changeColor(GroupHelper.getInstance().getScene_data_id(), String.valueOf(GroupHelper.getInstance().getLampTempValue(bean.getDps())));
        }
        finish();
    }

    /**
     * Only the right button acts: it posts a delete event with the list position and closes
     * without waiting for any device reply. The left button's handler is empty.
     */
    private void showDelDialog() {
        DialogUtil.showConfirmWithSubMsgDialog(GroupCustomizeThemeActivity.this, R.string.custom_theme, R.string.custom_delete_tip,
                R.string.cancel_upper_case, R.string.confirm_upper_case,
                new DialogUtil.OnClickConfirmButtonListener() {
                    @Override
                    public void onClickRight() {
                        EventBus.getDefault().post(new ThemeOperateEvent("lamp_theme_del", position));

                        LogUtil.e("-----------cutomizetheme  position  " + position);
                        finish();
                    }

                    @Override
                    public void onClickLeft() {

                    }
                });
    }

    /**
     * Has an effect at most once per screen, and only in update mode: the first edit sets
     * isChangedColor and shows the confirm icon. Later calls, and any call in add mode, return
     * early.
     */
    private void setSave() {
        if (mOperateType.equals("lamp_theme_add")) {
            return;
        }
        if (isChangedColor) {
            return;
        }
        isChangedColor = true;
        setConfirmIcon();
    }

    private void setConfirmIcon() {
        ivRight.setImageResource(R.drawable.define_select_white_icon_state_list);
    }

    private void setDeleteIcon() {
        ivRight.setImageResource(R.drawable.delete_white);
    }

    /**
     * Formats colorHsv as "#RRGGBB" in uppercase hex; for example, hue 0, saturation 1 and value 1
     * give "#FF0000".
     */
    private String colorHex() {
        final int color = Color.HSVToColor(colorHsv);
        final int colorR = Color.red(color);
        final int colorG = Color.green(color);
        final int colorB = Color.blue(color);
        return String.format(Locale.getDefault(), "#%02X%02X%02X", colorR, colorG, colorB);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the presenter when the screen is destroyed.
        mPresenter.release();
    }

    /**
     * The presenter calls this with the result of a save. On "SUCCESS" it posts an add event, or
     * an update event when the theme changed, carrying the trimmed name and the current color,
     * then closes the screen. Any other status shows the message, or the status itself when the
     * message is empty, and leaves the screen open.
     */
    @Override
    public void notifyThemesSelectState(String status, String message) {
        if (status.equals("SUCCESS")) {
            if (mOperateType.equals("lamp_theme_add")) {
                EventBus.getDefault().post(new ThemeOperateEvent("lamp_theme_add", etTitle.getText().toString().trim(), colorHex()));
            }
            if (mOperateType.equals("lamp_theme_update") && isChangedColor) {
                EventBus.getDefault().post(new ThemeOperateEvent("lamp_theme_update", etTitle.getText().toString().trim(), colorHex(), position));
            }
            finish();
        } else {
            ErrorHandleUtil.toastTuyaError(this, !TextUtils.isEmpty(message) ? message : status);
        }
    }
}

/*
 * Screen for creating or editing a lamp colour theme, started by toCustomizeThemeActivity with a
 * device id, an operate type ("lamp_theme_add" or "lamp_theme_update"), a ThemeBean and a list
 * position. The colour lives in colorHsv, shared by the colour wheel, brightness bar and
 * saturation bar; each user edit updates that array, mirrors it into the other controls and, when
 * the device has control data, previews it on the lamp through the presenter. The right icon saves
 * through the presenter, whose notifyThemesSelectState reply posts a ThemeOperateEvent on EventBus
 * and closes the screen. onCreate must run initView, initData, then initListener, because the
 * listeners use the presenter and operate type initData sets.
 */
package com.lp.teckin.lamp.activity;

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
import com.lp.teckin.lamp.presenter.CustomizeThemesPresenter;
import com.lp.teckin.lamp.presenter.ICustomizeThemesPresenter;
import com.lp.teckin.lamp.view.ICustomizeThemeView;
import com.lp.teckin.tuya.device.PowerStripHelper;
import com.lp.teckin.utils.DialogUtil;
import com.lp.teckin.utils.ErrorHandleUtil;
import com.lp.teckin.utils.ToastUtil;
import com.lp.teckin.widget.DorbevoProgressbar;
import com.lp.teckin.widget.colorPicker.ColorWheelPalette;
import com.dorbevo.common.utils.log.LogUtil;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class CustomizeThemeActivity extends BaseActivity implements ICustomizeThemeView {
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
     * Intent extra keys; the device id travels under the literal "INTENT_KEY_DEVICE_ID", which
     * initData reads back.
     */
    public final static String INTENT_KEY_CUSTOMIZE_THEME_OPERATE_TYPE = "INTENT_KEY_CUSTOMIZE_THEME_OPERATE_TYPE";
    public final static String INTENT_KEY_CUSTOMIZE_THEME_BEAN = "INTENT_KEY_CUSTOMIZE_THEME_BEAN";
    public final static String INTENT_KEY_THEMELIST_POSITION = "INTENT_KEY_THEMELIST_POSITION";

    /**
     * Theme list index; defaults to 8 when the extra is missing, and goes into the new-lamp scene
     * string and the update and delete events.
     */
    private int position;
    private String mOperateType;
    /**
     * -1 as a colour int is opaque white, so in add mode the HSV is h=0, s=0, v=1: the brightness
     * bar starts at its maximum and saturation at 0.
     */
    private int mIntcolor = -1;
    private ICustomizeThemesPresenter mPresenter;
    private String mDeviceId;
    /**
     * Set once by setSave in update mode; it turns the right button from delete into save.
     */
    private boolean isChangedColor = false;
    private DeviceBean mLampBean;
    private ThemeBean mThemeBean;
    /**
     * Hue in degrees at [0], saturation 0..1 at [1], value 0..1 at [2], as filled by
     * Color.colorToHSV; colorHex converts it back for saving.
     */
    private float[] colorHsv = new float[3];

    /**
     * The ThemeBean goes in as a Serializable bundle extra; initData reads it only in update mode.
     */
    public static void toCustomizeThemeActivity(Activity activity, String uid, ThemeBean themeBean, String operateType, int position) {
        Intent intent = new Intent(activity, CustomizeThemeActivity.class);
        intent.putExtra("INTENT_KEY_DEVICE_ID", uid);
        intent.putExtra(INTENT_KEY_CUSTOMIZE_THEME_OPERATE_TYPE, operateType);
        intent.putExtra(INTENT_KEY_THEMELIST_POSITION, position);

        Bundle bundle = new Bundle();
        bundle.putSerializable(INTENT_KEY_CUSTOMIZE_THEME_BEAN, themeBean);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        beforeSetContent();
        setContentView(R.layout.activity_lamp_customize_theme);
        // Binding has to follow setContentView so the @BindView fields resolve before initView and
        // initData touch them.
        ButterKnife.bind(this);

        initView();
        initData();
        initListener();
    }

    private void initData() {

        // Without an intent there is no device or mode to edit, so the screen closes.
        if (getCurrentIntent() == null) {
            finish();
            return;
        }

        mDeviceId = getCurrentIntent().getStringExtra("INTENT_KEY_DEVICE_ID");

        mOperateType = getCurrentIntent().getStringExtra(INTENT_KEY_CUSTOMIZE_THEME_OPERATE_TYPE);

        // Looked up from the SDK's cached device data; it can be null, which is why the lamp
        // preview calls check it first.
        mLampBean = TuyaHomeSdk.getDataInstance().getDeviceBean(mDeviceId);

        position = getCurrentIntent().getIntExtra(INTENT_KEY_THEMELIST_POSITION, 8);

        // Update mode: the stored colour string is parsed into mIntcolor (for example "#FF0000"
        // gives red). The delete icon stays until an edit calls setSave.
        if (mOperateType.equals("lamp_theme_update")) {
            mThemeBean = (ThemeBean) getCurrentIntent().getExtras().getSerializable(INTENT_KEY_CUSTOMIZE_THEME_BEAN);
            mIntcolor = Color.parseColor(mThemeBean.getColor());
            etTitle.setText(mThemeBean.getThemeName());
            etTitle.setSelection(mThemeBean.getThemeName().length());
            setDeleteIcon();
        }

        // Add mode shows the confirm icon right away, since there is nothing to delete yet.
        if (mOperateType.equals("lamp_theme_add")) {
            etTitle.setText("");
            etTitle.setSelection(etTitle.getText().toString().length());
            setConfirmIcon();
        }

        // Runs after mIntcolor is settled, so the controls start from the theme colour or from
        // white.
        setupView();

        // The presenter is created last here, but before initListener, whose callbacks call it.
        mPresenter = new CustomizeThemesPresenter(this, mDeviceId);

    }

    /**
     * Pushes mIntcolor into the wheel and both bars. Old-DP lamps use a 0..255 scale with a
     * brightness floor of 25; others use 0..1000 with a floor of 10. Example: v=0.5 gives 127 on
     * the old scale (the cast drops .5) and 500 on the new one.
     */
    private void setupView() {
        Color.colorToHSV(mIntcolor, this.colorHsv);
        // The wheel takes touches only while its lamp switch is on, and a theme is edited with it on.
        colorPicker.setColor(this.colorHsv[0], this.colorHsv[1], this.colorHsv[2], true, true);
        if (PowerStripHelper.getInstance().isOldDPLamp(mLampBean)) {
            npbBrightBar.setProgressMax(255);
            npbBrightBar.setProgressMin(25);
            npbSaturationBar.setProgressMax(255);
            npbSaturationBar.setProgressMin(0);
            npbBrightBar.setProgress((int) (this.colorHsv[2] * 255), true);
            npbSaturationBar.setProgress((int) (this.colorHsv[1] * 255), true);
        } else {
            npbBrightBar.setProgressMax(1000);
            npbBrightBar.setProgressMin(10);
            npbSaturationBar.setProgressMax(1000);
            npbSaturationBar.setProgressMin(0);
            npbBrightBar.setProgress((int) (this.colorHsv[2] * 1000), true);
            npbSaturationBar.setProgress((int) (this.colorHsv[1] * 1000), true);
        }

        // Tints the saturation track with the current full colour.
        npbSaturationBar.setThemeColorSaturation(PowerStripHelper.getInstance().getColorByHSV(this.colorHsv));

    }

    private void initListener() {
        // Only user touches count. The picked colour replaces all three HSV components, is sent to
        // the lamp as a hex preview when its dps carry control data, and is mirrored into the
        // saturation bar.
        colorPicker.setOnColorChangedListener(new ColorWheelPalette.OnColorChangedListener() {
            @Override
            public void onColorChanged(int color, boolean itemTouchUp, boolean isUserTouchColor) {
                if (isUserTouchColor) {
                    hideInputMethod();
                    int intcolor = color;
                    Color.colorToHSV(intcolor, colorHsv);

                    LogUtil.e("------------>>> colorPicker colorHsv[0] " + colorHsv[0] + " colorHsv[1]  " + colorHsv[1] + " colorHsv[2] " + colorHsv[2]);
                    if (mLampBean != null) {
                        if (PowerStripHelper.getInstance().isHaveControlData(mLampBean.getDps())) {
                            String hex = PowerStripHelper.getInstance().getGraduallyColorHexByIntColor(color);
                            mPresenter.changeColor(PowerStripHelper.getInstance().getControl_data_id(), hex);
                        }
                    }
                    if (PowerStripHelper.getInstance().isOldDPLamp(mLampBean)) {
                        npbSaturationBar.setProgress((int) (colorHsv[1] * 255), true);
                    } else {
                        npbSaturationBar.setProgress((int) (colorHsv[1] * 1000), true);
                    }
                    npbSaturationBar.setThemeColorSaturation(PowerStripHelper.getInstance().getColorByHSV(colorHsv));

                    // In add mode there is no delete-to-save icon switch to make.
                    if (mOperateType.equals("lamp_theme_add"))
                        return;
                    setSave();
                }
            }

        });

        // User drags map progress back to the value component, for example 500/1000 = 0.5 or
        // 128/255 ≈ 0.502. Only the wheel's value is updated, then the lamp is previewed from the
        // full HSV.
        npbBrightBar.setOnProgressListener(new DorbevoProgressbar.OnProgressListener() {
            @Override
            public void onProgressChanged(int progress, float progressRate, boolean isFromUser) {
                if (isFromUser) {

                    if (PowerStripHelper.getInstance().isOldDPLamp(mLampBean)) {
                        colorHsv[2] = progress / 255F;
                    } else {
                        colorHsv[2] = progress / 1000F;
                    }
                    colorPicker.setColorHsv2(colorHsv[2]);
                    if (mLampBean != null) {
                        if (PowerStripHelper.getInstance().isHaveControlData(mLampBean.getDps())) {
                            String hex = PowerStripHelper.getInstance().getGraduallyColorHex(colorHsv);
                            mPresenter.changeColor(PowerStripHelper.getInstance().getControl_data_id(), hex);
                        }
                    }
                    if (mOperateType.equals("lamp_theme_add"))
                        return;
                    setSave();
                }
            }

            @Override
            public void onStartTrackingTouch(int progress, float progressRate) {

            }

            @Override
            public void onStopTrackingTouch(int progress, float progressRate) {

            }
        });

        // Same as brightness but for saturation; the whole HSV goes back to the wheel, and the
        // track tint follows the new saturation.
        npbSaturationBar.setOnProgressListener(new DorbevoProgressbar.OnProgressListener() {
            @Override
            public void onProgressChanged(int progress, float progressRate, boolean isFromUser) {
                if (isFromUser) {
                    if (PowerStripHelper.getInstance().isOldDPLamp(mLampBean)) {
                        colorHsv[1] = progress / 255F;
                    } else {
                        colorHsv[1] = progress / 1000F;
                    }
                    colorPicker.setColor(colorHsv[0], colorHsv[1], colorHsv[2], true);
                    if (mLampBean != null) {
                        if (PowerStripHelper.getInstance().isHaveControlData(mLampBean.getDps())) {
                            String hex = PowerStripHelper.getInstance().getGraduallyColorHex(colorHsv);
                            mPresenter.changeColor(PowerStripHelper.getInstance().getControl_data_id(), hex);
                        }
                    }
                    npbSaturationBar.setThemeColorSaturation(PowerStripHelper.getInstance().getColorByHSV(colorHsv));
                    if (mOperateType.equals("lamp_theme_add"))
                        return;
                    setSave();
                }
            }

            @Override
            public void onStartTrackingTouch(int progress, float progressRate) {

            }

            @Override
            public void onStopTrackingTouch(int progress, float progressRate) {

            }
        });

        // A non-blank title edit counts as a change, so in update mode renaming alone turns the
        // button into save. Clearing the field does not.
        etTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String str = s.toString().trim();
                if (TextUtils.isEmpty(str)) {
                    return;
                }
                setSave();
            }
        });

    }

    /**
     * Focuses the title field so the keyboard can open for naming.
     */
    private void initView() {
        ivLeft.setImageResource(R.drawable.left_arrow_white_icon_state_list);
        etTitle.setVisibility(View.VISIBLE);
        etTitle.setFocusable(true);
        etTitle.setFocusableInTouchMode(true);
        etTitle.requestFocus();
    }

    /**
     * Tapping the root hides the keyboard and the left arrow backs out. The right icon needs a
     * non-blank name; it then saves in add mode, asks to delete in update mode with no edits, and
     * saves in update mode after edits.
     */
    @OnClick({R.id.cslRoot, R.id.ivLeft, R.id.ivRight})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                doLeftBack();
                break;
            case R.id.cslRoot:

                hideInputMethod();

                break;
            case R.id.ivRight:
                if (TextUtils.isEmpty(etTitle.getText().toString().trim())) {
                    ToastUtil.showToast(this, getResources().getString(R.string.theme_name_can_not_null));
                    return;
                }
                if (mOperateType.equals("lamp_theme_add")) {
                    //setTheme
                    if (PowerStripHelper.getInstance().isOldDPLamp(mLampBean)) {
                        Map<String, Object> map = new HashMap<>();
                        map.put(PowerStripHelper.getInstance().getWork_mode_id(), "scene");
                        map.put(PowerStripHelper.getInstance().getScene_data_id(), PowerStripHelper.getInstance().getOldThemeHexByColor(colorHex()));
                        mPresenter.setThemes(map);
                    } else {
                        mPresenter.setTheme(PowerStripHelper.getInstance().getScene_data_id(), "0" + position + PowerStripHelper.getInstance().getThemeHexByColor(colorHex()));
                    }
                } else {

                    if (mOperateType.equals("lamp_theme_update") && !isChangedColor) {
                        showDelDialog();
                        return;
                    }

                    if (mOperateType.equals("lamp_theme_update") && isChangedColor) {
                        //setTheme
                        if (PowerStripHelper.getInstance().isOldDPLamp(mLampBean)) {
                            Map<String, Object> map = new HashMap<>();
                            map.put(PowerStripHelper.getInstance().getWork_mode_id(), "scene");
                            map.put(PowerStripHelper.getInstance().getScene_data_id(), PowerStripHelper.getInstance().getOldThemeHexByColor(colorHex()));
                            mPresenter.setThemes(map);
                        } else {
                            mPresenter.setTheme(PowerStripHelper.getInstance().getScene_data_id(), "0" + position + PowerStripHelper.getInstance().getThemeHexByColor(colorHex()));
                        }
                    }

                }
                break;
        }
    }

    /**
     * Before leaving, the scene value read from the cached device bean is sent back, replacing
     * whatever the previews left on the lamp. This is skipped when the bean is null.
     */
    private void doLeftBack() {
        if (mLampBean != null) {
            mPresenter.changeColor(PowerStripHelper.getInstance().getScene_data_id(), PowerStripHelper.getInstance().getLampThemeValue(mLampBean));
        }
        finish();
    }

    /**
     * Confirming posts a "lamp_theme_del" event with the position and closes the screen; the list
     * that receives it carries out the removal. Cancel does nothing.
     */
    private void showDelDialog() {

        DialogUtil.showConfirmWithSubMsgDialog(this, R.string.custom_theme, R.string.custom_delete_tip, R.string.cancel_upper_case, R.string.confirm_upper_case, new DialogUtil.OnClickConfirmButtonListener() {
            @Override
            public void onClickLeft() {

            }

            @Override
            public void onClickRight() {
                EventBus.getDefault().post(
                        new ThemeOperateEvent("lamp_theme_del", position));
                LogUtil.e("-----------cutomizetheme  position  " + position);

                finish();
            }
        });
    }

    /**
     * One-shot switch: ignored in add mode, and after the first change every later call returns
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the presenter created in initData.
        mPresenter.release();
    }

    /**
     * On "SUCCESS" the list is told through EventBus. Add events carry the trimmed name and
     * colour; update events also carry the position and are sent only after an edit. The screen
     * then closes. Otherwise a toast shows the message, or the code when the message is empty.
     */
    @Override
    public void notifyThemesSelectState(String code, String msg) {
        if (code.equals("SUCCESS")) {
            if (mOperateType.equals("lamp_theme_add")) {
                EventBus.getDefault().post(new ThemeOperateEvent("lamp_theme_add", etTitle.getText().toString().trim(), colorHex()));
            }
            if (mOperateType.equals("lamp_theme_update") && isChangedColor) {
                EventBus.getDefault().post(new ThemeOperateEvent("lamp_theme_update", etTitle.getText().toString().trim(), colorHex(), position));
            }

            finish();
        } else {
            ErrorHandleUtil.toastTuyaError(this, !TextUtils.isEmpty(msg) ? msg : code);
        }
    }

    /**
     * Converts colorHsv to an upper-case "#RRGGBB" string, for example h=0, s=1, v=1 gives
     * 0xFFFF0000 and "#FF0000"; the alpha byte is dropped.
     */
    private String colorHex() {
        int colorInt = Color.HSVToColor(colorHsv);
        int red = Color.red(colorInt);
        int green = Color.green(colorInt);
        int blue = Color.blue(colorInt);
        return String.format(Locale.getDefault(), "#%02X%02X%02X", red, green, blue);
    }
}

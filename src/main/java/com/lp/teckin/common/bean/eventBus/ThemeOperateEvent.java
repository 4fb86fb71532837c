package com.lp.teckin.common.bean.eventBus;

/**
 * A custom theme was added ("lamp_theme_add"), changed ("lamp_theme_update") or deleted
 * ("lamp_theme_del"): its name, colour ("#RRGGBB") and position in the theme list.
 */
public class ThemeOperateEvent {
    private String operateType;
    private String name;
    private String themeColor;
    private int position;

    public ThemeOperateEvent(String operateType, String name, String themeColor, int position) {
        this.operateType = operateType;
        this.name = name;
        this.themeColor = themeColor;
        this.position = position;
    }

    public ThemeOperateEvent(String operateType, String name, String themeColor) {
        this(operateType, name, themeColor, -1);
    }

    public ThemeOperateEvent(String operateType, int position) {
        this(operateType, null, null, position);
    }

    public String getOperateType() {
        return operateType;
    }

    public String getName() {
        return name;
    }

    public String getThemeColor() {
        return themeColor;
    }

    public int getPosition() {
        return position;
    }
}

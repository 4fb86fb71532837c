package com.lp.teckin.common.bean;

import java.io.Serializable;

/**
 * A lamp theme: type 0 is a theme, type 1 the "add" tile. value is the theme's hex scene code,
 * color its display colour ("#rrggbb"), themePic the drawable of a preset theme and workMode the lamp
 * mode it sets ("scene").
 */
public class ThemeBean implements Serializable {

    private int type;
    private String themeName;
    private int themePic;
    private String value;
    private String color;
    private String workMode;

    public ThemeBean(int type, String themeName, int themePic, String value) {
        this.type = type;
        this.themeName = themeName;
        this.themePic = themePic;
        this.value = value;
    }

    public ThemeBean(int type, String themeName, int themePic, String value, String workMode) {
        this(type, themeName, themePic, value);
        this.workMode = workMode;
    }

    public ThemeBean(int type, String themeName, String value, String color, String workMode) {
        this.type = type;
        this.themeName = themeName;
        this.value = value;
        this.color = color;
        this.workMode = workMode;
    }

    public int getType() {
        return type;
    }

    public String getThemeName() {
        return themeName;
    }

    public void setThemeName(String themeName) {
        this.themeName = themeName;
    }

    public int getThemePic() {
        return themePic;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getWorkMode() {
        return workMode;
    }
}

package com.lp.teckin.smartScene.bean;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

/**
 * The styles a scene can take: colours, in the order of R.array.scene_style_names.
 */
public final class SceneStyle {
    public static final String[] STYLES = {"#1E88E5", "#43A047", "#FB8C00", "#E53935", "#8E24AA"};

    private SceneStyle() {
    }

    /** A round dot in the style's colour (the first style when none or unreadable). */
    public static Drawable dot(String background) {
        int color;
        try {
            color = Color.parseColor(background == null || background.isEmpty() ? STYLES[0] : background);
        } catch (IllegalArgumentException e) {
            color = Color.parseColor(STYLES[0]);
        }
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(color);
        return dot;
    }
}

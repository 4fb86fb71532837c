package com.lp.teckin.widget;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class CardTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 1.0f;
    private static final float MAX_SCALE = 1.2f;

    @Override
    public void transformPage(View page, float position) {
        // Position 0 is centred and ±1 is a neighbour. Scale runs 1.2 at 0, 1.1 at ±0.5 and 1.0 at
        // ±1. Positions outside ±1 are reset to 1.
        if (position >= -1 && position <= 1) {
            float scale = (1 - Math.abs(position)) * (MAX_SCALE - MIN_SCALE) + MIN_SCALE;
            page.setScaleX(scale);

            if (position > 0) {
                // Nudges pages by about 2 to 2.4 px toward the centre.
                page.setTranslationX(-scale * 2);
            } else if (position < 0) {
                page.setTranslationX(scale * 2);
            }

            page.setScaleY(scale);
        } else {
            page.setScaleX(1);
            page.setScaleY(1);
        }
    }
}

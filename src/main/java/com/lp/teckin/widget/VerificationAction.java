/*
 * Setters a verification code input exposes: the number of figures (at least one), bottom line
 * colours, height and margin, selected background colour, and a listener told of each text change
 * and of completion.
 */
package com.lp.teckin.widget;

import androidx.annotation.IntRange;

public interface VerificationAction {
    void setOnVerificationCodeChangedListener(OnVerificationCodeChangedListener listener);

    void	setFigures(@IntRange(from=1) int paramInt);

    void setBottomNormalColor(int color);

    void setBottomSelectedColor(int color);

    void setBottomLineHeight(int lineHeight);

    void setVerCodeMargin(int verCodeMargin);

    void setSelectedBackgroundColor(int color);

    interface OnVerificationCodeChangedListener {
        void onVerCodeChanged(CharSequence s, int start, int before, int count);

        void onInputCompleted(CharSequence s);
    }
}

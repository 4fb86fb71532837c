package com.dorbevo.sdk.media.listener;

import com.dorbevo.sdk.media.DorbevoMediaPlayer;

/**
 * Swipes and taps on a player view; the player is null when the view reports for itself.
 */
public interface PlayerGestureListener {
    void onMoveLeft(DorbevoMediaPlayer player);

    void onMoveRight(DorbevoMediaPlayer player);

    void onMoveUp(DorbevoMediaPlayer player);

    void onMoveDown(DorbevoMediaPlayer player);

    void onTouchUp(DorbevoMediaPlayer player);

    void onTouchDown(DorbevoMediaPlayer player);

    void onSingleClick(DorbevoMediaPlayer player);

    void onDoubleClick(DorbevoMediaPlayer player);
}

package com.dorbevo.sdk.media.listener;

import com.dorbevo.sdk.media.DorbevoMediaPlayer;

/**
 * Double tap on a player.
 */
public interface PlayerDoubleClickListener {
    void onDoubleClick(DorbevoMediaPlayer player);
}

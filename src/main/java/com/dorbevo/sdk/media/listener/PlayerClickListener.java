package com.dorbevo.sdk.media.listener;

import com.dorbevo.sdk.media.DorbevoMediaPlayer;

/**
 * Single tap on a player.
 */
public interface PlayerClickListener {
    void onClick(DorbevoMediaPlayer player);
}

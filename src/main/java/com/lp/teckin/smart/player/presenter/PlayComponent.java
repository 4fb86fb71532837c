/*
 * Holds a media player and its player delegate together; both fields are public, so the setters
 * below and direct field access change the same state.
 */
package com.lp.teckin.smart.player.presenter;

import com.lp.teckin.smart.player.delegate.PlayerDelegate;
import com.dorbevo.sdk.media.DorbevoMediaPlayer;

/**
 * 实时画面播放组合
 */
public class PlayComponent extends BaseComponent {
    /**
     * 播放器
     */
     public DorbevoMediaPlayer player;
    /**
     * 播放器代理
     */
     public PlayerDelegate mPlayerDelegate;

    public void setPlayer(DorbevoMediaPlayer player) {
        this.player = player;
    }

    public void setPlayerDelegate(PlayerDelegate playerDelegate) {
        mPlayerDelegate = playerDelegate;
    }
}

/*
 * Lets player code ask whether storage loading has finished.
 */
package com.lp.teckin.smart.player.delegate;

public interface IPlayerDelegate {
    boolean isLoadStorageFinish();
}

package com.dorbevo.sdk.media.listener;

/**
 * Pinch zoom and drag on a player view.
 */
public interface PlayerZoomListener {
    void onRestToDefault();

    void onScale(float scaleTimes, int focusX, int focusY);

    void onTransform(int dx, int dy);
}

package com.dorbevo.sdk.listener;

import com.dorbevo.sdk.device.bean.ImgItem;

/**
 * One page of the pictures a device holds.
 */
public interface OnGetImgListListener {
    void onGetImgs(int result, ImgItem[] imgs);
}

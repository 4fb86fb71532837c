/*
 * View callbacks that return media album results to the screen: items loaded for an album and
 * media type, album removal, video and image totals, and selected counts.
 */
package com.lp.teckin.smart.media.view;

import com.lp.teckin.base.mvp.IBaseView;
import com.lp.teckin.smart.media.bean.BaseMediaBean;
import com.lp.teckin.smart.media.bean.MediaItemBean;

import java.util.List;

public interface IMediaView extends IBaseView {

    void onLoadAlbumResult(String albumId, BaseMediaBean.TYPE mediaType, List<MediaItemBean> mediaItemList);

    void onGetVideoImageNum(int videoNum, int imageNum);

    void onRemoveAlbumResult(String albumId);

    void onGetAlbumSelectedResult(int num);

}

/*
 * Marker view contract for timer settings; it adds nothing beyond IBaseView.
 */
package com.lp.teckin.setting.view;

import com.lp.teckin.base.mvp.IBaseView;

public interface ITimerSettingView extends IBaseView {
}

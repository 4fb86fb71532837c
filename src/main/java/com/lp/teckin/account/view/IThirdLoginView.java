/*
 * Marker view type for third-party login; it adds no callbacks beyond IBaseView.
 */
package com.lp.teckin.account.view;

import com.lp.teckin.base.mvp.IBaseView;

public interface IThirdLoginView extends IBaseView {
}

/*
 * Marker interface for presenters; it declares no methods at all.
 */
package com.lp.teckin.base.mvp;

public interface IBasePresenter {
}

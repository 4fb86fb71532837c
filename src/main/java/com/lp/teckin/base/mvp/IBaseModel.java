/*
 * Marker interface implemented by model classes; it declares no methods.
 */
package com.lp.teckin.base.mvp;

public interface IBaseModel {
}

/* Stand-in for the Tuya home SDK (not the real library): written from the app's callers. */
package com.tuya.smart.android.mvp.presenter;

/** Marker type of the SDK's presenters; the app's presenter interfaces extend it. */
public interface IPresenter {
}

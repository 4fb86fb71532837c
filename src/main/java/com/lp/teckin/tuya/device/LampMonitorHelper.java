/*
 * Watches one device at a time and fans each of its five events out to up to five optional
 * listener slots: a general slot plus white, colour, theme and timer. registerListener switches
 * the watched device, tearing down the previous SDK object first, and release tears down the
 * current one. Slots are read when an event arrives, not at registration, so a listener set or
 * cleared afterwards takes effect on the next event. Each event is logged at error level before
 * forwarding. As a lazily created singleton, every caller shares the same device and slots.
 */
package com.lp.teckin.tuya.device;

import com.dorbevo.common.utils.log.LogUtil;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IDevListener;
import com.tuya.smart.sdk.api.ITuyaDevice;

public class LampMonitorHelper {
    private static volatile LampMonitorHelper instance;
    /**
     * The device currently watched. It is null before the first registerListener and after
     * release.
     */
    private ITuyaDevice mTuyaDevice;
    /**
     * Slots are public and also have setters, and both routes write the same field. A null slot is
     * skipped during dispatch.
     */
    public ILampListener mLampListener;

    public ILampListener mLampWhiteListener;
    public ILampListener mLampColourListener;
    public ILampListener mLampThemeListener;
    public ILampListener mLampTimerListener;

    private LampMonitorHelper() {

    }

    /**
     * Double-checked locking. volatile ensures other threads see a fully constructed instance.
     */
    public static LampMonitorHelper getInstance() {
        if (instance == null) {
            synchronized (LampMonitorHelper.class) {
                if (instance == null) {
                    instance = new LampMonitorHelper();
                }
            }
        }
        return instance;
    }

    public void registerListener(String devId) {
        // Detaching and destroying the old object before creating the new one keeps at most one
        // SDK listener alive, so events from a previously watched device stop reaching the slots.
        if (mTuyaDevice != null) {
            mTuyaDevice.unRegisterDevListener();
            mTuyaDevice.onDestroy();
            mTuyaDevice = null;
        }
        // A new SDK object is created on every call, even when devId matches the device already
        // being watched.
        mTuyaDevice = TuyaHomeSdk.newDeviceInstance(devId);
        mTuyaDevice.registerDevListener(new IDevListener() {
            @Override
            public void onDpUpdate(String devId, String dps) {
                LogUtil.e("------------>LampMonitorHelper  onDpUpdate devId " + devId + " dps " + dps);
                // Dispatch order is fixed: general, white, colour, theme, timer. Every handler
                // below repeats this order.
                if (mLampListener != null)
                    mLampListener.onDpUpdate(devId, dps);

                if (mLampWhiteListener != null) {
                    mLampWhiteListener.onDpUpdate(devId, dps);
                }
                if (mLampColourListener != null) {
                    mLampColourListener.onDpUpdate(devId, dps);
                }
                if (mLampThemeListener != null) {
                    mLampThemeListener.onDpUpdate(devId, dps);
                }
                if (mLampTimerListener != null) {
                    mLampTimerListener.onDpUpdate(devId, dps);
                }
            }

            @Override
            public void onRemoved(String devId) {
                LogUtil.e("------------>LampMonitorHelper onRemoved  devId " + devId);

                // Removal is only forwarded here. The device object stays registered until release
                // or the next registerListener.
                if (mLampListener != null)
                    mLampListener.onRemoved(devId);

                if (mLampWhiteListener != null) {
                    mLampWhiteListener.onRemoved(devId);
                }
                if (mLampColourListener != null) {
                    mLampColourListener.onRemoved(devId);
                }
                if (mLampThemeListener != null) {
                    mLampThemeListener.onRemoved(devId);
                }

                if (mLampTimerListener != null) {
                    mLampTimerListener.onRemoved(devId);
                }
            }

            @Override
            public void onStatusChanged(String devId, boolean online) {
                LogUtil.e("------------>LampMonitorHelper  onStatusChanged devId " + devId + " online " + online);
                if (mLampListener != null)
                    mLampListener.onStatusChanged(devId, online);
                if (mLampWhiteListener != null) {
                    mLampWhiteListener.onStatusChanged(devId, online);
                }
                if (mLampColourListener != null) {
                    mLampColourListener.onStatusChanged(devId, online);
                }
                if (mLampThemeListener != null) {
                    mLampThemeListener.onStatusChanged(devId, online);
                }
                if (mLampTimerListener != null) {
                    mLampTimerListener.onStatusChanged(devId, online);
                }
            }

            @Override
            public void onNetworkStatusChanged(String devId, boolean status) {
                LogUtil.e("------------>LampMonitorHelper  onNetworkStatusChanged devId " + devId + " status " + status);
                if (mLampListener != null)
                    mLampListener.onNetworkStatusChanged(devId, status);
                if (mLampWhiteListener != null) {
                    mLampWhiteListener.onNetworkStatusChanged(devId, status);
                }
                if (mLampColourListener != null) {
                    mLampColourListener.onNetworkStatusChanged(devId, status);
                }
                if (mLampThemeListener != null) {
                    mLampThemeListener.onNetworkStatusChanged(devId, status);
                }
                if (mLampTimerListener != null) {
                    mLampTimerListener.onNetworkStatusChanged(devId, status);
                }
            }

            @Override
            public void onDevInfoUpdate(String devId) {
                LogUtil.e("------------>  LampMonitorHelper onDevInfoUpdate devId " + devId);
                if (mLampListener != null)
                    mLampListener.onDevInfoUpdate(devId);
                if (mLampWhiteListener != null) {
                    mLampWhiteListener.onDevInfoUpdate(devId);
                }
                if (mLampColourListener != null) {
                    mLampColourListener.onDevInfoUpdate(devId);
                }
                if (mLampThemeListener != null) {
                    mLampThemeListener.onDevInfoUpdate(devId);
                }

                if (mLampTimerListener != null) {
                    mLampTimerListener.onDevInfoUpdate(devId);
                }
            }
        });
    }

    /**
     * A second call does nothing, because the field is already null.
     */
    public void release() {
        if (mTuyaDevice != null) {
            mTuyaDevice.unRegisterDevListener();
            mTuyaDevice.onDestroy();
            mTuyaDevice = null;
        }
    }

    public void setLampListener(ILampListener mLampListener) {
        this.mLampListener = mLampListener;
    }

    public void setLampWhiteListener(ILampListener mLampWhiteListener) {
        this.mLampWhiteListener = mLampWhiteListener;
    }

    public void setLampColourListener(ILampListener mLampColourListener) {
        this.mLampColourListener = mLampColourListener;
    }

    /**
     * Fills the theme slot despite the lowercase t in its name.
     */
    public void setLampthemeListener(ILampListener mLampThemeListener) {
        this.mLampThemeListener = mLampThemeListener;
    }

    public void setLampTimerListener(ILampListener mLampTimerListener) {
        this.mLampTimerListener = mLampTimerListener;
    }

    /**
     * Mirrors the SDK device listener's five callbacks, so each slot receives the same arguments
     * the device object reports.
     */
    public interface ILampListener {
        void onDpUpdate(String devId, String dps);

        void onRemoved(String devId);

        void onStatusChanged(String devId, boolean online);

        void onNetworkStatusChanged(String devId, boolean status);

        void onDevInfoUpdate(String devId);
    }
}

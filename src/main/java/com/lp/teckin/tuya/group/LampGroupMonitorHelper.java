/*
 * Keeps one process-wide subscription to a Tuya group's events and passes each event on to up to
 * four optional listeners. registerListener tears down any earlier group instance before it
 * creates a new one, so one group is watched at a time. The callbacks read the listener fields
 * when an event arrives, so setting or clearing a listener applies to the next event without
 * registering again. release clears all four listeners and destroys the group instance, so
 * registerListener must be called again before more events arrive.
 */
package com.lp.teckin.tuya.group;

import com.dorbevo.common.utils.log.LogUtil;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IGroupListener;
import com.tuya.smart.sdk.api.ITuyaGroup;

import java.util.Map;

public class LampGroupMonitorHelper {
    /**
     * Declared volatile so the double-checked locking in getInstance publishes a fully built
     * instance to other threads.
     */
    private static volatile LampGroupMonitorHelper instance;
    private String TAG = "LampGroupMonitorHelper";
    private ITuyaGroup mITuyaGroup;

    /**
     * Creates the singleton lazily; the second null check inside the lock stops two threads that
     * both passed the first check from building two instances.
     */
    public static LampGroupMonitorHelper getInstance() {
        if (instance == null) {
            synchronized (LampGroupMonitorHelper.class) {
                if (instance == null) {
                    instance = new LampGroupMonitorHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Swaps the watched group. Unregistering and destroying the old instance first keeps its
     * callbacks from reaching the listeners with the old group's events. Calling again with the
     * same id still rebuilds the instance.
     */
    public void registerListener(long groupId) {
        if (mITuyaGroup != null) {
            mITuyaGroup.unRegisterGroupListener();
            mITuyaGroup.onDestroy();
            mITuyaGroup = null;
        }
        mITuyaGroup = TuyaHomeSdk.newGroupInstance(groupId);
        mITuyaGroup.registerGroupListener(new IGroupListener() {
            @Override
            public void onDpUpdate(long groupId, String dps) {
                LogUtil.e("------------>>> " + TAG + "  onDpUpdate groupId " + groupId + " dps " + dps);
                // Updates that carry dp "28" are not forwarded
                if(dps.contains("\"28\"")) return;
                // Listeners are called in a fixed order (group, colour, white, theme), and an
                // empty slot is skipped.
                if(mLampGroupListener != null) {
                    mLampGroupListener.onDpUpdate(groupId, dps);
                }
                if(mLampColourListener != null) {
                    mLampColourListener.onDpUpdate(groupId, dps);
                }
                if(mLampWhiteListener != null) {
                    mLampWhiteListener.onDpUpdate(groupId, dps);
                }
                if(mGroupThemeListener != null){
                    mGroupThemeListener.onDpUpdate(groupId, dps);
                }

            }

            // Code-keyed updates are dropped here, so listeners only see changes through the raw
            // dps string above.
            @Override
            public void onDpCodeUpdate(long groupId, Map<String, Object> dpCodes) {

            }

            @Override
            public void onGroupInfoUpdate(long groupId) {
                LogUtil.e("------------>>> " + TAG + "  onGroupInfoUpdate groupId " + groupId);
                if(mLampGroupListener != null) {
                    mLampGroupListener.onGroupInfoUpdate(groupId);
                }
                if(mLampColourListener != null) {
                    mLampColourListener.onGroupInfoUpdate(groupId);
                }
                if(mLampWhiteListener != null) {
                    mLampWhiteListener.onGroupInfoUpdate(groupId);
                }
                if(mGroupThemeListener != null){
                    mGroupThemeListener.onGroupInfoUpdate(groupId);
                }
            }

            @Override
            public void onGroupRemoved(long groupId) {
                LogUtil.e("------------>>> " + TAG + "  onGroupRemoved groupId " + groupId);
                if(mLampGroupListener != null) {
                    mLampGroupListener.onGroupRemoved(groupId);
                }
                if(mLampColourListener != null) {
                    mLampColourListener.onGroupRemoved(groupId);
                }
                if(mLampWhiteListener != null) {
                    mLampWhiteListener.onGroupRemoved(groupId);
                }
                if(mGroupThemeListener != null){
                    mGroupThemeListener.onGroupRemoved(groupId);
                }
            }
        });
    }


    private LampGroupMonitorHelper() {

    }

    /**
     * Four separate slots, each holding at most one listener; a setter overwrites the current one
     * instead of adding to it.
     */
    public ILampGroupListener mLampGroupListener;
    public ILampGroupListener mLampColourListener;
    public ILampGroupListener mLampWhiteListener;
    public ILampGroupListener mGroupThemeListener;

    public void setLampGroupListener(ILampGroupListener listener) {
        mLampGroupListener = listener;
    }

    public void setLampWhiteListener(ILampGroupListener listener) {
        mLampWhiteListener = listener;
    }

    public void setLampColourListener(ILampGroupListener listener) {
        mLampColourListener = listener;
    }
    public void setGroupthemeListener(ILampGroupListener listener) {
        mGroupThemeListener = listener;
    }
    /**
     * Clears only the theme slot and leaves the other three listeners and the group subscription
     * in place.
     */
    public void UnGroupthemeListener() {
        mGroupThemeListener = null;
    }
    /**
     * A second call finds the group instance already null, so it only clears the slots again.
     */
    public void release() {
        mLampGroupListener = null;
        mLampColourListener = null;
        mLampWhiteListener = null;
        mGroupThemeListener = null;
        if (mITuyaGroup != null) {
            mITuyaGroup.unRegisterGroupListener();
            mITuyaGroup.onDestroy();
            mITuyaGroup = null;
        }
    }

    /**
     * Every listener set on the helper gets all three event types for the registered group.
     */
    public interface ILampGroupListener {
        void onDpUpdate(long groupId, String dps);

        void onGroupInfoUpdate(long groupId);

        void onGroupRemoved(long groupId);
    }
}

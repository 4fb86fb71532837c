/*
 * Keeps an in-memory list of notification ids and cancels them through the system
 * NotificationManager from the application context. Ids are recorded with addNotificationId and
 * dropped with the remove methods. removeActiveNotification cancels each recorded id but leaves
 * the list intact, while clearAllNotification cancels every notification of the app regardless of
 * the list.
 */
package com.lp.teckin.push;

import android.app.NotificationManager;
import android.content.Context;

import com.lp.teckin.base.TeckinApplication;
import com.mivizo.base.utils.CollectionUtil;

import java.util.ArrayList;
import java.util.List;

public class NotificationManagerHelper {

    private List<Integer> mIdList;

    private NotificationManagerHelper() {
        mIdList = new ArrayList<>();
    }

    /**
     * The holder class is initialized only on the first getInstance call, so the single instance
     * is created lazily and thread-safely by class loading.
     */
    private static class SingletonHolder {
        private static final NotificationManagerHelper INSTANCE = new NotificationManagerHelper();
    }

    public static final NotificationManagerHelper getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public synchronized void addNotificationId(int id) {
        mIdList.add(id);
    }

    public synchronized void removeNotificationId(int id) {
        // Removes only the first match, so duplicates remain. The Integer is unboxed, so values
        // are compared rather than references. An absent id leaves the list unchanged.
        for (int i = 0; i < mIdList.size(); i++) {
            if (id == mIdList.get(i)) {
                mIdList.remove(i);
                break;
            }
        }
    }

    public synchronized void removeAllNotificationId() {
        mIdList.clear();
    }

    public void clearAllNotification() {
        try {
            NotificationManager notificationManager = (NotificationManager) TeckinApplication.mCtx.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancelAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized void removeActiveNotification() {
        if (CollectionUtil.isNotEmpty(mIdList)) {
            // Any exception is printed and stops cancelling the remaining ids.
            try {
                NotificationManager notificationManager = (NotificationManager) TeckinApplication.mCtx.getSystemService(Context.NOTIFICATION_SERVICE);
                for (int i = 0; i < mIdList.size(); i++) {
                    notificationManager.cancel(mIdList.get(i));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void removeNotificationById(int id) {
        try {
            NotificationManager notificationManager = (NotificationManager) TeckinApplication.mCtx.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancel(id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

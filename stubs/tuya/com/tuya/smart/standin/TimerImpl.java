/* Stand-in for the Tuya home SDK (not the real library): written from the app's callers. */
package com.tuya.smart.standin;

import com.tuya.smart.sdk.api.IGetTimerWithTaskCallback;
import com.tuya.smart.sdk.api.IResultStatusCallback;
import com.tuya.smart.sdk.api.ITuyaTimerManager;
import com.tuya.smart.sdk.bean.Timer;
import com.tuya.smart.sdk.bean.TimerTask;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The stand-in's ITuyaTimerManager: timers kept per device or group and task, returned as set. */
public final class TimerImpl implements ITuyaTimerManager {
    private final Cloud cloud = Cloud.get();

    @Override
    public void addTimerWithTask(String taskName, String devId, String loops, Map<String, Object> dps, String time,
                                 IResultStatusCallback callback) {
        List<Timer> timers = timers(taskName, devId, callback, true);
        if (timers == null || !valid(loops, dps, time, callback)) return;
        Timer timer = new Timer();
        timer.timerId = String.valueOf(cloud.newId());
        timer.status = 1;
        set(timer, loops, dps, time);
        timers.add(timer);
        cloud.post(callback::onSuccess);
    }

    @Override
    public void getTimerWithTask(String taskName, String devId, IGetTimerWithTaskCallback callback) {
        if (!known(devId)) {
            cloud.post(() -> callback.onError(Errors.DEVICE_NOT_FOUND, "no device or group " + devId));
            return;
        }
        Map<String, List<Timer>> tasks = cloud.current.timers.get(devId);
        TimerTask task = new TimerTask();
        task.taskName = taskName;
        if (tasks != null && tasks.get(taskName) != null) task.timerList.addAll(tasks.get(taskName));
        cloud.post(() -> callback.onSuccess(task));
    }

    @Override
    public void updateTimerWithTask(String taskName, String devId, String timerId, String loops, Map<String, Object> dps,
                                    String time, boolean isOpen, IResultStatusCallback callback) {
        Timer timer = timer(taskName, devId, timerId, callback);
        if (timer == null || !valid(loops, dps, time, callback)) return;
        set(timer, loops, dps, time);
        timer.status = isOpen ? 1 : 0;
        cloud.post(callback::onSuccess);
    }

    @Override
    public void updateTimerStatusWithTask(String taskName, String devId, String timerId, boolean isOpen,
                                          IResultStatusCallback callback) {
        Timer timer = timer(taskName, devId, timerId, callback);
        if (timer == null) return;
        timer.status = isOpen ? 1 : 0;
        cloud.post(callback::onSuccess);
    }

    @Override
    public void removeTimerWithTask(String taskName, String devId, String timerId, IResultStatusCallback callback) {
        Timer timer = timer(taskName, devId, timerId, callback);
        if (timer == null) return;
        cloud.current.timers.get(devId).get(taskName).remove(timer);
        cloud.post(callback::onSuccess);
    }

    private static void set(Timer timer, String loops, Map<String, Object> dps, String time) {
        timer.loops = loops;
        timer.time = time;
        timer.value = Dps.toJson(new LinkedHashMap<>(dps));
        timer.dpId = dps.keySet().iterator().next();
    }

    private boolean valid(String loops, Map<String, Object> dps, String time, IResultStatusCallback callback) {
        if (loops == null || !loops.matches("[01]{7}") || !validTime(time) || dps == null || dps.isEmpty()) {
            cloud.post(() -> callback.onError(Errors.BAD_ARGUMENT, "a timer needs loops like 0100000, a time like 07:30 and dps"));
            return false;
        }
        return true;
    }

    /** Hour and minute of a day; the app's forms write them without padding ("9:5" for 09:05). */
    private static boolean validTime(String time) {
        if (time == null || !time.matches("\\d{1,2}:\\d{1,2}")) return false;
        String[] parts = time.split(":");
        return Integer.parseInt(parts[0]) < 24 && Integer.parseInt(parts[1]) < 60;
    }

    /** True when the signed-in account has a device or group with this id. */
    private boolean known(String devId) {
        if (cloud.current == null || devId == null) return false;
        if (cloud.device(cloud.current, devId) != null) return true;
        try {
            return cloud.current.groups.containsKey(Long.parseLong(devId));
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private List<Timer> timers(String taskName, String devId, IResultStatusCallback callback, boolean create) {
        if (!known(devId)) {
            cloud.post(() -> callback.onError(Errors.DEVICE_NOT_FOUND, "no device or group " + devId));
            return null;
        }
        Map<String, List<Timer>> tasks = cloud.current.timers.get(devId);
        if (tasks == null && create) {
            tasks = new LinkedHashMap<>();
            cloud.current.timers.put(devId, tasks);
        }
        List<Timer> timers = tasks == null ? null : tasks.get(taskName);
        if (timers == null && create) {
            timers = new ArrayList<>();
            tasks.put(taskName, timers);
        }
        if (timers == null) cloud.post(() -> callback.onError(Errors.NOT_FOUND, "no task " + taskName));
        return timers;
    }

    private Timer timer(String taskName, String devId, String timerId, IResultStatusCallback callback) {
        List<Timer> timers = timers(taskName, devId, callback, false);
        if (timers == null) return null;
        for (Timer timer : timers) {
            if (timer.timerId.equals(timerId)) return timer;
        }
        cloud.post(() -> callback.onError(Errors.NOT_FOUND, "no timer " + timerId + " in task " + taskName));
        return null;
    }
}

/* Stand-in for the Tuya home SDK (not the real library): written from the app's callers. */
package com.tuya.smart.standin;

import com.tuya.smart.home.sdk.bean.scene.SceneBean;
import com.tuya.smart.home.sdk.bean.scene.SceneCondition;
import com.tuya.smart.home.sdk.bean.scene.SceneTask;
import com.tuya.smart.home.sdk.bean.scene.condition.rule.BoolRule;
import com.tuya.smart.home.sdk.bean.scene.condition.rule.Rule;
import com.tuya.smart.home.sdk.bean.scene.condition.rule.TimerRule;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/**
 * The scenes of every home and what runs them. Running a scene publishes its tasks' dps to their
 * devices in order, waiting out its delays; an enabled automation runs when a schedule condition's
 * time comes or a device reports the dp value of a device condition (with "all" matching, when the
 * other conditions hold at that moment too).
 */
final class Scenes {
    private final Cloud cloud;
    /** Home id to its scenes, in the home's order. */
    private final Map<Long, List<SceneBean>> byHome = new HashMap<>();
    /** Scene id + "#" + condition index to the pending run of that schedule condition. */
    private final Map<String, Runnable> timers = new HashMap<>();
    /** Runs waiting out a delay task. */
    private final List<Runnable> delayed = new ArrayList<>();

    Scenes(Cloud cloud) {
        this.cloud = cloud;
    }

    List<SceneBean> list(long homeId) {
        List<SceneBean> scenes = byHome.get(homeId);
        if (scenes == null) {
            scenes = new ArrayList<>();
            byHome.put(homeId, scenes);
        }
        return scenes;
    }

    SceneBean find(String sceneId) {
        for (List<SceneBean> scenes : byHome.values()) {
            for (SceneBean scene : scenes) {
                if (scene.getId().equals(sceneId)) return scene;
            }
        }
        return null;
    }

    long homeOf(String sceneId) {
        for (Map.Entry<Long, List<SceneBean>> entry : byHome.entrySet()) {
            for (SceneBean scene : entry.getValue()) {
                if (scene.getId().equals(sceneId)) return entry.getKey();
            }
        }
        return 0;
    }

    private Account ownerOfHome(long homeId) {
        for (Account account : cloud.accounts.values()) {
            if (account.home(homeId) != null) return account;
        }
        return null;
    }

    /** Why the account can't keep this scene, or null when it can. */
    String problem(Account account, SceneBean scene) {
        if (scene.getName() == null || scene.getName().trim().isEmpty()) return "the name is empty";
        if (scene.getActions().isEmpty()) return "a scene needs at least one task";
        List<String> taskDevices = new ArrayList<>();
        for (SceneTask task : scene.getActions()) {
            if (SceneTask.ACTION_EXECUTOR_DELAY.equals(task.getActionExecutor())) {
                if (delayMillis(task) <= 0) return "a delay must last at least one second";
                continue;
            }
            if (!SceneTask.ACTION_EXECUTOR_DP_ISSUE.equals(task.getActionExecutor())) return "unknown task " + task.getActionExecutor();
            DeviceBean device = cloud.device(account, task.getEntityId());
            if (device == null) return "no device " + task.getEntityId();
            if (task.getExecutorProperty().isEmpty()) return "a task needs dps";
            for (String dpId : task.getExecutorProperty().keySet()) {
                if (Cloud.schemaEntry(device, dpId) == null) return "the device has no dp " + dpId;
            }
            taskDevices.add(device.devId);
        }
        for (SceneCondition condition : scene.getConditions()) {
            Rule rule = condition.getRule();
            if (condition.getEntityType() == SceneCondition.ENTITY_TYPE_TIMER) {
                TimerRule timer = rule instanceof TimerRule ? (TimerRule) rule : null;
                if (timer == null || timer.getLoops() == null || !timer.getLoops().matches("[01]{7}")
                        || timer.getTime() == null || !timer.getTime().matches("\\d{1,2}:\\d{2}")) {
                    return "a schedule needs loops like 0111110 and a time like 07:30";
                }
            } else if (condition.getEntityType() == SceneCondition.ENTITY_TYPE_DEVICE) {
                DeviceBean device = cloud.device(account, condition.getEntityId());
                if (device == null) return "no device " + condition.getEntityId();
                if (!(rule instanceof BoolRule) || Cloud.schemaEntry(device, condition.getEntitySubIds()) == null) {
                    return "the device has no dp " + condition.getEntitySubIds();
                }
                if (taskDevices.contains(device.devId)) return "a device can't be both a condition and a task of one scene";
            } else {
                return "unknown condition type " + condition.getEntityType();
            }
        }
        return null;
    }

    void add(long homeId, SceneBean scene) {
        list(homeId).add(scene);
        schedule(scene);
    }

    void replace(SceneBean scene) {
        List<SceneBean> scenes = list(homeOf(scene.getId()));
        for (int i = 0; i < scenes.size(); i++) {
            if (scenes.get(i).getId().equals(scene.getId())) scenes.set(i, scene);
        }
        schedule(scene);
    }

    void remove(String sceneId) {
        unschedule(sceneId);
        list(homeOf(sceneId)).remove(find(sceneId));
    }

    void setEnabled(SceneBean scene, boolean enabled) {
        scene.setEnabled(enabled);
        schedule(scene);
    }

    /** Puts the listed scenes first, in the listed order; the others follow as they were. */
    void sort(long homeId, List<String> sceneIds) {
        List<SceneBean> scenes = list(homeId);
        List<SceneBean> sorted = new ArrayList<>();
        for (String id : sceneIds) {
            for (SceneBean scene : scenes) {
                if (scene.getId().equals(id) && !sorted.contains(scene)) sorted.add(scene);
            }
        }
        for (SceneBean scene : scenes) {
            if (!sorted.contains(scene)) sorted.add(scene);
        }
        scenes.clear();
        scenes.addAll(sorted);
    }

    // ---- running ----

    void run(SceneBean scene) {
        Account owner = ownerOfHome(homeOf(scene.getId()));
        if (owner != null) runFrom(owner, new ArrayList<>(scene.getActions()), 0);
    }

    private void runFrom(Account owner, List<SceneTask> tasks, int index) {
        for (int i = index; i < tasks.size(); i++) {
            SceneTask task = tasks.get(i);
            if (SceneTask.ACTION_EXECUTOR_DELAY.equals(task.getActionExecutor())) {
                int next = i + 1;
                Runnable rest = new Runnable() {
                    @Override
                    public void run() {
                        delayed.remove(this);
                        runFrom(owner, tasks, next);
                    }
                };
                delayed.add(rest);
                // The delay is waited out on this process's main-thread handler, so the rest of
                // the scene's tasks run only while the app is alive. The Tuya cloud carries out a
                // scene's delays on its own servers.
                cloud.postDelayed(rest, delayMillis(task));
                return;
            }
            DeviceBean device = cloud.device(owner, task.getEntityId());
            if (device != null && !Boolean.FALSE.equals(device.isOnline)) {
                cloud.report(device, new LinkedHashMap<>(task.getExecutorProperty()));
            }
        }
    }

    private static long delayMillis(SceneTask task) {
        Map<String, Object> property = task.getExecutorProperty();
        return (number(property.get("hours")) * 3600L + number(property.get("minutes")) * 60L
                + number(property.get("seconds"))) * 1000L;
    }

    private static long number(Object value) {
        if (value instanceof Number) return ((Number) value).longValue();
        try {
            return value == null ? 0 : Long.parseLong(value.toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // ---- automations ----

    private static boolean isAutomation(SceneBean scene) {
        return !scene.getConditions().isEmpty();
    }

    /** Sets the pending runs of the scene's schedule conditions afresh. */
    private void schedule(SceneBean scene) {
        unschedule(scene.getId());
        if (!isAutomation(scene) || !scene.isEnabled()) return;
        for (int i = 0; i < scene.getConditions().size(); i++) {
            scheduleCondition(scene, i);
        }
    }

    private void scheduleCondition(SceneBean scene, int index) {
        SceneCondition condition = scene.getConditions().get(index);
        if (!(condition.getRule() instanceof TimerRule)) return;
        TimerRule rule = (TimerRule) condition.getRule();
        long now = System.currentTimeMillis();
        long at = nextTime(rule, now);
        if (at < 0) return;
        String key = scene.getId() + "#" + index;
        String sceneId = scene.getId();
        Runnable fire = () -> {
            timers.remove(key);
            onTime(sceneId, index);
        };
        timers.put(key, fire);
        // Schedule conditions fire through this process's main-thread handler, so an automation
        // starts only while the app is running. The Tuya cloud runs automations on its servers,
        // whether or not the app is open.
        cloud.postDelayed(fire, at - now);
    }

    private void unschedule(String sceneId) {
        for (String key : new ArrayList<>(timers.keySet())) {
            if (key.startsWith(sceneId + "#")) cloud.main().removeCallbacks(timers.remove(key));
        }
    }

    private void onTime(String sceneId, int index) {
        SceneBean scene = find(sceneId);
        if (scene == null || !scene.isEnabled() || index >= scene.getConditions().size()) return;
        if (othersHold(scene, index)) run(scene);
        if (((TimerRule) scene.getConditions().get(index).getRule()).getLoops().contains("1")) {
            scheduleCondition(scene, index);
        }
    }

    /** A device reported changes: runs the enabled automations that one of them sets off. */
    void onReport(DeviceBean device, Map<String, Object> changes) {
        for (List<SceneBean> scenes : new ArrayList<>(byHome.values())) {
            for (SceneBean scene : new ArrayList<>(scenes)) {
                if (!isAutomation(scene) || !scene.isEnabled()) continue;
                for (int i = 0; i < scene.getConditions().size(); i++) {
                    SceneCondition condition = scene.getConditions().get(i);
                    if (condition.getEntityType() == SceneCondition.ENTITY_TYPE_DEVICE
                            && device.devId.equals(condition.getEntityId())
                            && changes.containsKey(condition.getEntitySubIds())
                            && matches(condition, changes.get(condition.getEntitySubIds()))
                            && othersHold(scene, i)) {
                        run(scene);
                        break;
                    }
                }
            }
        }
    }

    private static boolean matches(SceneCondition condition, Object value) {
        return condition.getRule() instanceof BoolRule && value instanceof Boolean
                && ((BoolRule) condition.getRule()).getValue() == (Boolean) value;
    }

    /** With "all" matching, whether every condition but the one met holds now. */
    private boolean othersHold(SceneBean scene, int met) {
        if (scene.getMatchType() != SceneBean.MATCH_TYPE_ALL) return true;
        Account owner = ownerOfHome(homeOf(scene.getId()));
        for (int i = 0; i < scene.getConditions().size(); i++) {
            if (i == met) continue;
            SceneCondition condition = scene.getConditions().get(i);
            if (condition.getRule() instanceof TimerRule) {
                if (!isNow((TimerRule) condition.getRule())) return false;
            } else {
                DeviceBean device = owner == null ? null : cloud.device(owner, condition.getEntityId());
                if (device == null || !matches(condition, device.dps.get(condition.getEntitySubIds()))) return false;
            }
        }
        return true;
    }

    private static Calendar calendar(TimerRule rule, long millis) {
        TimeZone zone = rule.getTimeZoneId() == null ? TimeZone.getDefault() : TimeZone.getTimeZone(rule.getTimeZoneId());
        Calendar calendar = Calendar.getInstance(zone);
        calendar.setTimeInMillis(millis);
        return calendar;
    }

    private static boolean onDay(TimerRule rule, Calendar day) {
        return !rule.getLoops().contains("1") || rule.getLoops().charAt(day.get(Calendar.DAY_OF_WEEK) - 1) == '1';
    }

    private static boolean isNow(TimerRule rule) {
        Calendar now = calendar(rule, System.currentTimeMillis());
        String[] time = rule.getTime().split(":");
        return onDay(rule, now) && now.get(Calendar.HOUR_OF_DAY) == Integer.parseInt(time[0])
                && now.get(Calendar.MINUTE) == Integer.parseInt(time[1]);
    }

    /** The next moment after now at the rule's time on one of its days (any day when once), or -1. */
    static long nextTime(TimerRule rule, long now) {
        String[] time = rule.getTime().split(":");
        Calendar candidate = calendar(rule, now);
        candidate.set(Calendar.HOUR_OF_DAY, Integer.parseInt(time[0]));
        candidate.set(Calendar.MINUTE, Integer.parseInt(time[1]));
        candidate.set(Calendar.SECOND, 0);
        candidate.set(Calendar.MILLISECOND, 0);
        for (int day = 0; day <= 7; day++) {
            if (candidate.getTimeInMillis() > now && onDay(rule, candidate)) return candidate.getTimeInMillis();
            candidate.add(Calendar.DAY_OF_MONTH, 1);
        }
        return -1;
    }

    /** Drops every pending schedule run and delayed task, as a fresh start of the cloud. */
    void cancelAll() {
        for (Runnable runnable : timers.values()) cloud.main().removeCallbacks(runnable);
        for (Runnable runnable : delayed) cloud.main().removeCallbacks(runnable);
        timers.clear();
        delayed.clear();
    }

    /** A deep copy, so that what the app holds and what the cloud keeps change apart. */
    @SuppressWarnings("unchecked")
    static <T extends Serializable> T copy(T value) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
                out.writeObject(value);
            }
            try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
                return (T) in.readObject();
            }
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}

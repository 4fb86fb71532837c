package com.lp.teckin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.service.notification.StatusBarNotification;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorbevo.sdk.jni.StandInCameras;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.lp.server.BackendServer;
import com.tuya.smart.standin.Cloud;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * Plays the host's part for the app under Robolectric: starts the backend stand-in, launches the
 * launcher activity, starts and finishes the activities the app asks for (with their results), and
 * acts for the user (tap, type, back, pick a row, wait). describe() prints what the screen shows.
 */
public class AppDriver {

    /** An activity on the stack, with the intent and request code that started it. */
    private static final class Entry {
        final ActivityController<? extends Activity> controller;
        final Intent intent;
        final int requestCode;
        /** False for an activity of a started task that waits below the top until it is shown. */
        boolean created = true;

        Entry(ActivityController<? extends Activity> controller, Intent intent, int requestCode) {
            this.controller = controller;
            this.intent = intent;
            this.requestCode = requestCode;
        }

        Activity activity() {
            return controller.get();
        }
    }

    private final List<Entry> stack = new ArrayList<>();
    private final List<String> external = new ArrayList<>();
    private final BackendServer server;
    private android.widget.Toast lastToast;

    private AppDriver(BackendServer server) {
        this.server = server;
    }

    /**
     * Starts the backend stand-in on a free port, points the app at it, gives the Tuya stand-in its
     * fixture (the system property tuya.fixture, else the example), then launches SplashActivity.
     */
    public static AppDriver start() throws IOException {
        continueClock();
        BackendServer server = BackendServer.start(0);
        System.setProperty("teckin.brain.url", server.baseUrl());
        if (System.getProperty("tuya.fixture") == null) {
            System.setProperty("tuya.fixture", "stubs/tuya/fixture-example.json");
        }
        Cloud.reset();
        // A fresh start of the app's process: its singletons hold no home and no SDK listeners
        // from an earlier run in this JVM.
        com.lp.teckin.device.deviceManager.DeviceManager.getInstance().release();
        com.lp.teckin.tuya.family.FamilyManager.getInstance().setCurrentHome(null);
        AppDriver driver = new AppDriver(server);
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), "com.lp.teckin.account.activity.SplashActivity");
        driver.launch(launch, -1);
        driver.settle();
        return driver;
    }

    /**
     * Starts the backend stand-in and opens the screen that the intent names, for a test that
     * enters the app there (it signs in to the Tuya stand-in itself).
     */
    public static AppDriver startAt(Intent intent) throws IOException {
        continueClock();
        BackendServer server = BackendServer.start(0);
        System.setProperty("teckin.brain.url", server.baseUrl());
        AppDriver driver = new AppDriver(server);
        driver.launch(intent, -1);
        driver.settle();
        return driver;
    }

    public BackendServer server() {
        return server;
    }

    public void stop() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            destroy(stack.get(i));
        }
        stack.clear();
        server.stop();
        clockEnd = System.currentTimeMillis() + 2000;
    }

    /**
     * Where the previous run of the app left the clock. Robolectric starts each test's clock at the
     * same time while the app's static fields (times of the last tap, for example) live on, so each
     * run's clock goes on from there, as a real clock would.
     */
    private static long clockEnd;

    private static void continueClock() {
        long now = System.currentTimeMillis();
        if (now < clockEnd) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(clockEnd - now));
        }
    }

    /** The activity on top, or null when the app has closed. */
    public Activity current() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).activity();
    }

    /** Links the app opened outside itself (browser, system settings), oldest first. */
    public List<String> externalIntents() {
        return external;
    }

    // ---------------------------------------------------------------- the host's part

    private void launch(Intent intent, int requestCode) {
        Class<? extends Activity> target = activityClass(intent);
        if (target == null) {
            external.add(intent.toUri(0));
            if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction()) && current() != null) {
                askingPermissions = stack.get(stack.size() - 1);
            } else if (requestCode >= 0 && current() != null) {
                waitingForResult = new Entry(stack.get(stack.size() - 1).controller, intent, requestCode);
            }
            return;
        }
        int flags = intent.getFlags();
        int launchMode = launchMode(intent);
        if (launchMode == ActivityInfo.LAUNCH_SINGLE_TASK || launchMode == ActivityInfo.LAUNCH_SINGLE_INSTANCE) {
            flags |= Intent.FLAG_ACTIVITY_CLEAR_TOP;
        } else if ((launchMode == ActivityInfo.LAUNCH_SINGLE_TOP || (flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0)
                && current() != null && current().getClass() == target) {
            Entry top = stack.get(stack.size() - 1);
            top.controller.pause();
            top.controller.newIntent(intent);
            top.controller.resume();
            return;
        }
        if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            while (!stack.isEmpty()) {
                destroy(stack.remove(stack.size() - 1));
            }
        } else if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
            for (int i = stack.size() - 1; i >= 0; i--) {
                // A finishing instance is not brought forward: the system starts a new one.
                if (stack.get(i).activity().getClass() == target && !stack.get(i).activity().isFinishing()) {
                    boolean wasTop = i == stack.size() - 1;
                    while (stack.size() > i + 1) {
                        destroy(stack.remove(stack.size() - 1));
                    }
                    Entry top = stack.get(i);
                    if (wasTop) {
                        top.controller.pause().newIntent(intent).resume();
                    } else {
                        top.controller.newIntent(intent).restart().resume();
                    }
                    return;
                }
            }
        }
        if (!stack.isEmpty() && stack.get(stack.size() - 1).created) {
            Activity top = current();
            if (!top.isFinishing()) {
                stack.get(stack.size() - 1).controller.pause().stop();
            }
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(target, intent);
        Entry entry = new Entry(controller, intent, requestCode);
        stack.add(entry);
        anyActivity = controller.get();
        controller.create();
        if (!controller.get().isFinishing()) {
            show(controller);
        }
    }

    /** Starts and shows a created activity: its window is added, shown and given the focus. */
    private static void show(ActivityController<? extends Activity> controller) {
        controller.start().postCreate(null).resume().visible().windowFocusChanged(true);
        appVisible(controller.get());
    }

    /**
     * The window tells its views that it is visible, as a phone's does once the activity is shown
     * (Robolectric's windows report themselves hidden, and a drop-down list then drops its filter
     * results). The window still draws nothing: Robolectric's drawing of a visible window never
     * ends while a view keeps redrawing itself.
     */
    private static void appVisible(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        try {
            java.lang.reflect.Field attachInfo = View.class.getDeclaredField("mAttachInfo");
            attachInfo.setAccessible(true);
            Object info = attachInfo.get(decor);
            java.lang.reflect.Field visibility = info.getClass().getDeclaredField("mWindowVisibility");
            visibility.setAccessible(true);
            if (visibility.getInt(info) != View.VISIBLE) {
                visibility.setInt(info, View.VISIBLE);
                decor.dispatchWindowVisibilityChanged(View.VISIBLE);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static int launchMode(Intent intent) {
        try {
            return RuntimeEnvironment.getApplication().getPackageManager()
                    .getActivityInfo(intent.getComponent(), 0).launchMode;
        } catch (PackageManager.NameNotFoundException e) {
            return ActivityInfo.LAUNCH_MULTIPLE;
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        if (intent.getComponent() == null) {
            return null;
        }
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("the app started a missing activity: " + intent, e);
        }
    }

    private void destroy(Entry entry) {
        ActivityController<? extends Activity> c = entry.controller;
        Activity a = c.get();
        if (!entry.created || a.isDestroyed()) {
            return;
        }
        c.pause().stop().destroy();
    }

    private int lastRequestCode;
    /** The app's last start of another app for a result, until it is answered. */
    private Entry waitingForResult;
    /** The screen whose permission request the system shows, until the user answers. */
    private Entry askingPermissions;
    /** An activity the driver made, through whose shadow the starts are read. */
    private Activity anyActivity;

    /** The next activity start the app asked for (any activity's or the application's), or null. */
    private Intent nextStarted() {
        // Robolectric records each start in two lists, with and without its request code (the
        // first read through any activity): take from both, so that neither replays a start
        // already carried out.
        ShadowActivity.IntentForResult next = anyActivity == null ? null : shadowOf(anyActivity).getNextStartedActivityForResult();
        Intent plain = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        lastRequestCode = next == null ? -1 : next.requestCode;
        return next != null ? next.intent : plain;
    }

    /** Runs what is due on the main thread and carries out the starts and finishes it asked for. */
    public void settle() {
        for (int round = 0; round < 100; round++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (current() != null) {
                showSurfaces(current().getWindow().getDecorView());
            }
            boolean changed = false;
            Intent started;
            while ((started = nextStarted()) != null) {
                launch(started, lastRequestCode);
                changed = true;
            }
            for (int i = stack.size() - 1; i >= 0; i--) {
                Entry entry = stack.get(i);
                if (entry.activity().isFinishing() || entry.activity().isDestroyed()) {
                    stack.remove(i);
                    boolean wasTop = i == stack.size();
                    destroy(entry);
                    if (wasTop && !stack.isEmpty()) {
                        Entry top = stack.get(stack.size() - 1);
                        if (entry.requestCode >= 0) {
                            shadowOf(top.activity()).receiveResult(entry.intent,
                                    shadowOf(entry.activity()).getResultCode(), shadowOf(entry.activity()).getResultIntent());
                        }
                        if (top.created) {
                            top.controller.restart().resume();
                        } else {
                            top.created = true;
                            show(top.controller.create());
                        }
                        appVisible(top.activity());
                    }
                    changed = true;
                }
            }
            if (!changed && quiet()) {
                reportTask();
                return;
            }
        }
    }

    /**
     * True once the app's background work (network answers, the stand-ins' threads) has posted
     * nothing more to the main thread for a few milliseconds of real time.
     */
    private static boolean quiet() {
        for (int i = 0; i < 4; i++) {
            try {
                Thread.sleep(3);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            if (!shadowOf(Looper.getMainLooper()).isIdle()) {
                return false;
            }
        }
        return true;
    }

    /** What ActivityManager tells the app of its running task: its bottom and top activities. */
    private void reportTask() {
        List<ActivityManager.RunningTaskInfo> tasks = new ArrayList<>();
        if (!stack.isEmpty()) {
            ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
            task.baseActivity = stack.get(0).activity().getComponentName();
            task.topActivity = current().getComponentName();
            task.numActivities = stack.size();
            tasks.add(task);
        }
        shadowOf(application().getSystemService(ActivityManager.class)).setTasks(tasks);
    }

    private final java.util.Set<SurfaceView> shownSurfaces = java.util.Collections.newSetFromMap(new java.util.WeakHashMap<>());

    /** The window gives each surface view of the screen its surface, once (a player waits for it). */
    private void showSurfaces(View view) {
        if (view instanceof SurfaceView && shownSurfaces.add((SurfaceView) view)) {
            shadowOf((SurfaceView) view).getFakeSurfaceHolder().emitSurfaceChanged(PixelFormat.RGBA_8888, 640, 360);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                showSurfaces(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /**
     * The user pauses before the next step: real time passes. The app times taps with
     * System.currentTimeMillis, which here is the wall clock, not Robolectric's.
     */
    public void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        settle();
    }

    /**
     * Lets millis pass on the app's clock and in real time, which the app's own time checks read
     * (System.currentTimeMillis, the repeat-tap guard's clock), so those see millis pass too.
     */
    public void waitMs(long millis) {
        long step = 100;
        long start = System.currentTimeMillis();
        for (long t = 0; t < millis; t += step) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(step, millis - t)));
            if (current() != null) {
                scrollOn(current().getWindow().getDecorView());
            }
            settle();
            long behind = start + Math.min(t + step, millis) - System.currentTimeMillis();
            if (behind > 0) {
                try {
                    Thread.sleep(behind);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        }
    }

    /**
     * What the phone's next frame does for scrolling views: each moves its running scroll on
     * (a view pager sliding to the tab picked). Nothing here draws frames, which is where Android
     * calls computeScroll.
     */
    private static void scrollOn(View view) {
        view.computeScroll();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                scrollOn(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /** Pulls the view with that id name down by a third of the screen and lets go (pull to refresh). */
    public void pullDown(String target) {
        View view = find(target);
        if (view == null) {
            throw new IllegalArgumentException("nothing to pull named \"" + target + "\"\n" + describe());
        }
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + 5;
        float distance = view.getRootView().getHeight() / 3f;
        long down = android.os.SystemClock.uptimeMillis();
        View root = view.getRootView();
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            root.dispatchTouchEvent(android.view.MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(),
                    android.view.MotionEvent.ACTION_MOVE, x, y + distance * i / 10, 0));
        }
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(),
                android.view.MotionEvent.ACTION_UP, x, y + distance, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // Robolectric plays a view's animation but never tells the view that it ended
        // (View.onAnimationEnd); the refresh spinner starts the refresh there, so the end is told here.
        if (view instanceof androidx.swiperefreshlayout.widget.SwipeRefreshLayout
                && ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout) view).isRefreshing()) {
            ViewGroup layout = (ViewGroup) view;
            for (int i = 0; i < layout.getChildCount(); i++) {
                if (layout.getChildAt(i).getClass().getSimpleName().equals("CircleImageView")) {
                    try {
                        java.lang.reflect.Method end = View.class.getDeclaredMethod("onAnimationEnd");
                        end.setAccessible(true);
                        end.invoke(layout.getChildAt(i));
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
        settle();
    }

    // ---------------------------------------------------------------- the user's part

    /** Taps the view with that id name, else the one showing that text (or a link of that text). */
    public void tap(String target) {
        View view = find(target);
        if (view == null) {
            throw new IllegalArgumentException("nothing to tap named or reading \"" + target + "\"\n" + describe());
        }
        if (view instanceof TextView && !matchesId(view, target)) {
            ClickableSpan span = linkIn((TextView) view, target);
            if (span != null) {
                if (untouchable(target, view, view)) {
                    return;
                }
                span.onClick(view);
                settle();
                return;
            }
        }
        press(target, view);
    }

    /**
     * A finger on view: the nearest view that takes the click does, or, when that is a row of a list
     * (a drop-down's entry), the list picks that row.
     */
    private void press(String target, View view) {
        View pressed = view;
        while (!pressed.isClickable() && pressed.getParent() instanceof View && !(pressed.getParent() instanceof android.widget.AdapterView)) {
            pressed = (View) pressed.getParent();
        }
        boolean row = !pressed.isClickable() && pressed.getParent() instanceof android.widget.AdapterView;
        if (!pressed.isClickable() && !row) {
            pressed = view;
        }
        if (untouchable(target, view, pressed)) {
            return;
        }
        if (row) {
            pickItem(pressed);
        } else {
            pressed.performClick();
        }
        settle();
    }

    /** The list (or grid) that holds row picks it, as a finger on the row makes it do. */
    private static void pickItem(View row) {
        android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) row.getParent();
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
    }

    /**
     * True, and says so, when a finger can't tap the view found for target: it or the view that takes
     * the click has no size, the view that takes the click shows nothing on screen (clipped by its
     * parents or scrolled out of the window) or is disabled, or the view lies under a dialog or under
     * another view that takes the touch.
     */
    private boolean untouchable(String target, View found, View pressed) {
        String why = found.getWidth() == 0 || found.getHeight() == 0 || pressed.getWidth() == 0 || pressed.getHeight() == 0
                ? "has no size on screen"
                : !pressed.getGlobalVisibleRect(new android.graphics.Rect()) ? "is out of sight"
                : underDialog(found) ? "lies under a dialog" : null;
        if (why == null) {
            View cover = coveredBy(found, pressed);
            why = cover != null ? "lies under \"" + name(cover) + "\"" : !pressed.isEnabled() ? "is disabled" : null;
        }
        if (why != null) {
            System.out.println("-- nothing happened: \"" + target + "\" " + why);
        }
        return why != null;
    }

    /**
     * The view that takes a finger put on the middle of found in its place, when it is neither pressed,
     * inside it nor around it: a view drawn over found that takes touches (an overlay's backdrop).
     */
    private static View coveredBy(View found, View pressed) {
        android.graphics.Rect shown = new android.graphics.Rect();
        found.getGlobalVisibleRect(shown);
        View hit = touched(found.getRootView(), shown.centerX(), shown.centerY());
        return within(hit, pressed) || within(pressed, hit) ? null : hit;
    }

    /** True when view is outer or lies inside it. */
    private static boolean within(View view, View outer) {
        for (View up = view; up != null; up = up.getParent() instanceof View ? (View) up.getParent() : null) {
            if (up == outer) {
                return true;
            }
        }
        return false;
    }

    /**
     * The view a finger at (x, y) lands on in view's window, as Android hands a touch down: the
     * topmost child under it first (the one raised highest, else drawn last), and a view that takes
     * touches (clickable or long-clickable) keeps it.
     */
    private static View touched(View view, int x, int y) {
        android.graphics.Rect shown = new android.graphics.Rect();
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(shown) || !shown.contains(x, y)) {
            return null;
        }
        if (view instanceof ViewGroup) {
            List<View> children = new ArrayList<>();
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                children.add(((ViewGroup) view).getChildAt(i));
            }
            children.sort(java.util.Comparator.comparingDouble(View::getZ));
            for (int i = children.size() - 1; i >= 0; i--) {
                View hit = touched(children.get(i), x, y);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return view.isClickable() || view.isLongClickable() ? view : null;
    }

    private static String name(View view) {
        return idName(view) != null ? idName(view) : view.getClass().getSimpleName();
    }

    /** True when a dialog covers the window that shows view (a drop-down or pop-up over it is in reach). */
    private boolean underDialog(View view) {
        Dialog dialog = topDialog();
        View root = view.getRootView();
        View popup = popupContent();
        return dialog != null && dialog.getWindow() != null && root != dialog.getWindow().getDecorView()
                && (popup == null || root != popup.getRootView());
    }

    /** Types into the field with that id name (or the first text field inside it). */
    public void type(String target, String text) {
        View view = find(target);
        EditText field = view instanceof EditText ? (EditText) view : firstEditText(view);
        if (field == null) {
            throw new IllegalArgumentException("no text field named \"" + target + "\"\n" + describe());
        }
        field.requestFocus();
        field.setText(text);
        settle();
    }

    /**
     * The home key, millis away from the app, then the app's icon: the screen on top stops and
     * starts again.
     */
    public void leaveAndReturn(long millis) {
        Entry top = stack.get(stack.size() - 1);
        top.controller.pause().stop();
        waitMs(millis);
        top.controller.restart().resume();
        settle();
    }

    public void back() {
        Dialog dialog = topDialog();
        if (dialog != null) {
            dialog.onBackPressed();
        } else if (current() != null) {
            // The back key, down and up, as the phone delivers it (an activity may take it in onKeyDown).
            current().dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
            current().dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
        }
        settle();
    }

    /**
     * Taps row index of the list with that id name; "popup" names the list of the drop-down or
     * pop-up window on top (a field's history, a menu).
     */
    public void pickRow(String listId, int index) {
        View view = "popup".equals(listId) ? popupList() : find(listId);
        if (view instanceof android.widget.AbsListView) {
            android.widget.AbsListView list = (android.widget.AbsListView) view;
            list.setSelection(index);
            settle();
            View row = list.getChildAt(index - list.getFirstVisiblePosition());
            if (row == null) {
                throw new IllegalArgumentException("list \"" + listId + "\" has no row " + index + "\n" + describe());
            }
            if (untouchable(listId + " " + index, row, row)) {
                return;
            }
            list.performItemClick(row, index, list.getItemIdAtPosition(index));
            settle();
            return;
        }
        if (!(view instanceof RecyclerView)) {
            throw new IllegalArgumentException("no list named \"" + listId + "\"\n" + describe());
        }
        RecyclerView list = (RecyclerView) view;
        list.scrollToPosition(index);
        settle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(index);
        if (holder == null) {
            throw new IllegalArgumentException("list \"" + listId + "\" has no row " + index + "\n" + describe());
        }
        if (untouchable(listId + " " + index, holder.itemView, holder.itemView)) {
            return;
        }
        holder.itemView.performClick();
        settle();
    }

    /** Picks item index of the wheel picker with that id name, as a fling that stops there would. */
    public void pickWheelItem(String target, int index) {
        View view = find(target);
        if (!(view instanceof com.contrarywind.view.WheelView)) {
            throw new IllegalArgumentException("no wheel named \"" + target + "\"\n" + describe());
        }
        ((com.contrarywind.view.WheelView) view).selectItem(index);
        settle();
    }

    /**
     * A finger goes down on the view with that id name at (x1, y1), moves to (x2, y2) and lifts
     * (fractions of the view's width and height), as touch events to its window.
     */
    public void drag(String target, float x1, float y1, float x2, float y2) {
        View view = find(target);
        if (view == null) {
            throw new IllegalArgumentException("nothing to touch named \"" + target + "\"\n" + describe());
        }
        if (untouchable(target, view, view)) {
            return;
        }
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float fromX = at[0] + view.getWidth() * x1;
        float fromY = at[1] + view.getHeight() * y1;
        float toX = at[0] + view.getWidth() * x2;
        float toY = at[1] + view.getHeight() * y2;
        View root = view.getRootView();
        long down = android.os.SystemClock.uptimeMillis();
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        int steps = fromX == toX && fromY == toY ? 0 : 10;
        for (int i = 1; i <= steps; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            root.dispatchTouchEvent(android.view.MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(),
                    android.view.MotionEvent.ACTION_MOVE, fromX + (toX - fromX) * i / steps, fromY + (toY - fromY) * i / steps, 0));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(),
                android.view.MotionEvent.ACTION_UP, toX, toY, 0));
        settle();
    }

    /** The list inside the pop-up window on top (a drop-down's rows), or null. */
    private View popupList() {
        View popup = popupContent();
        return popup == null ? null : firstList(popup);
    }

    /** The content of the drop-down or pop-up window on top, or null when none is shown. */
    private static View popupContent() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup != null && popup.isShowing() ? popup.getContentView() : null;
    }

    private static View firstList(View view) {
        if (view instanceof android.widget.AbsListView || view instanceof RecyclerView) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = firstList(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The user answers the system's permission dialog: allows (or denies) what the app asked for. */
    public void answerPermissions(boolean allow) {
        if (askingPermissions == null) {
            throw new IllegalStateException("the app asks for no permission\n" + describe());
        }
        Activity activity = askingPermissions.activity();
        askingPermissions = null;
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        int[] results = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        if (allow) {
            shadowOf(application()).grantPermissions(request.requestedPermissions);
        }
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        settle();
    }

    /**
     * Answers the app's last request to another app (a picker, the camera) as the system's
     * document picker would: the user picked this file, served as a content Uri.
     */
    public void pickFile(String path) throws IOException {
        if (waitingForResult == null) {
            throw new IllegalStateException("the app is waiting for no other app\n" + describe());
        }
        java.io.File file = new java.io.File(path);
        android.net.Uri uri = android.net.Uri.parse("content://com.android.providers.media.documents/document/image%3A"
                + Math.abs(file.getAbsolutePath().hashCode()) + "/" + android.net.Uri.encode(file.getName()));
        final byte[] bytes = java.nio.file.Files.readAllBytes(file.toPath());
        shadowOf(application().getContentResolver()).registerInputStreamSupplier(uri, () -> new java.io.ByteArrayInputStream(bytes));
        Entry requester = waitingForResult;
        waitingForResult = null;
        shadowOf(requester.activity()).receiveResult(requester.intent, Activity.RESULT_OK, new Intent().setData(uri));
        settle();
    }

    // ---------------------------------------------------------------- the system's part

    /**
     * Delivers a push message with these data pairs to the app's messaging service (the one its
     * manifest registers for MESSAGING_EVENT), as the push service would.
     */
    public void deliverPush(Map<String, String> data) {
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(application().getPackageName());
        ResolveInfo service = application().getPackageManager().resolveService(event, 0);
        if (service == null) {
            throw new IllegalStateException("the app registers no messaging service");
        }
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Service> type = (Class<? extends Service>) Class.forName(service.serviceInfo.name);
            RemoteMessage.Builder message = new RemoteMessage.Builder(application().getPackageName() + "@fcm");
            for (Map.Entry<String, String> pair : data.entrySet()) {
                message.addData(pair.getKey(), pair.getValue());
            }
            ((FirebaseMessagingService) Robolectric.buildService(type, event).create().get()).onMessageReceived(message.build());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        settle();
    }

    /** The notifications the app shows in the status bar, oldest first. */
    public List<StatusBarNotification> notifications() {
        NotificationManager manager = application().getSystemService(NotificationManager.class);
        return new ArrayList<>(java.util.Arrays.asList(manager.getActiveNotifications()));
    }

    /** Taps the newest notification whose title or text contains text (any, when null). */
    public void tapNotification(String text) {
        List<StatusBarNotification> shown = notifications();
        for (int i = shown.size() - 1; i >= 0; i--) {
            StatusBarNotification entry = shown.get(i);
            if (text == null || notificationText(entry).toLowerCase(Locale.ROOT).contains(text.toLowerCase(Locale.ROOT))) {
                Notification notification = entry.getNotification();
                if ((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0) {
                    application().getSystemService(NotificationManager.class).cancel(entry.getTag(), entry.getId());
                }
                try {
                    notification.contentIntent.send();
                } catch (PendingIntent.CanceledException e) {
                    throw new IllegalStateException(e);
                }
                settle();
                return;
            }
        }
        throw new IllegalArgumentException("no notification reading \"" + text + "\"");
    }

    private static String notificationText(StatusBarNotification entry) {
        android.os.Bundle extras = entry.getNotification().extras;
        return extras.getCharSequence(Notification.EXTRA_TITLE, "") + ": " + extras.getCharSequence(Notification.EXTRA_TEXT, "");
    }

    /**
     * Taps the app's home-screen shortcut with that id: the launcher starts its intents as a new
     * task, the last one shown and the others created as the user goes back to them.
     */
    public void openShortcut(String id) {
        Intent[] intents = null;
        for (ShortcutInfo shortcut : application().getSystemService(ShortcutManager.class).getDynamicShortcuts()) {
            if (shortcut.getId().equals(id)) {
                intents = shortcut.getIntents();
            }
        }
        if (intents == null) {
            throw new IllegalArgumentException("the app offers no shortcut " + id);
        }
        while (!stack.isEmpty()) {
            destroy(stack.remove(stack.size() - 1));
        }
        for (int i = 0; i < intents.length - 1; i++) {
            Entry waiting = new Entry(Robolectric.buildActivity(activityClass(intents[i]), intents[i]), intents[i], -1);
            waiting.created = false;
            stack.add(waiting);
        }
        launch(intents[intents.length - 1], -1);
        settle();
    }

    // ---------------------------------------------------------------- the cameras' part

    /**
     * Holds the QR code on the screen in front of the camera uuid (null: the camera waiting to be
     * paired); true when the camera read it.
     */
    public boolean showQrCodeToCamera(String uuid) {
        View view = find("ivBigQRCode");
        if (view == null) {
            view = find("ivQRCode");
        }
        // The code is drawn in the background: wait (up to 5 s of the app's time) for a picture of a code's size.
        for (int i = 0; i < 50 && !(view instanceof ImageView && ((ImageView) view).getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) ((ImageView) view).getDrawable()).getBitmap().getWidth() > 100); i++) {
            waitMs(100);
        }
        if (!(view instanceof ImageView) || !(((ImageView) view).getDrawable() instanceof BitmapDrawable)) {
            throw new IllegalArgumentException("no QR code on the screen\n" + describe());
        }
        // The camera keeps looking at the screen until it reads a code (or 3 s of the app's time pass).
        boolean read = false;
        for (int i = 0; i < 30 && !read; i++) {
            read = StandInCameras.showQrCode(uuid, ((BitmapDrawable) ((ImageView) view).getDrawable()).getBitmap());
            if (!read) {
                waitMs(100);
            }
        }
        settle();
        return read;
    }

    /** Plugs the camera in or out. */
    public void setCameraOnline(String uuid, boolean online) {
        StandInCameras.setOnline(uuid, online);
        settle();
    }

    // ---------------------------------------------------------------- the home screen's part

    /** The home screen's window, holding the app's widget once the user added it. */
    private android.widget.FrameLayout homeScreen;

    /**
     * The home screen adds the app's widget and shows it in its window (the widget manager's shadow
     * must be {@link WidgetHost}).
     */
    public void addWidget() {
        android.appwidget.AppWidgetManager manager = android.appwidget.AppWidgetManager.getInstance(application());
        int id = shadowOf(manager).createWidget(com.lp.teckin.base.TeckinWidgetProvider.class, R.layout.process_widget);
        homeScreen = new android.widget.FrameLayout(application());
        homeScreen.addView(WidgetHost.place(application(), id));
        application().getSystemService(android.view.WindowManager.class).addView(homeScreen,
                new android.view.WindowManager.LayoutParams(android.view.WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                        0, PixelFormat.TRANSLUCENT));
        settle();
        // Placed on the home screen, the widget is given its size: the system tells the provider.
        android.os.Bundle size = new android.os.Bundle();
        size.putInt(android.appwidget.AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, 320);
        size.putInt(android.appwidget.AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT, 180);
        application().sendBroadcast(new Intent(android.appwidget.AppWidgetManager.ACTION_APPWIDGET_OPTIONS_CHANGED)
                .setClass(application(), com.lp.teckin.base.TeckinWidgetProvider.class)
                .putExtra(android.appwidget.AppWidgetManager.EXTRA_APPWIDGET_ID, id)
                .putExtra(android.appwidget.AppWidgetManager.EXTRA_APPWIDGET_OPTIONS, size));
        settle();
    }

    /** The home screen with the widget, or null before the user added it. */
    public View widget() {
        return homeScreen;
    }

    /** Taps the widget's tile or view that target names (as {@link #find} reads it), as a finger on the home screen. */
    public void tapWidget(String target) {
        List<View> found = homeScreen == null ? new ArrayList<>() : findAll(List.of(homeScreen), target);
        if (found.isEmpty()) {
            throw new IllegalArgumentException("nothing on the widget named or reading \"" + target + "\"\n" + describe());
        }
        View view = found.get(0);
        while (view.getParent() instanceof View && !(view.getParent() instanceof android.widget.AdapterView) && !view.isClickable()) {
            view = (View) view.getParent();
        }
        if (view.getParent() instanceof android.widget.AdapterView) {
            pickItem(view);
        } else {
            view.performClick();
        }
        settle();
    }

    // ---------------------------------------------------------------- the phone's part

    /** Turns the phone's location on and grants the app location access, with no fix yet. */
    public void allowLocation() {
        android.provider.Settings.Secure.putInt(application().getContentResolver(),
                android.provider.Settings.Secure.LOCATION_MODE, android.provider.Settings.Secure.LOCATION_MODE_HIGH_ACCURACY);
        shadowOf(application()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(locationManager()).setProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER, true);
    }

    private android.location.LocationManager locationManager() {
        return (android.location.LocationManager) application().getSystemService(android.content.Context.LOCATION_SERVICE);
    }

    /** The phone finds itself at lat/lon (location on and allowed, as {@link #allowLocation()}). */
    public void setLocation(double lat, double lon) {
        allowLocation();
        android.location.LocationManager manager = locationManager();
        android.location.Location fix = new android.location.Location(android.location.LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lon);
        fix.setTime(System.currentTimeMillis());
        shadowOf(manager).simulateLocation(fix);
        settle();
    }

    // ---------------------------------------------------------------- reading the screen

    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        View popup = popupContent();
        if (popup != null) {
            roots.add(popup);
        }
        Dialog dialog = topDialog();
        if (dialog != null && dialog.getWindow() != null) {
            roots.add(dialog.getWindow().getDecorView());
        }
        if (current() != null) {
            roots.add(current().getWindow().getDecorView());
        }
        return roots;
    }

    /** The newest dialog showing over the current activity (one of an activity below stays hidden). */
    private Dialog topDialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && ownedByCurrent(shown.get(i).getContext())) {
                return shown.get(i);
            }
        }
        return null;
    }

    private boolean ownedByCurrent(android.content.Context context) {
        while (context instanceof android.content.ContextWrapper && !(context instanceof Activity)) {
            context = ((android.content.ContextWrapper) context).getBaseContext();
        }
        return !(context instanceof Activity) || context == current();
    }

    /**
     * The first shown view whose id name is target, else whose text is target, else contains it,
     * else that shows the picture target (a drawable's name, with or without its angle brackets).
     */
    public View find(String target) {
        List<View> found = findAll(target);
        return found.isEmpty() ? null : found.get(0);
    }

    /**
     * The shown views that match target as {@link #find} does, in screen order; "X N" (N a number)
     * stands for the N-th (from 1) of the views that match X when nothing matches the whole.
     */
    public List<View> findAll(String target) {
        return findAll(roots(), target);
    }

    private List<View> findAll(List<View> roots, String target) {
        List<View> found = new ArrayList<>();
        for (int mode = 0; mode < 4 && found.isEmpty(); mode++) {
            for (View root : roots) {
                search(root, target, mode, found);
            }
        }
        int space = target.lastIndexOf(' ');
        if (found.isEmpty() && space > 0 && target.substring(space + 1).matches("[1-9][0-9]*")) {
            List<View> all = findAll(roots, target.substring(0, space));
            int n = Integer.parseInt(target.substring(space + 1));
            if (n <= all.size()) {
                found.add(all.get(n - 1));
            }
        }
        return found;
    }

    /**
     * A page of a view pager that is scrolled out of sight (the pager keeps its neighbours laid out).
     * The card carousel (HorizontalInfiniteCycleViewPager) shows its neighbours' cards beside the
     * middle one, so they are in sight.
     */
    private static boolean offPage(View view) {
        if (!(view.getParent() instanceof androidx.viewpager.widget.ViewPager)) {
            return false;
        }
        View pager = (View) view.getParent();
        return pager.getWidth() > 0 && (view.getRight() <= pager.getScrollX() || view.getLeft() >= pager.getScrollX() + pager.getWidth());
    }

    private void search(View view, String target, int mode, List<View> found) {
        if (!view.isShown() || offPage(view)) {
            return;
        }
        if (mode == 0 && matchesId(view, target)) {
            found.add(view);
        }
        if (view instanceof TextView) {
            String text = ((TextView) view).getText().toString().trim();
            if (mode == 1 && text.equalsIgnoreCase(target)) {
                found.add(view);
            }
            if (mode == 2 && (text.toLowerCase(Locale.ROOT).contains(target.toLowerCase(Locale.ROOT)))) {
                found.add(view);
            }
        }
        if (mode == 3 && ("<" + pictureName(view) + ">").equals(target.startsWith("<") ? target : "<" + target + ">")) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                search(group.getChildAt(i), target, mode, found);
            }
        }
    }

    /** The resource name of the picture an image view shows, or null. */
    private static String pictureName(View view) {
        if (!(view instanceof ImageView) || ((ImageView) view).getDrawable() == null) {
            return null;
        }
        int image = shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
        return image != 0 && (image >>> 24) == 0x7f ? view.getResources().getResourceEntryName(image) : null;
    }

    private static boolean matchesId(View view, String target) {
        return target.equals(idName(view));
    }

    private static String idName(View view) {
        if (view.getId() == View.NO_ID || (view.getId() >>> 24) != 0x7f) {
            return null;
        }
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (Exception e) {
            return null;
        }
    }

    private static ClickableSpan linkIn(TextView view, String target) {
        if (!(view.getText() instanceof Spanned)) {
            return null;
        }
        Spanned text = (Spanned) view.getText();
        for (ClickableSpan span : text.getSpans(0, text.length(), ClickableSpan.class)) {
            String linked = text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString();
            if (linked.equalsIgnoreCase(target)) {
                return span;
            }
        }
        return null;
    }

    private static EditText firstEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = firstEditText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The current screen: the activity, its dialog and the views shown, with ids and texts. */
    public String describe() {
        StringBuilder out = new StringBuilder();
        Activity activity = current();
        out.append("== ").append(activity == null ? "(app closed)" : activity.getClass().getName()).append('\n');
        View popup = popupContent();
        if (popup != null) {
            out.append("-- pop-up\n");
            dump(popup, out, 1);
        }
        Dialog dialog = topDialog();
        if (dialog != null && dialog.getWindow() != null) {
            out.append("-- dialog\n");
            dump(dialog.getWindow().getDecorView(), out, 1);
            out.append("-- under the dialog\n");
        }
        if (activity != null) {
            dump(activity.getWindow().getDecorView(), out, 1);
        }
        View widget = widget();
        if (widget != null) {
            out.append("-- widget on the home screen\n");
            dump(widget, out, 1);
        }
        for (StatusBarNotification entry : notifications()) {
            out.append("-- notification: ").append(notificationText(entry)).append('\n');
        }
        android.widget.Toast toast = ShadowToast.getLatestToast();
        if (toast != null && toast != lastToast) {
            lastToast = toast;
            out.append("-- toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
        }
        return out.toString();
    }

    private static void dump(View view, StringBuilder out, int depth) {
        if (!view.isShown() || offPage(view)) {
            return;
        }
        String id = idName(view);
        String text = view instanceof TextView ? ((TextView) view).getText().toString().trim().replace('\n', ' ') : null;
        String picture = pictureName(view);
        // A picture with no id shows when a finger can tap it (a button that is only a picture).
        boolean tappablePicture = picture != null && (view.isClickable() || (view.getParent() instanceof View && ((View) view.getParent()).isClickable()));
        boolean show = id != null || (text != null && !text.isEmpty()) || tappablePicture;
        int childDepth = depth;
        if (show) {
            out.append("  ".repeat(depth)).append(view.getClass().getSimpleName());
            if (id != null) {
                out.append(" #").append(id);
            }
            if (text != null && !text.isEmpty()) {
                out.append(" \"").append(text).append('"');
            } else if (view instanceof EditText && ((EditText) view).getHint() != null) {
                out.append(" (hint \"").append(((EditText) view).getHint()).append("\")");
            }
            if (picture != null) {
                out.append(" <").append(picture).append('>');
            }
            if (view instanceof com.contrarywind.view.WheelView && ((com.contrarywind.view.WheelView) view).getAdapter() != null) {
                com.contrarywind.view.WheelView wheel = (com.contrarywind.view.WheelView) view;
                out.append(" [item ").append(wheel.getCurrentItem()).append(": ")
                        .append(wheel.getAdapter().getItem(wheel.getCurrentItem())).append(']');
            }
            if (view instanceof Checkable) {
                out.append(((Checkable) view).isChecked() ? " [on]" : " [off]");
            }
            if (view.isSelected()) {
                out.append(" [selected]");
            }
            if (!view.isEnabled()) {
                out.append(" [disabled]");
            }
            if (view.getWidth() == 0 || view.getHeight() == 0) {
                out.append(" [no size]");
            }
            if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null) {
                out.append(" (").append(((RecyclerView) view).getAdapter().getItemCount()).append(" rows)");
            }
            if (view instanceof android.widget.AdapterView && ((android.widget.AdapterView<?>) view).getAdapter() != null) {
                out.append(" (").append(((android.widget.AdapterView<?>) view).getAdapter().getCount()).append(" rows)");
            }
            out.append('\n');
            childDepth = depth + 1;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                dump(group.getChildAt(i), out, childDepth);
            }
        }
    }

    public Application application() {
        return RuntimeEnvironment.getApplication();
    }
}

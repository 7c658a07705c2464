package com.melrovel.lvke;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melrovel.lvke.utils.ClickUtils;
import com.melrovel.lvke.utils.VersionCodeUtils;

import java.io.IOException;
import java.lang.reflect.Field;
import java.security.Permission;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWifiInfo;

import standin.StoreStandIn;

/**
 * Does the host's part for the start class and the tests: launches the manifest's launcher, starts
 * each activity the app asks for (one declared singleTask that is open gets the intent, and the
 * screens above it close), hands results back, drops finished activities, and lets a user
 * tap, type and go back on the screen on top (its dialogs first). As a test rule it starts each
 * test as a new process would (the app's shared fields as the process starts them) and ends it by
 * closing what is still open. When the app ends its process (System.exit) the host drops its
 * activities and shared fields, as a new process starts without them, and goes on with what the app
 * started before it ended. It also starts the stand-in app store page the update check reads.
 */
public class AppHost extends ExternalResource {

    private static class Entry {
        final ActivityController<? extends Activity> controller;
        final Intent intent;
        final int requestCode;

        Entry(ActivityController<? extends Activity> controller, Intent intent, int requestCode) {
            this.controller = controller;
            this.intent = intent;
            this.requestCode = requestCode;
        }
    }

    /** What the app's System.exit turns into while the host runs it. */
    private static final class ProcessEnded extends SecurityException {
    }

    /** Allows everything but System.exit. */
    private static final class ExitTrap extends SecurityManager {
        @Override
        public void checkPermission(Permission perm) {
        }

        @Override
        public void checkPermission(Permission perm, Object context) {
        }

        @Override
        public void checkExit(int status) {
            throw new ProcessEnded();
        }
    }

    private final Deque<Entry> stack = new ArrayDeque<>();
    private final List<Intent> outside = new ArrayList<>();
    private SecurityManager previousManager;
    private final Canvas frame = new Canvas();

    @Override
    protected void before() throws ReflectiveOperationException {
        newProcess();
    }

    /** The app's shared fields as a new process starts them. */
    private static void newProcess() throws ReflectiveOperationException {
        // Robolectric keeps the app's classes, and so their static fields, from one test to the next
        Field lastClick = ClickUtils.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.setLong(null, 0);
        Constant.countryCode = "86";
        Constant.curPid = "";
        Constant.deviceBean = null;
        Constant.homeId = -1;
        Constant.mDevice = null;
    }

    @Override
    protected void after() {
        closeAll();
        if (System.getSecurityManager() instanceof ExitTrap) {
            System.setSecurityManager(previousManager);
        }
    }

    private void closeAll() {
        while (!stack.isEmpty()) {
            Entry entry = stack.pop();
            entry.controller.pause().stop().destroy();
        }
        stopServices();
    }

    /** The app ended its process: what it held goes. */
    private void processEnded() {
        closeAll();
        try {
            newProcess();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs an action of the user or of the looper; an end of the app's process is carried out. */
    private void run(Runnable action) {
        try {
            action.run();
        } catch (ProcessEnded e) {
            processEnded();
        }
    }

    /** Launches the activity the manifest names as launcher and lets the app settle. */
    public Activity start() {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
        return start(intent);
    }

    /** Starts the given intent as a user's tap from outside the app would. */
    public Activity start(Intent intent) {
        if (!(System.getSecurityManager() instanceof ExitTrap)) {
            previousManager = System.getSecurityManager();
            System.setSecurityManager(new ExitTrap());
        }
        try {
            StoreStandIn.start(VersionCodeUtils.packageCode(RuntimeEnvironment.getApplication()));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        run(() -> launch(intent, -1));
        settle();
        return current();
    }

    public Activity current() {
        return stack.isEmpty() ? null : stack.peek().controller.get();
    }

    /**
     * Runs the main looper a little at a time (at least half a second, as a user takes between
     * taps) and carries out what the app asked the host for.
     */
    public void settle() {
        for (int round = 0; round < 20; round++) {
            run(ShadowLooper::idleMainLooper);
            boolean changed = dropFinished() | launchStarted() | startServices();
            run(() -> shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)));
            drawFrame();
            changed |= dropFinished() | launchStarted() | startServices();
            if (!changed && round >= 4) {
                return;
            }
        }
    }

    /** Draws the windows once, as a screen would: scrolls and drawer slides move on at each frame. */
    private void drawFrame() {
        for (View root : roots()) {
            // as big as the window: native graphics skips what falls outside a canvas
            if (frame.getWidth() != root.getWidth() || frame.getHeight() != root.getHeight()) {
                frame.setBitmap(Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888));
            }
            root.draw(frame);
        }
    }

    private boolean launchStarted() {
        boolean changed = false;
        ShadowActivity.IntentForResult next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivityForResult()) != null) {
            ShadowActivity.IntentForResult started = next;
            run(() -> launch(started.intent, started.requestCode));
            changed = true;
        }
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return changed;
    }

    @SuppressWarnings("unchecked")
    private void launch(Intent intent, int requestCode) {
        // frames only as the clock moves: else each idle runs a screen's endless animation through
        // its whole length and moves the clock on by as much
        ShadowChoreographer.setPaused(true);
        if (intent.getComponent() == null) {
            System.out.println("(the app asked for " + intent + ": no such app here)");
            outside.add(intent);
            return;
        }
        Class<? extends Activity> cls;
        try {
            cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        Entry task = null;
        ActivityInfo info = intent.resolveActivityInfo(RuntimeEnvironment.getApplication().getPackageManager(), 0);
        if (info != null && info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK) {
            for (Entry entry : stack) {
                if (entry.controller.get().getClass() == cls && !entry.controller.get().isFinishing()) {
                    task = entry;
                }
            }
        }
        if (task != null) {
            // singleTask: the screens above it close, and it gets the intent
            boolean top = task == stack.peek();
            while (stack.peek() != task) {
                stack.pop().controller.pause().stop().destroy();
            }
            (top ? task.controller.pause() : task.controller.restart()).newIntent(intent).resume();
            return;
        }
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            while (!stack.isEmpty()) {
                stack.pop().controller.pause().stop().destroy();
            }
        } else if (!stack.isEmpty() && !current().isFinishing()) {
            stack.peek().controller.pause();
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent);
        Entry below = stack.peek();
        stack.push(new Entry(controller, intent, requestCode));
        controller.setup();
        if (below != null && !below.controller.get().isFinishing()) {
            below.controller.stop();
        }
    }

    private boolean dropFinished() {
        boolean changed = false;
        for (Iterator<Entry> it = stack.iterator(); it.hasNext(); ) {
            Entry entry = it.next();
            Activity activity = entry.controller.get();
            if (!activity.isFinishing()) {
                continue;
            }
            boolean top = entry == stack.peek();
            it.remove();
            entry.controller.pause().stop().destroy();
            changed = true;
            Entry under = stack.peek();
            if (top && under != null) {
                if (entry.requestCode >= 0) {
                    ShadowActivity shadow = shadowOf(activity);
                    shadowOf(under.controller.get()).receiveResult(entry.intent, shadow.getResultCode(), shadow.getResultIntent());
                }
                under.controller.restart().resume();
            }
        }
        return changed;
    }

    /** The window a user sees on top: the last dialog still showing, else the activity's. */
    public List<View> roots() {
        List<View> roots = new ArrayList<>();
        if (current() != null) {
            roots.add(current().getWindow().getDecorView());
        }
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.getWindow() != null) {
                roots.add(dialog.getWindow().getDecorView());
            }
        }
        return roots;
    }

    private View top() {
        List<View> roots = roots();
        return roots.get(roots.size() - 1);
    }

    /** The shown view on top that shows exactly this text (an image: that describes itself so). */
    public View findText(String text) {
        for (View view : shown(top())) {
            if (view instanceof TextView && text.contentEquals(((TextView) view).getText())
                    || !(view instanceof TextView) && text.contentEquals(String.valueOf(view.getContentDescription()))) {
                return view;
            }
        }
        throw new AssertionError("no view shows \"" + text + "\" on " + describeTop());
    }

    /**
     * The shown view on top with this id name: the first within the screen's width (a pager keeps
     * the pages beside its own, off screen to the left and right), else the first.
     */
    public View findId(String idName) {
        int id = RuntimeEnvironment.getApplication().getResources()
                .getIdentifier(idName, "id", RuntimeEnvironment.getApplication().getPackageName());
        View first = null;
        int[] at = new int[2];
        for (View view : shown(top())) {
            view.getLocationInWindow(at);
            if (id != 0 && view.getId() == id && at[0] + view.getWidth() > 0 && at[0] < top().getWidth()) {
                return view;
            } else if (id != 0 && view.getId() == id && first == null) {
                first = view;
            }
        }
        if (first != null) {
            return first;
        }
        throw new AssertionError("no view @" + idName + " on " + describeTop());
    }

    /** The text of the shown view on top with this id name. */
    public String text(String idName) {
        return ((TextView) findId(idName)).getText().toString();
    }

    /** The view with this id in item n of the list with the id name listId, once the list shows that item. */
    public View inItem(String listId, int n, int id) {
        RecyclerView list = (RecyclerView) findId(listId);
        list.scrollToPosition(n);
        settle();
        // a list may be set again as its items arrive (the saved maps come one by one over P2P)
        settleUntil(() -> list.findViewHolderForAdapterPosition(n) != null);
        return list.findViewHolderForAdapterPosition(n).itemView.findViewById(id);
    }

    /** How many items the list with this id name holds. */
    public int count(String listId) {
        return ((RecyclerView) findId(listId)).getAdapter().getItemCount();
    }

    private String describeTop() {
        return roots().size() > 1 ? "the dialog over " + current().getClass().getSimpleName()
                : String.valueOf(current() == null ? null : current().getClass().getSimpleName());
    }

    /** Taps the view showing the text, or its nearest clickable parent. */
    public void tap(String text) {
        tap(findText(text));
    }

    public void tapId(String idName) {
        tap(findId(idName));
    }

    /**
     * Taps the view, or its nearest clickable parent; one without a click listener (a switch that
     * reads touches itself) gets a short touch at its centre.
     */
    public void tap(View view) {
        View target = view;
        while (!target.isClickable() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        View clicked = target;
        run(target.hasOnClickListeners() ? clicked::performClick : () -> touch(clicked));
        settle();
    }

    private static void touch(View view) {
        long now = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    /** Taps item n of the list with this id name. */
    public void tapItem(String idName, int n) {
        View list = findId(idName);
        if (list instanceof RecyclerView) {
            ((RecyclerView) list).scrollToPosition(n);
            settle();
            RecyclerView.ViewHolder holder = ((RecyclerView) list).findViewHolderForAdapterPosition(n);
            if (holder == null) {
                throw new AssertionError("@" + idName + " shows no item " + n);
            }
            run(holder.itemView::performClick);
        } else {
            AdapterView<?> adapterView = (AdapterView<?>) list;
            run(() -> adapterView.performItemClick(adapterView.getChildAt(n), n, adapterView.getItemIdAtPosition(n)));
        }
        settle();
    }

    /** Types into the field with this id name, or into the first field inside it. */
    public void type(String idName, String text) {
        View view = findId(idName);
        EditText field = null;
        for (View inner : all(view)) {
            if (inner instanceof EditText) {
                field = (EditText) inner;
                break;
            }
        }
        if (field == null) {
            throw new AssertionError("@" + idName + " holds no field");
        }
        EditText typed = field;
        run(() -> typed.setText(text));
        settle();
    }

    /** Presses back: a dialog on top is cancelled, else the activity gets the key. */
    public void back() {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing()) {
                run(dialogs.get(i)::onBackPressed);
                settle();
                return;
            }
        }
        Activity activity = current();
        run(() -> {
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        });
        settle();
    }

    /** The view and every view under it, shown or not (a field may sit behind a tap-to-edit row). */
    private static List<View> all(View root) {
        List<View> views = new ArrayList<>();
        views.add(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                views.addAll(all(((ViewGroup) root).getChildAt(i)));
            }
        }
        return views;
    }

    /** From the login screen: picks the country, types the account and password and logs in. */
    public void login(String country, String account, String password) {
        tapId("layout_country");
        tap(country);
        type("layout_account", account);
        type("layout_pwd", password);
        tapId("btn_login");
    }

    /** Starts the app and logs in as the stand-in's demo account, which ends on the home screen. */
    public Activity startLoggedIn() {
        start();
        login("United States", "demo@lvke.test", "Demo1234");
        return current();
    }

    /** Each shown view under root, in drawing order. */
    public static List<View> shown(View root) {
        List<View> views = new ArrayList<>();
        collect(root, views);
        return views;
    }

    private static void collect(View view, List<View> views) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        views.add(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), views);
            }
        }
    }

    /** "[id] text" for each shown text of each window on top, for the start class's show. */
    public List<String> describe() {
        List<String> lines = new ArrayList<>();
        for (View root : roots()) {
            for (View view : shown(root)) {
                if (!(view instanceof TextView)) {
                    if (view.isClickable() && view.getContentDescription() != null) {
                        lines.add("[" + idName(view) + "] (" + view.getContentDescription() + ")");
                    }
                    continue;
                }
                CharSequence text = ((TextView) view).getText();
                if (text.length() == 0 && view instanceof EditText) {
                    text = "(field: " + ((EditText) view).getHint() + ")";
                }
                if (text.length() > 0) {
                    lines.add("[" + idName(view) + "] " + text);
                }
            }
        }
        return lines;
    }

    private static String idName(View view) {
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.getId() != View.NO_ID && v.getId() > 0x7f000000) {
                String name = v.getResources().getResourceEntryName(v.getId());
                return v == view ? name : "in " + name;
            }
        }
        return "";
    }

    /** The intents the app asked for that only other apps serve (a store, a browser), oldest first. */
    public List<Intent> outsideIntents() {
        return outside;
    }

    /** The phone joins the Wi-Fi with this name: the one the app then reads as current. */
    public void joinWifi(String ssid) {
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf(wifi).setConnectionInfo(info);
    }

    /** Lets the given time pass (the app's timers and the stand-ins' delays run), then settles. */
    public void waitSeconds(long seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        settle();
    }

    /**
     * Touches the view with this id name as a finger does, the actions one right after the other
     * on its middle (ACTION_DOWN puts the finger on it, ACTION_UP lifts it), then lets the app
     * settle.
     */
    public void touch(String idName, int... actions) {
        touch(findId(idName), actions);
    }

    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    private int startId;

    /**
     * Creates each service the app started (once, as Android does) and hands it each start intent;
     * a service the app stopped is destroyed.
     */
    @SuppressWarnings("unchecked")
    private boolean startServices() {
        boolean changed = false;
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            Intent intent = next;
            if (intent.getComponent() == null) {
                continue;
            }
            run(() -> {
                String name = intent.getComponent().getClassName();
                ServiceController<? extends Service> controller = services.get(name);
                if (controller == null) {
                    try {
                        controller = Robolectric.buildService((Class<? extends Service>) Class.forName(name), intent).create();
                    } catch (ClassNotFoundException e) {
                        throw new IllegalStateException(e);
                    }
                    services.put(name, controller);
                }
                controller.withIntent(intent).startCommand(0, ++startId);
            });
            changed = true;
        }
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService()) != null) {
            ServiceController<? extends Service> controller = next.getComponent() == null ? null
                    : services.remove(next.getComponent().getClassName());
            if (controller != null) {
                run(controller::destroy);
                changed = true;
            }
        }
        return changed;
    }

    /** The process ends: its services go with it. */
    private void stopServices() {
        for (ServiceController<? extends Service> controller : services.values()) {
            controller.destroy();
        }
        services.clear();
    }

    /** The phone's Bluetooth is switched on or off (as the user does in the phone's settings). */
    public void bluetooth(boolean on) {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(on);
    }

    /**
     * Touches the given view as a finger does, the actions one right after the other on its middle,
     * then lets the app settle (for views without an id name, such as a part of a custom view).
     */
    public void touch(View view, int... actions) {
        long down = SystemClock.uptimeMillis();
        for (int action : actions) {
            MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, view.getWidth() / 2f, view.getHeight() / 2f, 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
        settle();
    }

    /** Taps the view with this id name at (x, y) of its own pixels, as a finger does, then settles. */
    public void touchAt(String idName, float x, float y) {
        View view = findId(idName);
        long down = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
        settle();
    }

    /** The user allows the permissions the screen on top last asked for (taps "Allow"), then settles. */
    public void allowPermissions() {
        Activity activity = current();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request == null) {
            throw new AssertionError(activity.getClass().getSimpleName() + " asked for no permission");
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        int[] results = new int[request.requestedPermissions.length];
        run(() -> activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results));
        settle();
    }

    /**
     * Settles until the condition holds, for at most about ten seconds of the app's time: the app
     * does some work on threads of its own (a robot's map is parsed off the main thread), as a user
     * waits for what it shows. Answers whether it holds at the end.
     */
    public boolean settleUntil(BooleanSupplier condition) {
        for (int round = 0; round < 20 && !condition.getAsBoolean(); round++) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            settle();
        }
        return condition.getAsBoolean();
    }
}

package com.syvovan.haojinhuo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewRootImpl;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import com.bumptech.glide.request.Request;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.qrcode.QRCodeWriter;
import com.hyphenate.chat.EMClient;
import com.syvovan.haojinhuo.wdl.base.DemoHelper;
import com.syvovan.haojinhuo.wdl.ui.activity.LogInActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.MainActivity;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.internal.bytecode.Sandbox;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubserver.StubServer;

/**
 * Runs the app under Robolectric against the stand-in server, as a phone would: used by the start command
 * (Start) and by tests. A test runs with {@code @RunWith(AppHost.Runner.class)}, then e.g.
 * <pre>
 *   AppHost.start(LogInActivity.class);            // a fresh task with this screen (or startLauncher())
 *   AppHost.type("et_username", "13800000001");
 *   AppHost.tap("btn_login");                     // click, then run the app until it settles
 *   AppHost.runUntil(() -> AppHost.top() instanceof MainActivity, 10000);
 *   StubServer.data().find("users", "phone", …);  // the server's data, the same object in every test
 * </pre>
 * Activities the app starts are created here (the one that was in front is paused and stopped, and gets its
 * result back when the new one was started for a result); finished ones are destroyed and the one below is
 * resumed. Dialogs and a popup window that show are searched before the screen. An exception that escapes the
 * app's code, on the main thread or another, fails the call that runs the app (as the app would stop on a phone).
 */
public final class AppHost {
    /**
     * The runner of tests that use the stand-in server: starts it once per JVM (the JVM needs the pom's
     * ${stub.settings}: hosts file, key and trust stores) and keeps its classes out of Robolectric's sandbox, so
     * that every test and the app's threads reach one server and its data.
     */
    public static class Runner extends RobolectricTestRunner {
        public Runner(Class<?> testClass) throws InitializationError {
            super(testClass);
            try {
                StubServer.start();
            } catch (Exception e) {
                throw new InitializationError(e);
            }
        }

        @Override
        protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
            // (naming the class too makes this configuration differ from that of plain Robolectric tests, whose
            // sandbox would otherwise be reused, with the package in it). The WeChat SDK's classes come without the
            // stack map frames a JVM verifies: instrumenting them has them computed.
            return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                    .doNotAcquirePackage("stubserver").doNotAcquireClass("stubserver.StubServer")
                    .addInstrumentedPackage("com.tencent.mm.opensdk").build();
        }

        /**
         * Each test begins as a fresh start of the app on a new phone: the server's data as seed.json gives it, no
         * chat accounts or messages, and none of the chat state the app's process keeps.
         */
        @Override
        protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
            StubServer.reset();
            super.beforeTest(sandbox, method, bootstrappedMethod);
            Object chat = ReflectionHelpers.callStaticMethod(sandbox.bootstrappedClass(EMClient.class), "getInstance");
            ((Map<?, ?>) ReflectionHelpers.getField(chat, "users")).clear();
            ReflectionHelpers.setField(chat, "currentUser", null);
            ReflectionHelpers.setStaticField(sandbox.bootstrappedClass(DemoHelper.class), "instance", null);
        }
    }

    /** When set, each screen that opens or closes is printed (the start command sets it). */
    public static boolean verbose;
    /** The screens of the task, the one in front last. */
    private static final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /** The latest request to another app for a result, and the screen that made it. */
    private static Intent asked;
    private static Activity asker;
    /** The intents that started a screen for a result. */
    private static final Set<Intent> forResult = Collections.newSetFromMap(new IdentityHashMap<>());
    private static int toastsSeen;
    /** The page each web view shows (the app's later javascript: calls into it aside). */
    private static final Map<WebView, String> pages = new WeakHashMap<>();
    /** The links of each page shown, by its address. */
    private static final Map<String, List<String>> linksOf = new HashMap<>();
    private static Bitmap frame;
    /** An exception that escaped the app's code on another thread. */
    private static volatile Throwable crash;

    private AppHost() {
    }

    /** Starts the manifest's launcher screen in a fresh task, and runs until the app settles. */
    public static Activity startLauncher() {
        Application app = RuntimeEnvironment.getApplication();
        return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** Starts the screen in a fresh task, and runs until the app settles. */
    public static Activity start(Class<? extends Activity> screen) {
        return start(new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    /** Starts the screen the manifest declares under this name (simple or full class name). */
    public static Activity start(String screen) {
        Application app = RuntimeEnvironment.getApplication();
        try {
            for (ActivityInfo a : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
                if (a.name.equals(screen) || a.name.endsWith("." + screen)) {
                    return start(new Intent().setClassName(app, a.name));
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        throw new IllegalArgumentException("the manifest declares no screen " + screen);
    }

    public static Activity start(Intent intent) {
        for (int i = stack.size() - 1; i >= 0; i--) {
            // (the screens of an earlier test belong to its application, which is gone)
            if (stack.get(i).get().getApplication() == RuntimeEnvironment.getApplication()) {
                close(stack.get(i));
            }
        }
        stack.clear();
        forResult.clear();
        asked = null;
        linksOf.clear();
        toastsSeen = toasts().size();
        crash = null;
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            if (crash == null) {
                crash = e;
            }
        });
        Application app = RuntimeEnvironment.getApplication();
        while (shadowOf(app).getNextStartedActivity() != null) {
            // forget what earlier tests started
        }
        launch(intent);
        settle();
        return top();
    }

    /** The screen in front. */
    public static Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** Runs the app for about ms milliseconds of real time (network answers arrive on other threads meanwhile). */
    public static void run(long ms) {
        long end = System.currentTimeMillis() + ms;
        do {
            step();
        } while (System.currentTimeMillis() < end);
    }

    /** How long the server and the screen stay unchanged for the app to count as settled (ms). */
    private static final long QUIET = 400;

    /**
     * Runs the app until it settles: for QUIET ms no request of the app has been on its way (the main thread
     * handles each answer in the step after it came), the server has answered nothing, and the screen, its dialogs
     * and which views show have not changed (texts may keep changing, e.g. a countdown); at most 30 s.
     */
    public static void settle() {
        String last = null;
        long since = 0;
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            step();
            String now = describe(false);
            if (!now.equals(last) || StubServer.quietMillis() < QUIET || requestInFlight()) {
                last = now;
                since = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - since >= QUIET) {
                return;
            }
        }
        System.err.println("(settle: not settled after 30 s: server quiet " + StubServer.quietMillis() + " ms, at "
                + new Throwable().getStackTrace()[2] + ")\n" + last);
    }

    /** Runs the app until the condition holds; fails with what the screen shows after timeoutMs. */
    public static void runUntil(BooleanSupplier condition, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out; the screen shows:\n" + describe(true));
            }
            step();
        }
    }

    /**
     * Whether a request of the app is on its way: okhttp runs each call on a thread named for it ("OkHttp http…"),
     * which starts as "OkHttp Dispatcher" (a waiting one sleeps).
     */
    private static boolean requestInFlight() {
        ThreadGroup root = Thread.currentThread().getThreadGroup();
        while (root.getParent() != null) {
            root = root.getParent();
        }
        Thread[] threads = new Thread[root.activeCount() + 16];
        for (int i = root.enumerate(threads) - 1; i >= 0; i--) {
            String name = threads[i].getName();
            if (name.startsWith("OkHttp http") || name.equals("OkHttp Dispatcher")
                    && threads[i].getState() == Thread.State.RUNNABLE) {
                return true;
            }
        }
        return false;
    }

    /**
     * One step of the phone: 20 ms pass, and the main thread's messages that are due run one at a time, each
     * followed by a frame, as a phone's display runs between them; started screens open, finished ones close.
     */
    private static void step() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        long end = SystemClock.uptimeMillis() + 20;
        frame();
        for (Duration next; !(next = main.getNextScheduledTaskTime()).isZero() && next.toMillis() <= end; ) {
            main.runOneTask();
            frame();
        }
        if (end > SystemClock.uptimeMillis()) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(end - SystemClock.uptimeMillis()));
        }
        if (crash != null) {
            Throwable e = crash;
            crash = null;
            throw new IllegalStateException("the app failed on another thread: " + e, e);
        }
        Application app = RuntimeEnvironment.getApplication();
        ShadowActivity.IntentForResult r;
        while (top() != null && (r = shadowOf(top()).getNextStartedActivityForResult()) != null) {
            if (r.requestCode >= 0) {
                forResult.add(r.intent);
                if (r.intent.getComponent() == null || !app.getPackageName().equals(r.intent.getComponent().getPackageName())) {
                    asked = r.intent;
                    asker = top();
                }
            }
        }
        List<Intent> started = new ArrayList<>();
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
            started.add(i);
        }
        Collections.reverse(started);
        for (Intent intent : started) {
            launch(intent);
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = stack.get(i);
            if (c.get().isFinishing() || c.get().isDestroyed()) {
                boolean wasTop = i == stack.size() - 1;
                stack.remove(i);
                if (wasTop && !stack.isEmpty()) {
                    ActivityController<? extends Activity> below = stack.get(stack.size() - 1);
                    Intent startIntent = c.getIntent();
                    if (forResult.remove(startIntent)) {
                        ShadowActivity shadow = shadowOf(c.get());
                        shadowOf(below.get()).receiveResult(startIntent, shadow.getResultCode(), shadow.getResultIntent());
                    }
                    below.restart().resume();
                }
                close(c);
            }
        }
    }

    /**
     * A frame of the phone's display: each window that asked for it lays out, then the screen, its dialogs and
     * popup draw (which also runs the views' scroll animations, such as a ViewPager turning).
     */
    private static void frame() {
        WebView web = web();
        String url = web == null ? null : shadowOf(web).getLastLoadedUrl();
        if (url != null && !url.startsWith("javascript:")) {
            pages.put(web, url);
        }
        for (ViewRootImpl root : new ArrayList<ViewRootImpl>(ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mRoots"))) {
            if (ReflectionHelpers.<Boolean>getField(root, "mTraversalScheduled")) {
                ReflectionHelpers.callInstanceMethod(root, "doTraversal");
            }
        }
        List<View> windows = new ArrayList<>();
        if (top() != null) {
            windows.add(top().getWindow().getDecorView());
        }
        for (Dialog d : dialogs()) {
            windows.add(d.getWindow().getDecorView());
        }
        if (popup() != null) {
            windows.add(popup().getContentView().getRootView());
        }
        for (View w : windows) {
            if (w.getWidth() > 0 && w.getHeight() > 0) {
                if (frame == null || frame.getWidth() < w.getWidth() || frame.getHeight() < w.getHeight()) {
                    frame = Bitmap.createBitmap(w.getWidth(), w.getHeight(), Bitmap.Config.ARGB_8888);
                }
                w.draw(new Canvas(frame));
            }
        }
    }

    private static void launch(Intent intent) {
        Application app = RuntimeEnvironment.getApplication();
        if (intent.getComponent() == null || !app.getPackageName().equals(intent.getComponent().getPackageName())) {
            System.out.println("(the app asked another app for: " + intent + ")");
            return;
        }
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            for (ActivityController<? extends Activity> c : stack) {
                c.get().finish();
            }
        } else if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
            boolean found = false;
            for (ActivityController<? extends Activity> c : stack) {
                found |= c.get().getClass().getName().equals(intent.getComponent().getClassName());
                if (found) {
                    c.get().finish();
                }
            }
        }
        if (!stack.isEmpty() && !top().isFinishing()) {
            stack.get(stack.size() - 1).pause();
        }
        try {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            if (verbose) {
                System.out.println("(opens " + cls.getSimpleName() + ")");
            }
            ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent).create().start().postCreate(null).resume();
            // shown as the controller's visible() does, which would also run all due messages with no frame between
            c.get().getWindow().getAttributes().type = WindowManager.LayoutParams.TYPE_BASE_APPLICATION;
            ReflectionHelpers.setField(c.get(), "mDecor", c.get().getWindow().getDecorView());
            ReflectionHelpers.callInstanceMethod(c.get(), "makeVisible");
            stack.add(c.topActivityResumed(true));
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        if (stack.size() > 1) {
            ActivityController<? extends Activity> below = stack.get(stack.size() - 2);
            if (!below.get().isFinishing()) {
                below.stop();
            }
        }
    }

    private static void close(ActivityController<? extends Activity> c) {
        if (verbose) {
            System.out.println("(closes " + c.get().getClass().getSimpleName() + ")");
        }
        if (!c.get().isDestroyed()) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException e) {
                // it was paused or stopped already
                c.destroy();
            }
        }
        // its windows go with it, as on a phone
        for (Dialog d : dialogs()) {
            Context owner = d.getContext();
            while (owner instanceof ContextWrapper && !(owner instanceof Activity)) {
                owner = ((ContextWrapper) owner).getBaseContext();
            }
            if (owner == c.get()) {
                d.dismiss();
            }
        }
    }

    /** The text of the visible view with this id (as find). */
    public static String text(String id, int n) {
        return ((TextView) find(id, n)).getText().toString();
    }

    public static String text(String id) {
        return text(id, -1);
    }

    /** Signs in on the login screen, and runs until the main screen has settled. */
    public static void signIn(String phone, String password) {
        start(LogInActivity.class);
        type("et_username", phone);
        type("et_password", password);
        tap("btn_login");
        runUntil(() -> top() instanceof MainActivity, 10000);
        settle();
    }

    /** Clicks the view with this id (resource entry name), and runs until the app settles. */
    public static void tap(String id) {
        tap(id, -1);
    }

    /**
     * With n >= 0: clicks row n of the list with this id, or the n-th view with this id (e.g. in row n); a row or
     * view below the screen is scrolled into sight first.
     */
    public static void tap(String id, int n) {
        View v = find(id, n);
        View row = row(v, n);
        if (row != null && v instanceof AdapterView) {
            ((AdapterView<?>) v).performItemClick(row, n, ((AdapterView<?>) v).getItemIdAtPosition(n));
        } else if (row != null) {
            row.performClick();
        } else {
            click(v);
        }
        settle();
    }

    /**
     * A long press on the view with this id, as a held touch reaches it (the view or the nearest one holding it that
     * takes long presses; a list's row tells the list); with n >= 0 on row n of the list with this id, or the n-th
     * view with this id. Then runs until the app settles.
     */
    public static void press(String id, int n) {
        View v = find(id, n);
        View row = row(v, n);
        View held = row != null ? row : v;
        View c = held;
        while (!c.isLongClickable() && c.getParent() instanceof View && !(c.getParent() instanceof AdapterView)) {
            c = (View) c.getParent();
        }
        (c.isLongClickable() || c.getParent() instanceof AdapterView ? c : held).performLongClick();
        settle();
    }

    /** Row n of the list v, scrolled into sight; null when v is no list or n < 0. */
    private static View row(View v, int n) {
        View row = null;
        if (n >= 0 && v instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) v;
            if (n < list.getFirstVisiblePosition() || n > list.getLastVisiblePosition()) {
                list.setSelection(n);
                settle();
            }
            row = list.getChildAt(n - list.getFirstVisiblePosition());
        } else if (n >= 0 && v instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) v;
            list.scrollToPosition(n);
            run(100);
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(n);
            if (holder == null) {
                throw new AssertionError("no row " + n + " in " + idName(v));
            }
            row = holder.itemView;
        }
        if (row != null) {
            reveal(row);
        }
        return row;
    }

    /**
     * Drags row from of the list with this id onto row to, by the row's handle (its view drag_handle, else the row),
     * as a touch does; then runs until the app settles.
     */
    public static void drag(String id, int from, int to) {
        AdapterView<?> list = (AdapterView<?>) find(id, -1);
        View row = list.getChildAt(from - list.getFirstVisiblePosition());
        View target = list.getChildAt(to - list.getFirstVisiblePosition());
        if (row == null || target == null) {
            throw new AssertionError("no row " + (row == null ? from : to) + " shows in " + id);
        }
        View handle = row.findViewById(row.getResources().getIdentifier("drag_handle", "id", row.getContext().getPackageName()));
        handle = handle == null ? row : handle;
        int[] l = new int[2];
        int[] h = new int[2];
        list.getLocationInWindow(l);
        handle.getLocationInWindow(h);
        float x = h[0] - l[0] + handle.getWidth() / 2f;
        float y = h[1] - l[1] + handle.getHeight() / 2f;
        float toY = target.getTop() + target.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, toY, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, toY, 0));
        settle();
    }

    /**
     * Clicks the view that shows this text (in the dialogs and popup first; below the screen, scrolled into sight),
     * and runs until the app settles.
     */
    public static void tapText(String text) {
        View v = first(w -> w instanceof TextView && text.equals(((TextView) w).getText().toString()), -1);
        if (v == null) {
            throw new AssertionError("nothing shows \"" + text + "\"; the screen shows:\n" + describe(true));
        }
        click(v);
        settle();
    }

    /** The view under v that shows this text (shown, perhaps scrolled out of sight), or null. */
    public static View shownWithText(View v, String text) {
        if (!v.isShown()) {
            return null;
        }
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = shownWithText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * A tap on the view, as a touch reaches it: the view or the nearest one holding it that takes clicks; in a
     * list's row that takes none, a click of the row.
     */
    private static void click(View v) {
        View c = v;
        while (!c.isClickable() && c.getParent() instanceof View && !(c.getParent() instanceof AdapterView)) {
            c = (View) c.getParent();
        }
        if (!c.isClickable() && c.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) c.getParent();
            int position = list.getPositionForView(c);
            list.performItemClick(c, position, list.getItemIdAtPosition(position));
        } else {
            (c.isClickable() ? c : v).performClick();
        }
    }

    /** Swipes the view with this id from right to left (a pager turns to its next page), and runs until the app settles. */
    public static void swipe(String id) {
        View v = find(id, -1);
        long t = android.os.SystemClock.uptimeMillis();
        float y = v.getHeight() / 2f;
        float from = v.getWidth() * 0.9f;
        float to = v.getWidth() * 0.1f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, y, 0));
        for (int i = 1; i <= 10; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, from + (to - from) * i / 10, y, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, to, y, 0));
        settle();
    }

    /** Puts the text into the text field with this id, and runs until the app settles. */
    public static void type(String id, String text) {
        type(id, -1, text);
    }

    /** Puts the text into the n-th text field with this id (n >= 0; rows share their ids), and runs until the app settles. */
    public static void type(String id, int n, String text) {
        View v = find(id, n);
        v.requestFocus();
        ((TextView) v).setText(text);
        settle();
    }

    /**
     * The phone's back key, sent as key events to the window in front: a popup that takes the keys, else the
     * dialog in front, else the screen.
     */
    public static void back() {
        List<Dialog> dialogs = dialogs();
        if (top() == null) {
            throw new AssertionError("no screen is open");
        }
        View window = popup() != null && popup().isFocusable() ? popup().getContentView().getRootView()
                : !dialogs.isEmpty() ? dialogs.get(dialogs.size() - 1).getWindow().getDecorView()
                : top().getWindow().getDecorView();
        long t = SystemClock.uptimeMillis();
        window.dispatchKeyEvent(new KeyEvent(t, t, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 0));
        window.dispatchKeyEvent(new KeyEvent(t, t, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK, 0));
        settle();
    }

    /** The camera of the screen in front sees a QR code of this text, in one preview frame; then runs until the app settles. */
    public static void scan(String text) {
        Camera camera = null;
        for (Class<?> c = top().getClass(); camera == null && c != Activity.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.getType() == Camera.class) {
                    camera = ReflectionHelpers.getField(top(), f.getName());
                }
            }
        }
        if (camera == null) {
            throw new AssertionError("the screen in front has no camera open");
        }
        Camera.Size size = camera.getParameters().getPreviewSize();
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        Arrays.fill(frame, (byte) 255);
        int side = Math.min(size.width, size.height);
        try {
            BitMatrix qr = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
            for (int y = 0; y < side; y++) {
                for (int x = 0; x < side; x++) {
                    if (qr.get(x, y)) {
                        frame[y * size.width + x] = 0;
                    }
                }
            }
        } catch (WriterException e) {
            throw new IllegalArgumentException(e);
        }
        shadowOf(camera).invokePreviewCallback(frame);
        settle();
    }

    /** The text of the QR code that the app shows in its iv_code picture, as a phone's scanner reads it. */
    public static String qrText() throws Exception {
        Bitmap qr = ((BitmapDrawable) ((ImageView) find("iv_code", -1)).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
    }

    /** The user taps a push notice that carries these extras (JSON, as the push service delivers them). */
    public static void notice(String extras) {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").addCategory(app.getPackageName())
                .setPackage(app.getPackageName()).putExtra(JPushInterface.EXTRA_EXTRA, extras));
        settle();
    }

    /**
     * Answers the latest request the app made to another app for a picture (gallery, camera, crop) with this file
     * (one of the stand-in server's files, or a path), as that app does: into the output the app named, if it named
     * one; else as the gallery does, a content Uri of the media provider whose _data column is the file. Then runs
     * until the app settles.
     */
    public static void pick(String file) throws IOException {
        if (asked == null) {
            throw new AssertionError("the app has asked no other app for a picture");
        }
        File source = new File(System.getProperty("stub.dir", "stubs/server"), "files/" + file);
        Application app = RuntimeEnvironment.getApplication();
        File picture = new File(app.getCacheDir(), "picked_" + System.nanoTime() + "_" + new File(file).getName());
        File from = source.isFile() ? source : new File(file);
        if (!from.isFile()) {
            throw new AssertionError("no file " + file);
        }
        Files.copy(from.toPath(), picture.toPath());
        Uri output = asked.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Intent answer = new Intent();
        if (output != null) {
            try (OutputStream out = "file".equals(output.getScheme()) ? new FileOutputStream(output.getPath())
                    : app.getContentResolver().openOutputStream(output)) {
                Files.copy(picture.toPath(), out);
            }
        } else {
            Pictures.files.add(picture.getPath());
            Robolectric.setupContentProvider(Pictures.class, MediaStore.AUTHORITY);
            answer.setData(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, Pictures.files.size()));
        }
        Intent request = asked;
        asked = null;
        shadowOf(asker).receiveResult(request, Activity.RESULT_OK, answer);
        settle();
    }

    /** The phone's pictures as the gallery hands them over: content Uris whose _data column is the file. */
    public static class Pictures extends ContentProvider {
        static final List<String> files = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{files.get((int) ContentUris.parseId(uri) - 1)});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/*";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** The phone has WeChat, which forwards of pictures go through. */
    public static void installWeChat() {
        PackageInfo wx = new PackageInfo();
        wx.packageName = "com.tencent.mm";
        wx.applicationInfo = new ApplicationInfo();
        wx.applicationInfo.packageName = wx.packageName;
        // (not WeChat's own signature: its SDK, which checks it, finds no WeChat to talk to)
        wx.signatures = new Signature[]{new Signature(new byte[]{1})};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wx);
    }

    /** Gives the phone its contacts (empty), and returns them. */
    public static Contacts contacts() {
        return Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
    }

    /**
     * The phone's contacts as the app writes and removes them: raw contacts by their display name, and data rows
     * (name and phone) of a raw contact; in the start command's run each change is printed.
     */
    public static class Contacts extends ContentProvider {
        public final Map<Long, String> names = new LinkedHashMap<>();
        public final List<ContentValues> data = new ArrayList<>();
        private long next;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            if (uri.getPath().endsWith("raw_contacts")) {
                names.put(++next, null);
                return ContentUris.withAppendedId(uri, next);
            }
            data.add(new ContentValues(values));
            if (verbose && Phone.CONTENT_ITEM_TYPE.equals(values.getAsString(ContactsContract.Data.MIMETYPE))) {
                System.out.println("(contacts: written " + values.getAsString("data1") + ")");
            }
            if (StructuredName.CONTENT_ITEM_TYPE.equals(values.getAsString(ContactsContract.Data.MIMETYPE))) {
                names.put(values.getAsLong(ContactsContract.Data.RAW_CONTACT_ID), values.getAsString("data1"));
            }
            return uri;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"_id"});
            names.forEach((id, name) -> {
                if (args[0].equals(name)) {
                    cursor.addRow(new Object[]{id});
                }
            });
            return cursor;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            int before = names.size() + data.size();
            if (uri.getPath().endsWith("raw_contacts")) {
                names.values().removeIf(args[0]::equals);
                if (verbose) {
                    System.out.println("(contacts: removed " + args[0] + ")");
                }
            } else {
                data.removeIf(v -> args[0].equals(v.getAsString(ContactsContract.Data.RAW_CONTACT_ID)));
            }
            return before - names.size() - data.size();
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        /** The phone numbers written. */
        public List<String> phones() {
            List<String> out = new ArrayList<>();
            data.stream().filter(v -> Phone.CONTENT_ITEM_TYPE.equals(v.getAsString(ContactsContract.Data.MIMETYPE)))
                    .forEach(v -> out.add(v.getAsString("data1")));
            return out;
        }
    }

    /** The web view of the screen in front, or null. */
    public static WebView web() {
        return top() == null ? null : web(top().getWindow().getDecorView());
    }

    private static WebView web(View v) {
        if (v instanceof WebView && v.isShown()) {
            return (WebView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            WebView w = web(((ViewGroup) v).getChildAt(i));
            if (w != null) {
                return w;
            }
        }
        return null;
    }

    /**
     * The page of the web view in front goes to this link, as a tap on it in the page, or the page's script, does:
     * the app's page client is handed it first, and the page loads it when the client leaves it. A
     * javascript:Name.method('text') link calls what the app put into the page under Name, as the page's script
     * does. Then runs until the app settles; whether the app took the link.
     */
    public static boolean link(String url) {
        WebView web = web();
        if (web == null) {
            throw new AssertionError("no web page shows");
        }
        boolean taken = true;
        Matcher call = Pattern.compile("javascript:(\\w+)\\.(\\w+)\\((['\"])(.*)\\3\\)").matcher(url);
        if (call.matches()) {
            Object bridge = shadowOf(web).getJavascriptInterface(call.group(1));
            if (bridge == null) {
                throw new AssertionError("the app put nothing into the page under " + call.group(1));
            }
            ReflectionHelpers.callInstanceMethod(bridge, call.group(2), ReflectionHelpers.ClassParameter.from(String.class, call.group(4)));
        } else {
            taken = shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url);
            if (!taken) {
                web.loadUrl(url);
            }
        }
        settle();
        return taken;
    }

    /** The page at this address, as a web view gets it from the server. */
    public static String fetch(String url) throws IOException {
        try (InputStream in = new URL(url.trim().replace("{", "%7B").replace("}", "%7D")).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The links of the page (those of its script's calls to the app too), in their order. */
    public static List<String> links(String page) {
        List<String> out = new ArrayList<>();
        Matcher m = Pattern.compile("href=\"([^\"#][^\"]*)\"|'(wkx://[^']+)'").matcher(page);
        while (m.find()) {
            out.add((m.group(1) != null ? m.group(1) : m.group(2)).replace("&quot;", "\"").replace("&#39;", "'")
                    .replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&"));
        }
        return out;
    }

    /**
     * The view with this id (the n-th of them when n >= 0; a list counts as one), in the dialogs and popup first;
     * one that lies below the screen is scrolled into sight, as a user does.
     */
    public static View find(String id, int n) {
        View v = first(w -> id.equals(idName(w)), n);
        if (v == null) {
            throw new AssertionError("no view " + id + (n > 0 ? " " + n : "") + " shows; the screen shows:\n" + describe(true));
        }
        return v;
    }

    /**
     * The first view that matches (on the screen, if one is), or the n-th of them when n >= 0 (a list counts as
     * one), of those on the screen or that scrolling brings into sight; it scrolls to it. Null when there is none.
     */
    private static View first(Predicate<View> match, int n) {
        List<View> found = new ArrayList<>();
        List<Dialog> dialogs = dialogs();
        Collections.reverse(dialogs);
        for (Dialog d : dialogs) {
            collect(d.getWindow().getDecorView(), match, found);
        }
        if (popup() != null) {
            collect(popup().getContentView(), match, found);
        }
        if (top() != null) {
            collect(top().getWindow().getDecorView(), match, found);
        }
        View v = null;
        if (!found.isEmpty() && (n < 0 || found.get(0) instanceof AdapterView || found.get(0) instanceof RecyclerView)) {
            v = found.stream().filter(AppHost::visible).findFirst().orElse(found.get(0));
        } else if (n >= 0 && n < found.size()) {
            v = found.get(n);
        }
        reveal(v);
        return v;
    }

    private static void collect(View v, Predicate<View> match, List<View> out) {
        if (!reachable(v)) {
            return;
        }
        if (match.test(v)) {
            out.add(v);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), match, out);
            }
        }
    }

    /**
     * Whether the view is on the screen, or scrolling up or down brings it there: it shows, across the window's
     * width, and within its height or in a view that scrolls up or down.
     */
    private static boolean reachable(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        View root = v.getRootView();
        if (!v.isShown() || at[0] >= root.getWidth() || at[0] + v.getWidth() <= 0) {
            return false;
        }
        boolean inSight = at[1] < root.getHeight() && at[1] + v.getHeight() > 0;
        for (ViewParent p = v.getParent(); !inSight && p instanceof View; p = p.getParent()) {
            inSight = ((View) p).canScrollVertically(1) || ((View) p).canScrollVertically(-1);
        }
        return inSight;
    }

    /** Scrolls the view into sight as a user does, when it lies outside the screen, and runs until the app settles. */
    private static void reveal(View v) {
        if (v != null && !visible(v)) {
            v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
            settle();
        }
    }

    /** The popup window that shows (e.g. a menu dropping from a button), or null. */
    public static PopupWindow popup() {
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return p != null && p.isShowing() ? p : null;
    }

    /** The dialogs that show, the one in front last. */
    public static List<Dialog> dialogs() {
        List<Dialog> out = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing()) {
                out.add(d);
            }
        }
        return out;
    }

    /** Which screen shows and its visible texts (also those of the dialogs, and the toasts shown since last time). */
    public static String describe() {
        return describe(true);
    }

    /** With full, the texts and new toasts; else only which screen, dialogs and views show. */
    private static String describe(boolean full) {
        StringBuilder sb = new StringBuilder();
        Activity top = top();
        sb.append("== ").append(top == null ? "(no screen)" : top.getClass().getSimpleName()).append('\n');
        if (top != null) {
            texts(top.getWindow().getDecorView(), sb, full);
        }
        for (Dialog d : dialogs()) {
            sb.append("-- dialog\n");
            texts(d.getWindow().getDecorView(), sb, full);
        }
        if (popup() != null) {
            sb.append("-- popup\n");
            texts(popup().getContentView(), sb, full);
        }
        if (full) {
            List<String> toasts = toasts();
            for (int i = toastsSeen; i < toasts.size(); i++) {
                sb.append("-- toast: ").append(toasts.get(i)).append('\n');
            }
            toastsSeen = toasts.size();
        }
        return sb.toString();
    }

    /** The toasts shown in this test (or run of the start command), oldest first. */
    public static List<String> toasts() {
        List<String> out = new ArrayList<>();
        for (Toast t : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            out.add((String) ReflectionHelpers.getField(shadowOf(t), "text"));
        }
        return out;
    }

    private static void texts(View v, StringBuilder sb, boolean full) {
        // (a web view here has no page to draw, and may be of no height)
        if (!visible(v) && !(v instanceof WebView && v.isShown())) {
            return;
        }
        String id = idName(v);
        boolean list = v instanceof AdapterView || v instanceof RecyclerView;
        if (!full) {
            sb.append(id == null ? v.getClass().getSimpleName() : id).append(' ');
        } else if (v instanceof EditText) {
            TextView t = (TextView) v;
            sb.append("  [").append(id).append("] \"").append(t.getText()).append('"');
            if (t.getText().length() == 0 && t.getHint() != null) {
                sb.append(" (").append(t.getHint()).append(')');
            }
            sb.append('\n');
        } else if (v instanceof WebView) {
            page((WebView) v, id, sb);
        } else if (id != null && v instanceof ImageView && v.getTag() instanceof Request) {
            // the picture the app loads into it (with Glide), by its address
            Request picture = (Request) v.getTag();
            sb.append("  [").append(id).append("] picture ").append((Object) ReflectionHelpers.getField(picture, "model"))
                    .append(picture.isComplete() ? "" : picture.isFailed() ? " (failed)" : " (loading)").append('\n');
        } else if (v instanceof TextView && !((TextView) v).getText().toString().trim().isEmpty()) {
            String text = ((TextView) v).getText().toString().replace('\n', ' ');
            sb.append("  ").append(id == null ? "" : "[" + id + "] ").append(text).append('\n');
        } else if (id != null && (v.isClickable() || list)) {
            sb.append("  [").append(id).append("]");
            if (list) {
                sb.append(" (list of ").append(v instanceof AdapterView ? ((AdapterView<?>) v).getCount()
                        : ((RecyclerView) v).getAdapter() == null ? 0 : ((RecyclerView) v).getAdapter().getItemCount()).append(")");
            }
            sb.append('\n');
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                texts(g.getChildAt(i), sb, full);
            }
        }
    }

    /** A web view's page: its address, its links, what the app put into it and last ran in it. */
    private static void page(WebView web, String id, StringBuilder sb) {
        String url = pages.getOrDefault(web, web.getUrl());
        sb.append("  ").append(id == null ? "" : "[" + id + "] ").append("web page ").append(url).append('\n');
        if (url != null && url.trim().matches("https?://.*")) {
            try {
                if (!linksOf.containsKey(url)) {
                    // fetched once, as the web view loads it once
                    linksOf.put(url, links(fetch(url)));
                }
                for (String link : linksOf.get(url)) {
                    sb.append("    link ").append(link).append('\n');
                }
            } catch (IOException e) {
                sb.append("    (not fetched: ").append(e).append(")\n");
            }
        }
        Map<String, Object> bridges = ReflectionHelpers.getField(shadowOf(web), "javascriptInterfaces");
        bridges.forEach((name, bridge) -> {
            for (Method m : bridge.getClass().getMethods()) {
                if (m.isAnnotationPresent(JavascriptInterface.class)) {
                    sb.append("    (its script calls ").append(name).append('.').append(m.getName()).append(")\n");
                }
            }
        });
        String ran = shadowOf(web).getLastLoadedUrl();
        if (ran != null && ran.startsWith("javascript:")) {
            sb.append("    (the app ran in it: ").append(ran.length() > 300 ? ran.substring(0, 300) + "…" : ran).append(")\n");
        }
    }

    private static boolean visible(View v) {
        return v.isShown() && v.getGlobalVisibleRect(new Rect());
    }

    private static String idName(View v) {
        if (v.getId() >>> 24 == 0 || v.getId() == View.NO_ID) {
            // no id, or one made in code
            return null;
        }
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }

    /** Draws the screen with its dialogs into a PNG file (needs the native graphics mode that robolectric.properties sets). */
    public static File screenshot(File file) throws IOException {
        View decor = top().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        decor.draw(canvas);
        for (Dialog d : dialogs()) {
            View dv = d.getWindow().getDecorView();
            boolean bottom = (d.getWindow().getAttributes().gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM;
            canvas.drawColor(0x66000000);
            canvas.save();
            canvas.translate((bitmap.getWidth() - dv.getWidth()) / 2f,
                    bottom ? bitmap.getHeight() - dv.getHeight() : (bitmap.getHeight() - dv.getHeight()) / 2f);
            dv.draw(canvas);
            canvas.restore();
        }
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}

package app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.location.LocationManager;
import android.os.Environment;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.AdapterView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.security.SecureRandom;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.HashSet;
import java.util.stream.Stream;

import app.ble.command2.CommandCounter;
import app.ble.debug.log.DebugLogger;
import app.ble.debug.log.ErrorDebugClass;
import app.core.HostSettings;
import app.device.net.ApiClient;
import app.gif.GroupDatabase;
import app.mural.MuralUtils;
import standin.ble.LightController;
import standin.http.WebHost;
import standin.s3.S3Host;

/**
 * The program's start under Robolectric, shared by StartApp and the tests. Inside a Robolectric test
 * (whose Application, from the manifest, is com.welrelor.sslight.MyApp):
 * <pre>
 *   AppStart start = AppStart.start();        // phone state, HTTP and S3 stand-ins, settings pointed at them
 *   start.light(new LightController(...));    // a BLE light in range
 *   start.launch();                           // com.welrelor.sslight.ui.guidePageActivity
 *   start.tap("Add device");                  // by visible text or view id
 *   start.screenshot("x");                    // target/screenshots/x.png
 * </pre>
 * Activities and services that the app starts are started as Android would (Robolectric leaves that to
 * the test): the started activity comes on top, a finished one goes and its result goes back to the one
 * that asked for it. The stand-ins' folders: target/standin/<pid>/web (the HTTP hosts, one folder per host name)
 * and target/standin/<pid>/s3 (one folder per bucket); files under src/test/resources/standin/web and .../s3 are
 * copied in first.
 */
public final class AppStart implements Closeable {
    public static final String LAUNCHER = "com.welrelor.sslight.ui.guidePageActivity";
    /** The buckets that the app uses. */
    public static final String[] BUCKETS = {"demo-bucket", "example-upload-bucket", "hellofairyapp", "sample-bucket", "example-ota"};
    /** The addresses from which the app fetches its S3 keys. */
    public static final String[] KEY_FILES = {"https://demo-bucket.example/ss/AnazonSecretKey.json",
            "https://files.example/ss/AnazonSecretKey.json", "https://downloads.example/ss/AnazonSecretKey.json"};

    public final Application app;
    public final WebHost web;
    public final S3Host s3;
    public final String accessKeyId;
    public final String secretKey;
    public final List<LightController> lights = new ArrayList<>();
    /** Milliseconds that each step lets pass (system property "settle", default 2000). */
    public long settleMs = Long.getLong("settle", 2000);

    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final Map<Activity, Integer> requestCodes = new LinkedHashMap<>();
    private final Set<Activity> stopped = new HashSet<>();
    private final Map<String, ServiceController<? extends Service>> services = new LinkedHashMap<>();
    private int shots;
    private int toastsSeen;

    private AppStart(Application app, WebHost web, S3Host s3, String accessKeyId, String secretKey) {
        this.app = app;
        this.web = web;
        this.s3 = s3;
        this.accessKeyId = accessKeyId;
        this.secretKey = secretKey;
    }

    /**
     * Sets the phone's state (Bluetooth on, location on, the manifest's permissions granted, overlay
     * allowed, free storage), starts the HTTP and S3 stand-ins with fresh keys in the key files, and
     * points the app's host settings at them.
     */
    public static AppStart start() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        phoneState(app);
        freshPreferences();
        freshStatics(RuntimeEnvironment.getApplication());
        File dir = new File("target/standin/" + ProcessHandle.current().pid());
        deleteTree(dir.toPath());
        File webRoot = new File(dir, "web");
        File s3Root = new File(dir, "s3");
        copyTree(new File("src/test/resources/standin/web").toPath(), webRoot.toPath());
        copyTree(new File("src/test/resources/standin/s3").toPath(), s3Root.toPath());
        String keyId = "AKIA" + random("ABCDEFGHIJKLMNOPQRSTUVWXYZ234567", 16);
        String secret = random("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/", 40);
        WebHost web = new WebHost(webRoot).start();
        S3Host s3 = new S3Host(s3Root, keyId).start();
        for (String bucket : BUCKETS) s3.createBucket(bucket);
        for (String address : KEY_FILES) {
            web.put(address, "{\"AccessKeyID\":\"" + keyId + "\",\"SecretKey\":\"" + secret + "\"}");
        }
        HostSettings.localBase = web.base();
        HostSettings.s3Endpoint = s3.endpoint();
        System.out.println("application: " + app.getClass().getName() + "; web stand-in " + web.base() + " ("
                + webRoot + "), S3 stand-in " + s3.endpoint() + " (" + s3Root + ")");
        return new AppStart(app, web, s3, keyId, secret);
    }

    /**
     * A fresh install's settings: utilcode's SPUtils keeps its SharedPreferences in a static map, which
     * would carry an earlier test's (an earlier application's) settings into this one.
     */
    static void freshPreferences() {
        try {
            java.lang.reflect.Field f = com.blankj.utilcode.util.SPUtils.class.getDeclaredField("SP_UTILS_MAP");
            f.setAccessible(true);
            ((Map<?, ?>) f.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The app's static state as a fresh process has it. The test JVM runs many tests one after another
     * (Surefire reuses its forks), and Robolectric gives each test a new application and new data folders,
     * but the app's classes stay loaded with what the earlier tests left in their statics:
     * <ul>
     * <li>the static fields of plain values (numbers, flags, strings, nulls, empty collections) are put back
     *     to what their class set them to when it was first loaded (recorded at the first start in this
     *     JVM; put back when a start closes);</li>
     * <li>folder paths that a class computed from an earlier test's data folder are moved to this test's;</li>
     * <li>objects that the app keeps for the process (S3 keys, counters, caches, event bus observers of the
     *     earlier test's screens) are made anew here.</li>
     * </ul>
     */
    static void freshStatics(Application application) {
        StaticState.record();
        upload.s3.S3UploadManager.credentials = new com.welrelor.sslight.AssemblyUnitDiy.upload.AmazonSecretKey("", "");
        GroupDatabase.instance = null;
        DebugLogger.debugRecords = new ErrorDebugClass();
        ApiClient.instance = null;
        MuralUtils.scanHistory = new ArrayList<>();
        CommandCounter.sequence = 0;
        com.welrelor.sslight.ui.scene.DownloadScenePictures.DownloadScenePicturesUtils.DownloadSceneConfig_this =
                new com.welrelor.sslight.ui.scene.DownloadScenePictures.DownloadSceneConfig();
        try {
            // the earlier screens' observers (observeForever) would still get this test's events
            Object core = com.jeremyliao.liveeventbus.core.LiveEventBusCore.get();
            java.lang.reflect.Field bus = core.getClass().getDeclaredField("bus");
            bus.setAccessible(true);
            ((Map<?, ?>) bus.get(core)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        StaticState.rebasePaths(application);
    }

    /** Bluetooth on, location on, the manifest's permissions granted, free storage: a phone set up to use the app. */
    static void phoneState(Application app) {
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        ShadowBluetoothAdapter adapter = Shadow.extract(BluetoothAdapter.getDefaultAdapter());
        adapter.setEnabled(true);
        LocationManager location = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(location).setLocationEnabled(true);
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(location).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        try {
            PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
            if (info.requestedPermissions != null) shadowOf(app).grantPermissions(info.requestedPermissions);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        ShadowSettings.setCanDrawOverlays(true);
        // storage with room: 64 GB, half of it free (Robolectric reports none unless told)
        for (File dir : new File[]{new File("/"), app.getDataDir(), Environment.getExternalStorageDirectory()}) {
            ShadowStatFs.registerStats(dir, 16 * 1024 * 1024, 8 * 1024 * 1024, 8 * 1024 * 1024);
        }
    }

    /** Puts a light controller in range (it switches Bluetooth on, as install does). */
    public AppStart light(LightController light) {
        light.install(app);
        lights.add(light);
        return this;
    }

    /** Launches the launcher activity as the home screen does, and lets the app settle. */
    public Activity launch() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(app, LAUNCHER).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        open(intent, -1);
        settle();
        return current();
    }

    /** The activity on top, or null when none is left. */
    public Activity current() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /**
     * One step of a person: "back" presses Back, "wait" or "wait:ms" lets time pass, anything else taps
     * the view with that visible text (else that view id, else the first text containing it) in the
     * topmost window that has one.
     */
    public Activity tap(String target) {
        target = target.trim();
        if (target.equals("back")) {
            current().onBackPressed();
        } else if (target.equals("wait") || target.startsWith("wait:")) {
            settle(target.contains(":") ? Long.parseLong(target.substring(target.indexOf(':') + 1)) : settleMs);
            return current();
        } else {
            View v = find(target);
            if (v == null) throw new AssertionError("nothing to tap named \"" + target + "\" on " + describe() + ":\n" + tree());
            click(v);
        }
        settle();
        return current();
    }

    /** Taps each of a comma-separated list in turn, saving a screenshot after each. */
    public Activity taps(String list) throws IOException {
        for (String t : list.split(",")) {
            if (t.trim().isEmpty()) continue;
            tap(t);
            System.out.println("after \"" + t.trim() + "\": " + describe());
            screenshot(String.format("step-%02d", ++shots));
        }
        return current();
    }

    public void settle() {
        settle(settleMs);
    }

    /**
     * Lets ms of time pass: the app's clock moves with the real one, in small steps, so that its own
     * threads (network, transfers) and its timers keep the pace that they have on a phone.
     */
    public void settle(long ms) {
        long start = System.nanoTime();
        for (long passed = 0; passed < ms; ) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
            long step = Math.min(ms, (System.nanoTime() - start) / 1_000_000) - passed;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step));
            passed += step;
            follow();
        }
        // a loaded machine: what the app's own threads (network, transfers) and the stand-ins are still working on
        // gets done, with the app's clock held, as a phone's faster cores would have done it within the time
        long busySince = System.nanoTime();
        Map<Long, Long> cpu = appThreadsCpu();
        while (System.nanoTime() - busySince < 3_000_000_000L) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
            shadowOf(Looper.getMainLooper()).idle();
            follow();
            Map<Long, Long> now = appThreadsCpu();
            boolean busy = false;
            for (Map.Entry<Long, Long> t : now.entrySet()) busy |= t.getValue() > cpu.getOrDefault(t.getKey(), -1L);
            if (!busy) break;
            cpu = now;
        }
        shadowOf(Looper.getMainLooper()).idle();
        follow();
    }

    private static final String[] APP_CODE = {"com.welrelor.", "app.", "upload.", "device.", "dotmatrix.", "e.", "gif.",
            "matrix.", "pictures.", "scene.", "ui.", "compat.", "okhttp3.", "com.amazonaws.", "com.arialyy.",
            "sun.net.www.protocol.http.", "com.bumptech.glide.", "standin."};

    /** CPU time so far of each thread (not this one) that is running the app's code, its libraries' or a stand-in's. */
    private static Map<Long, Long> appThreadsCpu() {
        java.lang.management.ThreadMXBean mx = java.lang.management.ManagementFactory.getThreadMXBean();
        Map<Long, Long> cpu = new LinkedHashMap<>();
        for (Map.Entry<Thread, StackTraceElement[]> e : Thread.getAllStackTraces().entrySet()) {
            if (e.getKey() == Thread.currentThread() || e.getKey().getState() != Thread.State.RUNNABLE) continue;
            boolean app = false;
            for (StackTraceElement frame : e.getValue()) {
                for (String p : APP_CODE) app |= frame.getClassName().startsWith(p);
            }
            if (app) cpu.put(e.getKey().getId(), mx.getThreadCpuTime(e.getKey().getId()));
        }
        return cpu;
    }

    /** Starts what the app asked to start, and removes finished activities, as Android would. */
    private void follow() {
        boolean changed = true;
        while (changed) {
            changed = false;
            ShadowActivity.IntentForResult next;
            while ((next = shadowOf(app).getNextStartedActivityForResult()) != null) {
                changed |= open(next.intent, next.requestCode);
            }
            Intent service;
            while ((service = shadowOf(app).getNextStartedService()) != null) startService(service);
            while ((service = shadowOf(app).getNextStoppedService()) != null) {
                ServiceController<? extends Service> c = services.remove(service.getComponent().getClassName());
                if (c != null) c.destroy();
            }
            for (int i = stack.size() - 1; i >= 0; i--) {
                Activity a = stack.get(i).get();
                if (a.isFinishing()) {
                    finish(i);
                    changed = true;
                }
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @SuppressWarnings("unchecked")
    private boolean open(Intent intent, int requestCode) {
        Class<? extends Activity> cls = appClass(intent, Activity.class);
        if (cls == null) {
            System.out.println("(outside the app: " + intent + ")");
            return false;
        }
        if (!stack.isEmpty()) {
            ActivityController<? extends Activity> below = stack.get(stack.size() - 1);
            if (stopped.add(below.get())) below.pause().stop();
        }
        ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent).setup();
        stack.add(c);
        if (requestCode >= 0) requestCodes.put(c.get(), requestCode);
        System.out.println("started " + cls.getName());
        return true;
    }

    private void finish(int index) {
        ActivityController<? extends Activity> c = stack.remove(index);
        Activity done = c.get();
        boolean wasTop = index == stack.size();
        if (!stopped.remove(done)) c.pause().stop();
        c.destroy();
        Integer requestCode = requestCodes.remove(done);
        System.out.println("finished " + done.getClass().getName());
        if (wasTop && !stack.isEmpty()) {
            ActivityController<? extends Activity> top = stack.get(stack.size() - 1);
            stopped.remove(top.get());
            top.restart();
            if (requestCode != null) {
                shadowOf(top.get()).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
            }
            top.resume().visible();
        }
    }

    private void startService(Intent intent) {
        Class<? extends Service> cls = appClass(intent, Service.class);
        if (cls == null) return;
        ServiceController<? extends Service> c = services.get(cls.getName());
        if (c == null) {
            c = Robolectric.buildService(cls, intent).create();
            services.put(cls.getName(), c);
        }
        c.withIntent(intent).startCommand(0, services.size());
        System.out.println("service " + cls.getName());
    }

    @SuppressWarnings("unchecked")
    private <T> Class<? extends T> appClass(Intent intent, Class<T> kind) {
        if (intent.getComponent() == null) {
            // an implicit intent: only an activity of this app that the manifest declares for it
            ResolveInfo info = kind == Activity.class ? app.getPackageManager().resolveActivity(intent, 0) : null;
            if (info == null || !info.activityInfo.packageName.equals(app.getPackageName())) return null;
            intent = new Intent(intent).setClassName(app, info.activityInfo.name);
        }
        try {
            Class<?> cls = Class.forName(intent.getComponent().getClassName());
            return kind.isAssignableFrom(cls) ? (Class<? extends T>) cls : null;
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    @Override
    public void close() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = stack.get(i);
            try {
                if (!stopped.remove(c.get())) c.pause().stop();
                c.destroy();
            } catch (RuntimeException ignored) {
                // the app's own teardown failing must not hide the result of the run
            }
        }
        stack.clear();
        for (ServiceController<? extends Service> c : services.values()) {
            try {
                c.destroy();
            } catch (RuntimeException ignored) {
                // as above
            }
        }
        services.clear();
        // the host settings keep pointing here: an app thread still running finds the stand-ins closed
        web.close();
        s3.close();
        StaticState.restore();
    }

    // ---- looking at the screen

    /**
     * The windows on screen, bottom first: the top activity's, then dialogs and popups (the windows of
     * the activities under it are covered and left out).
     */
    public List<View> windows() {
        List<View> roots = new ArrayList<>();
        Set<View> covered = new HashSet<>();
        for (int i = 0; i < stack.size() - 1; i++) covered.add(stack.get(i).get().getWindow().getDecorView());
        WindowManagerGlobal wm = WindowManagerGlobal.getInstance();
        for (String name : wm.getViewRootNames()) {
            View root = wm.getRootView(name);
            if (root != null && root.isShown() && !covered.contains(root)) roots.add(root);
        }
        return roots;
    }

    /** The view to tap for a target: visible text, then view id, then text containing it; topmost window first. */
    public View find(String target) {
        List<View> roots = windows();
        for (int pass = 0; pass < 3; pass++) {
            for (int i = roots.size() - 1; i >= 0; i--) {
                View v = find(roots.get(i), target, pass);
                if (v != null) return v;
            }
        }
        return null;
    }

    private static View find(View v, String target, int pass) {
        // on screen only: not hidden, not scrolled or paged out of sight
        if (!v.isShown() || !v.getGlobalVisibleRect(new Rect())) return null;
        if (pass == 0 && (textOf(v).equalsIgnoreCase(target)
                || (v.getContentDescription() != null && v.getContentDescription().toString().trim().equalsIgnoreCase(target)))) {
            return v;
        }
        if (pass == 1 && (idOf(v).equals(target) || ("id/" + idOf(v)).equals(target))) return v;
        if (pass == 2 && !textOf(v).isEmpty() && textOf(v).toLowerCase().contains(target.toLowerCase())) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = find(g.getChildAt(i), target, pass);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps a view as a finger would: the view itself or the nearest parent that takes taps, or the list item. */
    public static void click(View v) {
        for (View at = v; at != null; at = at.getParent() instanceof View ? (View) at.getParent() : null) {
            if (at.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) at.getParent();
                int position = list.getPositionForView(at);
                list.performItemClick(at, position, list.getItemIdAtPosition(position));
                return;
            }
            if (at.isClickable()) { // a view made unclickable after its listener was set takes no taps
                if (at.isEnabled()) at.performClick(); // a disabled one takes the touch and does nothing
                return;
            }
        }
        // nothing on the way takes clicks: the finger's touch goes to the view itself (views that read touches)
        long t = android.os.SystemClock.uptimeMillis();
        android.view.MotionEvent down = android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, v.getWidth() / 2f, v.getHeight() / 2f, 0);
        android.view.MotionEvent up = android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, v.getWidth() / 2f, v.getHeight() / 2f, 0);
        v.dispatchTouchEvent(down);
        v.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
    }

    /** The top activity, how many windows are up, and the newest toast shown since the last call. */
    public String describe() {
        Activity a = current();
        String toast = ShadowToast.shownToastCount() > toastsSeen ? ShadowToast.getTextOfLatestToast() : null;
        toastsSeen = ShadowToast.shownToastCount();
        return (a == null ? "no activity" : a.getClass().getName()) + " (" + windows().size() + " window(s))"
                + (toast == null ? "" : ", last toast \"" + toast + "\"");
    }

    /** The view tree of every window, one view a line: class, #id, "text", [left,top widthxheight]. */
    public String tree() {
        StringBuilder out = new StringBuilder();
        for (View root : windows()) dump(root, "", out);
        return out.toString();
    }

    private static void dump(View v, String indent, StringBuilder out) {
        String id = idOf(v).isEmpty() ? "" : " #" + idOf(v);
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        out.append(indent).append(v.getClass().getSimpleName()).append(id).append(text)
                .append(" [").append(v.getLeft()).append(',').append(v.getTop()).append(' ')
                .append(v.getWidth()).append('x').append(v.getHeight()).append(']')
                .append(v.getVisibility() == View.VISIBLE ? "" : v.getVisibility() == View.GONE ? " gone" : " invisible")
                .append('\n');
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ", out);
        }
    }

    private static String textOf(View v) {
        return v instanceof TextView && ((TextView) v).getText() != null ? ((TextView) v).getText().toString().trim() : "";
    }

    private static String idOf(View v) {
        if (v.getId() == View.NO_ID || (v.getId() >>> 24) == 0) return ""; // no id, or one made at run time
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return "";
        }
    }

    /**
     * Draws the screen (the activity's window, then each dialog or popup where its window sits, on a dim) into
     * target/screenshots/NAME.png.
     */
    public File screenshot(String name) throws IOException {
        List<View> roots = windows();
        if (roots.isEmpty()) throw new AssertionError("nothing on screen");
        View base = current() != null ? current().getWindow().getDecorView() : roots.get(0);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, base.getWidth()), Math.max(1, base.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        base.draw(canvas);
        for (View root : roots) {
            if (root == base || root.getWidth() == 0 || root.getHeight() == 0) continue;
            canvas.drawColor(Color.argb(128, 0, 0, 0));
            int x = (bitmap.getWidth() - root.getWidth()) / 2;
            int y = (bitmap.getHeight() - root.getHeight()) / 2;
            if (root.getLayoutParams() instanceof WindowManager.LayoutParams) {
                WindowManager.LayoutParams lp = (WindowManager.LayoutParams) root.getLayoutParams();
                int g = Gravity.getAbsoluteGravity(lp.gravity, View.LAYOUT_DIRECTION_LTR);
                if ((g & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.TOP) y = lp.y;
                if ((g & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM) y = bitmap.getHeight() - root.getHeight() - lp.y;
                if ((g & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.LEFT) x = lp.x;
                if ((g & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.RIGHT) x = bitmap.getWidth() - root.getWidth() - lp.x;
            }
            int save = canvas.save();
            canvas.translate(x, y);
            root.draw(canvas);
            canvas.restoreToCount(save);
        }
        File out = new File("target/screenshots/" + name + ".png");
        out.getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("screenshot: " + out.getAbsolutePath());
        return out;
    }

    // ---- files

    private static String random(String alphabet, int length) {
        SecureRandom random = new SecureRandom();
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < length; i++) s.append(alphabet.charAt(random.nextInt(alphabet.length())));
        return s.toString();
    }

    private static void copyTree(Path from, Path to) throws IOException {
        Files.createDirectories(to);
        if (!Files.isDirectory(from)) return;
        try (Stream<Path> files = Files.walk(from)) {
            for (Path p : (Iterable<Path>) files::iterator) {
                Path target = to.resolve(from.relativize(p).toString());
                if (Files.isDirectory(p)) Files.createDirectories(target);
                else Files.copy(p, target, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    private static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> files = Files.walk(dir)) {
            for (Path p : (Iterable<Path>) files.sorted((a, b) -> b.getNameCount() - a.getNameCount())::iterator) {
                Files.delete(p);
            }
        }
    }
}

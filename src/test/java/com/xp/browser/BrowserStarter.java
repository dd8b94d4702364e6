package com.xp.browser;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.xp.browser.config.ServerHost;
import com.xp.browser.controller.BrowserController;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as Android does (the manifest's application, then the launcher activity, with an
 * optional URL as the intent's data) against the stand-in server on loopback, and goes through the
 * first launch as a user would: agrees to the privacy prompt, allows the permissions, waits out
 * the splash.
 */
public final class BrowserStarter {

    static final String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};

    private static StubServer server;

    private BrowserStarter() {
    }

    public static synchronized StubServer server() throws Exception {
        return server(RuntimeEnvironment.getApplication());
    }

    /** The stand-in (started once per process), with the app's server_host setting pointing at it. */
    static synchronized StubServer server(Application app) throws Exception {
        if (server == null) {
            server = new StubServer(0, new File("stubs/data"));
            server.start();
        }
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString(ServerHost.PREF, server.baseUrl()).commit();
        ServerHost.init(app);
        return server;
    }

    /**
     * Robolectric makes a new application for every test in one process; the novel part's bus
     * registration (made once per process on a device) is undone so the next one can be made.
     */
    public static void afterTest() {
        try {
            com.hwangjr.rxbus.RxBus.get().unregister(novel.NovelApp.getInstance());
        } catch (IllegalArgumentException notRegistered) {
            // nothing registered
        }
        settle();
        forgetSingletons();
    }

    /**
     * The pages' progress bar threads (utils/ProgressRunnable, up to some 2 s after a load) end and
     * their messages are handled by the browser that started them, not by the next one.
     */
    static void settle() {
        try {
            for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
                for (StackTraceElement frame : thread.getValue()) {
                    if (frame.getClassName().equals("com.xp.browser.utils.ProgressRunnable")) {
                        thread.getKey().join(5000);
                    }
                }
            }
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * ButterKnife's click filter (a process-wide flag) is opened again by a message on the main
     * looper, which Robolectric drops when a test ends before it runs; a new process starts open.
     */
    public static void tapsTakenAgain() {
        try {
            Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.set(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static final Pattern LAZY_STATIC = Pattern.compile("static (?:volatile )?[\\w.]+ (\\w+)( = null)?;");

    /**
     * Robolectric keeps one process for all tests, so the browser's lazily made singletons
     * (controllers holding the activity, DAOs, managers) and the dialogs and views kept in static
     * fields would outlive the test that made them; a device makes them anew in each process. The
     * static fields that the sources declare without a value are cleared when they hold one of
     * these (the application is kept: it is made before the test).
     */
    static void forgetSingletons() {
        try (Stream<Path> sources = Files.walk(Paths.get("src/main/java/com/xp/browser"))) {
            for (Path source : (Iterable<Path>) sources.filter(p -> p.toString().endsWith(".java"))::iterator) {
                Matcher matcher = LAZY_STATIC.matcher(new String(Files.readAllBytes(source), StandardCharsets.UTF_8));
                while (matcher.find()) {
                    String type = Paths.get("src/main/java").relativize(source).toString()
                            .replace(".java", "").replace(File.separatorChar, '.');
                    Class<?> owner = Class.forName(type, false, BrowserStarter.class.getClassLoader());
                    Field field = owner.getDeclaredField(matcher.group(1));
                    Class<?> held = field.getType();
                    if ((held == owner && owner != BrowserApplication.class) || Dialog.class.isAssignableFrom(held)
                            || View.class.isAssignableFrom(held) || android.app.Activity.class.isAssignableFrom(held)) {
                        field.setAccessible(true);
                        field.set(null, null);
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        tapsTakenAgain();
    }

    /** The launcher activity, started with url (or none), before anything is answered. */
    static ActivityController<BrowserActivity> launch(String url) throws Exception {
        settle();
        forgetSingletons();
        server();
        // the device's phone id, which the permission check asks for
        TelephonyManager telephony = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setDeviceId("860000000000001");
        Intent intent = url == null ? new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                : new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        ActivityController<BrowserActivity> controller = Robolectric.buildActivity(BrowserActivity.class, intent).setup();
        ShadowLooper.idleMainLooper();
        return controller;
    }

    /** Launches and goes on to the browser: prompt agreed, permissions allowed, splash over. */
    public static BrowserActivity start(String url) throws Exception {
        BrowserActivity activity = launch(url).get();
        Dialog prompt = ShadowDialog.getLatestDialog();
        if (prompt != null && prompt.isShowing()) {
            prompt.findViewById(R.id.positive).performClick();
            ShadowLooper.idleMainLooper();
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        if (shadowOf(activity).getLastRequestedPermission() != null) {
            int[] granted = new int[PERMISSIONS.length];
            for (int i = 0; i < granted.length; i++) {
                granted[i] = PackageManager.PERMISSION_GRANTED;
            }
            activity.onRequestPermissionsResult(1, PERMISSIONS, granted);
        }
        waitFor(() -> BrowserController.getInstance().getCurrentTab() != null);
        return activity;
    }

    public interface Condition {
        boolean holds();
    }

    /**
     * Runs the main looper (and lets background threads work) until the condition holds, 10 s at
     * most. Frames come one per frame delay of looper time, as on a device: timers repeat (the
     * novel store's banner turns every 4 s), so the looper never runs empty and is advanced by
     * bounded steps instead of being idled until it is empty.
     */
    public static void waitFor(Condition condition) throws InterruptedException {
        ShadowChoreographer.setPaused(true);
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            if (condition.holds()) {
                return;
            }
            Thread.sleep(20);
        }
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
    }

    /** Texts of the visible views, top window last. */
    public static List<String> visibleTexts(BrowserActivity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                collect(dialog.getWindow().getDecorView(), texts);
            }
        }
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text.length() == 0) {
                text = ((TextView) view).getHint();
            }
            if (text != null && text.length() > 0) {
                texts.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}

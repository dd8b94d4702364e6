/*
 * Keeps a snapshot of the open tabs in a file in the app's files directory. resume overwrites it
 * with the current tabs' urls and which one is active. start runs at launch: it reads the file
 * back and hands it to the controller only when the last run neither exited properly nor had
 * recovery turned off, then deletes it. stop deletes it. One instance is held per controller.
 */
package com.xp.browser.controller;

import android.content.Context;
import android.text.TextUtils;

import com.xp.browser.utils.SettingsStore;
import com.xp.browser.view.CrashRecoveryTabInfo;
import com.xp.browser.view.Tab;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.List;

/**
 * The browsing session kept for crash recovery: the open tabs' pages are written down as pages
 * load; a start after a run that did not exit properly offers them back (BrowserController
 * .restoreCrashedTabs); a proper exit drops them.
 */
class SessionManager {

    private static final String SESSION_FILE = "crash_recovery_session";

    private static SessionManager instance;

    private final BrowserController controller;

    private SessionManager(BrowserController controller) {
        this.controller = controller;
    }

    static synchronized SessionManager getInstance(BrowserController controller) {
        // A different controller replaces the held instance, so the file is always resolved
        // through the controller passed last.
        if (instance == null || instance.controller != controller) {
            instance = new SessionManager(controller);
        }
        return instance;
    }

    private File getFile() {
        Context context = controller.getContext();
        // Without a context there is no file, and start, resume and stop all do nothing.
        return context == null ? null : new File(context.getFilesDir(), SESSION_FILE);
    }

    void start() {
        File file = getFile();
        if (file == null || !file.exists()) {
            return;
        }
        // A file left after a proper exit, or while recovery is off, is discarded unread.
        if (SettingsStore.isExited() || !SettingsStore.isCrashRecoveryEnabled()) {
            file.delete();
            return;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            CrashRecoveryTabInfo info = (CrashRecoveryTabInfo) in.readObject();
            if (!info.getCrashRecoveryTabs().isEmpty()) {
                controller.restoreCrashedTabs(info);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The file is deleted even when reading or restoring failed, so one snapshot is offered at
        // most once.
        file.delete();
    }

    /** Writes down the web pages open now. */
    void resume() {
        File file = getFile();
        List<Tab> tabs = controller.getTabs();
        if (file == null || tabs == null) {
            return;
        }
        CrashRecoveryTabInfo info = new CrashRecoveryTabInfo();
        Tab current = controller.getCurrentTab();
        // Tabs with no url are skipped. The active flag compares tabs by identity, so only the
        // current tab object itself is marked active.
        for (Tab tab : tabs) {
            String url = tab.getUrl();
            if (!TextUtils.isEmpty(url)) {
                CrashRecoveryTabInfo.CrashRecoveryTab item = info.new CrashRecoveryTab();
                item.setUrl(url);
                item.setActive(tab == current);
                info.getCrashRecoveryTabs().add(item);
            }
        }
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(info);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void stop() {
        File file = getFile();
        if (file != null) {
            file.delete();
        }
    }
}

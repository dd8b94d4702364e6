/*
 * Lists the roots of the device's storage volumes and reports the state of a path's volume. The
 * singleton keeps the application context when there is one. getVolumeList starts with the primary
 * external storage root, then adds each distinct root derived from the app's external files
 * directories.
 */
package com.xp.browser.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The device's storage volumes (shared storage first, then removable ones) and their states.
 */
public class StoragePathProvider {

    private static StoragePathProvider instance;
    private final Context context;

    private StoragePathProvider(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized StoragePathProvider getInstance(Context context) {
        if (instance == null) {
            instance = new StoragePathProvider(context);
        }
        return instance;
    }

    /** Each volume's root: the part of an app storage dir before "/Android/". */
    public String[] getVolumeList() {
        List<String> roots = new ArrayList<>();
        roots.add(Environment.getExternalStorageDirectory().getAbsolutePath());
        for (File dir : context.getExternalFilesDirs(null)) {
            // An entry is null for a volume that is not currently available, so it is skipped.
            if (dir == null) {
                continue;
            }
            String path = dir.getAbsolutePath();
            int cut = path.indexOf("/Android/");
            // "/storage/sdcard1/Android/data/pkg/files" gives "/storage/sdcard1"; a path without
            // "/Android/" is kept whole.
            String root = cut > 0 ? path.substring(0, cut) : path;
            if (!roots.contains(root)) {
                roots.add(root);
            }
        }
        return roots.toArray(new String[0]);
    }

    public String[] getVolumePaths() {
        return getVolumeList();
    }

    public String[] getStoragePaths() {
        return getVolumeList();
    }

    public String getVolumeState(String path) {
        return Environment.getExternalStorageState(new File(path));
    }
}

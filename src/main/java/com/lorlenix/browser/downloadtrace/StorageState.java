/*
 * Keeps the storage picture used by the browsing hub: a root path taken from the first storage
 * path the provider reports, the mounted volumes, and a list of mount points. Each mount point is
 * the parent directory of one volume. The list starts empty and is filled only by
 * updateMountPointList, so mount-point queries return nothing until it runs. Internal, external
 * and OTG storage are listed first, then other mounted storage paths.
 */
package com.lorlenix.browser.downloadtrace;

import android.content.Context;

import com.xp.browser.utils.Logger;
import com.xp.browser.utils.StoragePathProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Tracks the mounted storage volumes and their mount points
 */
public class StorageState {
    private static final String TAG = "StorageState";
    /**
     * Stays null until detectRootPath finds a non-null storage path.
     */
    public String rootPath = null;
    private Context context;
    /**
     * Sized to the mounted count on each update; slots past the filled count stay null.
     */
    private File[] mountedVolumes = null;
    private ArrayList<String> mountPoints = new ArrayList<>();

    public StorageState(Context c) {
        context = c;
    }

    /**
     * Returns the length of the first matching mount point, or 1 to skip only the leading slash;
     * /mnt with /mnt/a/x gives 4.
     */
    public int getRootLength(String path) {
        Logger.verbose(TAG, "getRootLength, path: " + path);
        for (int i = 0; i < mountPoints.size(); i++) {
            if (path.startsWith(mountPoints.get(i))) {
                return mountPoints.get(i).length();
            }
        }
        return 1;
    }

    public List<String> getMountPoints() {
        return mountPoints;
    }

    public File[] getMountedVolumes() {
        return mountedVolumes;
    }

    /**
     * To get the root directory
     */
    public void detectRootPath() {
        String[] paths = StoragePathProvider.getInstance(context).getStoragePaths();
        for (int i = 0; i < paths.length; i++) {
            String path = paths[i];
            if (path != null) {
                String[] st = new File(path).getAbsolutePath().split("/");
                if (st != null && st.length > 0) {
                    // Keeps only the first directory level of the first non-null path: /mnt/a/b
                    // splits to [, mnt, a, b] and gives /mnt.
                    rootPath = "/" + st[1];
                    Logger.verbose(TAG, "ROOT_PATH: " + rootPath);
                    break;
                }
            }
        }
    }

    public void updateMountPointList() {
        Logger.warn(TAG, "updateMountedPointList.");
        mountPoints.clear();
        int num = Util.getMountedStorageCount();
        Logger.warn(TAG, "mStorageMountedCount: " + num);
        // Each call clears the mount points and reallocates the array, so earlier results are
        // dropped.
        mountedVolumes = new File[num];
        if (num == 0) {
            return;
        }
        int count = 0;
        if (Util.isInternalSDCardMounted()) {
            if (count < num) {
                mountedVolumes[count] = new File(Util.getInternalSDCardMountPoint());
                String path = mountedVolumes[count].getAbsolutePath();
                String[] array = path.split("/");
                String lastSegment = array[array.length - 1];
                // Stores the volume's parent: for /mnt/a, the last segment "a" is at index 5, so
                // /mnt is added. Two volumes under one parent add that parent twice.
                mountPoints.add(path.substring(0, path.indexOf(lastSegment) - 1));
                count++;
            }
        }
        if (Util.isExternalSDCardMounted()) {
            if (count < num) {
                mountedVolumes[count] = new File(Util.getExternalSDCardMountPoint());
                String path = mountedVolumes[count].getAbsolutePath();
                String[] array = path.split("/");
                String lastSegment = array[array.length - 1];
                mountPoints.add(path.substring(0, path.indexOf(lastSegment) - 1));
                count++;
            }
        }
        if (Util.isOTGStorageMounted()) {
            if (count < num) {
                mountedVolumes[count] = new File(Util.getOTGStorageMountPoint());
                String path = mountedVolumes[count].getAbsolutePath();
                String[] array = path.split("/");
                String lastSegment = array[array.length - 1];
                mountPoints.add(path.substring(0, path.indexOf(lastSegment) - 1));
                count++;
            }
        }
        String[] paths = StoragePathProvider.getInstance(context).getStoragePaths();
        // Paths already listed are skipped, and count < num keeps writes inside the array.
        for (int i = 0; i < paths.length; i++) {
            String path = paths[i];
            // A provider path already taken as internal, external or OTG storage is matched among
            // the first count volumes and not added again.
            if (isListed(path, count)) {
                continue;
            }
            if (Util.isOtherStorageMounted(path)) {
                if (count < num) {
                    mountedVolumes[count] = new File(path);
                    String subPath = mountedVolumes[count].getAbsolutePath();
                    String[] sp = subPath.split("/");
                    String lastSegment = sp[sp.length - 1];
                    mountPoints.add(subPath.substring(0, subPath.indexOf(lastSegment) - 1));
                    count++;
                }
            }
        }
    }

    private boolean isListed(String path, int count) {
        if (path == null) {
            return false;
        }
        String abs = new File(path).getAbsolutePath();
        for (int j = 0; j < count; j++) {
            // Compares absolute paths, so equal paths written in different forms still match.
            if (abs.equals(mountedVolumes[j].getAbsolutePath())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Whether the root directory
     */
    public boolean isRootPath(String path) {
        // True only when the path equals a mount point exactly; null is never a root.
        Logger.verbose(TAG, "isRootPath, path: " + path);
        boolean isRootDirectory = false;
        for (int i = 0; i < mountPoints.size(); i++) {
            if (path != null && path.equals(mountPoints.get(i))) {
                isRootDirectory = true;
            }
        }
        return isRootDirectory;
    }

    public String getRootPath() {
        return rootPath;
    }
}

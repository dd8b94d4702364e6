/*
 * Creates a folder inside a parent path and records why creation was refused. createFolder returns
 * false and sets lastState to EXISTS when the target already exists. Otherwise it returns the
 * result of mkdir.
 */
package com.lorlenix.browser.downloadtrace;

import com.xp.browser.utils.Logger;

import java.io.File;

public class FileOperationHelper {

    private static final String TAG = "FileOperationHelper";
    public static final String EXISTS = "exists";
    /**
     * Set only in the exists case and never cleared afterwards.
     */
    private String lastState;


    public boolean createFolder(String path, String name) {
        Logger.verbose(TAG, "CreateFolder, path: " + path + ", name: " + name);

        File f = new File(Util.joinPath(path, name));
        if (f.exists()) {
            lastState = EXISTS;
            return false;
        }

        return f.mkdir();

    }

    public String getLastState() {
        return lastState;
    }

}

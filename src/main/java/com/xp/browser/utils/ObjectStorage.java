/*
 * Saves one object per key with Java serialization to an app-private file named after the key, and
 * reads it back. A single lazily created instance is shared. A saveObject and a loadObject with
 * the same key work as a pair, and AD_KEY and HOTFIX_KEY are two of those file names. Both methods
 * log every failure and swallow it, so callers never see an exception.
 */
package com.xp.browser.utils;

import android.content.Context;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class ObjectStorage {
    private static ObjectStorage instance;
    public static final String AD_KEY = "ad";
    public static final String HOTFIX_KEY = "hotfixbean";

    private ObjectStorage() {
    }

    /**
     * Creation is not synchronized, so two threads racing on the first call can each build an
     * instance.
     */
    public static ObjectStorage getInstance() {
        if (instance == null) {
            instance = new ObjectStorage();
        }

        return instance;
    }


    /**
     * MODE_PRIVATE replaces any earlier file for the same key. The whole object graph must be
     * serializable; if it is not, writeObject throws, the error is only logged, and the file can
     * be left empty or partly written.
     */
    public void saveObject(Object object, String key, Context context) {
        FileOutputStream fileOutputStream = null;
        ObjectOutputStream objectOutputStream = null;

        try {
            fileOutputStream = context.openFileOutput(key, Context.MODE_PRIVATE);
            objectOutputStream = new ObjectOutputStream(fileOutputStream);
            objectOutputStream.writeObject(object);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (objectOutputStream != null) {
                try {
                    objectOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns null when the file is missing, cannot be read, or holds a class that no longer
     * matches. Otherwise the caller must cast the result to the type that was saved.
     */
    public Object loadObject(String key, Context context) {
        FileInputStream fileInputStream = null;
        ObjectInputStream objectInputStream = null;
        Object object = null;

        try {
            fileInputStream = context.openFileInput(key);
            objectInputStream = new ObjectInputStream(fileInputStream);
            object = objectInputStream.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (objectInputStream != null) {
                try {
                    objectInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return object;
    }
}

package com.news.sdk.utils;

import com.news.sdk.BaseApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;

/**
 * Keeps a Serializable bean in a file of the app's files dir, under a name.
 */
public class BeanUtil {
    private static final BeanUtil sInstance = new BeanUtil();

    public static BeanUtil getInstance() {
        return sInstance;
    }

    public void saveObject(Object bean, String name) {
        File file = new File(BaseApplication.getInstance().getFilesDir(), name);
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(bean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

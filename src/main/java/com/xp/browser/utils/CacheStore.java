/*
 * Saves the weather and app-update results as Java-serialized objects in the app's cache
 * directory, and reads the weather back. save and load catch every exception, so a failed write is
 * only logged, and an unreadable or incompatible file reads as null. isDaytime picks day or night
 * from the local hour.
 */
package com.xp.browser.utils;

import com.xp.browser.BrowserApplication;
import com.xp.browser.model.WeatherBean;
import com.xp.browser.model.data.AppUpItem;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Calendar;

/**
 * The last answers of the weather and app-update APIs, kept in the app's cache folder so a screen
 * can show them before the next answer arrives.
 */
public class CacheStore {

    private static final String WEATHER_FILE = "weather.cache";
    private static final String APP_UP_FILE = "app_update.cache";
    private static final int DAY_START_HOUR = 6;
    private static final int NIGHT_START_HOUR = 18;

    private static File file(String name) {
        return new File(BrowserApplication.getInstance().getCacheDir(), name);
    }

    private static void save(String name, Serializable value) {
        // Replaces the previous file. Try-with-resources closes the stream even when writeObject
        // throws.
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file(name)))) {
            out.writeObject(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static Object load(String name) {
        File file = file(name);
        // A missing file returns null without logging, unlike a read failure.
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return in.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void saveWeather(WeatherBean bean) {
        save(WEATHER_FILE, bean);
    }

    /**
     * Returns Object, so callers must check for null and cast to WeatherBean.
     */
    public static Object getCachedWeather() {
        return load(WEATHER_FILE);
    }

    public static void saveAppUpItem(AppUpItem item) {
        save(APP_UP_FILE, item);
    }

    /** Day icons from 6:00 to 18:00, night icons otherwise. */
    public static boolean isDaytime() {
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        // Hour 6 counts as day and hour 18 as night, so 17:59 is day and 18:00 is night.
        return hour >= DAY_START_HOUR && hour < NIGHT_START_HOUR;
    }
}

/*
 * Keeps a list of ThemeAware listeners and, when notifyThemeChanged runs, calls changeTheme on
 * each in the order they were added. One lazily created instance is shared, and the list is not
 * synchronized.
 */
package com.xp.browser.utils;

import com.xp.browser.controller.ThemeAware;

import java.util.ArrayList;

public class ThemeManager {

    private static final int DEFAULT_FLAG = 1;

    private static ThemeManager instance;

    private ArrayList<ThemeAware> themeListeners = new ArrayList<ThemeAware>();

    /**
     * 获取主题管理器
     */
    public static ThemeManager getInstance() {
        if (instance == null) {
            instance = new ThemeManager();
        }

        return instance;
    }

    /**
     * 移除主题监听器
     *
     * @param listener 主题监听器
     */
    public void removeThemeListener(ThemeAware listener) {
        // Removes only the first matching entry, so a listener added twice stays registered once.
        if (themeListeners.contains(listener)) {
            themeListeners.remove(listener);
        }
    }

    /**
     * 通知主题变化
     */
    public void notifyThemeChanged() {
        // An exception from any listener, or a change to the list during the loop, ends
        // notification for the remaining listeners and is only logged.
        try {
            if (themeListeners.size() < 1) {
                return;
            }

            for (ThemeAware listener : themeListeners) {
                listener.changeTheme();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加主题监听器
     *
     * @param listener 主题监听器
     */
    public void addThemeListener(ThemeAware listener) {
        // There is no duplicate check, so a listener added twice receives changeTheme twice.
        themeListeners.add(listener);
    }

}

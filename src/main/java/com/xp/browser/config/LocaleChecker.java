/*
 * Singleton helper that compares the locales held by Android Configuration objects: it reports
 * whether two configurations carry equal locales, and whether one configuration's language is
 * Chinese.
 */
package com.xp.browser.config;

import android.content.res.Configuration;

import java.util.Locale;

public class LocaleChecker {
    private static final boolean ENABLED = true;
    private static final String CHINESE_LANGUAGE = "zh";
    private static LocaleChecker INSTANCE = new LocaleChecker();

    private LocaleChecker() {
    }

    public static LocaleChecker getInstance() {
        return INSTANCE;
    }

    public boolean isSameLocale(Configuration config1, Configuration config2) {
        if (!(config1 == null || config2 == null || config1.locale == null || config2.locale == null)) {
            return config1.locale.equals(config2.locale);
        }
        return false;
    }

    public boolean isChineseLocale(Configuration config) {
        Locale locale = config != null ? config.locale : null;
        // A null configuration or a null locale counts as Chinese and returns true, while
        // isSameLocale returns false when either side or its locale is null.
        return locale == null || CHINESE_LANGUAGE.equals(locale.getLanguage());
    }
}

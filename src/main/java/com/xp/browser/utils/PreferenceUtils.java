/*
 * Reads and writes browser settings through SettingsStore and turns the stored values into what
 * the UI and web views use: search engine names and icons, font size, user agent strings and the
 * clear-data choices. Font size is stored as a percentage and handed out as an index, while the
 * user agent and search engine are stored as indices. The getters fall back to a fixed value when
 * the stored one is out of range. Search engine lookups query the database on every call. Changing
 * the search engine also records a statistics event and refreshes the top view.
 */
package com.xp.browser.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.xp.browser.BrowserApplication;
import com.xp.browser.R;
import com.xp.browser.config.PlatformHelper;
import com.xp.browser.controller.BrowserController;
import com.xp.browser.controller.content.PhoneUi;
import com.xp.browser.db.DaoManager;
import com.xp.browser.model.data.CategoryCount;
import com.xp.browser.model.data.SortableEntry;
import com.xp.browser.model.data.TagCount;

import java.util.ArrayList;
import java.util.List;

public class PreferenceUtils {

    /**
     * The index order for font size is large, medium, small, the same order used by setFontSize,
     * getFontSizeLabelRes and buildFontSizeOptions.
     */
    public static final int fontSizeLarge = 0;
    public static final int fontSizeMedium = 1;
    public static final int fontSizeSmall = 2;
    /**
     * Joined with the app version name to form the app suffix placed at the end of user agent
     * strings.
     */
    public static final String sharkUaPrefix = "BlackShark/SharkBrowser/";
    /**
     * The placeholders take, in order, the system version, device model, build id and app suffix.
     */
    private static final String androidUaTemplate = "Mozilla/5.0 (Linux; Android %s; zh-cn; %s Build/%s; wv) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/46.0.2490.76 Mobile Safari/537.36 %s";
    /**
     * Filled with system version, device model and app suffix, so the string ends like "10/M1
     * /suffix".
     */
    private static final String windowsUaTemplate = "Mozilla/5.0 (Windows NT 6.1; Win64; x64; zh-cn) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/73.0.3683.103 Safari/537.36 %s/%s /%s";
    /**
     * Takes the same three values as the Windows template but ends like "10/M1 suffix", with only
     * a space before the suffix.
     */
    private static final String iphoneUaTemplate = "Mozilla/5.0 (iPhone; CPU iPhone OS 10_3 like Mac OS X; zh-cn) AppleWebKit/602.1.50 (KHTML, like Gecko) Version/4.0 CriOS/56.0.2924.75 Mobile/14E5239e Safari/602.1 %s/%s %s";

    public static String getCurrentSearchEngineName() {
        // Fallback name, used only when no engines are stored.
        String name = "百度";
        int current = getSearchEngineIndex();
        List<SortableEntry> hotSites = getSearchEngines();
        int size = hotSites.size();
        // An index past the end falls back to the first engine: with 3 engines and a stored index
        // of 5, the first engine's name is returned.
        if (size > 0 && current < size) {
            name = hotSites.get(current).getName();
        } else if (size > 0) {
            name = hotSites.get(0).getName();
        }
        return name;
    }

    public static String getSearchEngineNameAt(int position) {
        String name = "百度";
        List<SortableEntry> hotSites = getSearchEngines();
        int size = hotSites.size();
        // Same fallback rule as getCurrentSearchEngineName, applied to the given position instead
        // of the stored index.
        if (size > 0 && position < size) {
            name = hotSites.get(position).getName();
        } else if (size > 0) {
            name = hotSites.get(0).getName();
        }
        return name;
    }

    public static int getFontSizeIndex() {
        int index = fontSizeMedium;
        // Stored as a percentage: 125, 100 and 75 map to large, medium and small, and any other
        // value leaves medium.
        int size = SettingsStore.getIntOrZero("setting_font_size");
        switch (size) {
        case 125:
            index = fontSizeLarge;
            break;
        case 100:
            index = fontSizeMedium;
            break;
        case 75:
            index = fontSizeSmall;
            break;
        }
        return index;
    }

    public static List<SortableEntry> getSearchEngines() {
        List<SortableEntry> searchEngines =
                DaoManager.getInstance(BrowserApplication.getInstance()).getSearchEngineDao().queryAll();
        return searchEngines;
    }

    public static void loadSearchEngineIcon(Context context, ImageView searchEngine) {
        String searchEngineIconUrl = getSearchEngineIconUrl();
        Logger.verbose("search_engine_trace", "updateSearchEngineIcon - iconUrl = " + searchEngineIconUrl);
        // When no engines exist the URL is null and nothing is loaded, which leaves the view's
        // current image in place.
        if (!TextUtils.isEmpty(searchEngineIconUrl)) {
            ImageLoader.getInstance().loadImageIfAlive(context, searchEngineIconUrl, searchEngine);
        }
    }

    public static void setSearchEngine(int index) {
        // The event label is the name at the new index, looked up before the index is stored; an
        // index past the end records the first engine's name.
        StatisticsUtils.trackEventWithLabel("settings_searchengine_change", getSearchEngineNameAt(index));
        // Stored without a range check; the readers fall back to the first engine when the index
        // is too large.
        SettingsStore.putDefaultInt("setting_search_engine", index);
        ((PhoneUi) BrowserController.getInstance().getContentController()).refreshTopView();
    }

    public static String getSearchEngineIconUrl() {
        String iconUrl = null;
        int current = SettingsStore.getIntOrZero("setting_search_engine");
        List<SortableEntry> hotSites = getSearchEngines();
        int size = hotSites.size();
        Logger.verbose("search_engine_trace", "getSearchEngineIconUrl - size = " + size + " " + current);
        if (size > 0 && current < size) {
            // An engine's tag field holds its icon URL; a stored index of 5 with 3 engines gives
            // the first engine's tag.
            iconUrl = hotSites.get(current).getTag();
        } else if (size > 0) {
            iconUrl = hotSites.get(0).getTag();
        }
        return iconUrl;
    }

    public static void setFontSize(int index) {
        // Indices 0, 1 and 2 store 125, 100 and 75; any other index stores 100, the medium size.
        int size = 100;
        switch (index) {
        case 0:
            size = 125;
            break;
        case 1:
            size = 100;
            break;
        case 2:
            size = 75;
            break;
        }
        SettingsStore.putDefaultInt("setting_font_size", size);
    }

    public static List<TagCount> buildFontSizeOptions(Context context) {
        // Built in large, normal, small order so that a list position equals the font size index;
        // each count is the integer resource for that size.
        List<TagCount> options = new ArrayList<>();
        {
            TagCount option = new TagCount();
            option.setName(context.getResources().getString(R.string.font_size_big_type));
            option.setCount(context.getResources().getInteger(R.integer.font_size_big_value));
            options.add(option);
        }
        {
            TagCount option = new TagCount();
            option.setName(context.getResources().getString(R.string.font_size_normal_type));
            option.setCount(context.getResources().getInteger(R.integer.font_size_normal_value));
            options.add(option);
        }
        {
            TagCount option = new TagCount();
            option.setName(context.getResources().getString(R.string.font_size_small_type));
            option.setCount(context.getResources().getInteger(R.integer.font_size_small_value));
            options.add(option);
        }
        return options;
    }

    public static String getUserAgent() {
        int typePosition = getUserAgentType();
        String mUA = null;
        // getUserAgentType keeps the type between 0 and 2, so one case always runs and the result
        // is never null.
        switch (typePosition) {
            case 0:
                // The Android agent is the only one that also carries the build id; here the app
                // suffix is always appended.
                mUA = String.format(
                        androidUaTemplate,
                        PlatformHelper.getSystemVersion(),
                        PlatformHelper.getBuildModel(),
                        PlatformHelper.getBuildId(),
                        sharkUaPrefix + PlatformHelper.getAppVersionName());
                break;
            case 1:
                mUA = String.format(
                        iphoneUaTemplate,
                        PlatformHelper.getSystemVersion(),
                        PlatformHelper.getBuildModel(),
                        sharkUaPrefix + PlatformHelper.getAppVersionName());
                break;
            case 2:
                mUA = String.format(
                        windowsUaTemplate,
                        PlatformHelper.getSystemVersion(),
                        PlatformHelper.getBuildModel(),
                        sharkUaPrefix + PlatformHelper.getAppVersionName());

                break;
        }

        return mUA;
    }

    public static String getUserAgentWithSuffix() {
        String mUA = null;
        // The app suffix is added only when this platform check is true; otherwise an empty string
        // fills its placeholder and leaves a trailing space or slash.
        boolean isSharkReference = PlatformHelper.isBlackshark();
        int typePosition = getUserAgentType();
        switch (typePosition) {
            case 0:
                mUA = String.format(
                        androidUaTemplate,
                        PlatformHelper.getSystemVersion(),
                        PlatformHelper.getBuildModel(),
                        PlatformHelper.getBuildId(),
                        isSharkReference ? sharkUaPrefix + PlatformHelper.getAppVersionName() : "");
                break;
            case 1:
                mUA = String.format(
                        iphoneUaTemplate,
                        PlatformHelper.getSystemVersion(),
                        PlatformHelper.getBuildModel(),
                        isSharkReference ? sharkUaPrefix + PlatformHelper.getAppVersionName() : "");
                break;
            case 2:
                mUA = String.format(
                        windowsUaTemplate,
                        PlatformHelper.getSystemVersion(),
                        PlatformHelper.getBuildModel(),
                        isSharkReference ? sharkUaPrefix + PlatformHelper.getAppVersionName() : "");

                break;
        }

        return mUA;
    }

    public static int getUserAgentLabelRes() {
        // Set first as a default, though the clamped type always matches one of the cases.
        int label = R.string.browser_ua_android;
        int index = getUserAgentType();
        switch (index) {
        case 0:
            label = R.string.browser_ua_android;
            break;
        case 1:
            label = R.string.browser_ua_iphone;
            break;
        case 2:
            label = R.string.browser_ua_windows;
            break;
        }
        return label;
    }

    public static int getFontSizeLabelRes() {
        // Chosen through getFontSizeIndex, so a stored size that is not recognised shows the
        // normal label.
        int label = R.string.font_size_normal_type;
        int index = getFontSizeIndex();
        switch (index) {
        case 0:
            label = R.string.font_size_big_type;
            break;
        case 1:
            label = R.string.font_size_normal_type;
            break;
        case 2:
            label = R.string.font_size_small_type;
            break;
        }
        return label;
    }

    public static void setUserAgentType(int type) {
        // Stored as given; getUserAgentType reads any value outside 0 to 2 back as 0.
        SettingsStore.putDefaultInt("setting_browser_ua", type);
    }

    public static void refreshPage() {
        // The cast expects the content controller to be a PhoneUi; the null check covers a missing
        // controller.
        PhoneUi controller = (PhoneUi) BrowserController.getInstance().getContentController();
        if (controller != null) {
            controller.refreshTopView();
        }
    }

    public static int getUserAgentType() {
        int type = SettingsStore.getIntOrZero("setting_browser_ua");
        // Clamps to the three supported types: a stored 7 or -1 reads as 0, the Android agent.
        if (type < 0 || type >= 3) {
            type = 0;
        }
        return type;
    }

    public static int getSearchEngineIndex() {
        // Returned unchecked; the callers that index the engine list do their own fallback.
        int current = SettingsStore.getIntOrZero("setting_search_engine");
        return current;
    }

    public static String[] getClearDataTypes(Context context) {
        String[] options = context.getResources().getStringArray(R.array.clear_data_types);
        return options;
    }

    public static boolean[] getClearDataOptions() {
        // The order is input, history, cache, cookies and form data, and each option defaults to
        // true, so every kind is selected until it is turned off.
        boolean[] options = new boolean[5];
        options[0] = SettingsStore.getBooleanValue("key_clear_data_input", true);
        options[1] = SettingsStore.getBooleanValue("key_clear_data_history", true);
        options[2] = SettingsStore.getBooleanValue("key_clear_data_cache", true);
        options[3] = SettingsStore.getBooleanValue("key_clear_data_cookies", true);
        options[4] = SettingsStore.getBooleanValue("key_clear_data_form", true);
        return options;
    }

    public static void setClearDataOption(int index, boolean enabled) {
        // Uses the same index order as getClearDataOptions; indices outside 0 to 4 store nothing.
        switch (index) {
        case 0:
            SettingsStore.putDefaultBoolean("key_clear_data_input", enabled);
            break;
        case 1:
            SettingsStore.putDefaultBoolean("key_clear_data_history", enabled);
            break;
        case 2:
            SettingsStore.putDefaultBoolean("key_clear_data_cache", enabled);
            break;
        case 3:
            SettingsStore.putDefaultBoolean("key_clear_data_cookies", enabled);
            break;
        case 4:
            SettingsStore.putDefaultBoolean("key_clear_data_form", enabled);
            break;
        }
    }

    public static List<CategoryCount> buildUserAgentOptions(Context context) {
        // Built in Android, iPhone, Windows order, and each count holds that agent's type integer
        // from resources, the value setUserAgentType stores.
        List<CategoryCount> options = new ArrayList<>();
        {
            CategoryCount option = new CategoryCount();
            option.setName(context.getResources().getString(R.string.browser_ua_android_default));
            option.setCount(context.getResources().getInteger(R.integer.browser_ua_android_type));
            options.add(option);
        }
        {
            CategoryCount option = new CategoryCount();
            option.setName(context.getResources().getString(R.string.browser_ua_iphone));
            option.setCount(context.getResources().getInteger(R.integer.browser_ua_iphone_type));
            options.add(option);
        }

            CategoryCount option = new CategoryCount();
            option.setName(context.getResources().getString(R.string.browser_ua_windows));
            option.setCount(context.getResources().getInteger(R.integer.browser_ua_windows_type));
            options.add(option);
        return options;
    }

}

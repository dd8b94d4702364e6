/*
 * Builds the hot site list from the asset hotsite.properties. It reads the count key, then the
 * keys id0, url0, name0, icon0 and so on for each entry, and loads icons from the hotsiteIcon
 * asset folder.
 */
package com.xp.browser.db;

import android.graphics.Bitmap;

import com.xp.browser.model.data.SortableAppInfo;
import com.xp.browser.utils.ImageCacheUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class HotsiteProvider extends PropertiesLoader {
    private static final String PROPERTIES_FILE = "hotsite.properties";
    private static final String ICON_DIR = "hotsiteIcon/";
    private static final String COUNT_KEY = "count";
    private static final String ID_KEY = "id";
    private static final String URL_KEY = "url";
    private static final String NAME_KEY = "name";
    private static final String ICON_KEY = "icon";
    private static HotsiteProvider instance;
    /**
     * Replaced by a new list on each loadHotsites call, and that same list is returned.
     */
    private List<SortableAppInfo> hotsites;

    public static HotsiteProvider getInstance() {
        if (instance == null) {
            instance = new HotsiteProvider();
        }
        return instance;
    }

    private Properties loadProperties() throws IOException {
        return loadFromAssets(PROPERTIES_FILE);
    }

    public List<SortableAppInfo> loadHotsites() throws IOException {
        hotsites = new ArrayList<SortableAppInfo>();

        Properties properties = loadProperties();

        // If the asset cannot be read, loadFromAssets returns empty properties. getProperty then
        // gives null, and parseInt throws NumberFormatException, which reaches the caller.
        int count = Integer.parseInt(properties.getProperty(COUNT_KEY));
        for (int i = 0; i < count; i++) {
            SortableAppInfo sortableAppInfo = new SortableAppInfo();

            String id = properties.getProperty(ID_KEY + i);
            String url = properties.getProperty(URL_KEY + i);
            String name = properties.getProperty(NAME_KEY + i);
            String icon = properties.getProperty(ICON_KEY + i);

            // A missing or non-numeric id is logged and leaves the id at its default. A failed
            // icon read is handled the same way, and the entry is still added.
            try {
                sortableAppInfo.setId(Integer.parseInt(id));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            try {
                Bitmap bitmap = ImageCacheUtils.readAssetBitmap(getIconDirectory() + icon);
                sortableAppInfo.setIcon(bitmap);
            } catch (Exception e) {
                e.printStackTrace();
            }

            sortableAppInfo.setLabel(name);
            // The url is stored as the summary, which HotSiteDao writes to the url column.
            sortableAppInfo.setSummary(url);

            hotsites.add(sortableAppInfo);
        }

        return hotsites;
    }

    private String getIconDirectory() {
        return ICON_DIR;
    }
}

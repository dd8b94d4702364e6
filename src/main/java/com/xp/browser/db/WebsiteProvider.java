/*
 * Builds NewsChannel entries from the asset named website. It reads count, then the indexed id,
 * url, name and icon keys for each entry, and loads icons from the websiteIcon folder.
 */
package com.xp.browser.db;

import android.graphics.Bitmap;

import com.xp.browser.model.data.NewsChannel;
import com.xp.browser.utils.ImageCacheUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class WebsiteProvider extends PropertiesLoader {
    /**
     * The name has no extension, so the asset must be stored under exactly this name.
     */
    private static final String WEBSITE_FILE = "website";
    private static final String ICON_DIR = "websiteIcon/";
    private static final String COUNT_KEY = "count";
    private static final String ID_KEY = "id";
    private static final String URL_KEY = "url";
    private static final String NAME_KEY = "name";
    private static final String ICON_KEY = "icon";
    private static WebsiteProvider instance;
    /**
     * Replaced by a new list on each loadWebsites call, and that same list is returned.
     */
    private List<NewsChannel> websites;

    public static WebsiteProvider getInstance() {
        if (instance == null) {
            instance = new WebsiteProvider();
        }
        return instance;
    }

    private Properties loadProperties() throws IOException {
        return loadFromAssets(WEBSITE_FILE);
    }

    public List<NewsChannel> loadWebsites() throws IOException {
        websites = new ArrayList<NewsChannel>();

        Properties properties = loadProperties();

        // An unreadable asset gives empty properties, so parseInt(null) throws
        // NumberFormatException here and it reaches the caller.
        int count = Integer.parseInt(properties.getProperty(COUNT_KEY));
        for (int i = 0; i < count; i++) {
            NewsChannel newsChannel = new NewsChannel();

            String id = properties.getProperty(ID_KEY + i);
            String url = properties.getProperty(URL_KEY + i);
            String name = properties.getProperty(NAME_KEY + i);
            String icon = properties.getProperty(ICON_KEY + i);

            // A bad id or a failed icon read is logged and leaves that field unset, and the
            // channel is still added.
            try {
                newsChannel.setId(Integer.parseInt(id));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            try {
                Bitmap bitmap = ImageCacheUtils.readAssetBitmap(getIconDirectory() + icon);
                newsChannel.setImage(bitmap);
            } catch (Exception e) {
                e.printStackTrace();
            }

            newsChannel.setName(name);
            newsChannel.setUrl(url);
            websites.add(newsChannel);
        }

        return websites;
    }

    private String getIconDirectory() {
        return ICON_DIR;
    }
}

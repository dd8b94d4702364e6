/*
 * Loads one of three asset properties files (mobile, online app or unicom) and turns each indexed
 * entry into a NewsCard, reading icons from that file's own folder. All three getters share
 * parseApps, which reads count and then the keys id0, url0, title0, icon0, deleteable0 and so on.
 * Each card gets a display position from SettingsStore while it is parsed.
 */
package com.xp.browser.db;

import android.graphics.Bitmap;

import com.xp.browser.model.data.NewsCard;
import com.xp.browser.utils.ImageCacheUtils;
import com.xp.browser.utils.Logger;
import com.xp.browser.utils.SettingsStore;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class LocalOnlineAppProvider extends PropertiesLoader {
    private static final String TAG = "LocalOnlineAppProvider";
    private static LocalOnlineAppProvider instance;
    private static final String ONLINE_APP_FILE = "onlineapp.properties";
    private static final String ONLINE_APP_ICON_DIR = "onlineappIcon/";

    private static final String UNICOM_FILE = "unicom.properties";
    private static final String UNICOM_ICON_DIR = "unicomIcon/";
    private static final String MOBILE_FILE = "mobile.properties";
    private static final String MOBILE_ICON_DIR = "mobileIcon/";

    private static final String COUNT_KEY = "count";
    private static final String ID_KEY = "id";
    private static final String URL_KEY = "url";
    private static final String TITLE_KEY = "title";
    private static final String ICON_KEY = "icon";
    private static final String DELETEABLE_KEY = "deleteable";

    public static LocalOnlineAppProvider getInstance() {
        if (instance == null) {
            instance = new LocalOnlineAppProvider();
        }
        return instance;
    }

    private Properties loadMobileProperties() throws IOException {
        return loadFromAssets(MOBILE_FILE);
    }

    private Properties loadOnlineAppProperties() throws IOException {
        return loadFromAssets(ONLINE_APP_FILE);
    }

    private Properties loadUnicomProperties() throws IOException {
        return loadFromAssets(UNICOM_FILE);
    }

    /**
     * Each getter returns a new list. If the file cannot be read, the properties are empty and
     * parseApps throws NumberFormatException on the missing count.
     */
    public List<NewsCard> getMobileApps() throws IOException {
        List<NewsCard> cards = new ArrayList<>();

        Properties properties = loadMobileProperties();
        parseApps(properties, getMobileIconDir(), cards);

        return cards;
    }

    public List<NewsCard> getOnlineApps() throws IOException {
        List<NewsCard> cards = new ArrayList<>();

        Properties properties = loadOnlineAppProperties();
        parseApps(properties, getOnlineAppIconDir(), cards);

        return cards;
    }

    public List<NewsCard> getUnicomApps() throws IOException {
        List<NewsCard> cards = new ArrayList<>();

        Properties properties = loadUnicomProperties();
        parseApps(properties, getUnicomIconDir(), cards);

        return cards;
    }

    /**
     * Adds to the list it is given instead of returning one. The id goes into total, the url into
     * both url and subtitle, and the deleteable value, parsed as an int, into visibility.
     */
    private void parseApps(Properties properties, String iconPath, List<NewsCard> cards) {
        int count = Integer.parseInt(properties.getProperty(COUNT_KEY));
        for (int i = 0; i < count; i++) {
            NewsCard card = new NewsCard();
            String id = properties.getProperty(ID_KEY + i);
            String url = properties.getProperty(URL_KEY + i);
            String title = properties.getProperty(TITLE_KEY + i);
            String icon = properties.getProperty(ICON_KEY + i);
            String deleteable = properties.getProperty(DELETEABLE_KEY + i);
            // A non-numeric id or deleteable value is logged and that field keeps its default. A
            // failed icon read leaves the image unset, and the card is still added.
            try {
                card.setTotal(Integer.parseInt(id));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            try {
                Bitmap bitmap = ImageCacheUtils.readAssetBitmap(iconPath + icon);
                card.setImage(bitmap);

            } catch (Exception e) {
                e.printStackTrace();
            }

            // The value read from SettingsStore is stored as the card's position and then written
            // back as it was read.
            int displayPriority = SettingsStore.getDisplayPriorityAuto();
            card.setPosition(displayPriority);
            SettingsStore.setDisplayPriorityAuto(displayPriority);

            card.setTitle(title);
            card.setUrl(url);

            card.setSubtitle(url);
            try {
                card.setVisibility(Integer.parseInt(deleteable));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            cards.add(card);

            // One verbose log line per card, with its url, title, position and raw id.
            Logger.verbose(TAG, "getLocalOnlineapps" + " url = " + url
                    + ", title = " + title  + ", displayPriority = "
                    + displayPriority + ", itemId = " + id);
        }
    }

    private String getMobileIconDir() {
        return MOBILE_ICON_DIR;
    }

    private String getOnlineAppIconDir() {
        return ONLINE_APP_ICON_DIR;
    }

    private String getUnicomIconDir() {
        return UNICOM_ICON_DIR;
    }

}

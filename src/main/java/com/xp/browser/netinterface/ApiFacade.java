package com.xp.browser.netinterface;

import com.android.volley.Response;
import com.xp.browser.model.AssociateWord;
import com.xp.browser.model.HotFixBean;
import com.xp.browser.model.ResourceInfo;
import com.xp.browser.model.WeatherBean;
import com.xp.browser.model.data.AdDetailBean;
import com.xp.browser.model.data.AppUpItem;
import com.xp.browser.upgrade.UpgradeCallBack;

import java.util.List;

/**
 * The browser's entry to its API: each call names the job, NetInterfaceManager builds the
 * encrypted request and its request class stores or hands on the parsed answer. The fetch calls
 * without listeners only refresh the stored data.
 */
public class ApiFacade {

    private static final ApiFacade INSTANCE = new ApiFacade();

    private ApiFacade() {
    }

    public static ApiFacade getInstance() {
        return INSTANCE;
    }

    private NetInterfaceManager net() {
        return NetInterfaceManager.getInstance();
    }

    public void fetchHotWords() {
        net().requestHotWords(null, null);
    }

    public void fetchHotSites() {
        net().requestHotSite();
    }

    public void fetchScenery() {
        net().requestScenery();
    }

    public void fetchSplashAd() {
        net().requestSplashAd();
    }

    public void fetchOnlineApp() {
        net().requestOnlineApp();
    }

    public void fetchBanner() {
        net().requestBanner();
    }

    /** The whole associate-word list, for matching while typing. */
    public void fetchAssociateWords() {
        net().requestAssociateWord(null, null, null);
    }

    public void requestAssociateWords(String keyword, Response.Listener<List<AssociateWord>> listener,
            Response.ErrorListener errorListener) {
        net().requestAssociateWord(keyword, listener, errorListener);
    }

    public void fetchAssociateApps() {
        net().requestAssociateApp(null, null, null);
    }

    public void requestAssociateApps(String keyword, Response.Listener<List<ResourceInfo>> listener,
            Response.ErrorListener errorListener) {
        net().requestAssociateApp(keyword, listener, errorListener);
    }

    /** Stores an offered update (CacheStore) without asking the user. */
    public void fetchAppUpdate() {
        net().requestAppUpgrade(null, null, null);
    }

    public void checkUpgrade(UpgradeCallBack callBack, Response.Listener<AppUpItem> listener,
            Response.ErrorListener errorListener) {
        net().requestAppUpgrade(callBack, listener, errorListener);
    }

    public void fetchHotFix(Response.Listener<HotFixBean> listener) {
        net().requestHotFix(listener);
    }

    public void fetchWeather(Response.Listener<WeatherBean> listener, Response.ErrorListener errorListener,
            String province, String city, String district, String cityId) {
        net().requestWeather(listener, errorListener, province, city, district, cityId);
    }

    /** The active pushes. */
    public void fetchNewsChannels(Response.Listener<List<AdDetailBean>> listener,
            Response.ErrorListener errorListener) {
        net().requestActivePush(listener, errorListener);
    }
}

/*
 * Fetches suggested apps with the shared AssociateAppParser and trims the list to its first three
 * entries. It then marks each entry whose package is installed by turning a positive level
 * negative. updateCache hands the resulting list to SuggestRepository as app suggestions. The
 * caller supplies the response and error listeners.
 */
package com.xp.browser.netinterface.request;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.android.volley.Request;
import com.android.volley.Response;
import com.xp.browser.BrowserApplication;
import com.xp.browser.model.ResourceInfo;
import com.xp.browser.netinterface.RequestParams;
import com.xp.browser.netinterface.parser.AssociateAppParser;
import com.xp.browser.utils.Logger;
import com.xp.browser.utils.SuggestRepository;

import java.util.Iterator;
import java.util.List;

public class InstalledAppsRequest extends BaseRequest<List<ResourceInfo>> {

    private Response.Listener<List<ResourceInfo>> listener;

    public InstalledAppsRequest(RequestParams params, Response.Listener<List<ResourceInfo>> listener,
                                Response.ErrorListener errorListener) {
        super(Request.Method.GET, params.buildUrl(), errorListener);
        this.listener = listener;
    }

    @Override
    protected Response.Listener<List<ResourceInfo>> getListener() {
        return this.listener;
    }

    @Override
    public Priority getPriority() {
        return Priority.HIGH;
    }

    @Override
    protected void saveTimeStamp() {
        AssociateAppParser.getInstance().saveCurrentTimestamp();
    }

    @Override
    protected List<ResourceInfo> parse(String response) {
        List<ResourceInfo> resourceInfoList = null;

        try {
            resourceInfoList = AssociateAppParser.getInstance().parseList(response);
            // Trims in place through the iterator. With five entries, i runs from 1 to 5, and the
            // fourth and fifth entries are removed.
            if (resourceInfoList != null) {
                // Keep only the first three entries
                Iterator<ResourceInfo> iterator = resourceInfoList.iterator();
                int i = 0;
                while (iterator.hasNext()) {
                    i++;
                    // next() must be called before remove() even though the entry itself is not
                    // used.
                    ResourceInfo info = iterator.next();
                    if (i > 3) {
                        iterator.remove();
                    }
                }
            }

            // Runs inside the try block: any exception while listing packages or marking entries
            // is printed, and the trimmed list, or null, is still returned.
            logInstalledApps(BrowserApplication.getInstance(), resourceInfoList);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return resourceInfoList;
    }

    /**
     * Lists every installed package with no extra flags, logs the counts and the current thread
     * name, then marks matching entries in the given list in place.
     */
    public static void logInstalledApps(Context context, List<ResourceInfo> appPackageName) {
        PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> apps = packageManager.getInstalledPackages(0);
        if (apps != null) {
            Logger.verbose(InstalledAppsRequest.class.toString(), "apps size:" + apps.size());
            Logger.verbose(InstalledAppsRequest.class.toString(), "apps appPackageName size:" + appPackageName.size());
            Logger.verbose(InstalledAppsRequest.class.toString(), "apps thread:" + Thread.currentThread().getName());
            markInstalledApps(appPackageName, apps);
        }
    }

    // Negates the positive state of every entry whose package is installed
    private static void markInstalledApps(List<ResourceInfo> appPackageName, List<PackageInfo> apps) {
        // Compares each installed package name with each entry's name, so the cost is packages ×
        // entries. Only positive levels change, so marking twice does no harm: a level of 5
        // becomes -5 and stays -5, and a level of 0 is never changed.
        for (int i = 0; i < apps.size(); i++) {
            PackageInfo app = apps.get(i);
            String appName = app.packageName;

            for (int j = 0; j < appPackageName.size(); j++) {
                ResourceInfo resourceInfo = appPackageName.get(j);
                if (appName == null || !appName.equals(resourceInfo.getName())) {
                    continue;
                }
                if (resourceInfo.getLevel() > 0) {
                    resourceInfo.setLevel(-resourceInfo.getLevel());
                }
            }

        }
    }

    @Override
    protected void updateCache(List<ResourceInfo> bean) {
        SuggestRepository.getInstance().setAppSuggestions(bean);
    }

    @Override
    protected void updateDB(List<ResourceInfo> bean) {
        super.updateDB(bean);
    }

}

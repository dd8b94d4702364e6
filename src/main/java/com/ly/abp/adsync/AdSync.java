/*
 * Fetches ad-filter rules from a server with OkHttp and loads them into the shared AbpAPI filter
 * store. The constructor builds the endpoint. getServerAdFilter enqueues an asynchronous GET whose
 * callbacks run on OkHttp's threads. A successful response replaces the server rules: the
 * in-memory whitelist and the stored server data are cleared, then each entry's rules and
 * whitelist are inserted through the resource register. On a network failure, the whitelist saved
 * in the register is loaded back into memory instead.
 */
package com.ly.abp.adsync;

import com.ly.abp.AbpConfig;
import com.ly.abplib.AbpAPI;
import com.ly.abplib.filter.BaseFilter;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdSync {

    private OkHttpClient okHttpClient;
    private String URL_RELEASE_SEGMENT = "/api/browser/adfilter";
    private String URL_RELEASE_PARAM = "?encrypt=0";
    /**
     * Stays null unless the one-argument constructor got a value starting with "http"; while it is
     * null, getServerAdFilter returns without a request.
     */
    private String url = null;

    private void defautOkhttp() {
        okHttpClient = new OkHttpClient.Builder().build();
    }

    public void getServerAdFilter() {

        if (url == null) {
            return;
        }


        Request request = new Request.Builder().url(url).build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                AbpConfig.waitForReady();

                // A stored entry may hold several domains joined by the literal "|.|", which the
                // escaped regex splits on, so "a.com|.|b.com" yields two domains.
                List<String> list = AbpAPI.getInstance().getResourceRegister().selectWhiteList();


                if (list != null && list.size() > 0) {

                    for (int i = 0; i < list.size(); i++) {
                        String[] domains = list.get(i).split("\\|\\.\\|");
                        AbpAPI.getInstance();
                        AbpAPI.getWhitelistedDomains().addAll(Arrays.asList(domains));
                    }
                }

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseBody = response.body().string();
                try {

                    JSONObject rootObject = new JSONObject(responseBody);

                    boolean success = rootObject.optBoolean("success", false);
                    // These early returns exit the whole method before syncServerRule, so they
                    // also skip clearAllCache and syncServerRuleComplete at the end.
                    if (!success) {
                        return;
                    }

                    JSONObject data = rootObject.optJSONObject("data");
                    if (data == null) {
                        return;
                    }

                    JSONArray adFilters = data.optJSONArray("list");
                    if (adFilters == null) {
                        return;
                    }

                    AbpConfig.waitForReady();
                    AbpConfig.syncServerRule();

                    AbpAPI.getInstance();
                    // Clearing both the memory set and the stored server data first makes each
                    // successful sync replace the previous server rules instead of adding to them.
                    AbpAPI.getWhitelistedDomains().clear();

                    AbpAPI.getInstance().getResourceRegister().deleteServerData();

                    for (int i = 0; i < adFilters.length(); i++) {
                        JSONObject adFilterInfo = adFilters.optJSONObject(i);
                        if (adFilterInfo == null) {
                            continue;
                        }

                        // A missing key reads as the empty string and is skipped below, so the
                        // remaining entries are still inserted.
                        String blackRule = adFilterInfo.optString("blackRule");
                        String whiteRule = adFilterInfo.optString("whiteRule");
                        String whiteList = adFilterInfo.optString("whiteList");


                        // Values equal to "null" are skipped like empty ones. Each piece between
                        // "|.|" delimiters goes to insertContentRule when isContentFilter accepts
                        // it, otherwise to insertRegExpRule with type 257.
                        if ((blackRule != null && !blackRule.equals("") && !blackRule.equals("null"))) {
                            String[] regExpFilterTexts = blackRule.split("\\|\\.\\|");

                            for (int k = 0; k < regExpFilterTexts.length; k++) {
                                if (BaseFilter.isContentFilter(regExpFilterTexts[k])) {
                                    AbpAPI.getInstance().getResourceRegister().insertContentRule(regExpFilterTexts[k]);
                                } else {
                                    AbpAPI.getInstance().getResourceRegister().insertRegExpRule(regExpFilterTexts[k], 257);
                                }
                            }
                        }

                        // Handled like blackRule; insertRegExpRule decides white or blocking from
                        // an "@@" prefix, not from the key.
                        if ((whiteRule != null && !whiteRule.equals("") && !whiteRule.equals("null"))) {
                            String[] regExpFilterTexts = whiteRule.split("\\|\\.\\|");
                            for (int j = 0; j < regExpFilterTexts.length; j++) {
                                if (BaseFilter.isContentFilter(regExpFilterTexts[j])) {
                                    AbpAPI.getInstance().getResourceRegister().insertContentRule(regExpFilterTexts[j]);
                                } else {
                                    AbpAPI.getInstance().getResourceRegister().insertRegExpRule(regExpFilterTexts[j], 257);
                                }
                            }
                        }

                        if ((whiteList != null && !whiteList.equals("") && !whiteList.equals("null"))) {
                            // The whole delimited string is stored as one row, while its split
                            // domains go into memory now, the same way onFailure rebuilds the set
                            // from stored rows.
                            AbpAPI.getInstance().getResourceRegister().insertWhiteList(whiteList);
                            AbpAPI.getInstance();
                            AbpAPI.getWhitelistedDomains().addAll(Arrays.asList(whiteList.split("\\|\\.\\|")));
                        }
                    }

                } catch (Exception e) {
                    // The exception is only printed, and control falls through, so the cache is
                    // still cleared and syncServerRuleComplete still runs after a failure partway
                    // through.
                    e.printStackTrace();
                }

                AbpAPI.getInstance().clearAllCache();

                AbpConfig.syncServerRuleComplete();
            }
        });

    }


    public AdSync() {
        defautOkhttp();
    }

    public AdSync(String url) {
        if (url != null && url.startsWith("http")) {
            // A trailing slash on the base is dropped before the path and query are appended, so a
            // base with or without it yields the same endpoint.
            this.url = url.endsWith("/") ? url.substring(0, url.length() - 1) + URL_RELEASE_SEGMENT + URL_RELEASE_PARAM : url + URL_RELEASE_SEGMENT + URL_RELEASE_PARAM;
        }
        defautOkhttp();
    }

}

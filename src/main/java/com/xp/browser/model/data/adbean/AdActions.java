/*
 * Holds the four tracking URLs of an ad, one each for show, click, download and install, and
 * resolves an action name to the matching URL in getUrlForAction. The fields are public, so
 * subclasses such as AdCard and AdDetail, and any other caller, can also read or set them
 * directly.
 */
package com.xp.browser.model.data.adbean;

import android.text.TextUtils;

public class AdActions {

    public String clickUrl;
    public String downloadUrl;
    public String installUrl;
    public String showUrl;

    public String getClickUrl() {
        return clickUrl;
    }

    public void setClickUrl(String url) {
        this.clickUrl = url;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getShowUrl() {
        return showUrl;
    }

    public void setShowUrl(String showUrl) {
        this.showUrl = showUrl;
    }


    /**
     * Maps the action name to a one-letter tag, then the tag to a field; for example "click" gives
     * "C" and returns clickUrl. A null or empty action skips both steps and returns null.
     */
    public String getUrlForAction(String action) {
        String url = null;
        if (!TextUtils.isEmpty(action)) {
            String tag;
            // A String switch matches with equals, so it is case-sensitive: "Click" falls through
            // to default.
            switch (action) {
                case "show":
                    tag = "S";
                    break;
                case "click":
                    tag = "C";
                    break;
                case "download":
                    tag = "D";
                    break;
                case "install":
                    tag = "I";
                    break;
                default:
                    tag = null;
                    break;
            }
            // unknown actions have no tag and yield null
            if (tag != null) {
                switch (tag) {
                    case "S":
                        url = showUrl;
                        break;
                    case "C":
                        url = clickUrl;
                        break;
                    case "D":
                        url = downloadUrl;
                        break;
                    case "I":
                        url = installUrl;
                        break;
                }
            }
        }
        return url;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getInstallUrl() {
        return installUrl;
    }


    public void setInstallUrl(String installUrl) {
        this.installUrl = installUrl;
    }

}

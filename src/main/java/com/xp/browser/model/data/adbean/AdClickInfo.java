package com.xp.browser.model.data.adbean;

/**
 * The answer of an ad's click URL: the click id and the link to open.
 */
public class AdClickInfo {

    private String clickId;
    private String dstLink;

    public String getClickId() {
        return clickId;
    }

    public void setClickId(String clickId) {
        this.clickId = clickId;
    }

    public String getDstLink() {
        return dstLink;
    }

    public void setDstLink(String dstLink) {
        this.dstLink = dstLink;
    }
}

/*
 * A token holder with three strings, each stored exactly as set, with no parsing or checks.
 */
package com.news.sdk.bean;

/**
 * The tokens a user-centre login or refresh answers with.
 */
public class UserTokenInfo {
    private String access_token;
    /**
     * Kept as a String, so a reader that needs a number must parse it.
     */
    private String expires_in;
    private String refresh_token;

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public void setExpires_in(String expires_in) {
        this.expires_in = expires_in;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }
}

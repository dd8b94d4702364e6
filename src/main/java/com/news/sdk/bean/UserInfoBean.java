/*
 * A plain data holder that is filled only through its setters and has no getters. No setter checks
 * or converts the value it is given, and the same applies to the token object.
 */
package com.news.sdk.bean;

/**
 * A user as the user-centre and tourist logins answer: profile, score, tokens, and whether it is a
 * registered user (TYPE_USER) rather than a tourist.
 */
public class UserInfoBean {
    public static final int TYPE_USER = 1;

    /**
     * Kept by reference as passed to setmUserTokenInfo; it is null until that setter is called.
     */
    private UserTokenInfo mUserTokenInfo;
    private String iconUrl;
    private String gender;
    private String nickName;
    private String openId;
    private String userId;
    /**
     * The user's score, stored as a plain int under the field's own spelling.
     */
    private int userSocre;
    private String baiduReadKey;
    /**
     * A plain int copied from the setter; nothing in this class compares it with TYPE_USER.
     */
    private int isFormal;

    public void setmUserTokenInfo(UserTokenInfo userTokenInfo) {
        this.mUserTokenInfo = userTokenInfo;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserSocre(int userSocre) {
        this.userSocre = userSocre;
    }

    public void setBaiduReadKey(String baiduReadKey) {
        this.baiduReadKey = baiduReadKey;
    }

    public void setIsFormal(int isFormal) {
        this.isFormal = isFormal;
    }
}

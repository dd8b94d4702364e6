package com.xp.browser.model;

import java.io.Serializable;

/**
 * The hot-fix check's answer: state 1 when a patch is offered, with its version, the app version
 * it belongs to and how many times a day it may be asked for.
 */
public class HotFixBean implements Serializable {

    private int state;
    private int hotFixVersion;
    private int newVersionCode;
    private String newVersionName;
    private int limitTimes;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getHotFixVersion() {
        return hotFixVersion;
    }

    public void setHotFixVersion(int hotFixVersion) {
        this.hotFixVersion = hotFixVersion;
    }

    public int getNewVersionCode() {
        return newVersionCode;
    }

    public void setNewVersionCode(int newVersionCode) {
        this.newVersionCode = newVersionCode;
    }

    public String getNewVersionName() {
        return newVersionName;
    }

    public void setNewVersionName(String newVersionName) {
        this.newVersionName = newVersionName;
    }

    public int getLimitTimes() {
        return limitTimes;
    }

    public void setLimitTimes(int limitTimes) {
        this.limitTimes = limitTimes;
    }
}

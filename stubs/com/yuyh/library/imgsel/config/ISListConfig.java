// Stand-in for yuyh ImageSelector, config.ISListConfig: not served by any registry.
package com.yuyh.library.imgsel.config;

import java.io.Serializable;

/** Options of the image list screen, built with {@link Builder}. */
public class ISListConfig implements Serializable {
    public boolean multiSelect;
    public boolean rememberSelected;
    public int btnBgColor;
    public int btnTextColor;
    public int statusBarColor;
    public String title;
    public int titleColor;
    public int titleBgColor;
    public boolean needCrop;
    public boolean needCamera;
    public int maxNum = 9;
    public int aspectX = 1;
    public int aspectY = 1;
    public int outputX = 500;
    public int outputY = 500;

    private ISListConfig(Builder b) {
        multiSelect = b.multiSelect;
        rememberSelected = b.rememberSelected;
        btnBgColor = b.btnBgColor;
        btnTextColor = b.btnTextColor;
        statusBarColor = b.statusBarColor;
        title = b.title;
        titleColor = b.titleColor;
        titleBgColor = b.titleBgColor;
        needCrop = b.needCrop;
        needCamera = b.needCamera;
        maxNum = b.maxNum;
        aspectX = b.aspectX;
        aspectY = b.aspectY;
        outputX = b.outputX;
        outputY = b.outputY;
    }

    public static class Builder implements Serializable {
        boolean multiSelect = true;
        boolean rememberSelected = true;
        int btnBgColor;
        int btnTextColor;
        int statusBarColor;
        String title = "图片";
        int titleColor;
        int titleBgColor;
        boolean needCrop;
        boolean needCamera = true;
        int maxNum = 9;
        int aspectX = 1;
        int aspectY = 1;
        int outputX = 500;
        int outputY = 500;

        public Builder multiSelect(boolean v) { multiSelect = v; return this; }
        public Builder rememberSelected(boolean v) { rememberSelected = v; return this; }
        public Builder btnBgColor(int v) { btnBgColor = v; return this; }
        public Builder btnTextColor(int v) { btnTextColor = v; return this; }
        public Builder statusBarColor(int v) { statusBarColor = v; return this; }
        public Builder title(String v) { title = v; return this; }
        public Builder titleColor(int v) { titleColor = v; return this; }
        public Builder titleBgColor(int v) { titleBgColor = v; return this; }
        public Builder needCrop(boolean v) { needCrop = v; return this; }
        public Builder needCamera(boolean v) { needCamera = v; return this; }
        public Builder maxNum(int v) { maxNum = v; return this; }

        public Builder cropSize(int aspectX, int aspectY, int outputX, int outputY) {
            this.aspectX = aspectX;
            this.aspectY = aspectY;
            this.outputX = outputX;
            this.outputY = outputY;
            return this;
        }

        public ISListConfig build() {
            return new ISListConfig(this);
        }
    }
}

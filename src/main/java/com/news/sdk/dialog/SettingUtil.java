/*
 * Reads and writes reader display settings in preferences: font size, news push, and mobile image
 * mode, plus a formatted user agent string. Font size is stored as a percent value (75, 100, 125
 * or 150) while dialogs work with positions 0 to 3, so getFontSizePosition and saveFontSize
 * translate between them, and getFontSizeList builds entries in that same position order. The
 * mobile image mode is stored directly as an index into the three-entry list from
 * getMobileImageTypes. The class keeps no state of its own.
 */
package com.news.sdk.dialog;

import android.content.Context;

import com.news.sdk.R;
import com.hp.news.sdk.bean.FontSizeBean;
import com.hp.news.sdk.bean.MobileImageBean;
import com.news.sdk.utils.PreferanceUtil;
import com.news.sdk.utils.support.PlatformUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置操作 工具类
 */
public class SettingUtil {

    /**
     * Position indexes of the font size choices, matching the entry order of getFontSizeList.
     */
    public static final int SMALL = 0;

    public static final int NORMAL = 1;

    public static final int BIG = 2;

    public static final int X_BIG = 3;

    /**
     * Percent values stored under the font size key, one per position.
     */
    public static final int SMALL_VALUE = 75;

    public static final int NORMAL_VALUE = 100;

    public static final int BIG_VALUE = 125;

    public static final int X_BIG_VALUE = 150;

    public static final int TITLE_SIZE_SMALL = 15;

    public static final int TITLE_SIZE_NORMAL = 16;

    public static final int TITLE_SIZE_BIG = 17;

    public static final int TITLE_SIZE_X_BIG = 18;


    //获取阅读字体设置
    public static int getFontSize() {
        // Falls back to 100 when nothing is stored, so an unset preference reads as normal size.
        return PreferanceUtil.getNoRecoveryInt("setting_font_size", NORMAL_VALUE);
    }

    public static int getFontSizePosition() {
        // Any stored value other than the four percent values, including the read default of this
        // overload, maps to NORMAL; for example 125 gives position 2 (BIG).
        int currentSetting = PreferanceUtil.getNoRecoveryInt("setting_font_size");
        int position = NORMAL;
        switch (currentSetting) {
            case SMALL_VALUE:
                position = SMALL;
                break;
            case NORMAL_VALUE:
                position = NORMAL;

                break;
            case BIG_VALUE:
                position = BIG;

                break;

            case X_BIG_VALUE:

                position = X_BIG;
                break;

        }
        return position;
    }

    /**
     * Fresh beans are built on every call; entry i holds the title and percent value for position
     * i, so index 3 carries 150.
     */
    public static List<FontSizeBean> getFontSizeList(Context context) {
        List<FontSizeBean> list = new ArrayList<>();

        FontSizeBean bean = new FontSizeBean();
        bean.setTitle(context.getResources().getString(R.string.font_size_small_type));
        bean.setValue(SMALL_VALUE);
        list.add(bean);

        bean = new FontSizeBean();
        bean.setTitle(context.getResources().getString(R.string.font_size_normal_type));
        bean.setValue(NORMAL_VALUE);
        list.add(bean);

        bean = new FontSizeBean();
        bean.setTitle(context.getResources().getString(R.string.font_size_big_type));
        bean.setValue(BIG_VALUE);
        list.add(bean);

        bean = new FontSizeBean();
        bean.setTitle(context.getResources().getString(R.string.font_size_x_big_type));
        bean.setValue(X_BIG_VALUE);
        list.add(bean);

        return list;
    }

    public static String getFontSizeStringId(Context context) {
        int currentSetting = PreferanceUtil.getNoRecoveryInt("setting_font_size");
        // Starting from the normal title gives an unmatched stored value the same fallback as
        // getFontSizePosition.
        String title = context.getResources().getString(R.string.font_size_normal_type);
        switch (currentSetting) {
            case SMALL_VALUE:
                title = context.getResources().getString(R.string.font_size_small_type);
                break;
            case NORMAL_VALUE:
                title = context.getResources().getString(R.string.font_size_normal_type);
                break;
            case BIG_VALUE:
                title = context.getResources().getString(R.string.font_size_big_type);
                break;
            case X_BIG_VALUE:
                title = context.getResources().getString(R.string.font_size_x_big_type);
                break;

        }
        return title;
    }

    public static void saveFontSize(int type) {
        // A type outside 0 to 3 saves 100; saveFontSize(BIG) stores 125.
        int value = NORMAL_VALUE;
        switch (type) {
            case SMALL:
                value = SMALL_VALUE;

                break;
            case NORMAL:
                value = NORMAL_VALUE;

                break;
            case BIG:
                value = BIG_VALUE;

                break;

            case X_BIG:
                value = X_BIG_VALUE;

                break;

        }

        PreferanceUtil.setNoRecoveryInt("setting_font_size", value);
    }

    //获取新闻推送设置
    public static boolean getPushSetting() {
        // Push counts as enabled until a value is saved.
        return PreferanceUtil.getNoRecoveryBoolean("setting_push", true);
    }

    //保存新闻推送设置
    public static void setPushSetting(boolean value) {
        PreferanceUtil.setNoRecoveryBoolean("setting_push", value);
    }

    public static int getMobileImagePosition() {
        // The result is a list index (0 big, 1 normal, 2 no image), not the integer type each bean
        // carries.
        return PreferanceUtil.getNoRecoveryInt("setting_mobile_image");
    }

    public static String getMobileImageTitle(Context context) {
        int currentSetting = PreferanceUtil.getNoRecoveryInt("setting_mobile_image");
        List<MobileImageBean> list = getMobileImageTypes(context);
        int size = list.size();
        // An index at or beyond the list size resets the preference to index 0 (big image) and
        // returns the big-image title.
        if (size > 0 && currentSetting < size) {
            return list.get(currentSetting).getTitle();
        } else {
            PreferanceUtil.setNoRecoveryInt("setting_mobile_image", 0);
            return context.getResources().getString(R.string.mobile_big_image);
        }
    }

    /**
     * Looks up the title for the given index instead of the stored one, but an index at or beyond
     * the list size still resets the stored preference to 0 before returning the big image title.
     */
    public static String getMobileImageTitle(Context context, int type) {
        List<MobileImageBean> list = getMobileImageTypes(context);
        int size = list.size();
        if (size > 0 && type < size) {
            return list.get(type).getTitle();
        } else {
            PreferanceUtil.setNoRecoveryInt("setting_mobile_image", 0);
            return context.getResources().getString(R.string.mobile_big_image);
        }
    }

    /**
     * Stored mobile image settings are positions in this list, so inserting or reordering entries
     * changes what saved values mean.
     */
    public static List<MobileImageBean> getMobileImageTypes(Context context) {
        List<MobileImageBean> list = new ArrayList<>();

        MobileImageBean bean = new MobileImageBean();
        bean.setTitle(context.getResources().getString(R.string.mobile_big_image));
        bean.setType(context.getResources().getInteger(R.integer.mobile_big_image));
        list.add(bean);

        bean = new MobileImageBean();
        bean.setTitle(context.getResources().getString(R.string.mobile_normal_image));
        bean.setType(context.getResources().getInteger(R.integer.mobile_normal_image));
        list.add(bean);

        bean = new MobileImageBean();
        bean.setTitle(context.getResources().getString(R.string.mobile_no_image));
        bean.setType(context.getResources().getInteger(R.integer.mobile_no_image));
        list.add(bean);

        return list;
    }

    /**
     * Stores the argument as given; MobileImageAdapter reads it back as a row index.
     */
    public static void saveMobileImagePosition(int type) {
        PreferanceUtil.setNoRecoveryInt("setting_mobile_image", type);
    }

    private static final String UA_ANDROID = "Mozilla/5.0 (Linux; Android %s; %s Build/MRA58N) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/46.0.2490.76 Mobile Safari/537.36 BlackShark/SharkBrowser/%s";

    /**
     * Fills the three placeholders of UA_ANDROID in order: OS release, device model, then browser
     * version, all from PlatformUtils.
     */
    public static String getUAAndroid() {
        return String.format(UA_ANDROID,
                PlatformUtils.getRELEASE(), PlatformUtils.getModel(),
                PlatformUtils.getBrowserVersion());

    }
}

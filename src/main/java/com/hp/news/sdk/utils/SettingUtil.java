/*
 * Maps reader settings to and from the NO_RECOVERY preference store: font size, mobile image mode
 * and push notifications. Font size is stored as a percentage (75, 100, 125 or 150), while screens
 * work with positions 0 to 3. The save and position methods convert between the two and fall back
 * to NORMAL for any value they don't know. The mobile image setting is stored as an index into the
 * three-entry list built by getMobileImageTypes, and a title lookup with an out-of-range index
 * rewrites the stored value. Option lists are rebuilt with localized titles on every call.
 */
package com.hp.news.sdk.utils;

import android.content.Context;

import com.hp.news.R;
import com.hp.news.sdk.bean.FontSizeBean;
import com.hp.news.sdk.bean.MobileImageBean;

import java.util.ArrayList;
import java.util.List;

public class SettingUtil {

    /**
     * Positions in the font size list; each one pairs with the *_VALUE percentage of the same
     * name.
     */
    public static final int SMALL = 0;

    public static final int NORMAL = 1;

    public static final int BIG = 2;

    public static final int X_BIG = 3;

    public static final int SMALL_VALUE = 75;
    public static final int NORMAL_VALUE = 100;
    public static final int BIG_VALUE = 125;
    public static final int X_BIG_VALUE = 150;
    public static final int TITLE_SIZE_SMALL = 15;
    public static final int TITLE_SIZE_NORMAL = 16;
    public static final int TITLE_SIZE_BIG = 17;
    public static final int TITLE_SIZE_X_BIG = 18;

    public static int getFontSize() {
        // Returns 100 when nothing is saved, which equals NORMAL_VALUE.
        return PreferanceUtil.getNoRecoveryInt(
                PreferanceUtil.KEY_SETTING_FONT_SIZE, PreferanceUtil.DEFAULT_TEXT_SIZE);
    }

    public static List<FontSizeBean> getFontSizeList(Context context) {
        // Entries are added in position order, so indexes 0 to 3 equal SMALL to X_BIG and the list
        // lines up with getFontSizePosition.
        List<FontSizeBean> list = new ArrayList<FontSizeBean>();
        FontSizeBean bean = new FontSizeBean();
        bean.setTitle(context.getResources().getString(R.string.news_font_size_small_type));
        bean.setValue(SMALL_VALUE);
        list.add(bean);
        bean = new FontSizeBean();
        bean.setTitle(context.getResources().getString(R.string.newsdk_font_size_normal_type));
        bean.setValue(NORMAL_VALUE);
        list.add(bean);
        bean = new FontSizeBean();
        bean.setTitle(context.getResources().getString(R.string.newsdk_font_size_big_type));
        bean.setValue(BIG_VALUE);
        list.add(bean);
        bean = new FontSizeBean();
        bean.setTitle(context.getResources().getString(R.string.newsdk_font_size_x_big_type));
        bean.setValue(X_BIG_VALUE);
        list.add(bean);
        return list;
    }

    public static int getFontSizePosition() {
        // Reads with a default of 0, which matches no case, so an unset size falls through to
        // NORMAL. A stored 125 returns BIG (2).
        int value = PreferanceUtil.getNoRecoveryInt(PreferanceUtil.KEY_SETTING_FONT_SIZE);
        switch (value) {
            case SMALL_VALUE:
                return SettingUtil.SMALL;
            case NORMAL_VALUE:
                return SettingUtil.NORMAL;
            case BIG_VALUE:
                return SettingUtil.BIG;
            case X_BIG_VALUE:
                return SettingUtil.X_BIG;
            default:
                break;
        }
        return SettingUtil.NORMAL;
    }

    public static String getFontSizeStringId(Context context) {
        // An unknown or unset value gets the normal-size title, matching the fallback in
        // getFontSizePosition.
        int type = PreferanceUtil.getNoRecoveryInt(PreferanceUtil.KEY_SETTING_FONT_SIZE);
        switch (type) {
            case SettingUtil.SMALL_VALUE:
                return context.getResources().getString(R.string.news_font_size_small_type);
            case SettingUtil.NORMAL_VALUE:
                return context.getResources().getString(R.string.newsdk_font_size_normal_type);
            case SettingUtil.BIG_VALUE:
                return context.getResources().getString(R.string.newsdk_font_size_big_type);
            case SettingUtil.X_BIG_VALUE:
                return context.getResources().getString(R.string.newsdk_font_size_x_big_type);
            default:
                break;
        }
        return context.getResources().getString(R.string.newsdk_font_size_normal_type);
    }

    public static int getMobileImagePosition() {
        return PreferanceUtil.getNoRecoveryInt(PreferanceUtil.KEY_SETTING_MOBILE_IMAGE);
    }

    public static String getMobileImageTitle(Context context) {
        int position = PreferanceUtil.getNoRecoveryInt(PreferanceUtil.KEY_SETTING_MOBILE_IMAGE);
        List<MobileImageBean> list = getMobileImageTypes(context);

        // The list always has three entries, so this effectively checks the stored index; a stored
        // 5, for example, takes the else branch.
        if (list.size() > 0 && position < list.size()) {
            return list.get(position).getTitle();
        } else {
            // Resets the setting by storing the big-image type, then returns that type's title.
            PreferanceUtil.setNoRecoveryInt(PreferanceUtil.KEY_SETTING_MOBILE_IMAGE,
                    context.getResources().getInteger(R.integer.newsdk_mobile_big_image));
            return context.getResources().getString(R.string.newsdk_mobile_big_image);
        }
    }

    public static String getMobileImageTitle(Context context, int position) {
        List<MobileImageBean> list = getMobileImageTypes(context);
        int size = list.size();
        if (size > 0 && position < size) {
            return list.get(position).getTitle();
        } else {
            // An out-of-range argument also overwrites the saved setting, even though the argument
            // came from the caller and not from the store.
            PreferanceUtil.setNoRecoveryInt(PreferanceUtil.KEY_SETTING_MOBILE_IMAGE,
                    context.getResources().getInteger(R.integer.newsdk_mobile_big_image));
            return context.getResources().getString(R.string.newsdk_mobile_big_image);
        }
    }

    public static List<MobileImageBean> getMobileImageTypes(Context context) {
        // This order fixes the positions used by the title lookups: 0 is big image, 1 is normal
        // image, 2 is no image.
        List<MobileImageBean> list = new ArrayList<MobileImageBean>();
        MobileImageBean bean = new MobileImageBean();
        bean.setTitle(context.getResources().getString(R.string.newsdk_mobile_big_image));
        bean.setType(context.getResources().getInteger(R.integer.newsdk_mobile_big_image));
        list.add(bean);
        bean = new MobileImageBean();
        bean.setTitle(context.getResources().getString(R.string.newsdk_mobile_normal_image));
        bean.setType(context.getResources().getInteger(R.integer.newsdk_mobile_normal_image));
        list.add(bean);
        bean = new MobileImageBean();
        bean.setTitle(context.getResources().getString(R.string.newsdk_mobile_no_image));
        bean.setType(context.getResources().getInteger(R.integer.news_mobile_no_image));
        list.add(bean);
        return list;
    }

    public static boolean getPushSetting() {
        // Push defaults to on when it was never set.
        return PreferanceUtil.getNoRecoveryBoolean(PreferanceUtil.KEY_SETTING_PUSH, true);
    }

    public static void saveFontSize(int type) {
        // Starts at 100 so an unknown type saves the normal size; saveFontSize(3) stores 150, and
        // saveFontSize(9) stores 100.
        int value = NORMAL_VALUE;
        switch (type) {
            case SettingUtil.SMALL:
                value = SMALL_VALUE;
                break;
            case SettingUtil.NORMAL:
                value = NORMAL_VALUE;
                break;
            case SettingUtil.BIG:
                value = BIG_VALUE;
                break;
            case SettingUtil.X_BIG:
                value = X_BIG_VALUE;
                break;
            default:
                break;
        }
        PreferanceUtil.setNoRecoveryInt(PreferanceUtil.KEY_SETTING_FONT_SIZE, value);
    }

    public static void saveMobileImagePosition(int postion) {
        // Stores the index as given; getMobileImageTitle resets it if it lies past the end of the
        // three-entry list.
        PreferanceUtil.setNoRecoveryInt(PreferanceUtil.KEY_SETTING_MOBILE_IMAGE, postion);
    }

    public static void setPushSetting(boolean state) {
        PreferanceUtil.setNoRecoveryBoolean(PreferanceUtil.KEY_SETTING_PUSH, state);
    }
}

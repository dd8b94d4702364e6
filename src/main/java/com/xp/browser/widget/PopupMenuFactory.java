/*
 * Builds PopupMenus from typed resource arrays. Each array entry becomes a TabIconInfo row,
 * created from its index and resource id and marked selected unless the isActive list says
 * otherwise. The row's getHeight value is then looked up in a static map from string resource ids
 * to PopupMenu action codes. That map is filled only by registerMenuStrings, so it must be called
 * before menus are built, or no action code is set.
 */
package com.xp.browser.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;

import com.xp.browser.R;
import com.xp.browser.model.TabIconInfo;
import com.xp.browser.utils.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PopupMenuFactory {

    private static final String TAG = "PopupMenuFactory";

    public static final int MENU_BOOKMARK  = 1;
    public static final int MENU_HISTORY   = 2;
    public static final int MENU_NAVIGATION = 3;
    public static final int MENU_HISTORY_ITEM = 4;/**历史记录单条子项**/
    public static final int MENU_UNUSED_5   = 5;
    public static final int MENU_IMAGE     = 6;/**图片**/
    public static final int MENU_IMAGE_LINK    = 7;/**图片连接**/
    public static final int MENU_TEXT_LINK     = 8;/**文本连接**/
    public static final int MENU_PHONE     = 9;/**电话**/
    public static final int MENU_EMAIL     = 10;/**email**/
    public static final int MENU_TEXT      = 11;/**文本**/
    public static final int MENU_WEBCARD   = 12;/**网页卡片**/
    public static final int MENU_HOTSITE   = 13;/**最热站点**/
    public static final int MENU_HTML_IMAGE   = 14;
    /**
     * Static, so it is shared by all menus; keys are string resource ids and values are PopupMenu
     * action codes, for example R.string.popoup_menu_copy to ACTION_COPY (8).
     */
    public static final Map<Integer, Integer> stringToMenuIdMap = new HashMap<Integer, Integer>();

    /**
     * Repeated calls overwrite the same keys with the same values.
     */
    public static void registerMenuStrings(Context context){
        stringToMenuIdMap.put(R.string.popoup_menu_delete_bookmark, PopupMenu.ACTION_DELETE_BOOKMARK);
        stringToMenuIdMap.put(R.string.popoup_menu_delete_history, PopupMenu.ACTION_DELETE_HISTORY);
        stringToMenuIdMap.put(R.string.popoup_menu_edit_bookmark, PopupMenu.ACTION_EDIT_BOOKMARK);
        stringToMenuIdMap.put(R.string.popoup_menu_openurl, PopupMenu.ACTION_OPEN_URL);
        stringToMenuIdMap.put(R.string.popoup_menu_openurl_background, PopupMenu.ACTION_OPEN_BACKGROUND);
        stringToMenuIdMap.put(R.string.popoup_menu_send_navigation, PopupMenu.ACTION_SEND_NAVIGATION);
        stringToMenuIdMap.put(R.string.popoup_menu_copy, PopupMenu.ACTION_COPY);
        stringToMenuIdMap.put(R.string.popoup_menu_phone, PopupMenu.ACTION_PHONE);
        stringToMenuIdMap.put(R.string.popoup_menu_email, PopupMenu.ACTION_EMAIL);
        stringToMenuIdMap.put(R.string.popoup_menu_copy_link, PopupMenu.ACTION_COPY_LINK);
        stringToMenuIdMap.put(R.string.popoup_menu_save_image, PopupMenu.ACTION_SAVE_IMAGE);
        stringToMenuIdMap.put(R.string.popoup_menu_look_image, PopupMenu.ACTION_LOOK_IMAGE);
        stringToMenuIdMap.put(R.string.webcard_top, PopupMenu.ACTION_TOP);
        stringToMenuIdMap.put(R.string.webcard_refresh, PopupMenu.ACTION_REFRESH);
        stringToMenuIdMap.put(R.string.webcard_close, PopupMenu.ACTION_CLOSE);
        stringToMenuIdMap.put(R.string.share, PopupMenu.ACTION_SHARE);
    }

    private static PopupMenu createMenu(Context context, int arrayId, List<Boolean> isActive) {
        Resources res = context.getResources();

        PopupMenu menu = new PopupMenu(context);
        menu.setItems(loadMenuItems(res, arrayId, isActive));

        return menu;
    }

    /**
     * Types that have no case (3, 4, 5, 9 and 10) return null, and PopupMenuController then shows
     * nothing.
     */
    public static PopupMenu createPopupMenu(Context context, int type, List<Boolean> isActive) {
        PopupMenu menu = null;

        switch (type) {
            case MENU_BOOKMARK:
                menu = createMenu(context, R.array.bookmark_popup_menu, isActive);
                break;
            case MENU_HISTORY:
                menu = createMenu(context, R.array.history_popup_menu, isActive);
                break;
            case MENU_IMAGE:
                menu = createMenu(context, R.array.image_popup_menu, isActive);
                break;
            case MENU_IMAGE_LINK:
                menu = createMenu(context, R.array.image_link_popup_menu, isActive);
                break;
            case MENU_TEXT_LINK:
                menu = createMenu(context, R.array.text_link_popup_menu, isActive);
                break;
            case MENU_TEXT:
                menu = createMenu(context, R.array.text_popup_menu, isActive);
                break;
            case MENU_WEBCARD :
                menu = createMenu(context, R.array.webcard_more_operation_menu, isActive);
                break;
            case MENU_HOTSITE :
                menu = createMenu(context, R.array.hotsite_operation_menu, isActive);
                break;
            case MENU_HTML_IMAGE:
                menu  = createMenu(context,R.array.htmlviewer_image_popmenu,isActive);
                break;
            default:
                Logger.verbose(TAG, "creatPopupMenu default case ");
                break;
        }

        return menu;
    }

    /**
     * A null isActive marks every row selected. Otherwise entry i of isActive sets row i, so the
     * list needs at least as many entries as the array.
     */
    private static List<TabIconInfo> loadMenuItems(Resources res, int arrayId,
            List<Boolean> isActive) {
        TypedArray iconArray = res.obtainTypedArray(arrayId);
        int count  = iconArray.length();
        List<TabIconInfo> items = new ArrayList<TabIconInfo>(count);
        for (int i = 0; i < count; i++) {
            int resId = iconArray.getResourceId(i, 0);
            // The constructor receives the position and the array entry's resource id.
            TabIconInfo item = new TabIconInfo(i, resId);
            if (isActive == null) {
                item.setSelected(true);
            } else {
                item.setSelected(isActive.get(i));
            }
            applyMenuIdMapping(item);
            items.add(item);
        }
        // The TypedArray is recycled after all entries are read; it must not be used after this
        // point.
        iconArray.recycle();
        return items;
    }

    /**
     * Rows whose getHeight value is not a registered key keep whatever setWidth value the
     * constructor gave them.
     */
    private static void applyMenuIdMapping(TabIconInfo item) {
        int title = item.getHeight();
        if (stringToMenuIdMap.containsKey(title)) {
            item.setWidth(stringToMenuIdMap.get(title));
        }
    }
}

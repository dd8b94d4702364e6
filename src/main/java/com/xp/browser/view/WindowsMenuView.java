/*
 * Builds the main menu as a one-page pager holding a grid of items, and carries out the actions
 * those items call for. Construction runs initMenu, then setupMenu, then changeTheme. The first
 * inflates the pager and grid, the second loads the items from resource arrays into a
 * MainMenuAdapter on that grid, and the third refreshes that adapter, so each step needs the
 * fields set by the one before. Each item's visibility and enabled state is fixed when the items
 * are loaded, from settings, night mode and the current tab. A configuration change runs the first
 * two steps again, replacing the view, grid and items.
 */
package com.xp.browser.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.xp.browser.R;
import com.xp.browser.activity.DownloadActivity;
import com.xp.browser.activity.SettingActivity;
import com.xp.browser.controller.BrowserController;
import com.xp.browser.controller.CacheHelper;
import com.xp.browser.controller.TabController;
import com.xp.browser.controller.ThemeAware;
import com.xp.browser.controller.ThemeManager;
import com.xp.browser.controller.content.BrowserUi;
import com.xp.browser.model.LayoutConfig;
import com.xp.browser.utils.AppUiUtils;
import com.xp.browser.utils.SettingsStore;
import com.xp.browser.utils.StatisticsUtils;
import com.xp.browser.view.adapter.MainMenuAdapter;

import java.util.ArrayList;
import java.util.List;

public class WindowsMenuView implements ThemeAware {

    /**
     * The item constants are indexes into the menu resource arrays, so each must match its
     * position there; index 5 has no constant here.
     */
    private static final int ITEM_BOOKMARK = 0;
    private static final int ITEM_BOOKMARK_ADD = 1;
    private static final int ITEM_DOWNLOAD = 2;
    private static final int ITEM_REFRESH = 3;
    private static final int ITEM_NO_IMAGE = 4;
    static final int ITEM_NIGHT_MODE = 8;
    static final int ITEM_SCREEN_LIGHT = 9;
    private static final int ITEM_SHARE = 6;
    private static final int ITEM_SETTINGS = 7;
    /**
     * openDownloads casts this context to an Activity, so it must be one.
     */
    Context context;
    List<LayoutConfig> menuItems;

    private GridView gridView;
    private MainMenuAdapter adapter;
    private View menuView;
    private List<View> pageViews;
    private ViewPager pager;
    private BrowserUi tabManager;
    /**
     * setupGrid sets this listener on the grid and it is kept across rebuilds, so the same
     * listener serves the new grid after a configuration change.
     */
    private AdapterView.OnItemClickListener itemClickListener = new MainMenuItemClickListener(this);

    public WindowsMenuView(Context context) {
        this.context = context;
        // Inflation has to come first: setupGrid sets its adapter on gridView, and changeTheme
        // notifies that adapter, so any other order fails on a null field.
        initMenu();
        setupMenu();
        changeTheme();
    }


    final void hideMenu() {
        CacheHelper.getInstance().dismissMenu();
    }

    private void refreshAdapter() {
        adapter.notifyDataSetChanged();
    }

    private List<LayoutConfig> loadMenuItems() {
        // Every array is read at the same position j, and the loop runs over the length of the
        // default icon array, so the two text arrays must be at least that long or the loop
        // throws.
        String[] MENU_DEFAULT_TEXT = context.getResources().getStringArray(R.array.menu_custom_default_text);
        String[] MENU_SELECTED_TEXT = context.getResources().getStringArray(R.array.menu_custom_selected_text);
        TypedArray MENU_DEFAULT_ICON = context.getResources().obtainTypedArray(R.array.menu_custom_default_icon);
        TypedArray MENU_SELECTED_ICON = context.getResources().obtainTypedArray(R.array.menu_custom_selected_icon);
        TypedArray MENU_UNABLED_ICON = context.getResources().obtainTypedArray(R.array.menu_custom_unabled_icon);
        TypedArray MENU_DEFAULT_ICON_DARK = context.getResources().obtainTypedArray(R.array.menu_custom_default_icon_dark);
        TypedArray MENU_SELECTED_ICON_DARK = context.getResources().obtainTypedArray(R.array.menu_custom_selected_icon_dark);
        TypedArray MENU_UNABLED_ICON_DARK = context.getResources().obtainTypedArray(R.array.menu_custom_unabled_icon_dark);

        int count = MENU_DEFAULT_ICON.length();
        List<LayoutConfig> items = new ArrayList<>();
        LayoutConfig item;
        for (int j = 0; j < count; j++) {
            item = new LayoutConfig();
            item.setPageIndex(j);
            item.setHint(MENU_DEFAULT_TEXT[j]);
            item.setText(MENU_SELECTED_TEXT[j]);
            // LayoutConfig's size fields carry icon resource ids here. minWidth holds the default
            // icon, maxWidth the selected one and padding the disabled one. gravity, offset and
            // spacing hold the dark-theme versions of those three, and getResourceId yields 0
            // where an entry holds no resource.
            item.setMinWidth(MENU_DEFAULT_ICON.getResourceId(j, 0));
            item.setMaxWidth(MENU_SELECTED_ICON.getResourceId(j, 0));
            item.setPadding(MENU_UNABLED_ICON.getResourceId(j, 0));
            item.setGravity(MENU_DEFAULT_ICON_DARK.getResourceId(j, 0));
            item.setOffset(MENU_SELECTED_ICON_DARK.getResourceId(j, 0));
            item.setSpacing(MENU_UNABLED_ICON_DARK.getResourceId(j, 0));
            // The no-image item follows no-image mode and is hidden while that mode is on, the
            // night mode item follows night mode. The screen light item keeps LayoutConfig's
            // default visibility, and every other index is hidden.
            switch (j) {
                case ITEM_NO_IMAGE:
                    item.setVisible(!SettingsStore.isNoImageMode());
                    break;
                case ITEM_NIGHT_MODE:
                    item.setVisible(canShowMenu());
                    break;
                case ITEM_SCREEN_LIGHT:
                    // keeps its default visibility
                    break;
                default:
                    item.setVisible(false);
                    break;
            }
            // Enabled state is set after visibility and apart from it. For example, index 3
            // (refresh) on the navigation tab outside multi-tab mode becomes enabled, but it stays
            // hidden because it is not 4, 8 or 9.
            setMenuItemState(j, item);
            items.add(item);
        }
        // The typed arrays are recycled only after the loop has read every id out of them; the
        // items keep plain ints, not the arrays.
        MENU_DEFAULT_ICON.recycle();
        MENU_SELECTED_ICON.recycle();
        MENU_UNABLED_ICON.recycle();
        MENU_DEFAULT_ICON_DARK.recycle();
        MENU_SELECTED_ICON_DARK.recycle();
        MENU_UNABLED_ICON_DARK.recycle();
        return items;
    }

    private void setupGrid() {
        menuItems = loadMenuItems();
        adapter = new MainMenuAdapter(context, menuItems);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(itemClickListener);
    }

    private void setupMenu() {
        setupGrid();
    }

    private void createPager() {
        // The menu is inflated without a parent, so whoever calls getView has to attach menuView.
        menuView = LayoutInflater.from(context).inflate(R.layout.main_menu, null);
        pager = menuView.findViewById(R.id.menu_menu_viewpager);
        gridView = (GridView) LayoutInflater.from(context).inflate(R.layout.main_menu_gridview, null);
        pageViews = new ArrayList<>();
        pageViews.add(gridView);
        pager.setAdapter(new MenuPagerAdapter(pageViews));

    }

    private void initMenu() {
        createPager();
        tabManager = BrowserController.getInstance().getContentController();
    }

    /**
     * Decides the night mode item's visibility: true only while the theme manager is in night
     * mode.
     */
    private boolean canShowMenu() {
        return ThemeManager.getInstance().isNightMode();
    }

    final void openDownloads() {
        Intent intent = new Intent();
        // This starts the activity from context itself, which fails the cast unless it is an
        // Activity; openSettings uses the controller's activity instead.
        intent.setClass(context, DownloadActivity.class);
        ((Activity) context).startActivity(intent);
    }

    final void openSettings() {
        Intent intent = new Intent();
        intent.setClass(context, SettingActivity.class);
        BrowserController.getInstance().getActivity().startActivity(intent);
    }

    /**
     * Exits the app, asking first through the exit dialog when the quit prompt setting is on.
     */
    protected void toggleMenu() {
        if (SettingsStore.isQuitPrompt()) {
            BrowserController.getInstance().showExitDialog();
        } else {
            BrowserController.getInstance().exitApp();
        }

    }

    @Override
    public void changeTheme() {
        // applyTheme does nothing, so a theme change here only rebinds the grid rows to the
        // current items.
        applyTheme();
        refreshAdapter();
    }

    public View getView() {
        return menuView;
    }

    private void applyTheme() {

    }

    /**
     * 设置菜单状态（根据不同tab页设置）
     */
    private LayoutConfig setMenuItemState(int itemId, LayoutConfig item) {
        // Bookmark add is enabled only on the navigation tab, refresh only on the navigation tab
        // outside multi-tab mode, and every other item is disabled. For example, the navigation
        // tab in multi-tab mode leaves refresh disabled.
        if (itemId == ITEM_BOOKMARK_ADD) {
            item.setEnabled(BrowserController.getInstance().isNavigationTab());
        } else if (itemId == ITEM_REFRESH) {
            boolean isNavigationTab = BrowserController.getInstance().isNavigationTab();
            boolean hasWindows = BrowserController.getInstance().isMultiTabMode();
            if (isNavigationTab) {
                item.setEnabled(!hasWindows);
            } else {
                item.setEnabled(false);
            }
        } else {
            item.setEnabled(false);
        }
        return item;
    }

    private String getLocalizedString(int resId) {
        return context.getResources().getString(resId);
    }

    /**
     * 屏幕常亮开关
     */
    final void toggleScreenLight(View view) {
        // A row's holder is its own tag and its item is the tag of its icon; a row without a
        // holder is ignored.
        MainMenuAdapter.MenuItemHolder vh = (MainMenuAdapter.MenuItemHolder) view.getTag();
        if (vh == null) {
            return;
        }
        LayoutConfig item = (LayoutConfig) vh.icon.getTag();

        String tips;
        // The stored setting is the current state, and each branch flips it. It releases or
        // acquires the wake lock, stores the opposite value, and shows the matching icon (the
        // default one when turning off, the selected one when turning on) with a toast.
        boolean openLongBright = SettingsStore.isLongScreenBrightness();
        if (openLongBright) {
            StatisticsUtils.trackEventWithLabel("mainmenu_screenlight", "0");
            BrowserController.getInstance().releaseWakeLock();
            SettingsStore.putDefaultBoolean("key_long_screem_brightness", false);
            vh.icon.setImageResource(item.getMinWidth());
            tips = context.getResources().getString(R.string.close_long_screem_brightness);
        } else {
            StatisticsUtils.trackEventWithLabel("mainmenu_screenlight", "1");
            BrowserController.getInstance().acquireWakeLock();
            SettingsStore.putDefaultBoolean("key_long_screem_brightness", true);
            vh.icon.setImageResource(item.getMaxWidth());
            tips = context.getResources().getString(R.string.open_long_screem_brightness);
        }
        AppUiUtils.showToast(context, tips);
        // Passes the new state, the opposite of the value read before the flip.
        NavigationPageManager.getInstance(context).getPage().setScreenLightOn(!openLongBright);
    }


    public void onConfigurationChanged(Configuration newConfig) {
        // Rebuilds the pager, grid, items and adapter and replaces menuView, so a view fetched
        // earlier must be fetched again through getView; changeTheme is not run again here.
        initMenu();
        setupMenu();
    }

    /**
     * Pages serve as their own keys: instantiateItem adds the view and returns it, and
     * isViewFromObject compares by identity.
     */
    public static class MenuPagerAdapter extends PagerAdapter {
        private List<View> pages;

        public MenuPagerAdapter(List<View> pages) {
            this.pages = pages;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view by position from the list rather than using the given object; both
            // are the same view here.
            container.removeView(pages.get(position));
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(pages.get(position));
            return pages.get(position);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}

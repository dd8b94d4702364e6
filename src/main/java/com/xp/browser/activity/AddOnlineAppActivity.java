/*
 * Hosts three pages (WebsiteTabView, BookmarkTabView, AddOnlineAppPage) in a view pager with a
 * matching row of tab titles and icons. The pages, tabTitles and tabIcons lists are filled in the
 * same order, so one index addresses a page and its tab. Tab clicks go through
 * AddOnlineAppTabListener and page changes through AddOnlineAppPageListener. switchTab and
 * selectTab keep the pager position, selectedIndex, each page's edit mode and the tab highlight in
 * step.
 */
package com.xp.browser.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.xp.browser.R;
import com.xp.browser.controller.ThemeManager;
import com.xp.browser.view.adapter.BrowserPagerAdapter;
import com.xp.browser.widget.LYViewPager;

import java.util.ArrayList;
import java.util.List;

public class AddOnlineAppActivity extends LYActivity {

    public LYViewPager viewPager;

    private static final int NO_SELECTION = -1;
    private static final int TAB_WEBSITE = 0;
    private static final int TAB_BOOKMARK = 1;
    private static final int TAB_CUSTOM = 2;

    private View statusBarView;

    // views
    public TextView websiteTab;
    public TextView bookmarkTab;
    public TextView customTab;

    public View websiteTabIcon;
    public View bookmarkTabIcon;
    public View customTabIcon;

    // data
    private int selectedIndex = NO_SELECTION;

    private BaseTabView websitePage;
    private BaseTabView bookmarkPage;
    private BaseTabView customPage;
    private BaseTabView currentPage;
    List<BaseTabView> pages = new ArrayList<>();

    private BrowserPagerAdapter pagerAdapter;

    private List<TextView> tabTitles = new ArrayList<TextView>();
    private List<View> tabIcons = new ArrayList<>();

    private View.OnClickListener titleClickListener = new AddOnlineAppClickListener(this);

    private ViewPager.OnPageChangeListener pageChangeListener = new AddOnlineAppPageListener(this);

    private void highlightTab(int selected) {
        // Assumes both lists hold at least three views, as initView adds them.
        for (int i = 0; i < 3; i++) {
            if (i == selected) {
                tabTitles.get(i).setActivated(true);
                tabIcons.get(i).setActivated(true);
            } else {
                tabTitles.get(i).setActivated(false);
                tabIcons.get(i).setActivated(false);
            }
        }
    }

    final void selectTab(int index) {
        // Sets currentPage, then moves the pager. Afterwards notifyPages gives edit mode to
        // exactly this page, and highlightTab activates only its title and icon.
        currentPage = pages.get(index);
        viewPager.setCurrentItem(index);
        selectedIndex = index;
        notifyPages(index);
        highlightTab(index);
    }

    private void notifyPages(int index) {
        if (pages != null && pages.size() > index) {
        	BaseTabView target = pages.get(index);
        	for (BaseTabView pageView: pages) {
				// Exactly one page, the one at index, gets edit mode; an index past the list's end
				// changes nothing.
				pageView.setEditMode(target == pageView);
			}
        }
    }

    final void switchTab(int index) {
        // Repeated taps on the active tab are ignored.
        if (selectedIndex == index) {
            return;
        }
        selectTab(index);
    }

    private View.OnClickListener tabClickListener = new AddOnlineAppTabListener(this);

    @Override
    protected int getLayoutId() {
        return R.layout.add_online_app;
    }

    private void initView() {
        statusBarView = findViewById(R.id.status_bar_view_layout);
        // Sizes the status bar placeholder to statusBarHeight inherited from LYActivity.
        ViewGroup.LayoutParams qq = statusBarView.getLayoutParams();
        qq.height = statusBarHeight;
        statusBarView.setLayoutParams(qq);

        viewPager = findViewById(R.id.add_online_app_viewpager);

        websiteTab = findViewById(R.id.tab_title_rec_website);
        bookmarkTab = findViewById(R.id.tab_title_bookmark);
        customTab = findViewById(R.id.tab_title_custom);

        tabTitles.add(websiteTab);
        tabTitles.add(bookmarkTab);
        tabTitles.add(customTab);

        websiteTab.setOnClickListener(tabClickListener);
        bookmarkTab.setOnClickListener(tabClickListener);
        customTab.setOnClickListener(tabClickListener);

        websiteTabIcon = findViewById(R.id.tab_image_rec_website);
        bookmarkTabIcon = findViewById(R.id.tab_image_bookmark);
        customTabIcon = findViewById(R.id.tab_image_custom);

        tabIcons.add(websiteTabIcon);
        tabIcons.add(bookmarkTabIcon);
        tabIcons.add(customTabIcon);

        websitePage = new WebsiteTabView(this);
        bookmarkPage = new BookmarkTabView(this);
        customPage = new AddOnlineAppPage(this);

        pages.add(websitePage);
        pages.add(bookmarkPage);
        pages.add(customPage);


        pagerAdapter = new BrowserPagerAdapter(this, pages);
        viewPager.setAdapter(pagerAdapter);

        // setOnPageChangeListener replaces any earlier listener rather than adding another.
        viewPager.setOnPageChangeListener(pageChangeListener);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeManager.getInstance().applyTheme(this, R.style.Theme_Browser_Dark_NoTitle);
        initTitleBar();
        initView();
        // Must follow initView, which fills the tab lists. It only highlights tab 0, leaving
        // selectedIndex at -1 and every page's edit mode untouched.
        highlightTab(0);
    }

    public void initTitleBar() {
        View titleBar = findViewById(R.id.app_bar_title_parent);
        TextView titleText = findViewById(R.id.app_bar_title);

        titleBar.setOnClickListener(titleClickListener);
        titleText.setText(R.string.add_onlineapp_bookmark_app_bar_title);
    }

}

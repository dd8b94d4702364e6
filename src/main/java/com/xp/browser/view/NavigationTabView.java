package com.xp.browser.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.xp.browser.R;
import com.xp.browser.controller.TabController;
import com.xp.browser.model.data.NewsChannel;
import com.xp.browser.model.WeatherBean;
import com.xp.browser.widget.MainViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * The view of the home tab: a pager of the navigation page with its news stream (page 0) and the
 * novel tab (page 1). There is one for the process, shared by every home tab.
 */
public class NavigationTabView {

    private static NavigationTabView instance;

    final TabController tabController;
    final Activity activity;
    final Context context;
    List<WebPageView> pages = new ArrayList<WebPageView>();
    WebPageView currentPage;
    private final View.OnClickListener newsFeedClickListener = new NewsFeedClickListener(this);
    final ViewPager.OnPageChangeListener pageChangeListener = new PageChangeListener(this);
    private boolean editMode;
    Bitmap snapshot;
    final MainViewPager viewPager;

    private NavigationTabView(TabController tabController) {
        this.tabController = tabController;
        this.activity = tabController.getActivity();
        this.context = tabController.getContext();
        currentPage = getPage();
        pages.add(currentPage);
        viewPager = new MainViewPager(activity);
        pages.add(new NovelTabCell(tabController, viewPager));
        viewPager.setAdapter(new PagesAdapter());
        viewPager.addOnPageChangeListener(pageChangeListener);
        NavigationPageManager.getInstance(context).setViewPager(viewPager);
        View view = currentPage.getView();
        int[] ids = {R.id.news_feed_topbar_scan, R.id.news_feed_topbar_title, R.id.news_feed_topbar_search};
        for (int id : ids) {
            View button = view == null ? null : view.findViewById(id);
            if (button != null) {
                button.setOnClickListener(newsFeedClickListener);
            }
        }
    }

    public static NavigationTabView getInstance(TabController tabController) {
        if (instance == null) {
            instance = new NavigationTabView(tabController);
        }
        return instance;
    }

    private NavigationPage getPage() {
        return NavigationPageManager.getInstance(context).getPage();
    }

    public View getView() {
        return viewPager;
    }

    public void changeTheme() {
        getPage().changeTheme();
    }

    public void onResume() {
        getPage().onResume();
    }

    public void onPause() {
        getPage().onPause();
    }

    public void resumeView() {
        getPage().showPage();
    }

    /**
     * Gives the home tab over to the novel tab, the page after the navigation page.
     */
    public void hideView() {
        getPage().hidePage();
        viewPager.setCurrentItem(1);
    }

    public void pauseLocation() {
        getPage().hidePage();
    }

    public void setSnapshot(Bitmap bitmap) {
        snapshot = bitmap;
    }

    public boolean isEditMode() {
        return editMode;
    }

    public void setNormalMode(boolean normal) {
        editMode = !normal;
        getPage().setEditing(editMode);
    }

    public boolean canEdit() {
        return !editMode;
    }

    /**
     * The home page has no pages after it of its own.
     */
    public boolean canForward() {
        return false;
    }

    public void dismissSearchPopup() {
        PopupManager.getInstance().dismissPopup();
    }

    public boolean goBack() {
        return handleNewsBack();
    }

    public boolean isNewsPanelOpen() {
        return getPage().isExpanded();
    }

    /**
     * Back folds an open news stream first; it is handled here only when the stream did fold (the
     * home page keeps a loaded stream that does not fold, and back then goes on to the exit).
     */
    public boolean handleNewsBack() {
        if (isNewsPanelOpen()) {
            collapseNews();
            return !isNewsPanelOpen();
        }
        return false;
    }

    public void refreshNews() {
        getPage().refresh();
    }

    public void scrollNewsToTop() {
        getPage().reset();
    }

    public void showNewsList() {
        getPage().setBottomVisible(true);
    }

    public void hideNewsList() {
        getPage().setBottomVisible(false);
    }

    public void expandNews() {
        getPage().setBottomVisible(true);
    }

    public void collapseNews() {
        getPage().reset();
    }

    public void setChannels(List<NewsChannel> channels) {
        getPage().updateData(channels);
    }

    /**
     * The home page has no weather panel to fill.
     */
    public void updateWeather(WeatherBean weather) {
    }

    public void destroy() {
        onDestroy();
    }

    public void onDestroy() {
        instance = null;
    }

    /**
     * The pages' own views; the page shown is the current page.
     */
    private class PagesAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = pages.get(position).getView();
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            currentPage = pages.get(position);
        }
    }
}

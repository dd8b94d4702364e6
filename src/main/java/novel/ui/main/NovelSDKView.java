/*
 * Builds a novel home screen as a FrameLayout placed inside a FragmentActivity, with up to four
 * tab pages (shelf, city, category, mine) held in a ViewPager and driven by a flyco
 * CommonTabLayout. The host constructs it, may call the fluent setters, then must call initView,
 * which wires the pager, registers with RxBus, starts the download service, listens for
 * connectivity changes and may check for an upgrade; release undoes these and cancels the ad
 * alarm. Tab clicks and bus events move the pager, and the pager listener writes selectedTab and
 * refreshes the shown fragment. A static currentState holds a pending route that onResumeRefresh
 * applies and clears.
 */
package novel.ui.main;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.CommonTabLayout;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.x.mvp.R;
import com.x.mvp.base.BaseFragment;
import com.x.mvp.entity.tab.TabEntity;
import com.x.mvp.utils.ChannelUtils;
import com.x.mvp.utils.DensityUtil;
import com.x.mvp.utils.DensityUtils;
import com.x.mvp.utils.DeviceUtils;
import com.x.mvp.utils.LOG;
import com.x.mvp.utils.PhoneScJudge;
import com.x.mvp.utils.SoftInputUtil;
import com.x.mvp.widget.FindVersionDialogFragment;
import com.x.mvp.widget.cycleview.BaseViewPager;
import com.xp.browser.BrowserActivity;

import java.util.ArrayList;
import java.util.List;

import novel.NovelApp;
import novel.common.RxEvents;
import novel.manager.BusEvents;
import novel.di.NovelAppComponent;
import novel.read.utils.RxUtils;
import novel.service.DownloadBookService;
import novel.ui.bookshelf.HomeBookshelfFragment;
import novel.ui.bookstack.CatTabFragment;
import novel.ui.read.LoadingDialog;
import novel.ui.recommend.BookCityFragment;
import novel.utils.NetUtils;
import novel.utils.ScreenUtils;
import novel.utils.SpUtils;
import novel.utils.StatUtils;
import novel.utils.DownloadUpdater;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;
import rx.schedulers.Schedulers;

import service.api.APIException;
import service.api.BookObservableApi;
import service.entity.Base;
import service.entity.BookListsBean;
import service.entity.Version;
import service.entity.user.AdFreeConfig;
import service.entity.user.Token;
import service.entity.user.UserInfo;

/**
 * 主页
 */
public class NovelSDKView extends FrameLayout
        implements HomeBookshelfFragment.TabSelectListener {

    /**
     * Keys for saved state and preferences: KEY_RESTART_FLAG and KEY_POSITION go into the
     * saved-state Bundle, while KEY_SHOW_NEW_USER and KEY_NEED_POSITION_TWO are stored through
     * SpUtils.
     */
    private static final String KEY_RESTART_FLAG = "key_RESATART";
    private static final String KEY_POSITION = "key_position";
    private static final String KEY_SHOW_NEW_USER = "SHOW_NEW_USER";
    private static final String KEY_NEED_POSITION_TWO = "NEED_POSITION_TWO";


    /**
     * initView starts an upgrade check only while this is false.
     */
    public static boolean sNoticeChecked = false;

    /**
     * Route codes stored in currentState. onResumeRefresh sends BOOKSHELF and READ_RECORD to page
     * 0 and BOOKCITY to page 1, while ROUTING (0) means no route is pending.
     */
    public static int STATE_ROUTING = 0;
    public static int STATE_BOOKSHELF = 1;
    public static int STATE_READ_RECORD = 2;
    public static int STATE_BOOKCITY = 3;

    /** True while a novel view is shown in the browser (set when the browser attaches it). */
    public static boolean isActive;
    /** The reader's end page shows the app logo unless this is set. */
    public static boolean hideLogo;
    /** Swiping right on the first page hands the gesture to the browser. */
    public static boolean edgeSwipeEnabled = true;

    /**
     * Volatile, so the unlocked reads in onResumeRefresh see the values that setRoutCurrent and
     * updateState write while holding the class lock.
     */
    public static volatile int currentState = 0;

    FragmentActivity activity;
    BookObservableApi apiService;
    View shelfMask;
    CommonTabLayout tabLayout;
    BaseViewPager viewPager;
    LinearLayout sideMenuContainer;

    /**
     * Stays null until setBackBarCallback is called, and while it is null a BackBarClickEvent does
     * nothing.
     */
    private BackBarCallback backBarCallback;

    NetBroadcastReceiver netReceiver;
    AlarmManager alarmManager;
    UserFragment userFragment;
    HomeBookshelfFragment bookshelfFragment;
    private LoadingDialog loadingDialog;
    BookCityFragment bookCityFragment;
    CatTabFragment catTabFragment;
    DownloadUpdater downloadUpdater;

    /**
     * The broadcast last scheduled by handleAdConfig, kept so that the next config or release can
     * cancel it and at most one such alarm stays pending.
     */
    PendingIntent adAlarmIntent;
    AlphaAnimation maskAnimation;
    private long lastClickTime = 0;
    /**
     * Collects the network subscriptions so unsubscribe can cancel them together. In RxJava 1,
     * once a CompositeSubscription is unsubscribed, anything added to it later is unsubscribed at
     * once.
     */
    CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * Pages in pager order, so each index is also a tab index. TabPagerAdapter and the refresh
     * methods read it, so it must be filled before the adapter is set.
     */
    private ArrayList<BaseFragment> fragments = new ArrayList<>();

    /**
     * Starts at 1, the book city page, until initView or restoreFragments overwrite it.
     */
    int selectedTab = 1; //navigation tab position

    public boolean hasNewUser = false;
    public boolean needPositionTwo = false;


    public void addSubscription(Subscription s) {
        this.subscriptions.add(s);
    }

    public void unsubscribe() {
        subscriptions.unsubscribe();
    }

    /**
     * Parallel to tabIcons and tabIconsSelected by index: shelf, city, category, mine.
     */
    private String[] titles = {"书架", "书城", "分类", "我的"};
    private int[] tabIcons = {
            R.drawable.ic_shelf,
            R.drawable.ic_cat,
            R.drawable.ic_found,
            R.drawable.ic_recommend
    };

    private int[] tabIconsSelected = {
            R.drawable.ic_shelf_sel,
            R.drawable.ic_cat_sel,
            R.drawable.ic_found_sel,
            R.drawable.ic_recommend_sel
    };

    /**
     * Read by getTabData and when the fragment list is built, so setShowMineTab has to be called
     * before initView to take effect.
     */
    private boolean showMineTab = true;

    /**
     * Pairs each title with its two icons. When showMineTab is false, the loop stops at the last
     * index, so only three tabs are built.
     */
    public ArrayList<com.flyco.tablayout.listener.CustomTabEntity> getTabData() {
        ArrayList<com.flyco.tablayout.listener.CustomTabEntity> mTabEntities = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            if (!showMineTab && i == titles.length - 1) {
                break;
            }
            mTabEntities.add(new TabEntity(titles[i], tabIcons[i], tabIconsSelected[i]));
        }
        return mTabEntities;
    }

    public String[] getTitles() {
        return titles;
    }


    /**
     * Copied into every fragment's arguments as "TitleShowNavigationIcon" during initView, so it
     * must be set before that call.
     */
    private boolean showTitleNavigation = false;

    /**
     * Inflating with this as root attaches the layout to this view, so the views are found under
     * it. The context must be a FragmentActivity, or the cast throws ClassCastException.
     */
    public NovelSDKView(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(getLayoutId(), this);
        activity = (FragmentActivity) context;
        PhoneScJudge.hasNotchScreen(activity, ScreenUtils.getScreenHeight(NovelApp.getApplication()));
        apiService = ((NovelAppComponent) NovelApp.getAppComponent()).getApi();

        shelfMask = view.findViewById(R.id.vShelfMask);
        tabLayout = view.findViewById(R.id.tablayout);
        viewPager = view.findViewById(R.id.tabpager);
        sideMenuContainer = view.findViewById(R.id.side_menu_container);

    }

    /**
     * Repeats the notch check each time the view is attached. After release, activity is null, so
     * the check is skipped.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (activity != null) {
            PhoneScJudge.hasNotchScreen(activity, ScreenUtils.getScreenHeight(NovelApp.getApplication()));
        }
    }

    public void setCurrentItem(int id) {
        viewPager.setCurrentItem(id);
    }

    /**
     * Finds a page the fragment manager has already attached by the tag FragmentPagerAdapter gives
     * it. makeFragmentTag builds the same "android:switcher:<viewId>:<itemId>" form, and the item
     * id is the position by default, so pager id 100 and page 2 give "android:switcher:100:2".
     */
    Fragment getFragment(int id) {
        return activity.getSupportFragmentManager().findFragmentByTag(makeFragmentTag(viewPager.getId(), id));
    }

    private static String makeFragmentTag(int viewId, long id) {
        return "android:switcher:" + viewId + ":" + id;
    }

    protected int getLayoutId() {
        return R.layout.activity_main_drawer;
    }

    /**
     * Sets the drawer container to three quarters of the screen width, multiplying before dividing
     * in integers; a 1080 px screen gives 810.
     */
    private void adjustSideMenuWidth() {
        if (null != sideMenuContainer) {
            //根据屏幕宽度比动态适配抽屉列表宽度
            ViewGroup.LayoutParams layoutParams = sideMenuContainer.getLayoutParams();
            layoutParams.width = DensityUtils.getScreenWidth() * 3 / 4;
            sideMenuContainer.setLayoutParams(layoutParams);
            sideMenuContainer.setLayoutParams(layoutParams);
        }
    }

    /**
     * Order matters here: tab data before the pager, the fragment list filled before setAdapter,
     * and the page listener added before setCurrentItem so that the first selection updates
     * selectedTab and the tab bar.
     */
    public void initView(Bundle bundle) {
        downloadUpdater = DownloadUpdater.getInstance();
        RxBus.get().register(this);
        alarmManager = (AlarmManager) NovelApp.getApplication().getSystemService(Context.ALARM_SERVICE);

        setTabData(getTabData());
        adjustSideMenuWidth();

        // On first launch the stored flag is false, so the book city page is chosen and the flag
        // is saved as true. On later launches selectedTab keeps its value unless a saved Bundle
        // overrides it below.
        needPositionTwo = SpUtils.getInstance().getBoolean(KEY_NEED_POSITION_TWO);
        if (!needPositionTwo) {
            //首次进入定位到书城
            selectedTab = 1;
            SpUtils.getInstance().putBoolean(KEY_NEED_POSITION_TWO, true);
        }
        viewPager.setScrollable(false);
        bookshelfFragment = new HomeBookshelfFragment();
        bookCityFragment = new BookCityFragment();
        catTabFragment = new CatTabFragment();
        userFragment = new UserFragment();
        fragments.add(bookshelfFragment);
        fragments.add(bookCityFragment);
        fragments.add(catTabFragment);
        if (showMineTab) {
            fragments.add(userFragment);
        }
        // Each page gets its own Bundle, because a Bundle cannot be shared across fragments.
        for (BaseFragment fragment : fragments) {
            Bundle arg = new Bundle();
            arg.putBoolean("TitleShowNavigationIcon", showTitleNavigation);
            fragment.setArguments(arg);
        }
        bookshelfFragment.setTabListener(this);
        // Keeping three pages on each side alive means that, with four pages, every fragment stays
        // created while the user switches tabs.
        viewPager.setOffscreenPageLimit(3);
        tabLayout.setOnTabSelectListener(new MainTabSelectListener(this));
        // Keeps selectedTab and the tab bar in step with every page change, including those made
        // through setCurrentItem, and refreshes the newly shown page.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectedTab = position;
                tabLayout.setCurrentTab(position);
                refreshCurrentPage();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
        });
        viewPager.setAdapter(new TabPagerAdapter(activity.getSupportFragmentManager()));


        // A saved position wins over the first-launch choice and falls back to 1 when the key is
        // missing.
        if (bundle != null) {
            selectedTab = bundle.getInt(KEY_POSITION, 1);
        }
        tabLayout.setCurrentTab(selectedTab);
        viewPager.setCurrentItem(selectedTab);
        Intent downloadIntent = new Intent(NovelApp.getApplication(), DownloadBookService.class);
        DownloadBookService.start(NovelApp.getApplication(), downloadIntent);
        // Registered on the application context for connectivity broadcasts and unregistered in
        // release.
        netReceiver = new NetBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        NovelApp.getApplication().registerReceiver(netReceiver, filter);
        requestPhonePermission();
        if (!sNoticeChecked) {
            checkAppVersion();
        }

        // Pick the start page: bookshelf when books or a reading record exist
        RxUtils.applySchedulers(new ReadRecordObservable(this)).subscribe(new RouteObserver(this));

    }

    /**
     * Implemented by the host. It is called when a BackBarClickEvent arrives on the bus, and its
     * return value is not used here.
     */
    public interface BackBarCallback {
        NovelSDKView onBackBarClick();
    }


    public NovelSDKView setBackBarCallback(BackBarCallback backBarCallback) {
        this.backBarCallback = backBarCallback;
        return this;
    }

    /**
     * A non-null user marks hasNewUser and saves the flag. Null only clears the shown info. The
     * fragment is updated only while it is added, so a detached page is not touched.
     */
    public void updateUser(UserInfo.User user) {
        if (null != user) {
            hasNewUser = true;
            SpUtils.getInstance().putBoolean(KEY_SHOW_NEW_USER, true);
        }

        if (userFragment != null && userFragment.isAdded()) {
            userFragment.showUserInfo(user);
        }
    }


    /**
     * Cancels any earlier alarm first. When adIsOpen is 0, it schedules an "intent_alarm_ad"
     * broadcast adExpireTime seconds ahead on the elapsed-realtime clock, which does not wake the
     * device; for example, 3600 fires about 3,600,000 ms later. The config is stored and a change
     * event is posted in every case, including null.
     */
    public void handleAdConfig(AdFreeConfig adFreeConfig) {
        if (null != adAlarmIntent) {
            alarmManager.cancel(adAlarmIntent);
        }
        if (null != adFreeConfig && adFreeConfig.adIsOpen == 0) {
            Intent alarm = new Intent("intent_alarm_ad");
            adAlarmIntent = PendingIntent.getBroadcast(NovelApp.getApplication(), 0, alarm, 0);
            alarmManager.set(AlarmManager.ELAPSED_REALTIME,
                    SystemClock.elapsedRealtime() + adFreeConfig.adExpireTime * 1000,
                    adAlarmIntent);
        }
        NovelApp.getInstance().setAdFreeConfig(adFreeConfig);
        Notification notification = new Notification();
        notification.vibrate = new long[100];
        RxEvents.onAdConfigChanged();
    }

    /**
     * Loads the user on an IO thread and handles the result on the main thread. Both paths hide
     * the loading dialog. An APIException with code 6 posts "login_out" with an empty UserInfo and
     * clears the shown user.
     */
    public void getInfo() {
        addSubscription(apiService.getUserInfo()
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(info -> {
                    hideLoading();
                    updateUser(info.data);
                }, throwable -> {
                    hideLoading();
                    if (throwable instanceof APIException) {
                        if (((APIException) throwable).getCode() == 6) {
                            RxBus.get().post("login_out", new UserInfo());
                            updateUser(null);
                        }
                    }
                }));
    }


    /**
     * Below API 23, permissions are granted at install time, so nothing is asked. A result of -1
     * is PERMISSION_DENIED. The answer for request code 1 goes to the activity's
     * onRequestPermissionsResult.
     */
    public void requestPhonePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//如果 API level 是大于等于 23(Android 6.0) 时
            //判断是否具有权限
            String permission = Manifest.permission.READ_PHONE_STATE;
            if (androidx.core.content.ContextCompat.checkSelfPermission(NovelApp.getApplication(), permission) == -1) {
                androidx.core.app.ActivityCompat.requestPermissions(activity,
                        new String[]{permission},
                        1);
            }
        }
    }

    /**
     * 刷新token
     */
    @Subscribe(thread = EventThread.MAIN_THREAD)
    public void refreshToken(RxEvents.RefreshTokenEvent event) {
        // Fetches a new token off the main thread and passes the token or the error to handleToken
        // or handleTokenError on the main thread.
        addSubscription(apiService.getRefreshedToken()
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(token -> {
                    handleToken(token);
                }, throwable -> {
                    handleTokenError(throwable);
                }));
    }


    @Subscribe(thread = EventThread.MAIN_THREAD)
    public void onBackBarClick(RxEvents.BackBarClickEvent backBarClickEvent) {
        if (null != backBarCallback) {
            backBarCallback.onBackBarClick();
        }
    }

    /**
     * Compare-and-clear: currentState is reset to STATE_ROUTING only if it still holds routeTarget,
     * so a route stored between the caller's read and this call is kept.
     */
    public static synchronized void updateState(int routeTarget, int requestTarget) {
        if (currentState != routeTarget) {
            return;
        }
        currentState = 0;
    }

    /**
     * Takes the same class lock as updateState, so a route stored here cannot slip between that
     * method's check and its reset.
     */
    public void setRoutCurrent(int routeTarget) {
        synchronized (NovelSDKView.class) {
            currentState = routeTarget;
        }
    }

    /**
     * Refreshes the shown page and reloads the user, then applies any pending route.
     * setCurrentItem fires the page listener, which updates selectedTab and refreshes the new
     * page. updateState gets the value just read, so with currentState 2 the pager goes to page 0
     * and the state returns to 0 only if it is still 2.
     */
    public void onResumeRefresh() {
        LOG.e(ChannelUtils.getChannelCode(NovelApp.getApplication()));
        refreshCurrentPage();
        getInfo();
        if (currentState == STATE_BOOKSHELF || currentState == STATE_READ_RECORD) {
            setCurrentItem(0);
            updateState(currentState, STATE_BOOKSHELF);
        } else if (currentState == STATE_BOOKCITY) {
            setCurrentItem(1);
            updateState(currentState, STATE_BOOKCITY);
        }
        System.out.println("novel change");
    }

    /**
     * The host passes this Bundle back to initView or restoreFragments, which read KEY_POSITION.
     */
    public void onSaveState(Bundle outState) {
        outState.putInt(KEY_POSITION, selectedTab);
        outState.putInt(KEY_RESTART_FLAG, 1);
    }

    /**
     * Re-binds the tab fragments that the fragment manager restored.
     */
    protected void restoreFragments(Bundle savedInstanceState) {
        super.onRestoreInstanceState(null);
        if (savedInstanceState != null) {
            selectedTab = savedInstanceState.getInt(KEY_POSITION, 1);
        }
        // Checks tags for positions 0 to 4, and position 4 matches no case. A fragment that is
        // found replaces the field, and a missing one leaves the field as it was, which is null
        // unless initView already filled it.
        for (int i = 0; i < 5; i++) {
            Fragment fragment = getFragment(i);
            switch (i) {
                case 0:
                    if (fragment != null) {
                        bookshelfFragment = (HomeBookshelfFragment) fragment;
                    }
                    break;
                case 1:
                    if (fragment != null) {
                        bookCityFragment = (BookCityFragment) fragment;
                    }
                    break;
                case 2:
                    if (fragment != null) {
                        catTabFragment = (CatTabFragment) fragment;
                    }
                    break;
                case 3:
                    if (fragment != null) {
                        userFragment = (UserFragment) fragment;
                    }
            }
        }
        // Rebuilds the page list in pager order from the fields, so the adapter and the refresh
        // methods use the restored instances.
        fragments.clear();
        fragments.add(bookshelfFragment);
        fragments.add(bookCityFragment);
        fragments.add(catTabFragment);
        if (showMineTab) {
            fragments.add(userFragment);
        }

    }

    /**
     * Brings BrowserActivity forward with TAB_PAGE set to 1. With CLEAR_TOP and SINGLE_TOP, an
     * existing instance gets the intent through onNewIntent instead of a new one being created.
     */
    public static void openBookCity(Context context) {
        Intent intent = new Intent(context, BrowserActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP |
                Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("TAB_PAGE", 1);
        context.startActivity(intent);
    }

    public static void openBookCityTab(Context context) {
        Intent intent = new Intent(context, BrowserActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP |
                Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("TAB_PAGE", 1);
        context.startActivity(intent);
    }

    /**
     * Same launch as openBookCity, but TAB_PAGE is 0.
     */
    public static void openBookshelf(Context context) {
        Intent intent = new Intent(context, BrowserActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP |
                Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("TAB_PAGE", 0);
        context.startActivity(intent);
    }

    /**
     * Same launch, with TAB_PAGE 2.
     */
    public static void openCategory(Context context) {
        Intent intent = new Intent(context, BrowserActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP |
                Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("TAB_PAGE", 2);
        context.startActivity(intent);
    }

    /**
     * Same launch with any page index, passed as given without a range check.
     */
    public static void openTab(Context context, int position) {
        Intent intent = new Intent(context, BrowserActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP |
                Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("TAB_PAGE", position);
        context.startActivity(intent);
    }

    /**
     * After the library builds its tabs, the first child holds one view per tab, and each title's
     * top margin is set to minus 3 dp to pull it toward its icon. If the library built no
     * children, the method returns early.
     */
    public void setTabData(ArrayList<com.flyco.tablayout.listener.CustomTabEntity> tabData) {
        this.tabLayout.setTabData(tabData);
        if (tabLayout.getChildCount() <= 0) {
            return;
        }

        ViewGroup firstChildViewGroup = (ViewGroup) tabLayout.getChildAt(0);
        int tabChildCount = firstChildViewGroup.getChildCount();

        for (int i = 0; i < tabChildCount; i++) {
            View view = firstChildViewGroup.getChildAt(i).findViewById(R.id.tv_tab_title);
            ViewGroup.MarginLayoutParams tvLp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            tvLp.topMargin = -DensityUtil.dip2px(view.getContext(), 3);
            view.setLayoutParams(tvLp);
        }
    }

    /**
     * The guard compares the index with the pager's attached child views, not with the adapter
     * count, so an index whose page view does not exist yet is ignored.
     */
    @Override
    public void onTabSelected(int position) {
        if (viewPager != null && viewPager.getChildCount() > position) {
            viewPager.setCurrentItem(position);
        }
    }

    @Subscribe(thread = EventThread.MAIN_THREAD)
    public void changeMainPage(BusEvents.ChapterIndexEvent changeMainPageEvent) {
        // Moves to the page index carried by the event, with the same child-count guard as
        // onTabSelected.
        if (viewPager != null && viewPager.getChildCount() > changeMainPageEvent.index) {
            viewPager.setCurrentItem(changeMainPageEvent.index);
        }
    }


    public void onDialogDismiss() {
    }


    @Subscribe(tags = {@Tag("after_login")})
    public void afterLogin(UserInfo rxBusEvent) {
    }

    @Subscribe(tags = {@Tag("ALARM_TIME_OUT")})
    public void alarmTimeOut(BusEvents.ValueEvent alarmTimeOutEvent) {
    }

    public void onBookshelfRefresh() {
    }

    /**
     * Fluent setters, which only take effect when called before initView.
     */
    public NovelSDKView setShowMineTab(boolean showMineTab) {
        this.showMineTab = showMineTab;
        return this;
    }

    public NovelSDKView setShowTitleNavigation(boolean showTitleNavigation) {
        this.showTitleNavigation = showTitleNavigation;
        return this;
    }

    /**
     * Any exception from unregistering, such as when initView never registered the view, is
     * ignored so that the rest of the cleanup still runs.
     */
    public void release() {
        try {
            RxBus.get().unregister(this);
        } catch (Exception ex) {

        }
        // Stops the running downloads and then the service that initView started.
        DownloadBookService.stopDownloads();
        NovelApp.getApplication().stopService(new Intent(NovelApp.getApplication(), DownloadBookService.class));
        try {
            NovelApp.getApplication().unregisterReceiver(netReceiver);
        } catch (Exception ex) {

        }
        if (null != adAlarmIntent) {
            alarmManager.cancel(adAlarmIntent);
        }
        // Clearing activity means onAttachedToWindow skips its check, and anything else that uses
        // activity must not run after release.
        isActive = false;
        activity = null;
    }

    /**
     * Delivered on the "has_new_version" bus tag. showUpdateDialog checks the version code again,
     * so an event that is not newer shows nothing.
     */
    @Subscribe(tags = {@Tag("has_new_version")})
    public void hasNewVersion(Version version) {
        showUpdateDialog(version);
    }

    /**
     * Fades the shelf mask in (alpha 0 to 1) or out (1 to 0) over 250 ms. Visibility is set before
     * the animation starts. INVISIBLE keeps the mask's layout space.
     */
    @Subscribe(tags = {@Tag("SHOW_MASK")})
    public void controlMaskView(BusEvents.EnabledEvent maskEvent) {
        if (maskEvent.enabled) {
            maskAnimation = new AlphaAnimation(0, 1);
        } else {
            maskAnimation = new AlphaAnimation(1, 0);
        }
        maskAnimation.setDuration(250);

        shelfMask.setVisibility(maskEvent.enabled ? VISIBLE : INVISIBLE);
        shelfMask.startAnimation(maskAnimation);
    }

    @Subscribe(thread = EventThread.MAIN_THREAD)
    public void showUserMenu(RxEvents.ShowUserMenuEvent showUserMenuEvent) {
        boolean show = showUserMenuEvent.show;
    }

    /**
     * 订阅书籍排序事件
     */
    @Subscribe(thread = EventThread.MAIN_THREAD)
    public void bookSortEvent(BusEvents.BookUpdateEvent event) {
        // Refreshes only when the shown page is the bookshelf.
        refreshBookshelfPage();
    }

    /**
     * The bounds check covers a selectedTab past the list, such as a restored position 3 when the
     * mine tab is hidden and only three pages exist. Pages that are not Refreshable are left
     * alone.
     */
    void refreshCurrentPage() {
        if (selectedTab >= fragments.size()) {
            return;
        }
        Fragment currentFragment = fragments.get(selectedTab);

        if (null != currentFragment && currentFragment instanceof Refreshable) {
            ((Refreshable) currentFragment).refresh();
        }
    }

    /**
     * Same bounds check as refreshCurrentPage, and the refresh also requires the current page to
     * be a HomeBookshelfFragment.
     */
    void refreshBookshelfPage() {
        if (selectedTab >= fragments.size()) {
            return;
        }
        Fragment currentFragment = fragments.get(selectedTab);

        if (null != currentFragment
                && currentFragment instanceof Refreshable
                && currentFragment instanceof HomeBookshelfFragment
        ) {
            ((Refreshable) currentFragment).refresh();
        }
    }

    /**
     * On each connectivity broadcast that NetUtils reports as connected, every Refreshable page is
     * refreshed, not only the shown one, and a network event is posted. Disconnects are ignored.
     */
    public class NetBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (NetUtils.isConnected(context)) {
                for (BaseFragment fragment : fragments) {
                    if (fragment instanceof Refreshable) {
                        ((Refreshable) fragment).refresh();
                    }
                }
                RxEvents.onNetworkConnected();
            }
        }

    }

    /**
     * Overridable factory. showLoading calls it once and then reuses the dialog.
     */
    protected LoadingDialog createLoadingDialog() {
        return LoadingDialog.create(activity, true, null);
    }

    //显示加载dialog
    public void showLoading() {
        // Created lazily on first use, so hideLoading before any showLoading does nothing.
        if (loadingDialog == null) {
            loadingDialog = createLoadingDialog();
        }
        loadingDialog.show();
    }

    //隐藏加载dialog
    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 调用接口，联网查询有没有新版本
     */
    public void checkAppVersion() {
        // Sends the channel code, package name, the constant 1, and the version code and name. A
        // dialog is shown only when the reply has data with a non-null name and code and that code
        // is above the installed versionCode. A NameNotFoundException is ignored.
        Log.d("NovelTAG", "checkappversion");
        showLoading();
        addSubscription(apiService.checkAppUpgradeAsync(ChannelUtils.getChannelCode(NovelApp.getApplication()),
                NovelApp.getApplication().getPackageName(), 1, DeviceUtils.getVersionCode(NovelApp.getApplication()),
                DeviceUtils.getVersionName(NovelApp.getApplication()))
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(result -> {
                    Base book = (Base) result;
                    hideLoading();
                    Log.d("NovelTAG", "result :" + book);
                    try {
                        if (book != null) {
                            if (null != book.data && null != ((Version) book.data).name &&
                                    null != ((Version) book.data).code) {
                                PackageInfo info = activity.getPackageManager()
                                        .getPackageInfo(activity.getPackageName(), 0);
                                if (info.versionCode < ((Version) book.data).code) {
                                    showUpdateDialog((Version) book.data);
                                }
                            }
                        }
                    } catch (PackageManager.NameNotFoundException e) {

                    }
                }, throwable -> {
                    // Errors only hide the dialog and log; they do not set sNoticeChecked or
                    // retry.
                    hideLoading();
                    if (throwable instanceof APIException) {
                        Log.d("NovelTAG", "throwable :" + ((APIException) throwable).getCode());
                    }
                    timber.log.Timber.e("throwable = " + throwable.toString());
                }));


    }

    public void showUpdateDialog(final Version version) {
        // Checks the code again against the installed version, so a null version or one that is
        // not newer shows nothing. The fields travel to the dialog as arguments under the keys it
        // reads.
        if (version != null && DeviceUtils.getVersionCode(NovelApp.getApplication()) < version.code) {
            final FindVersionDialogFragment dialog = new FindVersionDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putString("version_num", version.name);
            bundle.putString("version_content", version.description);
            bundle.putString("download_url", version.downloadUrl);
            bundle.putInt("key_force_update_type", version.forceUpdate);
            bundle.putLong("version_file_size", version.file_size);
            dialog.setArguments(bundle);
            dialog.setUpdateListener(new UpdateClickListener(this, version, dialog));
            dialog.show(activity.getFragmentManager(), FindVersionDialogFragment.class.getSimpleName());
        }
    }

    private static void handleToken(Token token) {
    }


    private static void handleTokenError(Throwable throwable) {
    }


    /**
     * Serves the prebuilt instances in fragments. FragmentPagerAdapter calls getItem only when no
     * fragment with the page's tag is attached, which is why restoreFragments reads restored pages
     * by tag. Titles come from the four-entry titles array, so positions up to the page count stay
     * in range.
     */
    private class TabPagerAdapter extends FragmentPagerAdapter {

        public TabPagerAdapter(androidx.fragment.app.FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return NovelSDKView.this.fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getTitles()[position];
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }
}

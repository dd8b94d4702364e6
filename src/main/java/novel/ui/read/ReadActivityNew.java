/*
 * Hosts the book reader. onCreate reads a book bean from the intent, moves it to the front of the
 * read history, gives it to the presenter, and fills a CollBookBean that the PageView turns into
 * the PageController. A local book is opened at once; an online book only starts loading, and
 * pages are laid out when showChapters receives a chapter list. Taps, the bottom menu, the catalog
 * drawer, the setting dialog, volume keys, receivers and the brightness observer all drive that
 * one PageController. Night mode and full screen live in fields mirrored to ReadSettings. The
 * static nested listeners, receivers and handler keep a back reference that onDestroy clears, so
 * late callbacks find null and do nothing.
 */
package novel.ui.read;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.x.mvp.BaseApp;
import com.x.mvp.R;
import com.x.mvp.base.view.activity.ActivityView;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import novel.ExtraKeys;
import novel.NovelApp;
import novel.ad.AdListener;
import novel.data.local.prefs.ReadSettings;
import novel.data.view.adapter.CategoryAdapter;
import novel.di.NovelActivityComponent;
import novel.manager.BookCache;
import novel.manager.CollectionManager;
import novel.manager.ReadTaskManager;
import novel.read.model.bean.CollBookBean;
import novel.read.ui.dialog.ReadSettingDialog;
import novel.read.utils.BrightnessUtils;
import novel.read.utils.StatusBarUtils;
import novel.read.utils.SystemBarUtils;
import novel.read.utils.ReadTextUtils;
import novel.read.widget.ProgressBarView;
import novel.read.widget.page.ChapterItem;
import novel.read.widget.page.PageController;
import novel.read.widget.page.PageStyle;
import novel.read.widget.page.PageView;
import novel.ui.book.BookDetialActivity;
import novel.ui.dialog.AutoReadDialog;
import novel.ui.dialog.ReadMenuPopup;
import novel.ui.download.ChapterDownloadActivity;
import novel.utils.ActivityLayoutUtils;
import novel.utils.EventLogger;
import novel.utils.NetworkStatus;
import novel.utils.ScreenUtils;

import service.entity.BookDetail;
import service.entity.BookListsBean;
import service.entity.ChapterList;
import service.entity.user.UserInfo;

/**
 * 阅读界面
 */
public class ReadActivityNew extends ActivityView<ReadPresenter> implements
        ReadSettingDialog.NightModeListener, ReadSettingDialog.ReadSettingListener, ReadMenuPopup.ReadMenuListener {

    /**
     * Slide animations for the top and bottom menus. They stay null until the first toggleMenu
     * call, which loads them through initAnimations.
     */
    private Animation slideTopIn;
    private Animation slideTopOut;
    private Animation slideBottomIn;
    private Animation slideBottomOut;
    @BindView(R.id.ll_read_title)
    LinearLayout ll_read_title;
    @BindView(R.id.mTvPageTip)
    TextView mTvPageTip;
    @BindView(R.id.pr_book_catalog)
    ProgressBarView progressbar;
    @BindView(R.id.tv_book_name)
    TextView tv_book_name;
    @BindView(R.id.tv_chapter_number)
    public TextView tv_chapter_number;
    @BindView(R.id.iv_download_read)
    ImageView iv_download_read;

    @BindView(R.id.tvBookReadError)
    public TextView tvBookReadError;
    @BindView(R.id.tv_order)
    TextView tv_order;
    @BindView(R.id.ll_read_slide)
    LinearLayout ll_read_slide;
    private ReadTaskManager readConfig;
    // 日志标签
    private static final String TAG = "ReadActivity";
    // 在目录中选中当前章节
    private static final int MSG_SELECT_CATEGORY = 1;
    // 刷新当前章节
    private static final int MSG_REFRESH_CHAPTERS = 2;

    /**
     * Intent extra keys written by the static start methods. onCreate and showChapters read the
     * book bean and, when EXTRA_SKIP_CHAPTER is true, the starting chapter from
     * EXTRA_CHAPTER_INDEX.
     */
    public static final String EXTRA_BOOK_BEAN = "recommendBooksBean";
    public static final String EXTRA_CHAPTER_INDEX = "recommendCHAPTER";
    public static final String EXTRA_FROM_SD = "isFromSD";
    public static final String EXTRA_SKIP_CHAPTER = "skipChapter";

    /**
     * Request code checked in onActivityResult. A result with this code makes the activity reread
     * the full-screen setting and reapply the navigation bar.
     */
    public static final int REQUEST_CODE_SETTINGS = 1;

    @BindView(R.id.mDlSlide)
    DrawerLayout mDlSlide;
    @BindView(R.id.abl_top_menu)
    AppBarLayout mAblTopMenu;
    @BindView(R.id.mPvPage)
    PageView mPvPage;
    @BindView(R.id.mSbChapterProgress)
    SeekBar mSbChapterProgress;
    @BindView(R.id.mTvPreChapter)
    TextView mTvPreChapter;
    @BindView(R.id.mTvNextChapter)
    TextView mTvNextChapter;
    @BindView(R.id.mLlBottomMenu)
    LinearLayout mLlBottomMenu;
    @BindView(R.id.mTvCategory)
    TextView mTvCategory;
    @BindView(R.id.mTvNightMode)
    TextView mTvNightMode;
    @BindView(R.id.mTvSetting)
    TextView mTvSetting;
    @BindView(R.id.mLvCategory)
    ListView mLvCategory;

    /**
     * Registered in initPageView and unregistered in onDestroy.
     */
    private NetBroadcastReceiver netReceiver;
    CategoryAdapter categoryAdapter;
    /**
     * Catalog items in the order they are shown. The order button reverses this list in place, so
     * every row-to-chapter mapping checks ascendingOrder. It is assigned only at the end of
     * onCreate; UiHandler checks it for null.
     */
    public List<ChapterItem> chapterItems;
    /**
     * Ad type codes passed to registerAdListeners and PageAdSource.requestAd. Any other value,
     * such as the -1 used in onCreate, falls to the default branch and requests all three kinds.
     */
    public static final int AD_MEDIUM = 0;
    public static final int AD_SMALL = 1;
    public static final int AD_ONLINE = 3;

    private ReadSettingDialog settingDialog;
    public PageController pageController;
    LoadingDialog gifLoadingDialog;
    @BindView(R.id.mTvBrief)
    TextView mTvBrief;
    @BindView(R.id.mTvCommunity)
    TextView mTvCommunity;
    /**
     * Created once in initCountdownDialog; onDestroy dismisses or destroys it.
     */
    AutoReadDialog countdownDialog;
    /**
     * Drives progressbar. startProgressAnimation replaces it, and it is cancelled when running or
     * when the window detaches.
     */
    ValueAnimator progressAnimator;
    private CollBookBean collBook;
    /**
     * The three settings watched by BrightnessObserver. Its onChange compares the changed URI with
     * these fields by equals to decide which case applies. The third key is given as a raw string.
     */
    private final Uri brightnessModeUri = Settings.System
            .getUriFor(Settings.System.SCREEN_BRIGHTNESS_MODE);
    private final Uri brightnessUri = Settings.System
            .getUriFor(Settings.System.SCREEN_BRIGHTNESS);
    private final Uri brightnessAdjUri = Settings.System
            .getUriFor("screen_auto_brightness_adj");
    /**
     * Milliseconds. Two values derive from it: the countdown dialog level, 5000 / 1000 = 5, and
     * the progress animation length, 33000 - 5000 = 28000 ms.
     */
    int autoCloseDelay = 5000;
    /**
     * Both are set to the creation time in onCreate.
     */
    long startTimeMillis = 0;
    private long lastTimeMillis = 0;
    public long pageTimeMillis = 0;
    boolean flagU = true;
    boolean firstShow = true;

    private boolean flagV = true;
    /**
     * Scaled touch slop from ViewConfiguration. The ad-view touch listeners treat a release closer
     * than this to the press point as a tap and do not forward it.
     */
    private int touchSlop;
    /**
     * When false, the catalog list is reversed, so list row p maps to chapter size - p - 1. For
     * example, with 10 chapters, row 0 is chapter 9 and row 2 is chapter 7.
     */
    public boolean ascendingOrder = true;
    ReadMenuPopup moreMenuDialog;
    /**
     * Created during construction on the main thread, so its messages run there. onDestroy drops
     * its pending messages and clears its activity.
     */
    UiHandler uiHandler = new UiHandler(this);
    BatteryTimeReceiver batteryReceiver = new BatteryTimeReceiver();
    /**
     * Given a main-thread Handler, so brightness callbacks can touch the window directly.
     */
    private BrightnessObserver brightnessObserver = new BrightnessObserver(this, new Handler());
    private boolean flagCa = false;

    private boolean nightMode = false;
    private boolean fullScreen = false;
    /**
     * Guards the brightness observer so it is registered once between onStart and onStop.
     */
    private boolean observerRegistered = false;
    /**
     * One listener per ad type. Each holds the activity only through a WeakReference and routes
     * received views into the PageAdSource.
     */
    private AdListener onlineAdListener = new PageAdViewListener(this, AD_ONLINE);
    private AdListener mediumAdListener = new PageAdViewListener(this, AD_MEDIUM);
    private AdListener smallAdListener = new PageAdViewListener(this, AD_SMALL);
    /**
     * Set on received ad views so that drags over an ad still reach the page view. onDestroy
     * clears their activity.
     */
    private PageTouchListener pageTouchListener = new PageTouchListener(this);
    private DiagonalTouchListener diagonalTouchListener = new DiagonalTouchListener(this);
    private HorizontalTouchListener horizontalTouchListener = new HorizontalTouchListener(this);
    CancelListener cancelListener = new CancelListener(this);

    @Override
    protected void onCreate(Bundle instance) {
        // Requests a full-screen window before super.onCreate. Later the status bar is hidden and
        // shown again through SystemBarUtils.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(instance);
        startTimeMillis = System.currentTimeMillis();
        lastTimeMillis = startTimeMillis;
        // Lets afterLogin receive "after_login" events. It is undone in onDestroy.
        RxBus.get().register(this);
        nightMode = ReadSettings.getInstance().isNightMode();
        fullScreen = ReadSettings.getInstance().isFullScreen();
        touchSlop = ViewConfiguration.get(this).getScaledTouchSlop();
        // Filled from the intent bean before initPageView hands it to the page view, so these
        // setters must stay ahead of that call.
        collBook = new CollBookBean();

        BookListsBean recommendBooksBean = (BookListsBean) getIntent()
                .getSerializableExtra(EXTRA_BOOK_BEAN);
        // Requests all three ad types. It has an effect only when an ad provider exists and
        // NovelApp.isDebug is true.
        registerAdListeners(-1);
        if (recommendBooksBean != null) {
            // Puts this book at the head of the stored read history before anything else.
            saveReadRecord(recommendBooksBean);
            presenter.setBook(recommendBooksBean);
            collBook.setBookId(recommendBooksBean._id);
            collBook.setIsLocal(recommendBooksBean.isLocalFile);
            collBook.setIsUpdateFlag(false);
            collBook.setTitle(recommendBooksBean.title);
            collBook.setAuthor(recommendBooksBean.author);
        }

        CollectionManager.getInstance().markRecentlyRead(presenter.getBookId());

        initPageView();
        // A local file hides the online-only controls and calls prepareBook straight away. The
        // online branch only starts loading; prepareBook then runs from showChapters once a
        // chapter list arrives.
        if (recommendBooksBean.isLocalFile) {
            // 加载并显示当前章节

            mTvCommunity.setVisibility(View.GONE);
            mTvBrief.setVisibility(View.GONE);
            tvBookReadError.setVisibility(View.GONE);
            iv_download_read.setVisibility(View.GONE);
            // Storing the local path as the cover keeps getCover non-null, so onRestart never asks
            // the presenter to reload details for a local book.
            collBook.setCover(recommendBooksBean.localFilePath);

            // 刷新状态
            pageController.prepareBook();
        } else {
            // 加载数据
            presenter.loadChapters();
            presenter.loadBookDetail(presenter.getBookId());
        }

        SystemBarUtils.transparentStatusBar(this);
        tv_book_name.setText(recommendBooksBean.title);
        // 添加点击事件
        setupListeners();
        initCountdownDialog();
        // 跳转到指定章节
        if (getIntent().getBooleanExtra(EXTRA_SKIP_CHAPTER, false)) {
            // Without EXTRA_CHAPTER_INDEX this jumps to chapter 0.
            pageController.skipToChapter(getIntent().getIntExtra(EXTRA_CHAPTER_INDEX, 0));
        }
        if (nightMode) {
            // Matches the setting dialog's selected style to the night background, as the night
            // toggle does.
            settingDialog.setPageStyle(PageStyle.BG_5);
            updateNightModeUi();
        }
        mSbChapterProgress.getThumb().setColorFilter(Color.parseColor("#df2333"), PorterDuff.Mode.SRC_ATOP);
        moreMenuDialog = new ReadMenuPopup(this, recommendBooksBean.isLocalFile, presenter.getBookId());
        moreMenuDialog.setListener(this);
        // Replaces the catalog list's fast-scroll thumb image by reading the private AbsListView
        // fields mFastScroll and mThumbImage through reflection. The thumb is set to at least 24
        // by 44 dp. Any failure, such as a missing field, is caught and printed, and the default
        // thumb stays.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                Class<AbsListView> FastScroll = AbsListView.class;
                Field field = FastScroll.getDeclaredField("mFastScroll");
                field.setAccessible(true);
                Object mFastScroller = field.get(mLvCategory);
                Class<?> FastScroller = mFastScroller.getClass();
                Field fieldThumbImage = FastScroller.getDeclaredField("mThumbImage");
                fieldThumbImage.setAccessible(true);
                ImageView mThumbImage = (ImageView) fieldThumbImage.get(mFastScroller);
                mThumbImage.setImageDrawable(getResources().getDrawable(R.drawable.btn_catalogue));
                mThumbImage.setMinimumWidth(ScreenUtils.dpToPxInt(24.0F));//最小宽度
                mThumbImage.setMinimumHeight(ScreenUtils.dpToPxInt(44.0F));//最小高度
            } catch (Throwable e) {
                e.printStackTrace();
            }
            getWindow().setNavigationBarColor(Color.parseColor("#000000"));
        }
        chapterItems = new ArrayList<>();
    }

    /**
     * Hides the system bars, then closes at most one overlay per call: the top menu first,
     * otherwise the setting dialog. It returns true when it closed something.
     */
    final boolean dismissOverlays() {
        refreshSystemBars();
        if (mAblTopMenu.getVisibility() == View.VISIBLE) {
            toggleMenu(true);
            return true;
        }
        if (settingDialog.isShowing()) {
            settingDialog.dismiss();
            return true;
        }
        return false;
    }

    boolean isMenuShowing() {
        return mAblTopMenu.getVisibility() == View.VISIBLE;
    }

    /**
     * Always hides the status bar. It hides the navigation bar only when the full-screen setting
     * is on.
     */
    final void refreshSystemBars() {
        SystemBarUtils.hideStatusBar(this);
        if (fullScreen) {
            SystemBarUtils.hideNavigationBar(ReadActivityNew.this);
        }

    }

    /**
     * 与 {@link #toggleMenu(boolean)} 配合。
     */
    private void initAnimations() {
        // Loads the animations once. Later calls return here.
        if (slideTopIn != null) {
            return;
        }

        slideTopIn = AnimationUtils.loadAnimation(this, R.anim.slide_top_in);
        slideTopOut = AnimationUtils.loadAnimation(this, R.anim.slide_top_out);
        slideBottomIn = AnimationUtils.loadAnimation(this, R.anim.slide_bottom_in);
        slideBottomOut = AnimationUtils.loadAnimation(this, R.anim.slide_bottom_out);
        // The two closing animations are shortened to 200 ms; the opening ones keep their resource
        // durations.
        slideTopOut.setDuration(200);
        slideBottomOut.setDuration(200);
    }

    /**
     * Pads the top menu by the status bar height, so its content sits below the bar on KitKat and
     * later.
     */
    private void applyStatusBarPadding() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mAblTopMenu.setPadding(0, StatusBarUtils.getStatusBarHeight(), 0, 0);
        }
    }

    /**
     * Unregisters first, then registers for the three brightness URIs without descendants. Any
     * error is swallowed before observerRegistered is set, so the next onStart tries again.
     */
    private void registerBrightnessObserver() {
        try {
            if (brightnessObserver != null && !observerRegistered) {
                ContentResolver cr = getContentResolver();
                cr.unregisterContentObserver(brightnessObserver);
                cr.registerContentObserver(brightnessModeUri, false, brightnessObserver);
                cr.registerContentObserver(brightnessUri, false, brightnessObserver);
                cr.registerContentObserver(brightnessAdjUri, false, brightnessObserver);
                observerRegistered = true;
            }
        } catch (Throwable ignored) {
        }
    }

    private void initCategoryList() {
        categoryAdapter = new CategoryAdapter();
        mLvCategory.setAdapter(categoryAdapter);
        // Fast scroll is enabled here; the thumb that onCreate replaces through reflection belongs
        // to this scroller.
        mLvCategory.setFastScrollEnabled(true);
    }

    /**
     * Loads the activity_read_new layout through ActivityLayoutUtils, with a LayoutLoadListener
     * for this activity. onSort triggers it.
     */
    private void initLayoutAsync() {
        ActivityLayoutUtils.loadLayout(this, R.layout.activity_read_new,
                new LayoutLoadListener(this));
    }


    /**
     * Counterpart of refreshSystemBars. It shows the status bar, and restores the navigation bar
     * only in full-screen mode.
     */
    private void restoreSystemBars() {
        SystemBarUtils.showStatusBar(this);
        if (fullScreen) {
            SystemBarUtils.restoreNavigationBar(this);
        }
    }

    /**
     * The button shows the mode it would switch to. In night mode it shows the morning label and
     * day icon, and the reverse in day mode. It then recolors the whole menu.
     */
    private void updateNightModeUi() {
        if (nightMode) {
            mTvNightMode.setText(ReadTextUtils.getString(R.string.nb_mode_morning));
            Drawable drawable = ContextCompat.getDrawable(ReadActivityNew.this,
                    R.drawable.ic_day);
            mTvNightMode.setCompoundDrawablesWithIntrinsicBounds(null,
                    drawable, null, null);
        } else {
            mTvNightMode.setText(ReadTextUtils.getString(R.string.nb_mode_night));
            Drawable drawable = ContextCompat.getDrawable(ReadActivityNew.this,
                    R.drawable.ic_night);
            mTvNightMode.setCompoundDrawablesWithIntrinsicBounds(null,
                    drawable, null, null);
        }
        updateMenuColors();
    }

    /**
     * Only unregisters when the flag says the observer is registered. Errors are swallowed.
     */
    private void unregisterBrightnessObserver() {
        try {
            if (brightnessObserver != null && observerRegistered) {
                getContentResolver().unregisterContentObserver(brightnessObserver);
                observerRegistered = false;
            }
        } catch (Throwable ignored) {
        }
    }

    public void placeholderHook() {
        // Reloads the current chapter only when the controller's page status is 1.
        if (pageController.getPageStatus() == 1) {
            pageController.loadCurrentChapter();
        }
    }

    private void refreshPage() {
    }

    /**
     * With page status 1, the page reload is posted to uiHandler as MSG_REFRESH_CHAPTERS rather
     * than run inline. The catalog adapter is refreshed in every case.
     */
    public void refreshChapterList() {
        if (pageController.getPageStatus() == 1) {
            uiHandler.sendEmptyMessage(MSG_REFRESH_CHAPTERS);
        }
        categoryAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saves the reading position each time the activity leaves the foreground.
        pageController.saveRecord();
    }

    @Override
    protected void onRestart() {
        // Detail is reloaded only while no cover is set. Data is reinitialised only when the
        // presenter has a user.
        super.onRestart();
        refreshPage();
        if (collBook.getCover() == null) {
            presenter.loadBookDetail(presenter.getBookId());
        }
        if (presenter.getUser() != null) {
            presenter.initData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshSystemBars();
        // Posts PostBookEventRunnable 200 ms later on a main-thread Handler, after the bars are
        // hidden.
        new Handler().postDelayed(new PostBookEventRunnable(this), 200);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The brightness observer is active only between onStart and onStop.
        registerBrightnessObserver();
    }

    @Override
    protected void onStop() {
        super.onStop();
        unregisterBrightnessObserver();
    }

    public void dismissLoading() {
        if (gifLoadingDialog != null) {
            gifLoadingDialog.dismiss();
        }
    }

    /**
     * Builds the auto-read dialog once: level 5, from a 5000 ms delay, with a toolbar click
     * listener and the shared cancelListener.
     */
    public void initCountdownDialog() {
        if (countdownDialog == null) {
            countdownDialog = new AutoReadDialog(this);
            countdownDialog.setLevel(autoCloseDelay / 1000);
            countdownDialog.setOnClickListener(new ReadToolbarClickListener(this));
            countdownDialog.setOnCancelListener(cancelListener);
        }
    }

    protected void setupListeners() {
        pageController.setOnPageChangeListener(new ReadPageCallback(this));
        mSbChapterProgress
                .setOnSeekBarChangeListener(new ReadSeekBarListener(this));
        mPvPage.setTouchListener(new PageViewListener(this));
        // Maps the tapped row to a chapter index through ascendingOrder. For example, with 10
        // chapters in reverse order, row 2 opens chapter 7.
        mLvCategory.setOnItemClickListener((parent, view, position, id) -> {
            // 退出侧滑布局
            mDlSlide.closeDrawer(Gravity.START);
            // 选中点击项
            pageController.skipToChapter(ascendingOrder ? position : (chapterItems.size() - position - 1));
        });
        // When the catalog has rows, scrolls it to the current chapter using the same order
        // mapping, then closes the menu and opens the drawer. Opening in code works even though
        // initPageView locks the drawer closed.
        mTvCategory.setOnClickListener(view -> {

            if (categoryAdapter.getCount() > 0) {
                mLvCategory.setSelection(ascendingOrder ? pageController.getChapterPos() : (chapterItems.size()
                        - pageController.getChapterPos() - 1));
            }
            // 打开侧滑动栏
            toggleMenu(true);
            mDlSlide.openDrawer(Gravity.START);
        });
        // Closes the menu before showing the setting dialog. The dialog's dismiss listener hides
        // the bars again.
        mTvSetting.setOnClickListener(view -> {
            // 隐藏SystemBar
            toggleMenu(false);
            settingDialog.show();
        });
        mTvPreChapter.setOnClickListener(view -> {
            // 跳到上一章成功时更新目录选中项
            if (pageController.skipPreChapter()) {
                categoryAdapter.setSelectedPosition(ascendingOrder ? pageController.getChapterPos()
                        : (chapterItems.size() - pageController.getChapterPos() - 1));
            }
        });
        mTvNextChapter.setOnClickListener(view -> {
            // 跳到下一章成功时更新目录选中项

            if (pageController.skipNextChapter()) {
                categoryAdapter.setSelectedPosition(ascendingOrder ? pageController.getChapterPos()
                        : (chapterItems.size() - pageController.getChapterPos() - 1));
            }

        });
        // The new state is written to ReadSettings and the controller as !nightMode before the
        // field flips, so the branch below still tests the old value. Leaving night mode restores
        // the saved page style; entering it uses BG_5. values()[x.ordinal()] yields x itself.
        mTvNightMode.setOnClickListener(view -> {
            // 日夜间模式的切换
            ReadSettings.getInstance().setNightMode(!nightMode);

            pageController.setNightMode(!nightMode);
            // 更新Ui
            if (nightMode) {
                nightMode = false;
                PageStyle pageStyle = ReadSettings.getInstance().getPageStyle();
                settingDialog.setPageStyle(pageStyle);
                pageController.setPageStyle(PageStyle.values()[pageStyle.ordinal()]);
            } else {
                nightMode = true;
                settingDialog.setPageStyle(PageStyle.BG_5);
                pageController.setPageStyle(PageStyle.values()[PageStyle.BG_5.ordinal()]);
            }
            updateNightModeUi();

        });

        // Opens the chapter download screen for the presenter's book.
        mTvCommunity.setOnClickListener(view -> {
            ChapterDownloadActivity.start(this, presenter.getBook());
        });
        settingDialog.setOnDismissListener(dialog -> refreshSystemBars());
    }

    /**
     * Uses a software layer on API 11 to 17 only. It then creates the page controller from
     * collBook and locks the drawer so a swipe cannot open it; only the category button opens it.
     */
    @SuppressLint("InvalidWakeLockTag")
    protected void initPageView() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            mPvPage.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        // 获取页面加载器
        pageController = mPvPage.getPageController(collBook);
        mDlSlide.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        mDlSlide.setFocusableInTouchMode(false);



        // The setting dialog shares the page controller and reports back through the two listener
        // interfaces this activity implements. onDestroy detaches both.
        settingDialog = new ReadSettingDialog(this, pageController);
        settingDialog.setNightModeListener((ReadSettingDialog.NightModeListener) this);
        settingDialog.setReadSettingListener((ReadSettingDialog.ReadSettingListener) this);
        initCategoryList();
        updateNightModeUi();


        // One receiver handles battery changes and minute ticks. ACTION_BATTERY_CHANGED is sticky,
        // so the current level arrives soon after registration.
        IntentFilter filter = new IntentFilter();
        // 电池状态和电量变化广播
        filter.addAction(Intent.ACTION_BATTERY_CHANGED);
        // 分钟变化广播
        filter.addAction(Intent.ACTION_TIME_TICK);
        batteryReceiver.setActivity(this);
        registerReceiver(batteryReceiver, filter);

        // 注册网络变化监听
        netReceiver = new ReadActivityNew.NetBroadcastReceiver();
        IntentFilter netFilter = new IntentFilter();
        netFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(netReceiver, netFilter);
        // Uses the system default brightness when automatic brightness is saved; otherwise it
        // applies the stored manual value to this window.
        if (ReadSettings.getInstance().isBrightnessAuto()) {
            // 获取是否自动亮度
            BrightnessUtils.setDefaultBrightness(this);
        } else {
            BrightnessUtils.setBrightness(this, ReadSettings.getInstance()
                    .getBrightness());
        }

        // 如果在阅读界面，保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Posted to the page view, so the bars are hidden again after the view is attached.
        mPvPage.post(() -> {
            refreshSystemBars();
        });


        applyStatusBarPadding();

        refreshPage();
        // Installs the ad source the page view reads ad views from. onDestroy releases it.
        mPvPage.setReaderAdListener(new PageAdSource(this));

    }

    /**
     * Cancels a running animation, then animates 0 to 100 linearly, repeating forever, with each
     * frame written to progressbar. One cycle lasts 33000 - autoCloseDelay ms: 28000 ms with the
     * default 5000.
     */
    public void startProgressAnimation() {
        if (progressAnimator != null && progressAnimator.isRunning()) {
            progressAnimator.cancel();
        }
        progressAnimator = ValueAnimator.ofFloat(0, 100);
        progressAnimator.setRepeatCount(ValueAnimator.INFINITE);
        progressAnimator.setInterpolator(new LinearInterpolator());
        progressAnimator.addListener(new ProgressAnimatorListener(this));
        progressAnimator.addUpdateListener((valueAnimator) -> {
            progressbar.setProgress((Float) valueAnimator.getAnimatedValue());
        });
        progressAnimator.setDuration((33 * 1000) - autoCloseDelay).start();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Logs the measured height of the top menu each time window focus changes.
        Log.d(TAG, "onWindowFocusChanged: " + mAblTopMenu.getMeasuredHeight());

    }

    /**
     * The loading dialog is created once and reused on every later call.
     */
    public void showLoading() {
        if (gifLoadingDialog == null) {
            gifLoadingDialog = LoadingDialog.createGifLoading(this, true, null);
        }
        gifLoadingDialog.show();
    }

    /**
     * Night mode uses grey 666666 text and night icons; day mode uses 999999 text and day icons.
     * The first layer of the seek bar's progress drawable is recolored with SRC mode. This assumes
     * that drawable is a LayerDrawable, and the cast throws otherwise. invalidate forces the seek
     * bar to redraw.
     */
    public void updateMenuColors() {
        if (nightMode) {
            mTvCategory.setTextColor(ContextCompat.getColor(ReadActivityNew.this, R.color.color_666666));
            mTvNightMode.setTextColor(ContextCompat.getColor(ReadActivityNew.this, R.color.color_666666));
            mTvSetting.setTextColor(ContextCompat.getColor(ReadActivityNew.this, R.color.color_666666));
            mTvPreChapter.setTextColor(ContextCompat.getColor(ReadActivityNew.this, R.color.color_666666));
            mTvNextChapter.setTextColor(ContextCompat.getColor(ReadActivityNew.this, R.color.color_666666));
            mTvCategory.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(ReadActivityNew.this, R.drawable.ic_read_dir_night), null, null);
            mTvNightMode.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(ReadActivityNew.this, R.drawable.ic_day), null, null);
            mTvSetting.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(ReadActivityNew.this, R.drawable.ic_read_setup_night), null, null);
            ((LayerDrawable) mSbChapterProgress.getProgressDrawable()).getDrawable(0)
                    .setColorFilter(ContextCompat.getColor(ReadActivityNew.this, R.color.color_666666)
                            , PorterDuff.Mode.SRC);
            mSbChapterProgress.invalidate();
        } else {
            mTvCategory.setTextColor(ContextCompat.getColor(ReadActivityNew.this, R.color.color_999999));
            mTvNightMode.setTextColor(ContextCompat.getColor(ReadActivityNew.this, R.color.color_999999));
            mTvSetting.setTextColor(ContextCompat.getColor(ReadActivityNew.this, R.color.color_999999));
            mTvPreChapter.setTextColor(ContextCompat.getColor(ReadActivityNew.this, R.color.color_999999));
            mTvNextChapter.setTextColor(ContextCompat.getColor(ReadActivityNew.this, R.color.color_999999));
            mTvCategory.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(ReadActivityNew.this, R.drawable.ic_read_dir), null, null);
            mTvNightMode.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(ReadActivityNew.this, R.drawable.ic_night), null, null);
            mTvSetting.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(ReadActivityNew.this, R.drawable.ic_read_setup), null, null);
            ((LayerDrawable) mSbChapterProgress.getProgressDrawable()).getDrawable(0)
                    .setColorFilter(ContextCompat.getColor(ReadActivityNew.this, R.color.white), PorterDuff.Mode.SRC);
            mSbChapterProgress.invalidate();

        }
    }


    @Subscribe(tags = {@Tag("after_login")})
    public void afterLogin(UserInfo event) {
        presenter.stopTimer();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The status bar is hidden after any returned result, not only after settings.
        SystemBarUtils.hideStatusBar(this);
        // When the full-screen setting changed while away, the field is updated. The navigation
        // bar is then hidden or shown to match.
        if (requestCode == REQUEST_CODE_SETTINGS) {
            boolean isFullScreen = ReadSettings.getInstance().isFullScreen();
            if (fullScreen != isFullScreen) {
                fullScreen = isFullScreen;
                refreshPage();
            }
            if (fullScreen) {
                SystemBarUtils.hideNavigationBar(this);
            } else {
                SystemBarUtils.showNavigationBar(this);
            }
        }
    }

    /**
     * Unregisters both receivers and drops pending handler messages. It clears the back references
     * held by the static helpers and dialogs, then closes the book. pageController ends as null,
     * which the handler, receivers and ad source each check for.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // 取消RxBus
        RxBus.get().unregister(this);
        // 注销广播
        unregisterReceiver(batteryReceiver);
        batteryReceiver.setActivity(null);
        unregisterReceiver(netReceiver);
        uiHandler.removeMessages(MSG_SELECT_CATEGORY);
        uiHandler.removeMessages(MSG_REFRESH_CHAPTERS);
        uiHandler.setActivity(null);
        if (countdownDialog != null) {
            // A showing countdown dialog is dismissed; one that is not showing is destroyed.
            if (countdownDialog.isShowing()) {
                countdownDialog.dismiss();
            } else {
                countdownDialog.destroy();
            }
            countdownDialog.setOnCancelListener((DialogInterface.OnCancelListener) null);
            if (cancelListener != null) {
                cancelListener.activity = null;
            }
        }
        if (horizontalTouchListener != null) {
            horizontalTouchListener.setActivity(null);
        }
        if (diagonalTouchListener != null) {
            diagonalTouchListener.setActivity(null);
        }
        if (pageTouchListener != null) {
            pageTouchListener.setActivity(null);
        }
        if (brightnessObserver != null) {
            brightnessObserver.setActivity(null);
        }
        if (mLvCategory != null) {
            mLvCategory.setAdapter(null);
        }
        if (settingDialog != null) {
            settingDialog.setReadSettingListener((ReadSettingDialog.ReadSettingListener) null);
            settingDialog.setNightModeListener((ReadSettingDialog.NightModeListener) null);
            settingDialog.release();
        }
        if (moreMenuDialog != null) {
            moreMenuDialog.setListener((ReadMenuPopup.ReadMenuListener) null);
        }
        if (mPvPage != null && mPvPage.adCallback != null && mPvPage.adCallback instanceof PageAdSource) {
            ((PageAdSource) mPvPage.adCallback).release();
        }
        pageController.closeBook();
        pageController = null;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (progressAnimator != null && progressAnimator.isRunning()) {
            progressAnimator.cancel();
        }
    }

    /**
     * With volume-key paging on, volume up and down turn the page and return the controller's
     * result. In every other case the key goes to default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 开启音量键翻页时，用音量键翻页
        boolean volumeKeys = ReadSettings.getInstance().isVolumeTurnPage();
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                if (volumeKeys) {
                    return pageController.skipToPrePage();
                }
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                if (volumeKeys) {
                    return pageController.skipToNextPage();
                }
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_read_new;
    }

    /**
     * ReadMenuPopup callback: adds the book to the shelf through the presenter.
     */
    @Override
    public void onArrange() {
        presenter.addBookToShelf();
    }

    @Override
    public void onSort() {
        initLayoutAsync();
    }

    @Override
    public void onCacheManagement() {
        BookDetialActivity.startActivityNewTask(ReadActivityNew.this, presenter.getBookId());
    }

    @Override
    public void onUpload() {
        presenter.showSourceList(pageController.bookSource.getSourceId());
    }

    /**
     * Starting auto-read closes one overlay, restarts the progress bar cycle and keeps the screen
     * on.
     */
    @Override
    public void onReadStart() {
        dismissOverlays();
        startProgressAnimation();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Mode 5 turns night mode on and selects BG_5 in the dialog; any other mode turns it off. The
     * result goes to the controller, ReadSettings and the menu UI.
     */
    @Override
    public void onNightModeChanged(int mode) {
        if (mode == 5) {
            nightMode = true;
            settingDialog.setPageStyle(PageStyle.BG_5);

        } else {
            nightMode = false;
        }
        pageController.setNightMode(nightMode);
        ReadSettings.getInstance().setNightMode(nightMode);
        updateNightModeUi();
    }

    /**
     * One handler for the title-bar buttons, dispatched by view id. The listen button does
     * nothing.
     */
    @OnClick({R.id.tvBookReadError, R.id.ivBack,
            R.id.tv_order, R.id.iv_listen_read, R.id.iv_download_read, R.id.iv_more_readtitle})
    void onMenuClick(View view) {
        int id = view.getId();
        if (id == R.id.tvBookReadError) {
            presenter.showSourceList(pageController.bookSource.getSourceId());
        } else if (id == R.id.ivBack) {
            presenter.checkAddShelf();

        } else if (id == R.id.tv_order) {
            // Rows are reversed only when the presenter has chapters. reverseSelection gets the
            // size before the list is reversed and handed back to the adapter. The order flag and
            // label flip in every case.
            if (presenter.chapterList != null &&
                    presenter.chapterList.chapters != null
                    && presenter.chapterList.chapters.size() > 0) {
                categoryAdapter.reverseSelection(chapterItems.size());
                Collections.reverse(chapterItems);
                categoryAdapter.setChapters(chapterItems);
            }
            ascendingOrder = ! ascendingOrder;
            if (ascendingOrder) {
                tv_order.setText("正序");
                Drawable drawable = getResources().getDrawable(R.drawable.ic_catalog_order);
                // setCompoundDrawables does not size the drawable, so bounds come from its minimum
                // size first.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv_order.setCompoundDrawables(drawable, null, null, null);
            } else {
                tv_order.setText("倒序");
                Drawable drawable = getResources().getDrawable(R.drawable.ic_catalog_order_reverse);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv_order.setCompoundDrawables(drawable, null, null, null);
            }
        } else if (id == R.id.iv_listen_read) {
            // 听书按钮不做处理
        } else if (id == R.id.iv_download_read) {
            ChapterDownloadActivity.start(this, presenter.getBook());
        } else if (id == R.id.iv_more_readtitle) {
            moreMenuDialog.showAt(ll_read_title);
        }
    }

    /**
     * Flips both menus between shown and hidden with the slide animations. Hiding also hides the
     * page tip.
     */
    void toggleMenu(final boolean hideStatusBar) {

        initAnimations();
        if (mAblTopMenu.getVisibility() == View.VISIBLE) {
            // 关闭
            mAblTopMenu.startAnimation(slideTopOut);
            mLlBottomMenu.startAnimation(slideBottomOut);
            mAblTopMenu.setVisibility(View.GONE);
            mLlBottomMenu.setVisibility(View.GONE);
            mTvPageTip.setVisibility(View.GONE);
        } else {
            mAblTopMenu.setVisibility(View.VISIBLE);
            mLlBottomMenu.setVisibility(View.VISIBLE);
            mAblTopMenu.startAnimation(slideTopIn);
            mLlBottomMenu.startAnimation(slideBottomIn);
        }
    }

    /**
     * The seek bar max is size - 1, or 0 for an empty list. The start comes from the intent when
     * the skip flag is set; otherwise it is one below the saved read position when that is at
     * least 2. For example, saved 5 gives 4, and saved 1 gives 0. The list then goes to the loader
     * and prepareBook lays out pages.
     */
    public void showChapters(List<ChapterList.BookChapter> chapters) {
        mSbChapterProgress.setMax(Math.max(0, chapters.size() - 1));
        int[] ints = BookCache.getInstance().getReadPosition(presenter.getBookId());
        if (getIntent().getBooleanExtra(EXTRA_SKIP_CHAPTER, false)) {
            mSbChapterProgress.setProgress(getIntent().getIntExtra(EXTRA_CHAPTER_INDEX, 0));
        } else {
            if (ints != null && ints.length > 0 && ints[0] >= 2) {
                mSbChapterProgress.setProgress(ints[0] - 1);
            } else {
                mSbChapterProgress.setProgress(0);
            }
        }
        pageController.getChapterLoader().setChapterList(chapters);
        pageController.prepareBook();
    }

    /**
     * Keeps up to 20 recently read books as JSON under READRECORDID. An existing entry with the
     * same _id is removed, and break ends the loop so the for-each never continues after the
     * removal. The book is then inserted at index 0. With 20 stored and a new id, the list grows
     * to 21 and index 20 is dropped.
     */
    public void saveReadRecord(BookListsBean bookListsBean) {
        List<BookListsBean> readRecordList;
        String recordJson = EventLogger.getInstance().getString("READRECORDID", null);
        Gson gson = new Gson();
        if (!TextUtils.isEmpty(recordJson)) {
            Type type = new BookListsTypeToken(this).getType();
            readRecordList = gson.fromJson(recordJson, type);

            for (BookListsBean bean : readRecordList) {
                if (bean._id.equals(bookListsBean._id)) {
                    readRecordList.remove(bean);
                    break;
                }
            }
        } else {
            readRecordList = new ArrayList<>();
        }
        readRecordList.add(0, bookListsBean);
        if (readRecordList.size() > 20) {
            if (readRecordList.get(20) != null) {
                readRecordList.remove(20);
            }
        }
        EventLogger.getInstance().putString("READRECORDID", gson.toJson(readRecordList));
    }


    /**
     * Asks the ad provider for the given ad type, or for all three on any other code. It does
     * nothing unless a provider exists and NovelApp.isDebug is true.
     */
    final void registerAdListeners(int adtype) {
        if (NovelApp.getInstance().getAdProvider() != null && NovelApp.isDebug) {
            switch (adtype) {
                case AD_MEDIUM:
                    NovelApp.getInstance().getAdProvider().loadMediumAd(this, mediumAdListener);
                    break;
                case AD_ONLINE:
                    NovelApp.getInstance().getAdProvider().loadOnlineAd(this, onlineAdListener);
                    break;
                case AD_SMALL:
                    NovelApp.getInstance().getAdProvider().loadSmallAd(this, smallAdListener);
                    break;
                default:
                    NovelApp.getInstance().getAdProvider().loadMediumAd(this, mediumAdListener);
                    NovelApp.getInstance().getAdProvider().loadOnlineAd(this, onlineAdListener);
                    NovelApp.getInstance().getAdProvider().loadSmallAd(this, smallAdListener);
                    break;
            }
        } else {
            return;
        }
    }

    /**
     * Set on ad views. Press and move events are always forwarded to the page view. A release is
     * forwarded only when the finger moved at least touchSlop on x or y; with slop 8, a 5 by 3
     * movement counts as a tap. It returns false except when a forwarded release is consumed.
     */
    private static class PageTouchListener implements View.OnTouchListener {
        float downX;
        float downY;
        ReadActivityNew activity;

        public PageTouchListener(ReadActivityNew activity) {
            this.activity = activity;
        }

        public void setActivity(ReadActivityNew activity) {
            this.activity = activity;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getX();
                    downY = event.getY();
                    if (activity != null && activity.mPvPage != null) {
                        activity.mPvPage.onTouchEvent(event);
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (activity != null && activity.mPvPage != null) {
                        activity.mPvPage.onTouchEvent(event);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if (activity != null && activity.mPvPage != null) {
                        if (Math.abs(downX - event.getX()) < activity.touchSlop &&
                                Math.abs(downY - event.getY()) < activity.touchSlop) {

                        } else {
                            return activity.mPvPage.onTouchEvent(event);
                        }
                    }
                    break;
            }
            return false;
        }
    }

    /**
     * Same rule as PageTouchListener: a release is forwarded only when movement on either axis
     * reaches touchSlop. It is attached to views from the online ad type.
     */
    private static class DiagonalTouchListener implements View.OnTouchListener {
        float downX;
        float downY;
        ReadActivityNew activity;

        public DiagonalTouchListener(ReadActivityNew activity) {
            this.activity = activity;
        }

        public void setActivity(ReadActivityNew activity) {
            this.activity = activity;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getX();
                    downY = event.getY();
                    if (activity != null && activity.mPvPage != null) {
                        activity.mPvPage.onTouchEvent(event);
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (activity != null && activity.mPvPage != null) {
                        activity.mPvPage.onTouchEvent(event);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if (activity != null && activity.mPvPage != null) {
                        if (Math.abs(downX - event.getX()) < activity.touchSlop &&
                                Math.abs(downY - event.getY()) < activity.touchSlop) {
                        } else {
                            return activity.mPvPage.onTouchEvent(event);
                        }
                    }
                    break;
            }
            return false;
        }
    }

    /**
     * Only horizontal movement counts here. A release with x movement under touchSlop is a tap,
     * however far the finger moved vertically.
     */
    private static class HorizontalTouchListener implements View.OnTouchListener {
        float downX;
        float downY;
        ReadActivityNew activity;

        public HorizontalTouchListener(ReadActivityNew activity) {
            this.activity = activity;
        }

        public void setActivity(ReadActivityNew activity) {
            this.activity = activity;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getX();
                    downY = event.getY();
                    if (activity != null && activity.mPvPage != null) {
                        activity.mPvPage.onTouchEvent(event);
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (activity != null && activity.mPvPage != null) {
                        activity.mPvPage.onTouchEvent(event);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if (activity != null && activity.mPvPage != null) {
                        if (Math.abs(downX - event.getX()) < activity.touchSlop) {
                        } else {
                            return activity.mPvPage.onTouchEvent(event);
                        }
                    }
                    break;
            }
            return false;
        }
    }

    /**
     * Ad source read by the page view. It stores views that PageAdViewListener hands in. In debug
     * builds each getter creates one placeholder ImageView on the application context and keeps
     * returning it. Otherwise each call asks the provider for a new view while the activity is
     * set. Without a provider, a getter returns whatever was stored, which may be null.
     */
    private static class PageAdSource implements PageView.PageAdCallback {
        private int mediumAdSlot = 0;
        private int smallAdSlot = 0;
        private int defaultAdSlot = 0;
        private View smallAdView;
        private View midAdView;
        private View bigAdView;
        public ReadActivityNew activity;
        View coverView;

        public PageAdSource(ReadActivityNew activity) {
            this.activity = activity;
            // The cover page layout is inflated once and disabled.
            coverView = LayoutInflater.from(this.activity).inflate(R.layout.layout_coverpage, null, false);
            coverView.setEnabled(false);
        }

        @Override
        public View getMiddleAdView() {
            if (NovelApp.getInstance().getAdProvider() != null) {
                if (NovelApp.isDebug) {
                    if (midAdView == null) {
                        midAdView = new ImageView(BaseApp.getApplication());
                    }
                } else {
                    if (activity != null) {
                        midAdView = NovelApp.getInstance().getAdProvider().createMiddleAdView(activity);
                    }
                }
            }
            return midAdView;
        }

        @Override
        public void setBigAdView(View view) {
            bigAdView = view;
        }

        @Override
        public void setSmallAdView(View view) {
            smallAdView = view;
        }

        @Override
        public View getSmallAdView() {
            if (NovelApp.getInstance().getAdProvider() != null) {
                if (NovelApp.isDebug) {
                    if (smallAdView == null) {
                        smallAdView = new ImageView(BaseApp.getApplication());
                    }
                } else {
                    if (activity != null) {
                        smallAdView = NovelApp.getInstance().getAdProvider().createSmallAdView(activity);
                    }
                }
            }
            return smallAdView;
        }

        @Override
        public View getBigAdView() {
            if (NovelApp.getInstance().getAdProvider() != null) {
                if (NovelApp.isDebug) {
                    if (bigAdView == null) {
                        bigAdView = new ImageView(BaseApp.getApplication());
                    }
                } else {
                    if (activity != null) {
                        bigAdView = NovelApp.getInstance().getAdProvider().createBigAdView(activity);
                    }
                }
            }
            return bigAdView;
        }

        @Override
        public View getCoverView() {
            return coverView;
        }

        /**
         * Follows the activity's night flag, and is false after release.
         */
        @Override
        public boolean isNightMode() {
            if (activity != null) {
                return activity.nightMode;
            } else {
                return false;
            }
        }

        @Override
        public void refresh() {

        }

        /**
         * Called from onDestroy, so getters and requests stop using the activity.
         */
        public void release() {
            activity = null;
        }

        /**
         * Returns the title of the chapter after the current one, with a prefix. It returns an
         * empty string when no next chapter exists: with 10 chapters at position 9, size 10 is not
         * greater than 10.
         */
        @Override
        public String getNextChapterTip() {
            if (activity != null && activity.presenter != null && activity.pageController != null) {
                ReadPresenter presenter = (ReadPresenter) activity.presenter;
                PageController pageController = activity.pageController;
                ChapterList chapterList = presenter.chapterList;
                if (chapterList != null && pageController != null
                        && chapterList.chapters != null && chapterList.chapters.size() > pageController.getChapterPos() + 1) {
                    return "下一章：" + chapterList.chapters.get(pageController.getChapterPos() + 1).title;
                }
            }
            return "";
        }

        @Override
        public void setMiddleAdView(View view) {
            midAdView = view;
        }

        @Override
        public void requestAd(int adtype) {
            if (activity != null) {
                activity.registerAdListeners(adtype);
            }
        }

        /**
         * Maps "smallad" and "mediumad" to their slot fields. Any other tag gets defaultAdSlot.
         */
        @Override
        public int adSlotFor(String tag) {
            switch (tag) {
                case "smallad":
                    return smallAdSlot;
                case "mediumad":
                    return mediumAdSlot;
            }
            return defaultAdSlot;
        }
    }

    /**
     * Runs when the auto-read dialog is cancelled: it hides the bars and restarts the progress
     * animation. onDestroy clears its activity.
     */
    private static class CancelListener implements DialogInterface.OnCancelListener {
        ReadActivityNew activity;

        public CancelListener(ReadActivityNew activity) {
            this.activity = activity;
        }

        @Override
        public void onCancel(DialogInterface dialog) {
            if (activity != null) {
                activity.refreshSystemBars();
                activity.startProgressAnimation();
            }
        }
    }

    static class PageAdViewListener implements AdListener {
        private WeakReference<ReadActivityNew> activityRef;
        private int adType;

        @Override
        public void OnAdViewReceived(List<? extends View> list) {
            ReadActivityNew activity = activityRef.get();
            if (activity != null && list != null && list.size() > 0 && list.get(0) != null) {
                switch (adType) {
                    case AD_MEDIUM:
                        if (activity.mPvPage != null
                                && activity.mPvPage.adCallback != null) {
                            activity.mPvPage.adCallback.setSmallAdView(list.get(0));
                            list.get(0).setOnTouchListener(activity.pageTouchListener);
                        }
                        break;
                    case AD_ONLINE:
                        if (activity.mPvPage != null
                                && activity.mPvPage.adCallback != null) {
                            activity.mPvPage.adCallback.setMiddleAdView(list.get(0));
                            list.get(0).setOnTouchListener(activity.diagonalTouchListener);
                        }
                        break;
                    case AD_SMALL:
                        if (activity.mPvPage != null
                                && activity.mPvPage.adCallback != null) {
                            activity.mPvPage.adCallback.setBigAdView(list.get(0));
                            list.get(0).setOnTouchListener(activity.horizontalTouchListener);
                        }
                        break;
                    default:
                        break;
                }
            }
        }

        /**
         * The remaining AdListener callbacks are no-ops.
         */
        @Override
        public void onAdFailed(String error) {

        }

        @Override
        public void onAdReceived(List ads) {

        }

        @Override
        public void onAdDisplay() {

        }

        @Override
        public void onADClosed(View view) {

        }

        @Override
        public void onAdClick() {

        }

        public PageAdViewListener(ReadActivityNew activity, int type) {
            this.activityRef = new WeakReference<>(activity);
            this.adType = type;
        }
    }

    /**
     * In full-screen mode a visible menu is not collapsed and falls through. Otherwise back closes
     * the menu, the setting dialog or the drawer, one per press. When none applies,
     * presenter.checkAddShelf runs instead of the default back handling.
     */
    @Override
    public void onBackPressed() {
        if (mAblTopMenu.getVisibility() == View.VISIBLE) {
            // 非全屏下才收缩，全屏下直接退出
            if (! ReadSettings.getInstance().isFullScreen()) {
                toggleMenu(true);
                return;
            }
        } else if (settingDialog.isShowing()) {
            settingDialog.dismiss();
            return;
        } else if (mDlSlide.isDrawerOpen(Gravity.START)) {
            mDlSlide.closeDrawer(Gravity.START);
            return;
        }

        presenter.checkAddShelf();
    }

    /**
     * Opens a book that is not from SD with no chapter jump.
     */
    public static void start(Context context, BookListsBean recommendBooksBean) {
        startWithSource(context, recommendBooksBean, false);
    }

    /**
     * Opens the book and jumps to the given chapter index through the skip-chapter extras.
     */
    public static void startAtChapter(Context context, BookListsBean recommendBooksBean, int chapter) {

        context.startActivity(new Intent(context, ReadActivityNew.class)
                .putExtra(EXTRA_BOOK_BEAN, recommendBooksBean)
                .putExtra(EXTRA_SKIP_CHAPTER, true)
                .putExtra(EXTRA_FROM_SD, false)
                .putExtra(EXTRA_CHAPTER_INDEX, chapter));

    }

    /**
     * Converts the detail to a list bean and forwards source and tag extras.
     */
    public static void startFromDetail(Context context, BookDetail book, String source, String tag) {
        BookListsBean bookListsBean = book.buildBean();
        startWithExtras(context, bookListsBean, false, source, tag);
    }

    /**
     * Returns the same intent as start without launching it.
     */
    public static Intent createIntent(Context context, BookListsBean recommendBooksBean) {
        return new Intent(context, ReadActivityNew.class)
                .putExtra(EXTRA_BOOK_BEAN, recommendBooksBean)
                .putExtra(EXTRA_FROM_SD, false);
    }

    public static void startWithSource(Context context, BookListsBean recommendBooksBean, boolean isFromSD) {

        context.startActivity(new Intent(context, ReadActivityNew.class)
                .putExtra(EXTRA_BOOK_BEAN, recommendBooksBean)
                .putExtra(EXTRA_FROM_SD, isFromSD));

    }

    /**
     * Like startWithSource, plus source and tag extras from ExtraKeys.
     */
    public static void startWithExtras(Context context, BookListsBean recommendBooksBean, boolean isFromSD, String source, String tag) {
        context.startActivity(new Intent(context, ReadActivityNew.class)
                .putExtra(EXTRA_BOOK_BEAN, recommendBooksBean)
                .putExtra(EXTRA_FROM_SD, isFromSD)
                .putExtra(ExtraKeys.EXTRA_SOURCE, source)
                .putExtra(ExtraKeys.EXTRA_TAG, tag));

    }

    /**
     * Casts the activity component to NovelActivityComponent and injects this activity.
     */
    @Override
    protected void getTimeSinceBackground() {
        ((NovelActivityComponent) getActivityComponent()).inject(this);
    }

    /**
     * Main-thread handler with a settable back reference. MSG_SELECT_CATEGORY scrolls the catalog
     * to the current chapter using the order mapping. MSG_REFRESH_CHAPTERS reloads the page. Each
     * case checks the activity and controller for null first.
     */
    static class UiHandler extends Handler {
        public ReadActivityNew activity;

        public UiHandler(ReadActivityNew act) {
            activity = act;
        }

        public void setActivity(ReadActivityNew act) {
            activity = act;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            PageController pageController;
            switch (msg.what) {
                case MSG_SELECT_CATEGORY:
                    if (activity != null && activity.pageController != null
                            && activity.chapterItems != null) {
                        pageController = activity.pageController;
                        activity.mLvCategory.setSelection(
                                activity.ascendingOrder ? pageController.getChapterPos() :
                                        (activity.chapterItems.size() - activity.pageController.getChapterPos() - 1));
                    }
                    break;
                case MSG_REFRESH_CHAPTERS:
                    if (activity != null && activity.pageController != null) {
                        activity.pageController.reloadPage();
                    }
                    break;
            }
        }
    }

    /**
     * When a connectivity change leaves a network available and the receiving context is this
     * activity, it stops the presenter's timer.
     */
    public static class NetBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            //如果有网络可用
            if (NetworkStatus.isNetworkAvailable(context)) {
                if (context instanceof ReadActivityNew) {
                    ReadActivityNew activity = (ReadActivityNew) context;
                    if (activity.presenter != null) {
                        activity.presenter.stopTimer();
                    }
                }
            }
        }
    }


    /**
     * A battery change pushes the "level" extra, or 0 when absent, to the controller. Each minute
     * tick refreshes the page clock. It does nothing once onDestroy clears the activity.
     */
    private static class BatteryTimeReceiver extends BroadcastReceiver {
        public ReadActivityNew activity;

        public void setActivity(ReadActivityNew act) {
            activity = act;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(Intent.ACTION_BATTERY_CHANGED)) {
                int level = intent.getIntExtra("level", 0);
                if (activity != null && activity.pageController != null) {
                    activity.pageController.updateBattery(level);
                }
            } else if (intent.getAction().equals(Intent.ACTION_TIME_TICK)) {
                if (activity != null && activity.pageController != null) {
                    activity.pageController.updateTime();
                }
            }
        }
    }

    /**
     * Reacts to system brightness changes only while the setting dialog follows system brightness,
     * and ignores self changes. In manual mode it copies the new system value onto the window; in
     * automatic mode an adjustment resets the window to default brightness.
     */
    private static class BrightnessObserver extends ContentObserver {
        ReadActivityNew activity;

        public BrightnessObserver(ReadActivityNew activity, Handler handler) {
            super(handler);
            this.activity = activity;
        }

        public void setActivity(ReadActivityNew act) {
            activity = act;
        }

        @Override
        public void onChange(boolean selfChange) {
            // The single-argument callback passes a null URI, which matches none of the three
            // fields and reaches the last branch.
            this.onChange(selfChange, null);
        }

        @Override
        public void onChange(boolean selfChange, Uri uri) {
            super.onChange(selfChange);
            ReadActivityNew act = activity;
            if (selfChange || act == null) {
                return;
            }
            if (act.settingDialog.isFollowSystemBrightness()) {
                if (act.brightnessModeUri.equals(uri)) {
                    // 亮度模式改变
                    Log.d(TAG, "亮度模式改变");
                } else if (act.brightnessUri.equals(uri)
                        && ! BrightnessUtils.isAutoBrightness(act)) {
                    // 亮度调整 而且 是手动模式
                    Log.d(TAG, "亮度模式为手动模式 值改变");
                    BrightnessUtils.setBrightness(
                            act,
                            BrightnessUtils.getScreenBrightness(act));
                } else if (act.brightnessAdjUri.equals(uri)
                        && BrightnessUtils.isAutoBrightness(act)) {
                    // 亮度调整 而且 是自动模式
                    Log.d(TAG, "亮度模式为自动模式 值改变");
                    BrightnessUtils.setDefaultBrightness(act);
                } else {
                    // 如果是其他改变
                    Log.d(TAG, "亮度调整 其他");
                }
            }
        }
    }

}

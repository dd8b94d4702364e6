/*
 * Application singleton built on BaseApp, whose setters return getInstance() so they can be
 * chained. init creates the database helper and starts a background load of saved book lists into
 * it. It then registers the object on RxBus and initializes preferences on a background task. The
 * @Subscribe methods react to bus events by fetching the API from the Dagger app component,
 * restarting the download service or saving chapter lists through ChapterSaver. The static
 * application field must be set before init or initComponent, which pass it on.
 */
package novel;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.x.mvp.BaseApp;
import com.x.mvp.component.ActivityComponent;
import com.x.mvp.component.FragmentComponent;
import com.x.mvp.di.module.ActivityModule;
import com.x.mvp.di.module.FragmentModule;
import com.x.mvp.utils.ToastUtils;
import com.yuyh.library.imgsel.common.ImageLoader;

import http.di.module.HttpModule;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import novel.ad.AdProvider;
import novel.ad.AdProviderWrapper;
import novel.db.XsDatabaseHelper;
import novel.di.NovelAppComponent;
import novel.di.DaggerActivityComponent;
import novel.di.DaggerAppComponent;
import novel.di.DaggerFragmentComponent;
import novel.di.module.AppModule;
import novel.manager.BusEvents;
import novel.service.DownloadBookService;
import novel.utils.EventLogger;
import novel.utils.NetworkStatus;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import service.entity.ChapterList;
import service.entity.user.AdFreeConfig;

public class NovelApp extends BaseApp {
    private boolean initialized = false;
    public static boolean isDebug;
    XsDatabaseHelper databaseHelper;

    /**
     * Static, so every caller sees the same wrapper; set by setAdProvider and null until then.
     */
    public static AdProviderWrapper adProvider;
    private AdFreeConfig adFreeConfig;

    static Application getAppContext() {
        return application;
    }

    /**
     * Creates a NovelApp lazily when the inherited static instance is null; if that instance holds
     * another BaseApp subclass, the cast throws ClassCastException.
     */
    public static NovelApp getInstance() {
        if (instance == null) {
            instance = new NovelApp();
        }
        return (NovelApp) instance;
    }

    /**
     * Uses reflection in two independent try blocks, so a failure in the first still lets the
     * second run; exceptions are only printed.
     */
    private void hideHiddenApiWarning() {
        try {
            Class<?> clazz = Class.forName("android.content.pm.PackageParser$Package");
            Constructor<?> constructor = clazz.getDeclaredConstructor(String.class);
            constructor.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Fetches the current ActivityThread through its static currentActivityThread method and
        // sets its mHiddenApiWarningShown flag to true.
        try {
            Class clazz = Class.forName("android.app.ActivityThread");
            Method method = clazz.getDeclaredMethod("currentActivityThread");
            method.setAccessible(true);
            Object activityThread = method.invoke(null);
            Field mHiddenApiWarningShown = clazz.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a toast when the network is down, but asks the app component for the API either way.
     */
    @Subscribe(thread = EventThread.MAIN_THREAD)
    public void addBook(BusEvents.NameCountEvent event) {
        if (!NetworkStatus.isNetworkAvailable(application)) {
            ToastUtils.showToast("网络不可用，请检查网络");
        }
        ((NovelAppComponent) appComponent).getApi();
    }

    @Override
    protected void initComponent(){
        // Every module receives the static application, so setApplication must have run before
        // this.
        appComponent = DaggerAppComponent.builder()
                .appModule(new com.x.mvp.di.module.AppModule(application))
                .httpModule(new HttpModule(application))
                .novelAppModule(new AppModule(application))
                .build();
    }

    public NovelApp setApplication(Application application){
        this.application = application;
        return getInstance();
    }

    public NovelApp setAdProvider(AdProvider provider){
        adProvider = new AdProviderWrapper(provider);
        return getInstance();
    }

    public AdProvider getAdProvider() {
        return adProvider;
    }

    public AdFreeConfig getAdFreeConfig() {
        return adFreeConfig;
    }

    public novel.db.XsDatabaseHelper getDatabaseHelper() {
        return databaseHelper;
    }

    /**
     * True when the API's getBookLists() returns null, when no AdFreeConfig is set, or when its
     * adIsOpen is 1; for example, non-null lists with adIsOpen 0 give false.
     */
    public boolean shouldShowAd() {
        return ((NovelAppComponent) appComponent).getApi().getBookLists() == null || adFreeConfig == null || adFreeConfig.adIsOpen == 1;
    }

    @Override
    public void init() {
        super.init();
        timber.log.Timber.d("XApplication onCreate");

        // Created before loadBookLists because BookListsLoader reads getDatabaseHelper() on the io
        // thread and would otherwise get null.
        databaseHelper = new XsDatabaseHelper(application, new Gson());
        hideHiddenApiWarning();
        loadBookLists();
        // Registration routes bus events to the @Subscribe methods below.
        RxBus.get().register(this);
        // initPreferences runs on a background thread, so EventLogger, which sysBooks and
        // sysBooksAdd use, is ready only after this task has run.
        AsyncTask.execute(new PreferenceInitTask(this));

        // 完成图片选择模块初始化
        com.yuyh.library.imgsel.ISNav.getInstance().init(new ImageLoader() {
            @Override
            public void displayImage(Context context, String path, ImageView imageView) {
                com.bumptech.glide.Glide.with(context).load(path).into(imageView);
            }
        });
    }

    protected void initPreferences() {
        // The preferences file is named after the package (package com.example gives
        // com.example_preference) and is opened with MODE_MULTI_PROCESS.
        EventLogger.init(application, application.getPackageName() + "_preference", Context.MODE_MULTI_PROCESS);
    }

    public NovelApp setDebug(boolean debug) {
        isDebug = debug;
        return getInstance();
    }

    public boolean isTestMode() {
        return false;
    }

    public void loadBookLists() {
        // The loader runs on Schedulers.io(). The callbacks ignore its results and log its errors.
        Observable.create(new BookListsLoader(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe(s -> {
        }, e -> {
            timber.log.Timber.e(e, "Failed to load book lists");
        }, () -> {
        });
    }

    public void setAdFreeConfig(AdFreeConfig adFreeConfig) {
        this.adFreeConfig = adFreeConfig;
    }

    @Override
    public void onTrimMemory(Context context, long level) {
    }

    @Subscribe(thread = EventThread.MAIN_THREAD)
    public void readBook(BusEvents.RangeEvent e) {
    }

    @Subscribe(thread = EventThread.MAIN_THREAD)
    public void reStartService(BusEvents.ReaderScrollEvent event) {
        // Builds an explicit Intent for DownloadBookService and hands it to the service's own
        // startService helper.
        Intent service = new Intent(application, DownloadBookService.class);
        DownloadBookService.startService(application, service);
    }

    @Subscribe(thread = EventThread.MAIN_THREAD)
    public void saveChapterLst(ChapterList chapterList) {
        // The save runs on Schedulers.io(); the callbacks are delivered on the main thread and all
        // do nothing, the error callback included.
        Observable.create(new ChapterSaver(this, chapterList)).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(s -> {
        }, e -> {
        }, () -> {
        });
    }

    /**
     * The string payload is not read: the handler resets the addbookself counter to 0 and asks the
     * API for book lists; sysBooksAdd does the same for its own tag.
     */
    @Subscribe(tags = {
            @Tag("SYS_BOOKS")})
    public void sysBooks(String books) {
        EventLogger.getInstance().putInt("addbookself", 0);
        ((NovelAppComponent) appComponent).getApi().getBookLists();
    }

    @Subscribe(tags = {
            @Tag("SYS_BOOKS_ADD")})
    public void sysBooksAdd(String books) {
        EventLogger.getInstance().putInt("addbookself", 0);
        ((NovelAppComponent) appComponent).getApi().getBookLists();
    }

    @Override
    public FragmentComponent createFragmentComponent(Fragment fragment) {
        // The cast fails with ClassCastException if the app component is not a NovelAppComponent. The
        // same applies to createActivityComponent.
        return DaggerFragmentComponent.builder().appComponent((NovelAppComponent) getAppComponent()).fragmentModule(new FragmentModule(fragment)).build();
    }

    @Override
    public ActivityComponent createActivityComponent(Activity activity) {
        return DaggerActivityComponent.builder().appComponent((NovelAppComponent) getAppComponent()).activityModule(new ActivityModule(activity)).build();
    }
}

/*
 * Holds the application-wide dependency component and the logging setup behind static accessors.
 * Subclasses supply initComponent and the activity and fragment component factories. init builds
 * the component first and then plants one Timber tree. Debug builds log everything and turn on
 * StrictMode, while release builds keep only errors that carry a throwable and write them to the
 * crash log.
 */
package com.x.mvp;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.StrictMode;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.x.mvp.component.ActivityComponent;
import com.x.mvp.component.AppComponent;
import com.x.mvp.component.FragmentComponent;
import com.x.mvp.utils.LoggerUtils;

import timber.log.Timber;

public abstract class BaseApp {

    protected static BaseApp instance;

    public static Application application;

    protected AppComponent appComponent;

    public static AppComponent getAppComponent() {
        // Throws NullPointerException if instance has not been assigned yet.
        return instance.appComponent;
    }

    public static Application getApplication() {
        return application;
    }

    public abstract ActivityComponent createActivityComponent(Activity activity);

    public abstract FragmentComponent createFragmentComponent(Fragment fragment);

    protected abstract void initComponent();

    /**
     * Empty default hook that subclasses may override.
     */
    public void onTrimMemory(Context context, long javaMaxMemory) {

    }

    public void init() {
        initComponent();
        if (BuildConfig.DEBUG) {
            Timber.plant(new Timber.DebugTree());
            //设置虚拟机的线程策略和VM策略
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
                    .detectAll()
                    .penaltyLog()
                    .build());
            // penaltyDeathOnNetwork makes any network access on the main thread crash the app in
            // debug builds.
            StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
                    .detectAll()
                    .penaltyLog()
                    .penaltyDeathOnNetwork()
                    .build());
        } else {
            Timber.plant(new CrashReportTree());
        }
    }

    private static class CrashReportTree extends Timber.DebugTree {
        @Override
        protected void log(int priority, String tag, String message, Throwable t) {
            // Any other priority, or an error without a throwable, is dropped, so release builds
            // log nothing else through Timber.
            if (priority == Log.ERROR && null != t) {
                String stackTraceString = Log.getStackTraceString(t);
                // The message and the full stack trace go into one string, which feeds both the
                // crash log and the normal log.
                StringBuilder builder = new StringBuilder(message + "\n");
                builder.append(stackTraceString);
                LoggerUtils.writeCrashLog(builder.toString());
                super.log(priority, tag, builder.toString(), t);
            }
        }
    }

}

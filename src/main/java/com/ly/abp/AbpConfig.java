/*
 * Static entry point that configures the ad-blocking engine through AbpAPI and prepares its rule
 * database. init sets the blocking switch, enables WebView debugging for debuggable apps and
 * registers DbFilterManager. It then starts a background thread that deletes stale abp databases,
 * unzips the bundled database when it is missing, loads resources, releases engineCreated and
 * requests server rules. waitForReady waits briefly on engineCreated and, if syncServerRule
 * created one, on serverSync, which syncServerRuleComplete releases. init must run before
 * waitForReady, because engineCreated stays null until then.
 */
package com.ly.abp;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.AssetManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import com.ly.abp.adsync.AdSync;
import com.ly.abp.db.DbFilterManager;
import com.ly.abplib.AbpAPI;
import com.ly.abplib.log.LogConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class AbpConfig {

    /**
     * Released by the init thread once setup ends, whether or not setup threw.
     */
    private static CountDownLatch engineCreated;
    /**
     * Stays null until syncServerRule runs; waitForReady skips it while it is null.
     */
    private static CountDownLatch serverSync;

    public static void destory() {
        AbpAPI.getInstance().onDestory();
    }

    /**
     * 开启或关闭广告拦截
     */
    public static void enableBlockAd(boolean enable) {
        AbpAPI.getInstance().enableBlockAd(enable);
    }

    public static final int SWITCH_DISABLE_BLOCK = 0;
    public static final int SWITCH_ENABLE_BLOCK = 1;

    /**
     * 外部调用初始化
     */
    public static void init(Context context, boolean isCreateNowatchMatrix) {
        // Passes a null server URL through to AdSync.
        init(context, isCreateNowatchMatrix, null);
    }


    /**
     * 同步服务器广告过滤规则
     */
    public static void syncServerRule() {
        try {
            // Each call replaces the latch, so counting down an earlier latch no longer releases
            // waitForReady.
            serverSync = new CountDownLatch(1);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 过滤规则同步完成
     */
    public static void syncServerRuleComplete() {
        try {
            if (serverSync != null) {
                // The null check allows this to be called even if syncServerRule never ran.
                serverSync.countDown();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies every entry of the asset zip into strOutputDir under its relative path;
     * FileOutputStream truncates existing files, so they are overwritten.
     */
    private static void upAbpZip(AssetManager assets, String zipName, String strOutputDir) throws Exception {
        ZipInputStream ins = new ZipInputStream(assets.open(zipName));
        ZipEntry entry = null;
        FileOutputStream fos = null;
        try {
        while ((entry = ins.getNextEntry()) != null) {
            String name = entry.getName();
            File outFile = new File(strOutputDir + File.separator + name);
            if (!outFile.exists()) {
                // Creates missing parent folders so that nested entry paths can be written.
                outFile.getParentFile().mkdirs();
                outFile.createNewFile();
            }
            fos = new FileOutputStream(outFile);
            int read = 0;
            byte[] bs = new byte[8196];

            // At the end of the current entry ZipInputStream.read returns -1, so this loop copies
            // one entry and the outer loop moves on to the next.
            while ((read = ins.read(bs)) != -1) {
                fos.write(bs, 0, read);
                fos.flush();
            }
            fos.close();
        }
        } finally {
            // If an error stopped the copy, this closes the open output stream and then always
            // closes the zip stream.
            try {
                if (fos != null) {
                    fos.close();
                }
            } finally {
                ins.close();
            }
        }
    }

    /**
     * Waits at most about 10 ms for engine setup and 100 ms for server sync, then returns either
     * way; the await results are ignored and only the elapsed nanoseconds are logged.
     */
    public static void waitForReady() {
        final long perform = System.nanoTime();
        try {
            engineCreated.await(10, TimeUnit.MILLISECONDS);
            LogConfig.logInfo("waitForReady engineCreated.await() " + (System.nanoTime() - perform));
            if (serverSync != null) {
                serverSync.await(100, TimeUnit.MILLISECONDS);
            }
            LogConfig.logInfo("waitForReady serverSync.await() " + (System.nanoTime() - perform));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 外部调用初始化
     */
    public static void init(final Context context, boolean isCreateNowatchMatrix, final String envServerURL) {

        // Passes isCreateNowatchMatrix straight through as the ad-blocking switch.
        enableBlockAd(isCreateNowatchMatrix);

        // Runs only on API 19 and later in debuggable builds; the call is posted to the main
        // looper so that it runs on the UI thread.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && (0 != (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE))) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    WebView.setWebContentsDebuggingEnabled(true);
                }
            });
        }
        // Registered before the thread starts so that the thread can read it back through
        // getResourceRegister.
        AbpAPI.getInstance().setResourceRegister(DbFilterManager.getInstance(context));
        // Created on the calling thread, so a later waitForReady always finds this latch.
        engineCreated = new CountDownLatch(1);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The rule file paths point into the app's files directory and are stored as
                    // static fields on AbpAPI.
                    AbpAPI.domainFile = context.getFilesDir() + "/publicSuffixList.properties";
                    AbpAPI.easylistchina_easylist = context.getFilesDir() + "/easylistchina_easylist.txt";
                    AbpAPI.easylist = context.getFilesDir() + "/easylist.txt";

                    FilenameFilter fileFilter = new FilenameFilter() {
                        public boolean accept(File dir, String name) {
                            return name.startsWith("abp") && (name.endsWith(".db") || name.endsWith(".db-journal"));
                        }
                    };
                    // Deletes abp*.db and abp*.db-journal files in the databases folder whose
                    // names don't start with the current database name, so the current database
                    // and its journal survive.
                    File dbFile = context.getDatabasePath("abp201905090931.db");
                    File[] oldFiles = dbFile.getParentFile().listFiles(fileFilter);
                    if (oldFiles != null) {
                        for (int i = 0; i < oldFiles.length; i++) {
                            if (!oldFiles[i].getName().startsWith("abp201905090931")) {
                                oldFiles[i].delete();
                            }
                        }
                    }
                    // Unzips the bundled database into the databases directory only when the
                    // current database file is absent.
                    if (!context.getDatabasePath("abp201905090931.db").exists()) {
                        String dbname = context.getDatabasePath("abp201905090931.db").getParent();
                        upAbpZip(context.getAssets(), "abp201905090931.zip", dbname);
                    }
                    AbpAPI.getInstance().getResourceRegister().initDbHelper();
                    AbpAPI.getInstance().getResourceRegister().initResource();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                LogConfig.logInfo("准备完成");
                // Sits outside the try, so waitForReady is released even after a failed setup; the
                // server request runs after this line, so waitForReady does not wait for it.
                engineCreated.countDown();
                // 请求服务器的过滤规则
                new AdSync(envServerURL).getServerAdFilter();
            }
        }).start();
    }
}

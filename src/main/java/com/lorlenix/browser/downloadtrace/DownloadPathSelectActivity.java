/*
 * Presents a directory picker that hands the chosen folder back to its caller. onCreate prepares a
 * StorageState and a FileViewInteractionHub, opens a starting directory and listens for storage
 * broadcasts. From then on the hub drives browsing through the FileViewHost methods, chiefly
 * canOpenPath, which starts a FileListLoadTask. That task lists directories off the UI thread, or
 * the mounted volumes at a root path, then replaces fileItems and refreshes the adapter. Menu
 * actions are switched off on root paths, and Save finishes with the current path as the result
 * Uri.
 */
package com.lorlenix.browser.downloadtrace;

import android.app.ActionBar;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.xp.browser.R;
import com.xp.browser.activity.LYActivity;
import com.xp.browser.config.LocaleChecker;
import com.xp.browser.controller.ThemeManager;
import com.xp.browser.utils.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class DownloadPathSelectActivity extends LYActivity implements FileViewHost {
    private static final String TAG = "DownloadPathSelectActivity";
    private View statusBarView;
    private ActionBar actionBar;

    private final static String rootPath = Util.getExternalStoragePath();
    boolean loaded = false;
    private ArrayList<FileInfo> fileItems = new ArrayList<FileInfo>();
    ArrayAdapter<FileInfo> adapter;
    /**
     * Static, so every instance shares one hub and the most recently created activity replaces it;
     * the load task and the menu handlers all read this field.
     */
    static FileViewInteractionHub fileViewHub;

    private Handler handler;
    private StorageState fileManager;
    private static final Object stateLock = new Object();
    private Menu menu;
    private ListView listView;
    private View loadingView;
    private TextView emptyText;
    private MenuItem superFolderItem, operationCreateItem, saveItem;
    private boolean optionMenuEnabled = true;
    private int pressedColor, grayColor, itemColor;

    /**
     * Chooses the first directory. A path carried as Intent data wins. Otherwise, when exactly one
     * storage is mounted and StorageState reports at least one volume, that first volume is
     * opened, so the user skips a one-entry volume list. In every other case the StorageState root
     * is kept. Loading and the navigation tab are triggered only for a non-null path, because
     * Uri.getPath can return null.
     */
    private void loadInitialDir() {
        Intent intent = getIntent();
        Uri data = intent.getData();
        String dir = fileManager.getRootPath();
        if (data != null) {
            dir = data.getPath();
        } else {
            int storageCount = Util.getMountedStorageCount();
            File[] mountedVolumes = fileManager.getMountedVolumes();
            if (storageCount == 1 && mountedVolumes.length >= 1) {
                String storageDir = mountedVolumes[0].getAbsolutePath();

                if (storageDir != null) {
                    dir = storageDir;
                }
            }
        }
        fileViewHub.setCurrentPath(dir);
        Logger.warn(TAG , "CurrentDir = " + dir);
        if (dir != null) {
            fileViewHub.refreshFileList();
            fileViewHub.showNavigationPathTab(dir);
        }
    }
    /**
     * Switches between the storage-unavailable page and the list plus navigation bar, depending on
     * whether any storage is mounted. With storage it reloads the current directory; without it
     * the empty view is hidden so only the unavailable page shows.
     */
    final void refreshUi() {
        boolean sdMount = isSdCardReady();
        Logger.verbose(TAG, "updateUI, sdCardReady: " + sdMount);

        findViewById(R.id.sd_not_available_page).setVisibility(sdMount ? View.GONE : View.VISIBLE);
        listView.setVisibility(sdMount ? View.VISIBLE : View.GONE);
        findViewById(R.id.my_navigationbar).setVisibility(sdMount ? View.VISIBLE : View.GONE);
        if (sdMount) {
            fileViewHub.refreshFileList();
        } else {
            setEmptyVisible(false);
        }

    }

    /**
     * Expects initFileHub to have run, because the hub is built from fileManager, and the hub must
     * exist before the adapter that receives it.
     */
    private void initView() {
        statusBarView = findViewById(R.id.status_bar_view_layout);
        ViewGroup.LayoutParams params = statusBarView.getLayoutParams();
        params.height = statusBarHeight;
        statusBarView.setLayoutParams(params);
        actionBar = getActionBar();

        loadColors();

        loadingView = findViewById(R.id.loading_view);
        setLoadingVisible(false);

        handler = new ProgressHandler(this);
        fileViewHub = new FileViewInteractionHub(this, fileManager);

        listView = findViewById(R.id.file_path_list);
        adapter = new FileListAdapter(this, R.layout.file_browser_item, fileItems, fileViewHub);
        listView.setAdapter(adapter);
    }

    private String getNoFileText() {
        return getResources().getString(R.string.no_file);
    }

    /**
     * Does nothing while no storage is mounted or when there is no hub. Otherwise the hub handles
     * the step up, and only when it declines does the activity fall back to the default back
     * behaviour.
     */
    private void goToParentDir() {
        if (!isSdCardReady()) {
            return;
        }
        if (fileViewHub != null && !fileViewHub.handleBackPress()) {
            super.onBackPressed();
        }
    }

    @Override
    public FileInfo getItem(int pos) {
        // Returns null for any position outside the list. For example, with three items both -1
        // and 3 give null, so callers must allow for a missing item.
        return (pos >= 0 && pos <= fileItems.size() - 1) ? fileItems.get(pos) : null;
    }

    @Override
    public void refresh() {
        // Always posted to the UI thread, so callers on any thread can request that the adapter be
        // refreshed.
        runOnUiThread(new AdapterRefreshTask(this));
    }

    private void loadColors() {
        pressedColor = getResources().getColor(R.color.view_look_item_press);
        grayColor = getResources().getColor(com.x.mvp.R.color.gray);
    }

    private void setRootDirectory() {
        // Resets the hub's path state to "/" before loadInitialDir sets the real starting
        // directory.
        fileViewHub.resetPaths("/");
    }

    private boolean isSdCardReady() {
        return Util.getMountedStorageCount() > 0;
    }

    /**
     * Registered in onCreate and unregistered in onDestroy. These two calls must stay paired,
     * because unregistering a receiver that was never registered throws.
     */
    private final BroadcastReceiver mediaReceiver = new MediaStateReceiver(this);

    /**
     * Media mount actions arrive with file: data and package actions with package: data, which is
     * why both schemes are added to one filter.
     */
    private void registerMediaReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_MEDIA_MOUNTED);
        filter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
        filter.addAction(Intent.ACTION_MEDIA_EJECT);
        filter.addAction(Intent.ACTION_LOCALE_CHANGED);

        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        filter.addAction(Intent.ACTION_PACKAGE_REPLACED);
        filter.addDataScheme("package");

        filter.addDataScheme("file");

        registerReceiver(mediaReceiver, filter);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        applyConfiguration(newConfig);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // Order matters here. The StorageState must exist before initView builds the hub, and
        // paths are reset before the start directory is set. refreshUi then starts a second load
        // of that directory once storage is confirmed.
        super.onCreate(savedInstanceState);
        ThemeManager.getInstance().applyTheme(this, R.style.Theme_Browser_Dark);
        initFileHub();
        initView();
        setRootDirectory();
        loadInitialDir();
        registerMediaReceiver();
        refreshUi();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.download_path_select_menu, menu);
        Logger.debug(TAG, "onCreateOptionsMenu");
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(mediaReceiver);
        super.onDestroy();
    }

    /**
     * Save returns the current directory as a scheme-less Uri parsed from the plain path, the same
     * form loadInitialDir accepts as Intent data.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.save) {
            String currentPath = fileViewHub.getCurrentPath();
            Intent intent = new Intent();
            Uri uri = Uri.parse(currentPath);
            intent.setData(uri);
            setResult(RESULT_OK, intent);
            finish();
        } else if (id == R.id.operation_create) {
            fileViewHub.showCreateFolderDialog(this);
        } else if (id == R.id.super_folder) {
            goToParentDir();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        Logger.debug(TAG, "onPrepareOptionsMenu");
        // Items are looked up again on each preparation and the stored optionMenuEnabled is
        // reapplied. This way the state chosen by updateMenuForPath survives the menu being
        // rebuilt after invalidateOptionsMenu.
        this.menu = menu;
        superFolderItem = menu.findItem(R.id.super_folder);
        operationCreateItem = menu.findItem(R.id.operation_create);
        saveItem = menu.findItem(R.id.save);
        setOptionMenuEnabled(optionMenuEnabled);
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * The lock is static, so all instances serialise here. The StorageState is created once per
     * activity, but the root path and mount points are re-detected on every call.
     */
    public void initFileHub() {
        synchronized(stateLock) {
            Logger.warn(TAG, "notifiedStateChanged.");
            if(fileManager == null){
                fileManager = new StorageState(getApplicationContext());
            }
            fileManager.detectRootPath();
            fileManager.updateMountPointList();
        }
    }

    /**
     * Looks the views up on each call and keeps the text view in emptyText, so that
     * applyConfiguration can reset its string later. A missing empty view is tolerated.
     */
    private void setEmptyVisible(boolean visible) {
        View emptyView = findViewById(R.id.empty_view);
        emptyText = findViewById(R.id.empty_tv);
        emptyText.setText(getNoFileText());
        if (emptyView != null) {
            emptyView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Acts only when LocaleChecker reports the old and new configurations as the same locale. It
     * then closes any open hub dialog, reloads the empty text and the title, rebuilds the menu and
     * redraws the navigation tab for the current path.
     */
    private void applyConfiguration(Configuration newConfig) {
        Resources res = getResources();
        boolean sameLocale = LocaleChecker.getInstance()
                .isSameLocale(res.getConfiguration(), newConfig);

        if (!sameLocale) {
            return;
        }

        if (fileViewHub != null) {
            fileViewHub.dismissDialog();
        }
        if (emptyText != null) {
            emptyText.setText(getNoFileText());
        }
        if (actionBar != null) {
            actionBar.setTitle(R.string.download_path_activity_title);
        }
        invalidateOptionsMenu();

        fileViewHub.showNavigationPathTab(fileViewHub.getCurrentPath());
    }

    /**
     * A call made before initView has found the loading view is ignored.
     */
    final void setLoadingVisible(boolean visible) {
        if (loadingView == null) {
            return;
        }
        if (visible) {
            loadingView.setVisibility(View.VISIBLE);
        } else {
            loadingView.setVisibility(View.GONE);
        }
    }

    private void updateMenuForPath(String path) {
        // Menu actions are disabled on the storage root and mount point list
        boolean pathFlag = !fileManager.isRootPath(path) && !fileManager.getRootPath().equals(path);
        if (pathFlag) {
            optionMenuEnabled = true;
            itemColor = pressedColor;
        } else {
            optionMenuEnabled = false;
            itemColor = grayColor;
        }
        // The flag is stored as well as applied, because the menu items may not exist yet;
        // onPrepareOptionsMenu applies the stored flag once invalidateOptionsMenu rebuilds the
        // menu.
        setOptionMenuEnabled(optionMenuEnabled);
        invalidateOptionsMenu();
    }

    @Override
    public View findViewById2(int id) {
        return findViewById(id);
    }

    @Override
    public Context getContext() {
        return getApplicationContext();
    }

    @Override
    public void setSortHelper(FileSortHelper sortHelper) {
        // Sorts fileItems in place with the helper's current comparator, then posts an adapter
        // refresh.
        Collections.sort(fileItems, sortHelper.getComparator());
        refresh();
    }

    @Override
    public void addFile(FileInfo fileInfo) {
        fileItems.add(fileInfo);
        refresh();
    }

    @Override
    public boolean canOpenPath(String path, FileSortHelper sortHelper) {
        Logger.verbose(TAG, "onRefreshFileList.");
        updateMenuForPath(path);
        // The task runs asynchronously, so the returned flag reflects the previous finished load,
        // not this one. updateMenuForPath runs first so that the menu matches the new path at
        // once.
        new FileListLoadTask(path, sortHelper).execute();
        return loaded;
    }

    /**
     * Each item is touched only if onPrepareOptionsMenu has already cached it; before the first
     * menu preparation this method only logs.
     */
    private void setOptionMenuEnabled(boolean enabled) {
        Logger.verbose(TAG, "optionalMenuState.====" + enabled);
        if (superFolderItem != null) {
            Logger.verbose(TAG, "optionalMenuState. superFolderItem");
            superFolderItem.setEnabled(enabled);
        }
        if (operationCreateItem != null) {
            Logger.verbose(TAG, "optionalMenuState. operationCreateItem");
            operationCreateItem.setEnabled(enabled);
        }
        if (saveItem != null) {
            Logger.verbose(TAG, "optionalMenuState. saveItem");
            saveItem.setEnabled(enabled);
        }
    }

    @Override
    public void post(Runnable runnable) {
        runOnUiThread(runnable);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.file_browser_layout;
    }

    /**
     * Loads one directory per instance. onPreExecute and onPostExecute run on the UI thread around
     * doInBackground, and the interrupted flag carries a failure from any stage to onPostExecute,
     * which then leaves fileItems unchanged and sets loaded to false.
     */
    class FileListLoadTask extends AsyncTask<Integer, Integer, ArrayList<FileInfo>> {
        private boolean interrupted = false;
        private String directoryPath;
        private FileSortHelper sortHelper;

        public FileListLoadTask(String path, FileSortHelper sort) {
            this.directoryPath = path;
            this.sortHelper = sort;
        }

        @Override
        protected void onPostExecute(ArrayList<FileInfo> result) {
            Logger.verbose(TAG, "onPostExecute.");
            Logger.verbose(TAG, "result == null: " + (result == null)
                    + ", mInterrupt: " + interrupted);

            if (null != result) {
                Logger.verbose(TAG, "result size: " + result.size());
            }
            // Sent before the success check, so the handler receives message 0 after every
            // finished load, failed ones included.
            handler.obtainMessage(0).sendToTarget();
            if (interrupted || result == null) {
                loaded = false;
            } else {
                fileItems.clear();
                fileItems.addAll(result);
                // Real directories are sorted with the hub's helper. The volume list shown at a
                // root path is only refreshed, keeping the order getMountedVolumes returned.
                if (!directoryPath.equals(fileManager.getRootPath())
                        && !fileManager.isRootPath(directoryPath)) {
                    setSortHelper(sortHelper);
                } else {
                    refresh();
                }

                // The empty view appears only after a successful load with no directories while
                // storage is mounted.
                setEmptyVisible(result.size() == 0 && isSdCardReady());
                loaded = true;
            }
            if (fileViewHub != null) {
                // Reset in both outcomes so the hub's in-progress flag never stays set after a
                // load.
                fileViewHub.setItemClickInProgress(false);
            }
        }

        @Override
        protected void onPreExecute() {
            Logger.verbose(TAG, "onPreExecute.");
            File dir = new File(directoryPath);
            // A missing path or a plain file marks the task interrupted. The loading view is still
            // shown, and doInBackground then returns null at once.
            if (!dir.exists() || !dir.isDirectory()) {
                interrupted = true;
                Logger.verbose(TAG, "onPreExecute, mInterrupt == true.");
            }
            setLoadingVisible(true);
        }

        @Override
        protected ArrayList<FileInfo> doInBackground(Integer... params) {
            Logger.verbose(TAG, "doInBackground.");
            if (interrupted) {
                return null;
            }
            File parent = new File(directoryPath);
            final String internal = Util.getInternalSDCardMountPoint();
            final String external = Util.getExternalSDCardMountPoint();
            if (internal != null && parent.getAbsolutePath().equals(internal)) {
            } else if (external != null && parent.getAbsolutePath().equals(external)) {
            }

            ArrayList<FileInfo> files = new ArrayList<FileInfo>();
            File[] listFiles = parent.listFiles();
            // At the storage root, or at a path StorageState reports as a root, the mounted
            // volumes replace the real directory listing.
            if (directoryPath.equals(fileManager.getRootPath())
                    || fileManager.isRootPath(directoryPath)) {
                listFiles = fileManager.getMountedVolumes();
            }

            // A null listing, which File.listFiles gives for unreadable paths or I/O errors, ends
            // the load as a failure; so does a missing hub.
            if (listFiles == null || fileViewHub == null) {
                interrupted = true;
                Logger.verbose(TAG, "doInBackground, mInterrupt == true, listFiles == null: "
                        + (listFiles == null) + ", mFileViewInteractionHub == null: "
                        + (fileViewHub == null));
                return null;
            }
            for (File child : listFiles) {
                if (null == child) {
                    continue;
                }
                String absolutePath = child.getAbsolutePath();
                // An entry is kept only when both Util path checks pass and Util.getFolderInfo
                // returns a result for a directory. For example, with children "Download" (a
                // folder) and "a.txt", only Download can appear.
                if (!Util.isNotSecureDirectory(absolutePath) || !Util.isVisiblePath(absolutePath)) {
                    continue;
                }
                FileInfo lFileInfo = Util.getFolderInfo(child, null, false);
                if (lFileInfo != null && child.isDirectory()) {
                    files.add(lFileInfo);
                }
            }

            return files;
        }
    }
}

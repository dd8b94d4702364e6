/*
 * Drives a folder-browser screen. It keeps the current directory, rebuilds a horizontal bar of
 * path tabs, and asks its host to list the directory. The bar holds one button per path segment,
 * followed by a trailing placeholder. StorageState supplies the root path and mount points; Util
 * answers the mount checks. onListItemClick descends into an entry and rebuilds the tabs,
 * navigateToParent climbs one level and drops the last tab, and a text-input dialog creates new
 * folders in the current directory. The constructor looks views up through the host, so the host's
 * layout must already exist.
 */
package com.lorlenix.browser.downloadtrace;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.xp.browser.R;
import com.xp.browser.controller.ThemeManager;
import com.xp.browser.utils.Logger;
import com.xp.browser.utils.StoragePathProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * UI controller, governs all user inputs
 */
public class FileViewInteractionHub {
    private static final String TAG = "FileManager_FileViewInteractionHub";
    private static final int MAX_TAB_LABEL_LENGTH = 10;
    private static final long SCROLL_DELAY_MS = 100L;
    private static final String EMULATED_SUFFIX = "/emulated";
    private static final String SEPARATOR = "/";
    private static final int MODE_PRIMARY = 1;
    private static final int MODE_NONE = 0;
    private static final int MODE_SECONDARY = 1;
    private static final int MODE_TERTIARY = 2;
    private boolean flag;
    HorizontalScrollView navigationScroll = null;
    /**
     * Tab management
     */
    private LinearLayout tabsHolder = null;
    private int tabSize = 0;
    /**
     * Slash-joined tab labels; addTab appends to it and updateNavigationBar rebuilds it from
     * tabNames.
     */
    private String navigationPath = "";
    private View barBackground = null;
    /**
     * Blank button kept as the last child of tabsHolder; addTab detaches it and re-adds it after
     * each new tab.
     */
    private Button placeholderTab = null;
    /**
     * Full labels of the current tabs in order; updateNavigationBar trims them together with the
     * views.
     */
    private List<String> tabNames = null;
    private Context context;
    private Dialog dialog = null;
    private FileInfo lastItem = null;
    private String lastPath = null;
    private SharedPreferences preferences = null;
    /**
     * Modification time of the current directory, recorded by each refreshFileList.
     */
    private long lastModified = 0;
    private StorageState storageState;
    private FileSortHelper sortHelper;
    private FileOperationHelper fileOperation;
    private int tabTextColor;
    private FileViewHost host;
    /**
     * Guards onListItemClick so that a second click is ignored while one is being handled.
     */
    private boolean itemClickInProgress;
    /**
     * Id of the last tab button; -1 means no tabs, so the first addTab gives id 0.
     */
    int tabCounter = -1;
    /**
     * Tab margins and paddings in pixels; applyDensityLayout overwrites them for each screen
     * density.
     */
    private int firstTabMargin = 8;
    private int tabRightMargin = 0;
    private int firstTabPadding = 48;
    private int tabPadding = 48;
    private View.OnClickListener tabClickListener = new NavigationClickListener(this);
    private Dialog createFolderDialog;
    String currentPath;
    private String rootPath;
    private ListView fileListView;

    /**
     * Constructor
     */
    public FileViewInteractionHub(FileViewHost fileViewHost, StorageState state) {
        /* Storage status class */
        storageState = state;
        host = fileViewHost;
        context = host.getContext();
        // initialize finds views through the host and builds them with context, so both must be
        // set before this call.
        initialize();
        sortHelper = new FileSortHelper();
        fileOperation = new FileOperationHelper();
        tabTextColor = getTabTextColor();
        // Runs last so storageState is in place; on this first call currentPath is still null and
        // becomes the storage root.
        notifyPathChanged();
    }

    private int getColor(int id) {
        return context.getResources().getColor(id);
    }

    /**
     * Handles the scenario where the path ends with /emulated.
     */
    private String trimEmulatedSuffix(final String path) {
        String tmpPath = path;
        Logger.verbose(TAG, "path: " + path);
        // Only a trailing /emulated is cut: /storage/emulated becomes /storage, while
        // /storage/emulated/0 is kept as is.
        if (path.endsWith(EMULATED_SUFFIX)) {
            int emulatedIndex = path.lastIndexOf(EMULATED_SUFFIX);
            tmpPath = path.substring(0, emulatedIndex);
            Logger.verbose(TAG, "tmpPath: " + tmpPath);
        }
        return tmpPath;
    }

    /**
     * Night mode, as reported by ThemeManager, selects the dark drawables and text color;
     * otherwise the light ones are used.
     */
    private int getBlankTabBackground() {
        int background = R.drawable.fm_blank_tab_light_dark;
        if (!isDarkTheme()) {
            background = R.drawable.fm_blank_tab_light;
        }
        return background;
    }

    private int getTabTextColor() {
        int textColor = getColor(R.color.shadowcolor);
        if (isDarkTheme()) {
            textColor = getColor(R.color.primary_text_color_dark);
        }
        return textColor;
    }

    private int getTabBackground() {
        int background = R.drawable.custom_tab_dark;
        if (!isDarkTheme()) {
            background = R.drawable.custom_tab_light;
        }
        return background;
    }

    private boolean isDarkTheme() {
        return ThemeManager.getInstance().isNightMode();
    }

    private void onOperationRefresh() {
        Logger.verbose(TAG, "onOperationReferesh.");

        refreshFileList();
    }

    /**
     * Falls back to the storage root: it moves there, rebuilds the tabs for it and lists it.
     */
    private void resetNavigation() {
        Logger.verbose(TAG, "resetChaos.");
        setCurrentPath(storageState.getRootPath());
        showNavigationPathTab(storageState.getRootPath());
        refreshFileList();
    }

    /**
     * Finds the bar views, sets up the file list, then applies the density sizes; the tabs
     * themselves are added later by showNavigationPathTab.
     */
    private void initialize() {
        Logger.verbose(TAG, "setup.");
        initViews();
        initFilePathList();
        applyDensityLayout();
    }

    /**
     * Picks tab margins and paddings from the screen's density bucket. Only exact bucket values
     * match, so any other density takes the last branch. A negative left margin makes each tab
     * overlap the one before it.
     */
    private void applyDensityLayout() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        display.getMetrics(displayMetrics);
        int density = displayMetrics.densityDpi;

        if (density == DisplayMetrics.DENSITY_XXXHIGH) {
            // xxxhdpi and xxhdpi use identical values.
            firstTabMargin = -45;
            tabRightMargin = 0;
            firstTabPadding = 69;
            tabPadding = 48;
        } else if (density == DisplayMetrics.DENSITY_XXHIGH) {
            firstTabMargin = -45;
            tabRightMargin = 0;
            firstTabPadding = 69;
            tabPadding = 48;
        } else if (density == DisplayMetrics.DENSITY_XHIGH) {
            Logger.warn(TAG, "xhdpi");
            // xhdpi keeps the default 48-pixel paddings and changes only the margin.
            firstTabMargin = -30;
            tabRightMargin = 0;
        } else if (density == DisplayMetrics.DENSITY_HIGH) {
            Logger.warn(TAG, "hdpi");
            tabSize = 96;
            firstTabMargin = -40;
            firstTabPadding = 52;
            tabPadding = 48;
            tabRightMargin = 0;
        } else if (density == DisplayMetrics.DENSITY_MEDIUM) {
            Logger.warn(TAG, "mdpi");
            tabSize = 64;
            firstTabMargin = -20;
            tabRightMargin = 0;
        } else {
            Logger.warn(TAG, "ldpi");
            tabSize = 48;
            firstTabMargin = -11;
            tabRightMargin = 0;
        }
    }

    private void initFilePathList() {
        fileListView = (ListView) host.findViewById2(R.id.file_path_list);
        fileListView.setLongClickable(true);
        fileListView.setOnItemClickListener(new ItemClickListener(this));
    }

    private void initViews() {
        barBackground = host.findViewById2(R.id.bar_background);
        navigationScroll = (HorizontalScrollView) host.findViewById2(R.id.navigation_scroll_pane);
        tabsHolder = (LinearLayout) host.findViewById2(R.id.tabs_holder);
        tabsHolder.setOverScrollMode(View.OVER_SCROLL_NEVER);
        navigationScroll.setVerticalScrollBarEnabled(false);
        navigationScroll.setHorizontalScrollBarEnabled(false);
        navigationScroll.setOverScrollMode(View.OVER_SCROLL_NEVER);
        tabNames = new ArrayList<String>();
    }

    /**
     * Path of the display bar
     */
    public void showNavigationPathTab(String path) {
        Logger.verbose(TAG, "showNavigationPathTab, path: " + path);
        if (path == null) {
            return;
        }
        String newPath = trimEmulatedSuffix(path);
        // Every child, placeholder included, is removed and the counter reset, so addTab numbers
        // the new tabs from 0.
        int tabCount = tabsHolder.getChildCount();
        tabsHolder.removeViews(0, tabCount);
        tabCounter = -1;
        DisplayComponent component = getDisplayComponent(newPath);
        if (component == null) {
            return;
        }
        String[] paths = component.paths;
        if (paths == null) {
            return;
        }
        String[] labels = component.labels;
        if (labels == null) {
            return;
        }
        int labelCount = labels.length;
        int pathCount = paths.length;
        int length;
        // Uses the shorter of the two arrays, so each tab gets both a label and a path; 4 labels
        // and 3 paths give 3 tabs.
        if (labelCount > pathCount) {
            length = paths.length;
        } else {
            length = labels.length;
        }
        int i = 0;
        for (; i < length; i++) {
            addTab(component.labels[i], component.paths[i]);
        }
    }

    /**
     * Removes the last path tab
     */
    public void showPreviousNavigationView(String path) {
        Logger.verbose(TAG, "Show previous navigation view: " + path);
        // The last child is the placeholder, so index count-2 is the last tab button; with [tab0,
        // tab1, placeholder], tab1 goes. With only the placeholder left, nothing is removed. The
        // path argument is only logged.
        int i = tabsHolder.getChildCount();
        if (i > 1) {
            tabsHolder.removeViews(i - 1 - 1, 1);
            tabCounter--;
        }
    }

    public StorageState getStorageState() {
        return storageState;
    }

    /**
     * Null until showCreateFolderDialog has run.
     */
    public Dialog getDialog() {
        return createFolderDialog;
    }

    /**
     * Notify host to refresh file list
     */
    public void requestRefresh() {
        host.refresh();
    }

    public void notifyPathChanged() {
        Logger.verbose(TAG, "notifyPathChanged.");
        String rootPath = storageState.getRootPath();

        // On the first call nothing has been browsed yet, so browsing starts at the storage root.
        if (currentPath == null) {
            currentPath = rootPath;
        } else {
            // Resets to root when the current path lies on internal, external or OTG storage that
            // Util reports as not mounted.
            String mntPath = Util.getInternalSDCardMountPoint();
            String extPath = Util.getExternalSDCardMountPoint();
            String otgPath = Util.getOTGStorageMountPoint();
            // Check whether the previous path is mounted
            if ((mntPath != null && currentPath.startsWith(mntPath)
                    && !Util.isInternalSDCardMounted())
                    || (extPath != null && currentPath.startsWith(extPath)
                    && !Util.isExternalSDCardMounted())
                    || (otgPath != null && currentPath.startsWith(otgPath)
                    && !Util.isOTGStorageMounted())) {
                currentPath = rootPath;
            }

            // A second check over every storage path the provider reports: a current path under an
            // unmounted one also falls back to root.
            String[] paths = StoragePathProvider.getInstance(context).getStoragePaths();
            for (int i = 0; i < paths.length; i++) {
                String path = paths[i];
                if (currentPath.startsWith(path)) {
                    if (!Util.isMountPointMounted(path)) {
                        currentPath = rootPath;
                    }
                }
            }

            // With exactly one mounted storage, the view jumps into that volume and replaces
            // whatever path was kept above.
            int num = Util.getMountedStorageCount();
            if (num == 1) {
                File volumes[] = storageState.getMountedVolumes();
                if (volumes != null && volumes.length > 0 && volumes[0] != null) {
                    currentPath = volumes[0].getAbsolutePath();
                    if (currentPath == null) {
                        currentPath = rootPath;
                    }
                }
            }
        }
    }

    public boolean handleBackPress() {
        // Returns false when no parent step was taken, so the caller knows the back press was not
        // consumed.
        if (!navigateToParent()) {
            return false;
        }
        return true;
    }

    public boolean navigateToParent() {
        // rootPath is reloaded from storageState on each call.
        rootPath = storageState.getRootPath();
        Logger.verbose(TAG, "mRoot = " + rootPath);
        Logger.verbose(TAG, "mCurrentPath = " + currentPath);
        // to the parent directory
        if (storageState.isRootPath(currentPath)) {
            return false;
        }
        if (!rootPath.equals(currentPath)) {
            // For example, /mnt/a/x becomes /mnt/a; a parent that is itself a mount point is
            // replaced with the storage root path.
            currentPath = new File(currentPath).getParent();
            if (storageState.isRootPath(currentPath)) {
                currentPath = storageState.getRootPath();
            }
            // The parent is listed first, then the tab bar is trimmed to match it.
            refreshFileList();
            String prevPath = currentPath;
            Logger.verbose(TAG, "currentPath = " + currentPath);
            Logger.verbose(TAG, "prevPath = " + prevPath);
            if (prevPath != null) {
                showPreviousNavigationView(prevPath);
            }
            return true;
        } else {
            return false;
        }
    }

    public void refreshFileList() {
        Logger.verbose(TAG, "refreshFileList.");
        String path = getCurrentPath();
        // A missing current path resets navigation to the storage root instead of listing
        // anything.
        if (path == null) {
            resetNavigation();
            return;
        }
        // getSortMethod returns a constant, so lists are always sorted by name.
        FileSortHelper.SortMethod sortMethod = getSortMethod();
        sortHelper.setSortMethod(sortMethod);
        host.canOpenPath(currentPath, sortHelper);
        File file = new File(getCurrentPath());
        // File.lastModified gives 0 for a path that does not exist.
        setLastModified(file.lastModified());
    }

    /**
     * Creates a folder under the current path
     */
    final boolean createFolder(String folderName) {
        Logger.verbose(TAG, "doCreateFolder, text: " + folderName);
        // Null or empty names are rejected without any message.
        if (TextUtils.isEmpty(folderName)) {
            return false;
        }
        // A current directory that cannot be written shows a permission toast before any space
        // check.
        if (!new File(currentPath).canWrite()) {
            Toast.makeText(context, R.string.mkdir_no_permission, Toast.LENGTH_SHORT).show();
            return false;
        }
        long freeSpace = getFreeSpace(currentPath);
        // At least one free byte is required; 0 available blocks gives 0 and the
        // insufficient-memory toast.
        if (freeSpace > 0L) {
            if (fileOperation.createFolder(currentPath, folderName)) {
                String newFolder = Util.joinPath(currentPath, folderName);
                // The new entry is added to the host list and the list is scrolled to its last row
                // before the full relist.
                host.addFile(Util.getFileInfo(newFolder));
                Logger.verbose(TAG, "create folder, newFolder: " + newFolder);
                fileListView.setSelection(fileListView.getCount() - 1);
                onOperationRefresh();
                return true;
            } else {
                // A last state of "exists" shows fail_to_create_folder; any other failure shows
                // gn_fail_to_create_folder.
                if (fileOperation.getLastState() != null && "exists".equals(fileOperation.getLastState())) {
                    Toast.makeText(context, R.string.fail_to_create_folder,
                            Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, R.string.gn_fail_to_create_folder,
                            Toast.LENGTH_SHORT).show();
                }
                return false;
            }
        } else {
            String string = context.getResources().getString(R.string.str_insufficient_memory);
            Toast.makeText(context, string, Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    /**
     * Splits a path into tab labels and the path of each tab
     */
    private DisplayComponent getDisplayComponent(String absPath) {
        Logger.verbose(TAG, "getDisplayComponent, path: " + absPath);
        if (absPath == null) {
            Logger.verbose(TAG, "getDisplayComponent: invalid param");
            return null;
        }
        String path = Util.getAbsolutePath2(absPath);
        if (path == null) {
            Logger.verbose(TAG, "getDisplayComponent: get abs path fail!");
            return null;
        }
        String mntPath = Util.getInternalSDCardMountPoint();
        String extPath = Util.getExternalSDCardMountPoint();
        String otgPath = Util.getOTGStorageMountPoint();
        String paths[] = null;
        String labels = null;
        DisplayComponent component = new DisplayComponent();
        // Under the internal mount point the bar starts with two fixed tabs: the mount point's
        // parent and the mount point itself. With mount point /mnt/a and path /mnt/a/x/y, the
        // split gives [, mnt, a], and "a" sits at index 5. So paths[0] is /mnt and paths[1] is
        // /mnt/a. The labels are root_view, storage_internall, x, y, and /x/y is left for the
        // nodes.
        if (mntPath != null && path.startsWith(mntPath)) {
            labels = context.getString(R.string.root_view) + SEPARATOR
                    + context.getString(R.string.storage_internall)
                    + path.substring(mntPath.length());
            paths = new String[2];
            String[] array = mntPath.split(SEPARATOR);
            // A mount point with one segment, such as /a (split into [, a]), gets / as its parent
            // tab.
            if (array != null && array.length > 2) {
                String lastSegment = array[array.length - 1];
                int index = mntPath.indexOf(lastSegment);
                if (index > 1) {
                    paths[0] = mntPath.substring(0, index - 1);
                } else {
                    paths[0] = SEPARATOR;
                }
            } else {
                paths[0] = SEPARATOR;
            }
            paths[1] = mntPath;
            path = path.substring(mntPath.length());
        } else if (extPath != null && path.startsWith(extPath)) {
            labels = context.getString(R.string.root_view) + SEPARATOR
                    + context.getString(R.string.storage_external)
                    + path.substring(extPath.length());
            paths = new String[2];
            String[] array = extPath.split(SEPARATOR);
            if (array != null && array.length > 2) {
                String lastSegment = array[array.length - 1];
                int index = extPath.indexOf(lastSegment);
                if (index > 1) {
                    paths[0] = extPath.substring(0, index - 1);
                } else {
                    paths[0] = SEPARATOR;
                }
            } else {
                paths[0] = SEPARATOR;
            }
            paths[1] = extPath;
            path = path.substring(extPath.length());
        } else if (otgPath != null && path.startsWith(otgPath)) {
            labels = context.getString(R.string.root_view) + SEPARATOR
                    + context.getString(R.string.storage_otg) + path.substring(otgPath.length());
            paths = new String[2];
            String[] array = otgPath.split(SEPARATOR);
            if (array != null && array.length > 2) {
                String lastSegment = array[array.length - 1];
                int index = otgPath.indexOf(lastSegment);
                if (index > 1) {
                    paths[0] = otgPath.substring(0, index - 1);
                } else {
                    paths[0] = SEPARATOR;
                }
            } else {
                paths[0] = SEPARATOR;
            }
            paths[1] = otgPath;
            path = path.substring(otgPath.length());
        } else if (isUnderMountPoint(path)) {
            labels = context.getString(R.string.root_view) + path.substring(storageState.getRootLength(path));
            List<String> mountPoints = storageState.getMountPoints();
            paths = new String[1];
            paths[0] = SEPARATOR;
            for (int i = 0; i < mountPoints.size(); i++) {
                String mountPoint = mountPoints.get(i);
                if (path.startsWith(mountPoint)) {
                    paths[0] = mountPoint;
                    path = path.substring(mountPoint.length());
                    break;
                }
            }
        } else {
            // Anywhere else the fixed tab path is empty, so the node tabs become /x and /x/y; path
            // /x/y gives labels root_view, x, y.
            labels = context.getString(R.string.root_view) + path.substring(0);
            paths = new String[1];
            paths[0] = "";
            path = path.substring(0);
        }
        if (labels != null) {
            component.labels = labels.split(SEPARATOR);
        }

        // The leftover path is split into nodes, and the empty node before a leading slash is not
        // counted: /x/y gives [, x, y] and length 2.
        String nodes[] = path.split(SEPARATOR);
        int length = 0;
        if (nodes != null) {
            length = nodes.length;
            if (length > 0) {
                if ("".equals(nodes[0]) || SEPARATOR.equals(nodes[0])) {
                    length--;
                }
            }
        }
        int fixedPathLength = paths.length;
        if (length > 0) {
            component.paths = new String[fixedPathLength + length];
        } else {
            component.paths = new String[fixedPathLength];
        }
        for (int i = 0; i < paths.length; i++) {
            component.paths[i] = paths[i];
        }
        if (length > 0) {
            fixedPathLength = paths.length;
            // Walk every node; empty ones are skipped, so the array never overflows
            for (int i = 0; i < nodes.length; i++) {
                if ("".equals(nodes[i]) || SEPARATOR.equals(nodes[i])) {
                    continue;
                }
                // Each node's path extends the previous entry, so the array holds cumulative
                // paths: /mnt/a, then /mnt/a/x, then /mnt/a/x/y.
                component.paths[fixedPathLength] = component.paths[fixedPathLength - 1]
                        + SEPARATOR + nodes[i];
                fixedPathLength++;
            }
        }
        return component;
    }

    /**
     * Parallel arrays: labels[i] is the text of the tab whose target directory is paths[i], and
     * showNavigationPathTab pairs them by index.
     */
    public class DisplayComponent {
        public String[] labels;
        public String[] paths;
    }

    private boolean isUnderMountPoint(String path) {
        List<String> mountPoints = storageState.getMountPoints();
        for (String mountPoint : mountPoints) {
            if (path.startsWith(mountPoint)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets both root and current path without touching the tabs or the list.
     */
    public void resetPaths(String path) {
        rootPath = path;
        currentPath = path;
    }

    public FileInfo getFileItem(int position) {
        return host.getItem(position);
    }

    /**
     * Removes the tabs after the given one
     */
    protected void updateNavigationBar(int id) {
        Logger.verbose(TAG, "updateNavigationBar, id: " + id);
        // Tab ids equal child indexes because tabs are added in order from 0. Removing from id+1
        // drops the tabs after the given one, and the placeholder shifts left and stays. With
        // tabCounter 3 and id 1, num is 2, children 2 and 3 go, and tabCounter becomes 1. An id at
        // or past tabCounter changes nothing.
        if (id < tabCounter) {
            int num = tabCounter - id;
            Logger.verbose(TAG, "----id = " + id + "\n + mTabsCounter = " + tabCounter);
            Logger.verbose(TAG, "----count = " + num);
            tabsHolder.removeViews(id + 1, num);
            tabCounter = id;
            for (int i = 0; i < num; i++) {
                tabNames.remove(tabNames.size() - 1);
            }
            // Rebuilt from the remaining names, so [A, B] gives /A/B.
            navigationPath = "";
            for (String name : tabNames) {
                navigationPath += SEPARATOR + name;
            }
        }
    }

    /**
     * Adds a path tab
     */
    protected void addTab(String text, String path) {
        Logger.verbose(TAG, "addTab, text: " + text + ", path: " + path);
        // Ids count up from 0 and double as child indexes for updateNavigationBar.
        tabCounter = (1 + tabCounter);
        // The placeholder is created once, on the first call; later calls detach it so it can be
        // re-added after the new tab.
        if (placeholderTab == null) {
            placeholderTab = new Button(context);
            placeholderTab.setBackgroundResource(getBlankTabBackground());
        } else {
            tabsHolder.removeView(placeholderTab);
        }
        Button button = new Button(context);
        button.setId(tabCounter);
        button.setTextSize(16.0F);
        button.setTextColor(tabTextColor);
        button.setBackgroundResource(getTabBackground());

        // Labels over 10 characters show only their first 10; tabNames and navigationPath keep the
        // full text.
        if (text.length() <= MAX_TAB_LABEL_LENGTH) {
            button.setText(text);
        } else {
            String newText = text.substring(0, MAX_TAB_LABEL_LENGTH);
            button.setText(newText);
        }

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                new ViewGroup.MarginLayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Every tab gets firstTabMargin as its left margin, not only the first one.
        params.setMargins(firstTabMargin, 0, 0, 0);
        button.setLayoutParams(params);
        applyTabPadding(text, button);
        button.setOnClickListener(tabClickListener);
        button.setTag(path);
        Logger.verbose(TAG, "----------SetTag = " + path);
        tabsHolder.addView(button);
        tabNames.add(text);
        navigationPath += SEPARATOR + text;

        LinearLayout.LayoutParams placeholderParams = new LinearLayout.LayoutParams(
                new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
        placeholderParams.setMargins(firstTabMargin, 0, tabRightMargin, 0);
        placeholderTab.setLayoutParams(placeholderParams);
        tabsHolder.addView(placeholderTab);

        // ScrollToEndTask runs 100 ms later from the scroll view's queue, after this call has
        // added both views.
        navigationScroll.postDelayed(new ScrollToEndTask(this), SCROLL_DELAY_MS);
    }

    public long getLastModified() {
        return lastModified;
    }

    public FileSortHelper.SortMethod getSortMethod() {
        return FileSortHelper.SortMethod.NAME;
    }

    public boolean isItemClickInProgress() {
        return itemClickInProgress;
    }

    public String getRootPath() {
        return rootPath;
    }

    public String getCurrentPath() {
        return currentPath;
    }

    public void setCurrentPath(String path) {
        currentPath = path;
    }

    /**
     * Avoids a double slash at the filesystem root: (/, a) gives /a and (/x, a) gives /x/a.
     */
    private String joinPath(String path, String fileName) {
        String newPath = path;
        return newPath + (path.equals("/") ? "" : File.separator) + fileName;
    }

    private void applyTabPadding(String text, Button button) {
        Logger.verbose(TAG, "text: " + text + ", mTabsCounter: " + tabCounter);
        // Only the first tab (counter 0) takes firstTabPadding on its left; at xxhdpi that is 69
        // pixels against 48.
        if (tabCounter == 0) {
            button.setPadding(firstTabPadding, 0, tabPadding, 0);
        } else {
            button.setPadding(tabPadding, 0, tabPadding, 0);
        }
    }

    public void showCreateFolderDialog(Activity activity) {
        TextInputDialog inputDialog = null;
        String title = context.getString(R.string.download_path_dialog_title);
        String message = context.getString(R.string.operation_create_folder_message);
        String defaultName = context.getString(R.string.new_folder_name);//new folder
        StringBuffer sb = new StringBuffer(currentPath);
        // No second separator is added when currentPath already ends with one.
        if (currentPath.endsWith(File.separator)) {
            sb.append(defaultName);
        } else {
            sb.append(File.separator);
            sb.append(defaultName);
        }
        // Finds the first free name by appending 1, 2, ... to the default; if the default and
        // default+1 exist, default+2 is offered.
        int start = 1;
        File newFile = new File(sb.toString());
        while (newFile.exists()) {
            newFile = new File(sb.toString() + start);
            start++;
        }
        defaultName = newFile.getName();
        inputDialog = new TextInputDialog(activity, title, message, defaultName,
                new PathInputListener(this));
        // The dialog is created and shown before initInput runs; PathInputListener receives this
        // hub.
        createFolderDialog = inputDialog.createDialog();
        createFolderDialog.show();
        inputDialog.initInput();
    }

    public void dismissDialog() {
        if (createFolderDialog != null && createFolderDialog.isShowing()) {
            createFolderDialog.dismiss();
        }
    }

    public void setItemClickInProgress(boolean inProgress) {
        itemClickInProgress = inProgress;
    }

    public void onListItemClick(AdapterView<?> parent, View view, int position, long id) {
        Logger.verbose(TAG, "onListItemClick, position: " + position + ", id: " + id);
        // Clicks are dropped while one is in progress; here the flag is cleared only when no item
        // exists at the position.
        if (isItemClickInProgress()) {
            Logger.info(TAG, "is doing item click now.");
            return;
        }
        setItemClickInProgress(true);
        FileInfo item = host.getItem(position);
        if (item == null) {
            Logger.info(TAG, "file does not exist on position:" + position);
            setItemClickInProgress(false);
            return;
        }
        // Tabs are rebuilt from the item's full path before currentPath moves to the item and the
        // list refreshes.
        String absoluteName = getAbsoluteName(currentPath, item);
        showNavigationPathTab(absoluteName);
        currentPath = item.filePath;
        refreshFileList();
    }

    private String getAbsoluteName(String currentPath, FileInfo fileInfo) {
        Logger.verbose(TAG, "getAbsoluteName, path: " + currentPath + ", file: " + fileInfo.toString());
        String absoluteName;
        // At the storage root or a mount point, the item's own filePath is used; elsewhere its
        // name is joined onto the current directory.
        if (storageState.getRootPath().equals(currentPath) || storageState.isRootPath(currentPath)) {
            Logger.verbose(TAG, "is root path.");
            absoluteName = fileInfo.filePath;
        } else {
            absoluteName = joinPath(currentPath, fileInfo.fileName);
        }
        return absoluteName;
    }

    public void setLastModified(long modified) {
        lastModified = modified;
    }

    /**
     * Returns the available space under the given path
     */
    public static long getFreeSpace(String path) {
        Logger.verbose(TAG, "getFreeSpace, path: " + path);
        StatFs stat = new StatFs(path);
        // Free bytes are available blocks times block size, multiplied as longs; 1000 blocks of
        // 4096 bytes give 4,096,000.
        long avaliableBlocks = stat.getAvailableBlocks();
        long blockSize = stat.getBlockSize();
        return (avaliableBlocks * blockSize);
    }
}

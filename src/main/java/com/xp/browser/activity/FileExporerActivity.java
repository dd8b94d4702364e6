/*
 * Browses folders under the external storage root, with a vertical list of a folder's entries and
 * a horizontal breadcrumb built from folderStack, whose top is the folder on screen. LoadFilesTask
 * does all loading: on its background thread it adjusts folderStack for a start mode and reads the
 * folder. It hands UI work back through publishProgress: MSG_START shows the spinner,
 * MSG_NAV_CHANGED redraws the breadcrumb and MSG_ITEMS_CHANGED swaps the list contents. NavAdapter
 * and ItemAdapter hold the activity's own stack and list by reference, so a refresh means changing
 * those collections and calling notifyDataSetChanged. onDestroy cancels any running task and
 * empties both collections.
 */
package com.xp.browser.activity;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.xp.browser.R;
import com.xp.browser.controller.ThemeManager;
import com.xp.browser.utils.Logger;

import java.io.File;
import java.io.FileFilter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Stack;

/**
 * 文件资源管理器
 */
public class FileExporerActivity extends LYActivity {

    /**
     * Kept as fields so LoadFilesTask can notify them after changing folderStack or items.
     */
    private RecyclerView.Adapter navAdapter;
    private RecyclerView.Adapter listAdapter;

	private View statusBarView;
    // Toolbar
    private View titleBar;
    private TextView titleView;
    // Navigator
    private ImageView rootArrowView;
    private TextView rootNameView;
    private RecyclerView navRecycler;
    // List
    private RecyclerView listRecycler;
    private View loadingView;

    private View.OnClickListener clickListener = new FileExplorerClickListener(this);

    /**
     * Lower entries are the parents of the top entry; an empty stack means rootPath is shown.
     */
    private Stack<File> folderStack = new Stack<>();
    /** 数据源 */
    private List<FileItem> items = new ArrayList<>();

    String rootPath = Environment.getExternalStorageDirectory().getAbsolutePath();

    /**
     * Set true by LoadFilesTask when it starts and false in its onPostExecute.
     */
    boolean loading;

    /**
     * Holds the running load so onDestroy can cancel it.
     */
    AsyncTask loadTask;

    /**
     * Ends by calling initData, which starts the first load, so every view the task's progress
     * callbacks touch is bound before it runs.
     */
    private void initView() {
        statusBarView = findViewById(R.id.status_bar_view_layout);
        ViewGroup.LayoutParams params = statusBarView.getLayoutParams();
        params.height = statusBarHeight;
        statusBarView.setLayoutParams(params);

        titleBar = findViewById(R.id.app_bar_title_parent);
        titleView = titleBar.findViewById(R.id.app_bar_title);
        titleBar.setOnClickListener(clickListener);

        rootNameView = findViewById(R.id.file_exporer_tv_root_file);
        rootArrowView = findViewById(R.id.file_exporer_tv_root_arror);
        rootNameView.setText(getString(R.string.setting_file_exporer_label));
        rootNameView.setOnClickListener(clickListener);

        navRecycler = findViewById(R.id.file_exporer_rv_child_file);
        navRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        navRecycler.setAdapter(navAdapter = new NavAdapter(folderStack));

        listRecycler = findViewById(R.id.file_exporer_rv_items);
        listRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        listRecycler.addItemDecoration(new DividerDecoration());
        listRecycler.setAdapter(listAdapter = new ItemAdapter(items));
        
        loadingView = findViewById(R.id.loading_view);

        findViewById(R.id.file_exporer_tv_cancel).setOnClickListener(clickListener);
        findViewById(R.id.file_exporer_tv_confirm).setOnClickListener(clickListener);

        initData();
    }

    /**
     * MODE_FROM_INTENT rebuilds the breadcrumb from the intent's data string before the first
     * listing.
     */
    private void initData() {
        titleView.setText(R.string.setting_file_exporer);
        LoadFilesTask loadTask = new LoadFilesTask();
        this.loadTask= loadTask.execute(this, LoadFilesTask.MODE_FROM_INTENT);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_file_exporer;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    ThemeManager.getInstance().applyTheme(this, R.style.Theme_Browser_Dark_NoTitle);
        initView();
    }

    /**
     * cancel(false) does not interrupt the thread; loadItems polls isCancelled and returns null,
     * so the list update is skipped.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (loadTask != null) {
            loadTask.cancel(false);
        }
        folderStack.clear();
        if (navAdapter != null) {
            navAdapter.notifyDataSetChanged();
        }
        items.clear();
        if (listAdapter != null) {
            listAdapter.notifyDataSetChanged();
        }
    }

    static class FileItem {
        public String name;
        public String path;
        public String modifiedTime;
        /**
         * Count of visible entries inside the entry; 0 when it cannot be listed as a folder.
         */
        public int childCount;

        private FileItem() {}
    }

    public static class NavAdapter extends RecyclerView.Adapter<NavHolder> {

        private Stack<File> folders;

        public NavAdapter(Stack<File> folders) {
            this.folders = folders;
        }

        /**
         * The last breadcrumb entry is the current folder; it gets no arrow and the highlight
         * color.
         */
        @Override
        public void onBindViewHolder(NavHolder holder, int position) {
            holder.bind(folders.elementAt(position), position == folders.size() -1 ? true : false);
        }
        
        @Override
        public int getItemCount() {
            return folders == null ? 0 : folders.size();
        }

        @Override
        public NavHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new NavHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.file_exporer_nav_items, null));
        }
    }

    static class NavHolder extends RecyclerView.ViewHolder {

        private final TextView nameView;
        private final ImageView arrowView;

        public NavHolder(View itemView) {
            super(itemView);
            nameView  = itemView.findViewById(R.id.file_exporer_tv_nav_file);
            arrowView = itemView.findViewById(R.id.file_exporer_tv_nav_arror);
        }
        
        /**
         * The normal text color is resolved from the theme on each bind; the click listener
         * captures the folder shown.
         */
        public void bind(File dir, boolean last) {
            arrowView.setVisibility(last ? View.INVISIBLE : View.VISIBLE);
            nameView.setText(dir.getName());
            TypedValue tv = new TypedValue();
            itemView.getContext().getTheme().resolveAttribute(R.attr.ly_discribe_textcolor, tv, true);
            nameView.setTextColor(last ? itemView.getContext().getResources().getColor(R.color.dialog_footer_text_color) : tv.data);
            itemView.setOnClickListener(new NavItemClickListener(this, dir));
        }
    }

    private static class ItemAdapter extends RecyclerView.Adapter<ItemHolder> {

        List<FileItem> items;

        ItemAdapter(List<FileItem> items) {
            this.items = items;
        }

        @Override
        public void onBindViewHolder(ItemHolder holder, int position) {
            holder.bind(items.get(position), position == items.size() -1 ? true : false);
        }

        @Override
        public int getItemCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.file_exporer_items, parent, false));
        }
    }

    static class ItemHolder extends RecyclerView.ViewHolder {

        TextView timeView;
        TextView nameView;

        public ItemHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.file_exporer_tv_item_name);
            timeView = itemView.findViewById(R.id.file_exporer_tv_item_createtime);
        }

        /**
         * The second line is the child-count string built from setting_file_exporer_child, two
         * spaces, then the formatted modified time.
         */
        public void bind(FileItem fileItem, boolean last) {
            nameView.setText(fileItem.name);
            timeView.setText(timeView.getResources().getString(R.string.setting_file_exporer_child, "" + fileItem.childCount) + "  " + fileItem.modifiedTime);
            itemView.setOnClickListener(new FileItemClickListener(this, fileItem));
        }
    }

    /**
     * Reserves setting_item_divider_height below every row in getItemOffsets and paints that gap
     * in onDrawOver.
     */
    private static class DividerDecoration extends RecyclerView.ItemDecoration {
    
        Paint paint = new Paint();
    
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.bottom = view.getResources().getDimensionPixelSize(R.dimen.setting_item_divider_height);
            super.getItemOffsets(outRect, view, parent, state);
        }
    
        /**
         * Each divider starts below the child's bottom margin plus its rounded translationY, so it
         * follows moving rows, and spans the parent's left padding to its width minus its right
         * padding.
         */
        @Override
        public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
            TypedValue tv = new TypedValue();
            parent.getContext().getTheme().resolveAttribute(R.attr.ly_listview_divider, tv, true);
            final int color = tv.data;
            final int dividerHeight = parent.getResources().getDimensionPixelSize(R.dimen.setting_item_divider_height);
            for (int i = 0; i < parent.getChildCount(); i++) {
                final View child = parent.getChildAt(i);
                final int adapterPosition = parent.getChildAdapterPosition(child);
                final RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();  
                final int width = parent.getPaddingLeft();
                final int height = child.getBottom() + layoutParams.bottomMargin + Math.round(ViewCompat.getTranslationY(child));
                final int widthLength = parent.getWidth() - parent.getPaddingRight();
                paint.setColor(color);  
                c.drawRect(width, height, widthLength, height + dividerHeight, paint);
            }
        }
    }

    /**
     * Expects params[0] as the activity and params[1] as an Integer mode; with fewer than two
     * params it logs and returns without touching the activity.
     */
    static class LoadFilesTask extends AsyncTask<Object, Integer, Object> {

        private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

        private FileFilter fileFilter = new VisibleFileFilter(this);

        private FileExporerActivity activity;

        private List<FileItem> loadedItems;

        /**
         * Progress codes compared in onProgressUpdate; the MODE_ values select a branch in
         * applyStartMode.
         */
        private static int MSG_START = 0;

        private static int MSG_NAV_CHANGED = 1;

        private static int MSG_ITEMS_CHANGED = 100;

        static int MODE_NONE = 3;
        
        static int MODE_OTHER = 4;

        private static int MODE_FROM_INTENT = 1;

        static int MODE_CLEAR = 2;

        /**
         * Order: mark loading, show the spinner, adjust the stack, redraw the breadcrumb, then
         * list the folder and publish the items unless cancelled.
         */
        @Override
        protected Object doInBackground(Object... params) {
            if (params == null || params.length < 2) {
                Logger.verbose(LoadFilesTask.class.toString(), "请输入2个参数");
                return null;
            }
            activity = (FileExporerActivity) params[0];
            activity.loading = true;
            Object result = null;
            publishProgress(MSG_START);
            applyStartMode((Integer) params[1]);
            publishProgress(MSG_NAV_CHANGED);
            // Lists rootPath when the stack is empty, otherwise the folder at its top.
            String path = activity.getFolderStack().size() == 0 ? activity.rootPath : activity.getFolderStack().peek().getAbsolutePath();
            // load files
            result = loadItems(path);
            // A null result, from an unreadable folder or a cancel, leaves the previously shown
            // items in place.
            if (!isCancelled() && result != null) {
                loadedItems = (List<FileItem>) result;
                publishProgress(MSG_ITEMS_CHANGED);
            }
            return null;
        }

        /**
         * AsyncTask skips onPostExecute after cancel, so this cleanup, including dropping the
         * activity reference, runs only for a completed load.
         */
        @Override
        protected void onPostExecute(Object result) {
            super.onPostExecute(result);
            if (activity != null) {
                activity.showLoading(false);
                activity.loading = false;
                activity = null;
            }
        }

        /**
         * listFiles returns null when the path is not a readable folder. Each visible entry is
         * listed once more to fill childCount, so cost grows with the total number of
         * grandchildren.
         */
        private List<FileItem> loadItems(String path) {
            File dir = new File(path);
            File[] files = dir.listFiles(fileFilter);
            if (files == null) {
                return null;
            }
            if (isCancelled()) {
                Logger.verbose(FileExporerActivity.class.toString(), "中断异步任务");
                return null;
            }

            List<FileItem> items = new ArrayList<FileItem>();
            for (int i = 0; i < files.length; i++) {
                FileItem item = new FileItem();
                item.name = files[i].getName();
                item.path = files[i].getAbsolutePath();
                File[] subFiles = files[i].listFiles(fileFilter);
                item.childCount = subFiles == null ? 0 : subFiles.length;
                item.modifiedTime = formatTime(files[i].lastModified());
                items.add(item);
                // 中途中断检查
                if (isCancelled()) {
                    // The remaining count includes the entry just added: at i = 2 of 10 it logs
                    // "8/10".
                    Logger.verbose(FileExporerActivity.class.toString(), "中断异步任务，还剩任务" + (files.length - i) + "/" + files.length);
                    return null;
                }
            }
            // Sorted with FileItemNameComparator only after every entry has been built.
            Collections.sort(items, new FileItemNameComparator(this));
            return items;
        }

        private String formatTime(long timeInMillis) {
            return dateFormat.format(new Date(timeInMillis));
        }

        /**
         * E.g. rootPath "/storage/emulated/0" and data "/storage/emulated/0/Download/a": the
         * search starts past the root's own trailing slash, pushes "/storage/emulated/0/Download",
         * then the full path. MODE_CLEAR empties the stack; MODE_NONE keeps it as is.
         */
        private void applyStartMode(int startMode) {
            if (startMode == MODE_FROM_INTENT) {
                String absoluteParent = activity.getIntent().getDataString();
                int startIndex = activity.rootPath.length();
                // Data outside rootPath, or equal to it, leaves the stack untouched, so the root
                // is listed.
                if (absoluteParent == null || !absoluteParent.startsWith(activity.rootPath) || absoluteParent.equals(activity.rootPath)) {
                    return;
                }
                // 依次压入根目录之下的每一级父目录
                while ((startIndex = absoluteParent.indexOf("/", startIndex + 1)) != -1) {
                    String currentLasts = absoluteParent.substring(0, startIndex);
                    File parentF = new File(currentLasts);
                    activity.getFolderStack().push(parentF);
                }
                activity.getFolderStack().push(new File(absoluteParent));
            } else if (startMode == MODE_CLEAR) {
                activity.folderStack.clear();
            } else if (startMode == MODE_NONE) {
                // just do nothing
            } else {
                int otherMode = MODE_OTHER;
            }
        }

        /**
         * Runs on the main thread, so all view changes for a load happen here.
         */
        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            if (values == null || values.length < 1) {
                return;
            }
            if (values[0] == MSG_START) {
                activity.showLoading(true);
            } else if (values[0] == MSG_NAV_CHANGED) {
                // An empty stack highlights the root label; otherwise the breadcrumb scrolls to
                // its last entry.
                activity.updateRootState(activity.getFolderStack().empty());
                activity.navAdapter.notifyDataSetChanged();
                if (activity.getFolderStack().size() > 0) {
                    activity.navRecycler.scrollToPosition(activity.getFolderStack().size() - 1);
                }
            } else if (values[0] == MSG_ITEMS_CHANGED) {
                // Contents are replaced in place because ItemAdapter holds this same list object.
                activity.getItems().clear();
                activity.getItems().addAll(loadedItems);
                activity.listAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Returns quietly if the spinner view has not been bound.
     */
    private void showLoading(boolean show) {
        if (loadingView == null) {
            return;
        }
        if (show) {
            loadingView.setVisibility(View.VISIBLE);
        } else {
            loadingView.setVisibility(View.GONE);
        }
    }

    /**
     * At the root the arrow is hidden and the root label takes the highlight color used for the
     * last breadcrumb entry.
     */
    public void updateRootState(boolean inRoot) {
        rootArrowView.setVisibility(inRoot ? View.GONE : View.VISIBLE);
        TypedValue tv = new TypedValue();
        getTheme().resolveAttribute(R.attr.ly_discribe_textcolor, tv, true);
        int groundcolor = tv.data;
        rootNameView.setTextColor(inRoot ? getResources().getColor(R.color.dialog_footer_text_color) : groundcolor);
    }

    /**
     * Returns the live list that ItemAdapter and LoadFilesTask share.
     */
    public List<FileItem> getItems() {
        return items;
    }

    /**
     * Returns the live stack that NavAdapter and LoadFilesTask share.
     */
    public Stack<File> getFolderStack() {
        return folderStack;
    }
}

/*
 * Shows the download manager list, one row per book, each with a progress bar and a status text.
 * The activity binds to DownloadBookService and subscribes to RxBus on the main thread.
 * ChapterRange events update a book's progress, DownloadQueue events record queue state, and each
 * event redraws every row. loadDownloadQueues merges the given rows with cached books into one row
 * per book id, and clearing the cache deletes each collected book's files before rebuilding the
 * list.
 */
package novel.ui.download;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.hwangjr.rxbus.thread.EventThread;
import com.x.mvp.R;
import com.x.mvp.appbar.AppBarWithMenuFragment;
import com.x.mvp.base.recycler.BaseRecyclerAdapter;
import com.x.mvp.base.recycler.BaseViewHolder;
import com.x.mvp.base.recycler.PullToRefreshRecyclerActivityView;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import novel.di.NovelActivityComponent;
import novel.entity.BookTag;
import novel.entity.ChapterRange;
import novel.entity.DownloadQueue;
import novel.manager.CollectionManager;
import novel.read.utils.BookCachePath;
import novel.service.DownloadBookService;
import novel.ui.dialog.ClearCacheDialog;
import novel.ui.dialog.ClearReadDialog;
import novel.utils.FileUtils;
import novel.widget.PrecentTextView;

import service.entity.BookListsBean;

public class DownloadActivity extends PullToRefreshRecyclerActivityView<DownloadPresenter> implements ClearCacheDialog.ClearCacheListener, ClearReadDialog.ConfirmListener {
    DownloadBookService downloadService;
    /**
     * Latest DownloadQueue per book id; each DownloadQueue event replaces the previous entry.
     */
    HashMap<String, DownloadQueue> queues = new HashMap<>();
    /**
     * Latest ChapterRange from the bus, stored under range.title. DownloadHolder.bind looks it up
     * by bean.bookId, so a range appears only when its title holds the book id.
     */
    HashMap<String, ChapterRange> progressMap = new HashMap<>();
    DownloadAdapter adapter;

    /**
     * Set from the result of bindService; onDestroy unbinds only when the bind succeeded.
     */
    boolean serviceBound = false;
    private ServiceConnection serviceConnection = new DownloadServiceConnection(this);
    AppBarWithMenuFragment appBarFragment;

    @Override
    protected void injectDependencies() {
        ((NovelActivityComponent) getActivityComponent()).inject(this);
    }


    /**
     * Creates the adapter and attaches the item click listener only once. Later calls return the
     * same instance, which the event handlers use for notifyDataSetChanged.
     */
    @Override
    protected BaseRecyclerAdapter createAdapter() {
        if (adapter == null) {
            adapter = new DownloadAdapter(getRecyclerView());
            adapter.setOnItemClickListener(new DownloadItemClickListener(this));
        }
        return adapter;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    protected int getColumnCount() {
        return 2;
    }

    /**
     * Walks every row, keeps the last index whose bookId matches, then removes that row and
     * returns false.
     */
    @Override
    public boolean onCacheCleared(String bookId) {
        List<DownloadQueue> rows = createAdapter().getData();
        int position = 0;
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).bookId.equals(bookId)) {
                position = i;
            }
        }
        createAdapter().remove(position);
        return false;
    }

    class DownloadHolder extends BaseViewHolder<DownloadQueue> {
        final DownloadActivity activity = DownloadActivity.this;

        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.propress)
        TextView propress;
        @BindView(R.id.precentage)
        PrecentTextView precentage;
        @BindView(R.id.ll_download)
        LinearLayout ll_download;

        public DownloadHolder(View convertView) {
            super(convertView);
        }

        /**
         * A fully downloaded row shows the downloaded label, hides the bar, gets a long-click
         * handler and skips all progress logic.
         */
        @Override
        public void bind(DownloadQueue bean) {
            title.setText(bean.title);
            if (bean.isDownCache) {
                propress.setText("已下载");
                precentage.setVisibility(View.GONE);
                ll_download.setOnLongClickListener(new DownloadItemLongClickListener(this,bean));
                return;
            }
            // Cleared because a recycled holder may still carry the long-click handler from a
            // downloaded row.
            ll_download.setOnLongClickListener(null);
            ChapterRange range = progressMap.get(bean.bookId);
            // With a range present, stoping 0 shows the running chapter counts, for example 正在下载
            // 14/19章; any other stoping value resets the bar and shows the waiting text.
            if (range != null) {
                if (bean.stoping == 0 && range != null) {
                    propress.setText("正在下载 " + range.start + "/" + range.end + "章");

                } else {

                    precentage.setContentValue(new float[]{0, 0});
                    propress.setText("等待下载");
                }
                if (precentage.getVisibility() == View.GONE) {
                    precentage.setVisibility(View.VISIBLE);
                }
                // Example: queue chapters 10 to 19 with range.start 14 give progress 5 of 10, so
                // fraction is 0.5. Progress below 0 is clamped to 0.
                float progress = range.start - bean.start + 1;
                if (progress < 0) {
                    progress = 0;
                }

                float chapterCount = bean.end - bean.start + 1;
                float fraction = progress / chapterCount;
                // When range.start reaches bean.end, progress equals chapterCount and the text
                // becomes "下载完成".
                if (progress == chapterCount) {
                    propress.setText("下载完成 ");
                }

                precentage.setContentValue(new float[]{fraction, 0});
            } else {
                // No progress has arrived for this book yet, so the row shows an empty bar and the
                // waiting text.
                precentage.setVisibility(View.VISIBLE);
                precentage.setContentValue(new float[]{0, 0});
                propress.setText("等待下载");
            }

            // A cancelled queue overrides the text set above: stoping 2 shows the paused text, 1
            // shows the pausing text, and any other value keeps the earlier text. The bar then
            // follows bean.pregress; chapters 10 to 19 with pregress 12 give 3 of 10, a fraction
            // of 0.3.
            if (bean.isCancel) {
                if (bean.stoping == 2) {
                    propress.setText("暂停下载");
                } else if (bean.stoping == 1) {
                    propress.setText("正在暂停下载");
                }
                float progress = bean.pregress - bean.start + 1;
                if (progress < 0) {
                    progress = 0;
                }

                float chapterCount = bean.end - bean.start + 1;
                float fraction = progress / chapterCount;
                precentage.setContentValue(new float[]{fraction, 0});
            }
            // Set again on every bind, so the click handler always receives the bean currently
            // shown in this row.
            precentage.setOnClickListener(new DownloadItemToggleClickListener(this,bean));
        }
    }

    /**
     * Binds through the application context; Android requires onDestroy to unbind through that
     * same context. BIND_AUTO_CREATE starts the service if it is not already running.
     */
    void bindDownloadService() {
        Intent intent = new Intent(this, DownloadBookService.class);
        serviceBound = getApplicationContext().bindService(intent, serviceConnection, BIND_AUTO_CREATE);
    }

    @com.hwangjr.rxbus.annotation.Subscribe(thread = EventThread.MAIN_THREAD)
    public synchronized void eDownloadMessage(BookTag bookTag) {
        if (TextUtils.isEmpty(bookTag.label)) {

        }
    }

    @Override
    protected void initView() {
        super.initView();

        appBarFragment = new AppBarWithMenuFragment().setTitle("缓存管理")
                .setMenuTitle("清空")
                .setBackIcon(R.drawable.ic_back_black)
                .setBackClickListener(new CloseClickListener(this))
                .setMenuClickListener(new ClearCacheClickListener(this))
        ;

        getSupportFragmentManager().beginTransaction().replace(R.id.appbar_container, appBarFragment).commit();
        bindDownloadService();
        // Paired with the unregister(this) call in onDestroy.
        com.hwangjr.rxbus.RxBus.get().register(this);
        // Removes all padding from the list container in activity_lst.
        View recyclerContainter = findViewById(R.id.vg_recycler_container);
        recyclerContainter.setPadding(0, 0, 0, 0);
    }

    /**
     * Deletes each collected book's path under BookCachePath.CACHE_PATH; an IOException is printed
     * and the loop moves on to the next book. A null collection returns false before anything is
     * deleted or cleared.
     */
    @Override
    public boolean onIntercept() {
        //清空已缓存的文件
        //文件地址拼接
        List<BookListsBean> beans = CollectionManager.getInstance().getCollection();
        if (beans == null)
            return false;
        for (BookListsBean book : beans) {
            try {
                FileUtils.deleteFile(new File(BookCachePath.CACHE_PATH + book._id));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // The row list is emptied first, so loadDownloadQueues starts from nothing and rebuilds
        // rows only for books whose cache file still exists with more than 10 bytes.
        createAdapter().getData().clear();
        loadDownloadQueues(createAdapter().getData());
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // unbindService throws for a connection that was never registered, which is why the flag
        // is checked.
        if (serviceBound) {
            getApplicationContext().unbindService(serviceConnection);
        }
        super.onDestroy();
        com.hwangjr.rxbus.RxBus.get().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onPullRefresh(PtrFrameLayout frame) {
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lst;
    }


    public static void start(Context context) {
        context.startActivity(new Intent(context, DownloadActivity.class));
    }

    /**
     * Copies the given rows, then adds a downloaded row for each collected book whose cache file
     * exists and is larger than 10 bytes. A null or empty collection returns before setData and
     * leaves the adapter unchanged.
     */
    void loadDownloadQueues(List<DownloadQueue> downloads) {
        List<DownloadQueue> qs = new ArrayList<>();
        qs.addAll(downloads);
        List<BookListsBean> beans = CollectionManager.getInstance().getCollection();
        if (beans == null || beans.size() == 0) {
            return;
        }
        for (BookListsBean book : beans) {
            DownloadQueue down = new DownloadQueue();
            down.title = book.title;
            down.bookId = book._id;
            down.isDownCache = true;
            File bookFile = new File(BookCachePath.CACHE_PATH + book._id);
            if (bookFile.exists() && bookFile.length() > 10) {
                qs.add(down);
            }

        }
        // Keeps the first row per book id, so a row from downloads wins over the cache row for the
        // same book. For example, downloads holding an active A, with cached books A and B, yields
        // the active A plus a downloaded B. Row order then follows HashMap key iteration, not
        // input order.
        HashMap<String, DownloadQueue> tmp = new HashMap();
        for (DownloadQueue down : qs) {
            if (!tmp.containsKey(down.bookId)) {
                tmp.put(down.bookId, down);
            }

        }
        qs.clear();

        for (String key : tmp.keySet()) {
            qs.add(tmp.get(key));
        }

        createAdapter().setData(qs);

    }
    class DownloadAdapter extends BaseRecyclerAdapter<DownloadQueue, DownloadHolder> {

        public DownloadAdapter(RecyclerView recyclerView) {
            super(recyclerView);
        }

        @Override
        protected int getItemLayoutId(int i) {
            return R.layout.item_download;
        }

        @Override
        protected DownloadHolder createViewHolder(View view, int viewType) {
            return new DownloadHolder(view);
        }

        @Override
        protected void bindViewHolder(DownloadHolder holder, int position, int viewType, boolean isLastPositin) {
            holder.bind(getData().get(position));
        }

        @Override
        protected int getViewType(int position) {
            return 0;
        }
    }

    /**
     * Ignores ranges with an empty title, stores the newest range and redraws every row so
     * DownloadHolder.bind picks up the new counts.
     */
    @com.hwangjr.rxbus.annotation.Subscribe(thread = EventThread.MAIN_THREAD)
    public synchronized void eDownloadMessage(final ChapterRange range) {
        if (TextUtils.isEmpty(range.title))
            return;
        progressMap.put(range.title, range);
        createAdapter().notifyDataSetChanged();
    }

    /**
     * Ignores queues with no book id; the newest queue replaces any earlier one for its book
     * before all rows redraw.
     */
    @com.hwangjr.rxbus.annotation.Subscribe(thread = EventThread.MAIN_THREAD)
    public synchronized void eDownloadMessage(final DownloadQueue down) {
        if (TextUtils.isEmpty(down.bookId))
            return;
        queues.put(down.bookId, down);
        createAdapter().notifyDataSetChanged();
    }
}

/*
 * Shows a book's table of contents as a full activity, opened through static start methods that
 * put the book and optional orientation and last-position flags in the intent. getLayoutId reads
 * the orientation extra and sets the screen orientation as it returns the layout. initView builds
 * the app bar and the fast scroller. showChapters fills one lazily created ChapterAdapter, takes
 * the reading position from BookCache and scrolls to it. Rows read bookId and currentChapter while
 * binding, and dragging the scroller flashes the chapter title in a tip view that then fades.
 */
package novel.ui.read;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.futuremind.recyclerviewfastscroll.FastScroller;
import com.futuremind.recyclerviewfastscroll.SectionTitleProvider;
import com.x.mvp.R;
import com.x.mvp.R2;
import com.x.mvp.appbar.AppBarFragment;
import com.x.mvp.base.recycler.BaseRecyclerAdapter;
import com.x.mvp.base.recycler.BaseViewHolder;
import com.x.mvp.base.recycler.PullToRefreshRecyclerActivityView;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

import novel.data.local.db.ChapterCacheDb;
import novel.di.NovelActivityComponent;
import novel.manager.BookCache;
import novel.toolbar.IconTitleToolbar;

import service.entity.BookDetail;
import service.entity.BookListsBean;
import service.entity.ChapterList;

/**
 * 目录
 */
public class ChaptersActivity extends PullToRefreshRecyclerActivityView<ChaptersPresenter> {

    @BindView(R2.id.fastscroll)
    FastScroller fastScroller;

    @BindView(R2.id.text)
    TextView text;
    @BindView(R2.id.fastscrollView)
    View fastscrollView;
    IconTitleToolbar chapterSource;
    ChapterAdapter chapterAdapter;
    /**
     * The chapter number counts from 1. 0 highlights row 0, just as 1 does.
     */
    int currentChapter = 0;// current chapter position
    AppBarFragment appBarFragment;

    String bookId;

    boolean firstLoad = true;
    /**
     * These fades are reused on every call: the tip goes from 0.8 alpha to transparent, and the
     * scroller from opaque to transparent.
     */
    AlphaAnimation pageTipAnim = new AlphaAnimation(0.8f, 0.0f);
    AlphaAnimation fastScrollHideAnim = new AlphaAnimation(1f, 0.0f);

    @Override
    protected void injectDependencies() {
        ((NovelActivityComponent) getActivityComponent()).inject(this);
    }

    @Override
    protected com.x.mvp.base.recycler.BaseRecyclerAdapter createAdapter() {
        // The adapter is built once, so the click listener is attached only once and every caller
        // gets the same adapter.
        if (chapterAdapter == null) {
            chapterAdapter = new ChapterAdapter(getRecyclerView());
            chapterAdapter.setOnItemClickListener(new ChaptersActivityItemClickListener(this));
        }
        return chapterAdapter;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(this);
    }

    /**
     * This returns quietly when the binding has nulled the view. Fill-after keeps the scroller
     * faded out until clearAnimation runs.
     */
    void hideFastScroll() {
        if (fastscrollView == null) {
            return;
        }
        fastscrollView.startAnimation(fastScrollHideAnim);
        fastScrollHideAnim.setFillAfter(true); // 动画结束后保持状态
        fastScrollHideAnim.setDuration(3000);
        fastScrollHideAnim.setAnimationListener(new FastScrollHideAnimationListener(this));
    }


    void showPageTip() {
        if (text == null) {
            return;
        }
        // Clearing first restarts a running fade, so the tip reappears at 0.8 alpha on each call.
        text.clearAnimation();
        text.startAnimation(pageTipAnim);
        pageTipAnim.setFillAfter(true); // 动画结束后保持状态
        pageTipAnim.setDuration(1000);
        pageTipAnim.setAnimationListener(new TextHideAnimationListener(this));
    }


    class ChapterAdapter extends BaseRecyclerAdapter<ChapterList.BookChapter, ChapterHolder> implements SectionTitleProvider {
        @Override
        protected int getItemLayout(int type) {
            return R.layout.item_chapter;
        }

        @Override
        protected int getItemType(int position) {

            return 0;
        }

        @Override
        protected ChapterHolder createViewHolder(View view, int viewType) {
            return new ChapterHolder(view);
        }

        @Override
        protected void bindViewHolder(ChapterHolder holder, int position, int itemPosition, boolean payload) {
            holder.bind(getData().get(position), itemPosition);

        }

        public ChapterAdapter(RecyclerView rv_lst) {
            super(rv_lst);
        }

        /**
         * The fast scroller calls this while it is dragged. The chapter title goes into the
         * separate tip view, the tip's fade restarts and the scroller is shown. null is returned
         * because initView detaches the bubble.
         */
        @Override
        public String getSectionTitle(int pos) {
            text.clearAnimation();
            text.setText(getData().get(pos).title);
            text.setVisibility(View.VISIBLE);
            showPageTip();
            fastscrollView.clearAnimation();
            fastscrollView.setVisibility(View.VISIBLE);
            return null;
        }
    }

    class ChapterHolder extends BaseViewHolder<ChapterList.BookChapter> {
        @BindView(R2.id.mark)
        ImageView mark;
        @BindView(R2.id.title)
        TextView title;
        @BindView(R2.id.status)
        TextView status;


        public ChapterHolder(View itemView) {
            super(itemView);
        }


        @Override
        public void bind(ChapterList.BookChapter item) {

        }

        /**
         * There is no theming here. The title is reset to the dark default on each bind, so a
         * recycled row loses any earlier highlight.
         */
        @Override
        public void bind(ChapterList.BookChapter item, int pos) {

            mark.setVisibility(View.INVISIBLE);
            title.setText(Html.fromHtml(item.title));
            title.setTextColor(Color.parseColor("#030000"));
            status.setText("");
            // "已缓存" marks chapters with a cache entry for this book and title. Chapters with
            // duplicate titles share this status.
            if (ChapterCacheDb.getInstance().getChapter(bookId, item.title) != null) {
                status.setText("已缓存");
            }

            // Example: currentChapter 0 or 1 highlights row 0, and currentChapter 4 highlights row
            // 3.
            int selected = currentChapter;
            if (selected == 0) {
                if (pos == 0) {
                    title.setTextColor(Color.parseColor("#df4d37"));
                }
            } else {
                selected = selected - 1;
                if (selected == pos) {
                    title.setTextColor(Color.parseColor("#df4d37"));
                }
            }

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        // An extra of 1 gives landscape, while 0, a missing extra or any other value gives
        // portrait.
        int orientation = getIntent().getIntExtra("INTENT_SCREEN_OR", 0);
        switch (orientation) {
            case 0:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
            case 1:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                break;
            default:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        return R.layout.chapter_lst_detial;
    }

    @Override
    protected int getRefreshMode() {
        return 2;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {

    }

    public static void start(Context ctx, BookListsBean bookListsBean) {
        // Orientation 0 keeps the list in portrait.
        startWithOrientation(ctx, bookListsBean, 0);
    }
    /**
     * The book goes under INTENT_BOOKID and the orientation under INTENT_SCREEN_OR, which
     * getLayoutId reads.
     */
    public static void startWithOrientation(Context ctx, BookListsBean bookListsBean, int orientation) {
        ctx.startActivity(new Intent(ctx, ChaptersActivity.class).
                putExtra("INTENT_BOOKID", bookListsBean).
                putExtra("INTENT_SCREEN_OR", orientation)
        );
    }
    /**
     * 直接从书籍详情跳转
     */
    public static void startFromDetail(Context ctx, BookDetail bookDetail) {
        // buildBean turns the detail into the same bean type that start sends. No orientation
        // extra is added, so the screen opens in portrait.
        BookListsBean b = bookDetail.buildBean();
        ctx.startActivity(new Intent(ctx, ChaptersActivity.class).
                putExtra("INTENT_BOOKID", b));
    }
    /**
     * Only a position of 1 has an effect: showChapters then jumps to the last chapter. Any other
     * value leaves the saved progress in use.
     */
    public static void startFromDetailAtPosition(Context ctx, BookDetail bookDetail, int position) {
        BookListsBean b = bookDetail.buildBean();
        ctx.startActivity(new Intent(ctx, ChaptersActivity.class).
                putExtra("INTENT_BOOKID", b).
                putExtra("INTENT_LAST_POS", position));
    }

    public void showChapters(List<ChapterList.BookChapter> items) {
        fastscrollView.setVisibility(View.INVISIBLE);
        // Element 0 of the saved progress is the chapter, counted from 1.
        currentChapter = BookCache.getInstance().getReadProgress(bookId)[0];
        createAdapter().setData(items);
        // With 120 chapters and the flag set to 1, currentChapter becomes 120, so row 119, the
        // last one, is highlighted and scrolled to.
        if (getIntent().getIntExtra("INTENT_LAST_POS", 0) == 1) {
            currentChapter = items.size();
        }

        getRecyclerView().scrollToPosition(currentChapter - 1);
    }





    @Override
    protected void initView() {
        super.initView();
        appBarFragment = new AppBarFragment();
        appBarFragment.setArguments(
                AppBarFragment.newArguments(1, "目录")
        );
        appBarFragment.setTitle("目录").setBackIcon(R.drawable.ic_back_black).setBackClickListener(new FinishClickListener(this));
        // Back clicks and menu clicks both go to listeners that hold this activity.
        appBarFragment.setMenuResource(R.menu.menu_sort_catalog).setOnMenuItemClickListener(new MenuToggleListener(this));
        // replace keeps a single app bar in the container.
        getSupportFragmentManager().beginTransaction().replace(R.id.appbar_container, appBarFragment).commit();
        // 设置快速滚动条
        fastScroller.setRecyclerView(getRecyclerView());
        BubbleViewProvider viewProvider = new BubbleViewProvider();
        // The provider records the bubble view the scroller creates through it, so that bubble can
        // be removed next. Only the handle stays, and titles show in the tip instead.
        fastScroller.setViewProvider(viewProvider);
        fastScroller.removeView(viewProvider.getBubbleView());
        getRecyclerView().addOnScrollListener(new ScrollStateListener(this));
        fastscrollView.clearAnimation();
        // The scroller stays GONE until a drag makes it visible in getSectionTitle.
        fastscrollView.setVisibility(View.GONE);

    }


    /**
     * This keeps the default scroller look while holding references to the bubble and its text as
     * they are created.
     */
    class BubbleViewProvider extends com.futuremind.recyclerviewfastscroll.viewprovider.DefaultScrollerViewProvider {
        View bubbleView;
        TextView bubbleText;

        @Override
        public View provideBubbleView(ViewGroup parentView) {
            return bubbleView = super.provideBubbleView(parentView);
        }

        @Override
        public TextView provideBubbleTextView() {
            return bubbleText = super.provideBubbleTextView();
        }

        public View getBubbleView() {
            return bubbleView;
        }

        public TextView getBubbleText() {
            return bubbleText;
        }
    }

    @Override
    public void onDestroy() {
        // Both fades are cancelled and cleared from their views before the activity is torn down.
        if (pageTipAnim != null) {
            pageTipAnim.cancel();
        }
        if (fastScrollHideAnim != null) {
            fastScrollHideAnim.cancel();
        }
        fastscrollView.clearAnimation();
        text.clearAnimation();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


}

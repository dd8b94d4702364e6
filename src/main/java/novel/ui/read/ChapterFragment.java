/*
 * Shows a book's table of contents inside a fragment, using the reading theme's colours, marking
 * the current chapter and adding a fast scroller that flashes chapter titles. loadChapters stores
 * bookId; both it and showChapters then set theme and currentChapter, give the list to one lazily
 * created ChapterAdapter and scroll to the current chapter. Rows read those fields each time they
 * bind. Dragging the scroller calls getSectionTitle, which shows the title tip and the scroller
 * and starts the tip's fade. initView must run before any other changeTheme call, because it
 * creates the app bar that changeTheme recolours.
 */
package novel.ui.read;

import android.graphics.Color;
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
import com.x.mvp.appbar.LAppBarFragment;
import com.x.mvp.base.recycler.BaseRecyclerAdapter;
import com.x.mvp.base.recycler.BaseViewHolder;
import com.x.mvp.base.recycler.PullToRefreshRecyclerFragmentView;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

import novel.data.local.db.ChapterCacheDb;
import novel.di.NovelFragmentComponent;
import novel.manager.BookCache;
import novel.manager.ReadTheme;

import service.entity.ChapterList;

/**
 * 目录
 */
public class ChapterFragment extends PullToRefreshRecyclerFragmentView<ChapterFragmentPresenter> {

    @BindView(R2.id.fastscroll)
    FastScroller fastScroller;

    @BindView(R2.id.text)
    TextView text;
    @BindView(R2.id.fastscrollView)
    View fastscrollView;
    @BindView(R2.id.mainLayout)
    View mainLayout;
    ChapterAdapter chapterAdapter;

    /**
     * The chapter number counts from 1, and 0 means no progress. Rows highlight position
     * currentChapter - 1, except that 0 highlights row 0. For example, currentChapter 5 marks row
     * 4.
     */
    int currentChapter = 0;// current chapter position
    LAppBarFragment appBarFragment;

    String bookId;
    int theme;
    boolean firstLoad = true;
    /**
     * Both fades are single objects reused on every call. The tip fades from 0.8 alpha to
     * transparent, and the scroller fades from opaque.
     */
    AlphaAnimation pageTipAnim = new AlphaAnimation(0.8f, 0.0f);
    AlphaAnimation fastScrollHideAnim = new AlphaAnimation(1f, 0.0f);

    @Override
    protected void injectDependencies() {
        ((NovelFragmentComponent) getFragmentComponent()).inject(this);
    }

    @Override
    protected com.x.mvp.base.recycler.BaseRecyclerAdapter createAdapter() {
        // The adapter is built once, so every call returns the same adapter and the item click
        // listener is attached only once.
        if (chapterAdapter == null) {
            chapterAdapter = new ChapterAdapter(getRecyclerView());
            chapterAdapter.setOnItemClickListener(new ChapterItemClickListener(this));
        }
        return chapterAdapter;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    /**
     * This returns quietly when unbinding has already nulled the view.
     */
    void hideFastScroll() {
        if (fastscrollView == null) {
            return;
        }
        fastscrollView.startAnimation(fastScrollHideAnim);
        // Fill-after keeps the scroller transparent after the 3-second fade until clearAnimation
        // runs, as it does in getSectionTitle.
        fastScrollHideAnim.setFillAfter(true); // 动画结束后保持状态
        fastScrollHideAnim.setDuration(3000);
        fastScrollHideAnim.setAnimationListener(new FastScrollHideListener(this));
    }


    void showPageTip() {
        if (text == null) {
            return;
        }
        // Clearing first restarts a fade that is still running, so each call starts again from 0.8
        // alpha.
        text.clearAnimation();
        text.startAnimation(pageTipAnim);
        pageTipAnim.setFillAfter(true); // 动画结束后保持状态
        pageTipAnim.setDuration(1000);
        pageTipAnim.setAnimationListener(new FastScrollShowListener(this));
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
         * The fast scroller calls this while it is dragged. The chapter title at pos goes into the
         * separate text tip rather than a bubble label. The tip's fade restarts, and the scroller
         * is made visible again. No title is returned, because initView detaches the library's
         * bubble view.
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
        @BindView(R2.id.driveLine)
        View driveLine;

        public ChapterHolder(View itemView) {
            super(itemView);
        }

        /**
         * This runs on every bind, so recycled rows pick up the current theme. The highlight
         * colour set later in bind overrides the title colour set here.
         */
        void changeTheme() {
            int bgColor = ReadTheme.getBackgroundColor(theme);
            int textColor = ReadTheme.getTextColor(theme);
            driveLine.setBackgroundColor(textColor);
            status.setTextColor(textColor);
            title.setTextColor(textColor);
            itemView.setBackgroundColor(bgColor);

        }

        /**
         * Rows are filled only through the two-argument overload below, which the adapter calls.
         */
        @Override
        public void bind(ChapterList.BookChapter item) {

        }

        @Override
        public void bind(ChapterList.BookChapter item, int pos) {
            changeTheme();
            // Mark and status are reset because a recycled row may still show another chapter's
            // state.
            mark.setVisibility(View.INVISIBLE);
            // Titles are parsed as HTML, so markup in a title is rendered and entities are
            // decoded.
            title.setText(Html.fromHtml(item.title));
            status.setText("");
            // A chapter counts as cached ("已缓存") when the cache holds an entry for this book and
            // this title. Two chapters with the same title therefore share this status.
            if (ChapterCacheDb.getInstance().getChapter(bookId, item.title) != null) {
                status.setText("已缓存");
            }

            // Example: currentChapter 0 highlights row 0, and currentChapter 3 highlights row 2.
            // No other row is recoloured.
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
    protected int getLayoutId() {
        return R.layout.chapter_lst;
    }

    @Override
    protected int getRefreshMode() {
        return 2;
    }

    /**
     * A pull-to-refresh gesture starts no work on this screen.
     */
    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {

    }

    /**
     * The saved progress is looked up with the bookId stored by an earlier loadChapters call.
     * Element 0 of that progress is the chapter, counted from 1.
     */
    public void showChapters(List<ChapterList.BookChapter> items) {
        theme = BookCache.getInstance().getReadTheme();
        // The scroller stays hidden until a drag reveals it through getSectionTitle.
        fastscrollView.setVisibility(View.INVISIBLE);
        currentChapter = BookCache.getInstance().getReadProgress(bookId)[0];
        createAdapter().setData(items);
        getRecyclerView().scrollToPosition(currentChapter - 1);
    }


    /**
     * idx is the current chapter counted from 1. The theme is applied before the null check, so
     * colours still update when no chapter list is given.
     */
    public void loadChapters(String bookId, ChapterList chapterList, int idx) {
        this.bookId = bookId;
        theme = BookCache.getInstance().getReadTheme();
        changeTheme();
        changeTheme();
        if (chapterList == null || chapterList.chapters == null) {
            return;
        }
        currentChapter = idx;
        fastscrollView.setVisibility(View.INVISIBLE);
        createAdapter().setData(chapterList.chapters);
        // Clamping only changes the scroll target: idx 0 scrolls to row 0 and idx 7 scrolls to row
        // 6. currentChapter keeps the unclamped value for highlighting.
        if (idx <= 0) {
            idx = 1;
        }
        getRecyclerView().scrollToPosition(idx - 1);
    }

    /**
     * This recolours the root layout and the app bar, so appBarFragment must already exist, which
     * initView ensures.
     */
    void changeTheme() {
        int bgColor = ReadTheme.getBackgroundColor(theme);
        int textColor = ReadTheme.getTextColor(theme);
        mainLayout.setBackgroundColor(bgColor);
        appBarFragment.setTitleColor(textColor);
        appBarFragment.setBackgroundColor(bgColor);
        // Theme 6 gets a white tip with black text, and every other theme gets black with white
        // text.
        if (theme == 6) {
            text.setBackgroundColor(Color.WHITE);
            text.setTextColor(Color.BLACK);
        } else {
            text.setBackgroundColor(Color.BLACK);
            text.setTextColor(Color.WHITE);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        // The theme is read before changeTheme runs further down.
        theme = BookCache.getInstance().getReadTheme();

        appBarFragment = new LAppBarFragment();
        appBarFragment = new LAppBarFragment();
        appBarFragment.setArguments(
                AppBarFragment.newArguments(0, "目录")
        );
        appBarFragment.setTitle("目录");
        appBarFragment.setMenuResId(R.menu.menu_sort_catalog);
        appBarFragment.setMenuItemClickListener(new ChapterMenuItemListener(this));
        // replace swaps out any app bar already in the container instead of stacking a second one.
        getChildFragmentManager().beginTransaction().replace(R.id.appbar_container, appBarFragment).commit();

        changeTheme();
        // 设置快速滚动条
        fastScroller.setRecyclerView(getRecyclerView());
        // The provider keeps the bubble view that the scroller builds through it, which lets the
        // next lines detach that bubble. The scroller then shows only its handle, and titles
        // appear in the text tip.
        BubbleViewProvider viewProvider = new BubbleViewProvider();
        fastScroller.setViewProvider(viewProvider);
        fastScroller.removeView(viewProvider.getBubbleView());
        getRecyclerView().addOnScrollListener(new ChapterScrollListener(this));
        fastscrollView.clearAnimation();
        // The scroller starts GONE. getSectionTitle makes it visible once a drag begins.
        fastscrollView.setVisibility(View.GONE);

    }


    /**
     * This keeps the default scroller look but records the bubble and its text view as they are
     * created, so the host can reach and detach them.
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
        // Both fades are cancelled and cleared from their views before the fragment is torn down.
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

}

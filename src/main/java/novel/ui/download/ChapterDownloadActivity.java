/*
 * Lists a book's chapters so the user can choose which ones to download, with a fast scroller and
 * a separate chapter-title label that both fade out after scrolling. Selection state lives in the
 * presenter: row binding asks it which chapters are selected, the download and select-all
 * listeners forward clicks to it, and updateSelectionInfo shows the count in the app bar and the
 * info text. showChapters fills the single cached adapter and scrolls to the saved read position,
 * or to the last chapter when the start intent asks for it.
 */
package novel.ui.download;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.futuremind.recyclerviewfastscroll.FastScroller;
import com.futuremind.recyclerviewfastscroll.SectionTitleProvider;
import com.x.mvp.R;
import com.x.mvp.appbar.AppBarWithMenuFragment;
import com.x.mvp.base.recycler.BaseRecyclerAdapter;
import com.x.mvp.base.recycler.BaseViewHolder;
import com.x.mvp.base.recycler.PullToRefreshRecyclerActivityView;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

import novel.data.local.db.ChapterCacheDb;
import novel.di.NovelActivityComponent;
import novel.manager.BookCache;

import service.entity.BookDetail;
import service.entity.BookListsBean;
import service.entity.ChapterList;

public class ChapterDownloadActivity extends PullToRefreshRecyclerActivityView<ChapterDownloadPresenter> {
    @BindView(R.id.fastscroll)
    FastScroller fastScroller;
    /**
     * Fades the chapter-title label from 0.8 opacity to invisible; hideSectionText configures and
     * starts it.
     */
    AlphaAnimation textFadeAnimation = new AlphaAnimation(0.8f, 0.0f);
    /**
     * Fades the fast-scroll view out; hideFastScroller configures and starts it.
     */
    AlphaAnimation scrollerFadeAnimation = new AlphaAnimation(1f, 0f);
    @BindView(R.id.text)
    TextView text;
    AppBarWithMenuFragment appBarFragment;
    @BindView(R.id.info)
    TextView info;
    @BindView(R.id.download)
    TextView download;
    @BindView(R.id.fastscrollView)
    View fastscrollView;
    ChapterListAdapter adapter;
    /**
     * Target row for showChapters, derived from the saved read progress.
     */
    int scrollPosition=0;

    @Override
    protected void injectDependencies() {
        ((NovelActivityComponent) getActivityComponent()).inject(this);
    }


    /**
     * Creates the adapter once and returns that same instance afterwards, so showChapters can cast
     * it and refill it.
     */
    @Override
    protected BaseRecyclerAdapter createAdapter() {
        if (adapter == null) {
            adapter = new ChapterListAdapter(getRecyclerView());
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
     * Runs when scrolling becomes idle: it fades fastscrollView out over 3000 ms, and fillAfter
     * keeps the view invisible after the fade ends. It returns early if the view is not bound.
     */
    void hideFastScroller() {
        if (fastscrollView == null)
            return;
        fastscrollView.startAnimation(scrollerFadeAnimation);
        scrollerFadeAnimation.setFillAfter(true);
        scrollerFadeAnimation.setDuration(3000);
        scrollerFadeAnimation.setAnimationListener(new ChapterDownloadFadeOutListener(this));
    }

    /**
     * Runs on each fast-scroll section change from getSectionTitle. Clearing the animation first
     * restarts the 1000 ms fade from 0.8 opacity, so the title stays visible while the user keeps
     * dragging.
     */
    void hideSectionText() {
        if (text == null)
            return;
        text.clearAnimation();
        text.startAnimation(textFadeAnimation);
        textFadeAnimation.setFillAfter(true);
        textFadeAnimation.setDuration(1000);
        textFadeAnimation.setAnimationListener(new ChapterDownloadFadeInListener(this));
    }

    /**
     * Zero selected resets the menu to select-all and hides the info text. Any other count
     * switches the menu to cancel-all and shows the count; for example, 3 gives 已选：3章.
     */
    public void updateSelectionInfo(int selects) {
        if (selects == 0) {
            appBarFragment.setMenuTitle("全选");
            info.setVisibility(View.GONE);
        } else {
            appBarFragment.setMenuTitle("全部取消");
            info.setText("已选：" + selects + "章");
            info.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initView() {
        super.initView();

        appBarFragment = new AppBarWithMenuFragment().setTitle("批量下载")
                .setMenuTitle("全选")
                .setBackIcon(R.drawable.ic_back_black)
                .setBackClickListener(new BackClickListener(this))
                .setMenuClickListener(new SelectAllClickListener(this))
                ;

        // Places the app bar in appbar_container; updateSelectionInfo later changes its menu
        // title.
        getSupportFragmentManager().beginTransaction().replace(R.id.appbar_container, appBarFragment).commit();

        // Attaches the fast scroller to the chapter list, so dragging its handle scrolls the list.
        fastScroller.setRecyclerView(getRecyclerView());
        FastScrollViewProvider fv = new FastScrollViewProvider();        //custom provider class to override section creation
        fastScroller.setViewProvider(fv);
        // fv.getSectionView() is non-null only after the provider's provideBubbleView() has run.
        // The section title is shown in text by getSectionTitle instead.
        fastScroller.removeView(fv.getSectionView());

        // Shows the scroller while the list moves and fades it out once scrolling stops.
        getRecyclerView().addOnScrollListener(new ChapterScrollListener(this));

        // The scroller view starts hidden with no leftover animation; it appears on the first
        // scroll or fast-scroll.
        fastscrollView.clearAnimation();
        fastscrollView.setVisibility(View.GONE);
        download.setOnClickListener(new DownloadClickListener(this));

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPullRefresh(PtrFrameLayout frame) {

    }

    /**
     * Cancels both fades and detaches them from their views before the activity is torn down.
     */
    @Override
    public void onDestroy() {
        if (textFadeAnimation != null)
            textFadeAnimation.cancel();
        if (scrollerFadeAnimation != null)
            scrollerFadeAnimation.cancel();
        fastscrollView.clearAnimation();
        text.clearAnimation();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.download_sel_list;
    }


    /**
     * Each start overload passes the book as a BookListsBean under INTENT_BOOKID; the BookDetail
     * variants convert the book with buildBean first.
     */
    public static void start(Context context, BookListsBean books) {
        context.startActivity(new Intent(context, ChapterDownloadActivity.class).putExtra("INTENT_BOOKID", books));
    }

    public static void start(Context context, BookDetail book) {
        BookListsBean bookBean = book.buildBean();
        context.startActivity(new Intent(context, ChapterDownloadActivity.class).putExtra("INTENT_BOOKID", bookBean));
    }

    /**
     * download_opt goes into INTENT_LAST_POS. showChapters treats 1 as "scroll to the last
     * chapter", and any other value keeps the saved read position.
     */
    public static void start(Context context, BookDetail book , int download_opt ) {
        BookListsBean bookBean = book.buildBean();

        context.startActivity(new Intent(context, ChapterDownloadActivity.class).putExtra("INTENT_BOOKID", bookBean).putExtra("INTENT_LAST_POS", download_opt));
    }

    /**
     * The scroller view stays INVISIBLE rather than GONE until a scroll shows it. The saved
     * progress is used as a 1-based chapter number, so progress 5 scrolls to position 4. With
     * INTENT_LAST_POS 1 and 120 chapters, scrollPosition becomes 120 and the list scrolls to
     * position 119, the last row.
     */
    public void showChapters(final List<ChapterList.BookChapter> list) {
        fastscrollView.setVisibility(View.INVISIBLE);
        scrollPosition= BookCache.getInstance().getReadProgress(bookId)[0];
        ChapterListAdapter adapter = (ChapterListAdapter) createAdapter();
        adapter.setData(list);
        if(getIntent().getIntExtra("INTENT_LAST_POS",0) == 1){
            scrollPosition = list.size();
        }
        getRecyclerView().scrollToPosition(scrollPosition-1);
    }

    String bookId;

    /**
     * Keeps references to the bubble view and its text view built by the library's default
     * provider, so initView can remove the bubble from the scroller after installing this
     * provider.
     */
    class FastScrollViewProvider extends com.futuremind.recyclerviewfastscroll.viewprovider.DefaultScrollerViewProvider {
        TextView sectionText;
        View sectionView;
        @Override
        public View provideBubbleView(ViewGroup parentView) {
            sectionView = super.provideBubbleView(parentView);
            return sectionView;
        }

        @Override
        public TextView provideBubbleTextView() {
            sectionText = super.provideBubbleTextView();
            return sectionText;
        }
        public View getSectionView(){
            return sectionView;
        }
        public TextView getSectionText(){
            return sectionText;
        }
    }

    class ChapterListAdapter extends BaseRecyclerAdapter<ChapterList.BookChapter, ChapterHolder> implements SectionTitleProvider {
        public ChapterListAdapter(RecyclerView recyclerView) {
            super(recyclerView);
        }

        /**
         * Does not feed the scroller's bubble. Instead it writes chapter i's title into the
         * activity's text label, restarts the label's fade and shows the scroller view, then
         * returns null.
         */
        @Override
        public String getSectionTitle(int i) {
            text.clearAnimation();
            text.setText(getData().get(i).title);
            text.setVisibility(View.VISIBLE);
            hideSectionText();
            fastscrollView.clearAnimation();
            fastscrollView.setVisibility(View.VISIBLE);
            return null;
        }

        @Override
        protected int getItemLayoutId(int i) {
            return R.layout.item_chapter_download;
        }

        @Override
        protected ChapterHolder createViewHolder(View view, int viewType) {
            return new ChapterHolder(view);
        }

        /**
         * Passes the view type, which getViewType always returns as 0, as bind's second argument;
         * bind does not read it.
         */
        @Override
        protected void bindViewHolder(ChapterHolder holder, int position, int viewType, boolean isLastPositin) {
            holder.bind(getData().get(position),viewType);
        }

        @Override
        protected int getViewType(int position) {
            return 0;
        }
    }

    /**
     * Row for one chapter: its checkbox mirrors the presenter's selection, and chapters already in
     * the chapter cache show a cached label in its place.
     */
    class ChapterHolder extends BaseViewHolder<ChapterList.BookChapter> {
        final ChapterDownloadActivity activity = ChapterDownloadActivity.this;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.chk)
        CheckBox chk;
        @BindView(R.id.item)
        View item;
        @BindView(R.id.status)
        TextView status;

        public ChapterHolder(View convertView) {
            super(convertView);
        }

        @Override
        public void bind(ChapterList.BookChapter bean, int position) {
            // Titles go through Html.fromHtml, so any HTML tags or entities in them are
            // interpreted.
            title.setText(Html.fromHtml(bean.title));
            title.setTextColor(Color.parseColor("#030000"));
            chk.setChecked(ChapterDownloadActivity.this.presenter.isSelected(bean));
            // The cache lookup uses the presenter's book id plus the chapter title. Both branches
            // set the checkbox, the status text and the click listener, because a recycled holder
            // keeps whatever the previous row left behind.
            if (ChapterCacheDb.getInstance().getChapter(ChapterDownloadActivity.this.presenter.bookInfo._id, bean.title) != null) {
                status.setText("已缓存");
                chk.setVisibility(View.GONE);
                item.setOnClickListener(null);
                status.setVisibility(View.VISIBLE);
            } else {
                chk.setVisibility(View.VISIBLE);
                status.setVisibility(View.GONE);
                // Uncached rows get a new click listener tied to this chapter; the cached branch
                // clears it, so a recycled row cannot act on a cached chapter.
                item.setOnClickListener(new ChapterCheckClickListener(this,bean));
            }
        }

        /**
         * Left empty; the adapter always calls the two-argument bind.
         */
        @Override
        public void bind(ChapterList.BookChapter data) {

        }
    }
}

/*
 * The presenter fills the screen: showDetail sets the header, the info line and the author's other
 * books, showChapters the latest-chapter line and the catalogue, and showShelfState the shelf
 * button. The detail kept by showDetail is what the buttons and catalogue taps need, so
 * charpterInfo ignores all but the back buttons until it arrives. Both lists are RecyclerViews
 * with their own adapters, and the scroll view drives the top bar through ScrollAlphaListener.
 */
package novel.ui.book;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.x.mvp.R;
import com.x.mvp.base.recycler.BaseRecyclerAdapter;
import com.x.mvp.base.recycler.BaseViewHolder;
import com.x.mvp.base.view.activity.ActivityView;

import java.util.ArrayList;
import java.util.List;

import novel.ExtraKeys;
import novel.di.NovelActivityComponent;
import novel.ui.download.ChapterDownloadActivity;
import novel.ui.read.BookChapterActivity;
import novel.ui.read.ChaptersActivity;
import novel.ui.read.ReadActivityNew;

import service.api.ApiClient;
import service.entity.BookDetail;
import service.entity.BookListsBean;
import service.entity.ChapterList;

/**
 * 书籍详情: cover, title, author, intro, the first chapters of the catalogue and the author's other
 * books; adds the book to the shelf, starts reading, opens the catalogue and the download screen.
 */
public class BookDetialActivity extends ActivityView<BookDetailPresenter> {
    /**
     * Intent key the presenter reads in onCreate to know which book to load.
     */
    public static final String EXTRA_BOOK_ID = "bookId";

    @BindView(R.id.book_detail_cover)
    ImageView cover;
    @BindView(R.id.book_detail_title)
    TextView title;
    @BindView(R.id.book_detail_author)
    TextView author;
    @BindView(R.id.book_detail_info)
    TextView info;
    @BindView(R.id.book_detail_intro)
    TextView intro;
    @BindView(R.id.book_detail_last_chapter)
    TextView lastChapter;
    @BindView(R.id.book_detail_add_shelf)
    TextView addShelf;
    @BindView(R.id.book_detail_catalog)
    RecyclerView catalog;
    @BindView(R.id.book_detail_books)
    RecyclerView books;
    @BindView(R.id.book_detail_scroll)
    NestedScrollView scroll;
    /**
     * Top bar with the book name and two back icons; both back ids finish the screen in
     * charpterInfo.
     */
    @BindView(R.id.book_detail_top)
    View rlTopView;
    @BindView(R.id.book_detail_top_title)
    TextView tvBookName;
    @BindView(R.id.book_detail_back)
    ImageView ivBack;
    @BindView(R.id.book_detail_back_white)
    ImageView ivBackWhite;

    CatalogAdapter catalogAdapter;
    BooksAdapter booksAdapter;
    BookDetail detail;
    /**
     * Last list from showChapters; null when none has arrived or the request failed.
     */
    List<ChapterList.BookChapter> chapters;

    public static void startActivity(Context context, String bookId) {
        context.startActivity(new Intent(context, BookDetialActivity.class).putExtra(EXTRA_BOOK_ID, bookId));
    }

    public static void startActivityNewTask(Context context, String bookId) {
        context.startActivity(new Intent(context, BookDetialActivity.class).putExtra(EXTRA_BOOK_ID, bookId)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** source and tag travel on to the reader for its reading report. */
    public static void startActivityWithExtras(Context context, String bookId, String source, String tag) {
        context.startActivity(new Intent(context, BookDetialActivity.class).putExtra(EXTRA_BOOK_ID, bookId)
                .putExtra(ExtraKeys.EXTRA_SOURCE, source).putExtra(ExtraKeys.EXTRA_TAG, tag));
    }

    @Override
    protected void getTimeSinceBackground() {
        ((NovelActivityComponent) getActivityComponent()).inject(this);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_book_detial;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        catalog.setLayoutManager(new LinearLayoutManager(this));
        // The catalogue uses LimitedBookDetailAdapter; a row tap opens the reader at that row's
        // position, but only once a detail exists to build the book from.
        catalogAdapter = new LimitedBookDetailAdapter(this, catalog);
        catalogAdapter.setOnItemClickListener((view, chapter, position) -> {
            if (detail != null) {
                ReadActivityNew.startAtChapter(this, detail.buildBean(), position);
            }
        });
        catalog.setAdapter(catalogAdapter);
        books.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        booksAdapter = new BooksAdapter(books);
        books.setAdapter(booksAdapter);
        // the top bar fades in over the first 200dp of scrolling
        scroll.setOnScrollChangeListener(new ScrollAlphaListener(this, 200 * getResources().getDisplayMetrics().density));
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reads the shelf state again on restart, so a change to the collection made while this
        // screen was stopped shows on the button.
        showShelfState(presenter.isInShelf());
    }

    void showDetail(BookDetail detail) {
        this.detail = detail;
        BookListsBean bean = detail.buildBean();
        title.setText(bean.title);
        tvBookName.setText(bean.title);
        author.setText(bean.author);
        // Category and separator appear only when cat_name is set, then the word count, then the
        // serial flag, where only the string "1" gives the finished label. Example: no category,
        // 120000 words and isSerial "0" give the word count followed by the ongoing label.
        info.setText((detail.data.info.cat_name == null ? "" : detail.data.info.cat_name + " · ")
                + bean.wordcount + "字 · " + ("1".equals(bean.isSerial) ? "完结" : "连载"));
        intro.setText(bean.shortIntro);
        // Without a cover URL the image is left as the layout set it.
        if (!TextUtils.isEmpty(bean.cover)) {
            Glide.with(this).load(bean.cover).into(cover);
        }
        List<BookListsBean> others = new ArrayList<>();
        // Each of the author's books becomes a bean with only id, title and cover; book_id is made
        // a string by concatenation.
        if (detail.data.author != null) {
            for (BookDetail.Info other : detail.data.author) {
                BookListsBean b = new BookListsBean();
                b._id = "" + other.book_id;
                b.title = other.book_name;
                b.cover = other.cover;
                others.add(b);
            }
        }
        booksAdapter.setData(others);
        showShelfState(presenter.isInShelf());
    }

    void showChapters(List<ChapterList.BookChapter> chapters) {
        this.chapters = chapters;
        // Null and empty lists both show the no-chapters text and leave the catalogue's earlier
        // data in place.
        if (chapters == null || chapters.isEmpty()) {
            lastChapter.setText("暂无章节");
            return;
        }
        // The last entry is taken as the latest chapter; 250 chapters show the 250th title and a
        // count of 250.
        lastChapter.setText("最新: " + chapters.get(chapters.size() - 1).title + " (共" + chapters.size() + "章)");
        catalogAdapter.setData(chapters);
    }

    void showShelfState(boolean inShelf) {
        addShelf.setText(inShelf ? "已在书架" : "加入书架");
        // Disabled once shelved, so the book cannot be added twice from here.
        addShelf.setEnabled(!inShelf);
    }

    void showError(String message) {
        // An error without a message shows the generic failure text.
        showMessage(TextUtils.isEmpty(message) ? "加载失败" : message);
    }

    /** Every button of the page comes here. */
    void charpterInfo(View view) {
        int id = view.getId();
        // Back works before the detail has loaded; every other button needs it and is ignored
        // until then.
        if (id == R.id.book_detail_back || id == R.id.book_detail_back_white) {
            finish();
        } else if (detail == null) {
            return;
        } else if (id == R.id.book_detail_add_shelf) {
            presenter.addToShelf();
        } else if (id == R.id.book_detail_read) {
            ReadActivityNew.startFromDetail(this, detail, getIntent().getStringExtra(ExtraKeys.EXTRA_SOURCE),
                    getIntent().getStringExtra(ExtraKeys.EXTRA_TAG));
        } else if (id == R.id.book_detail_download) {
            ChapterDownloadActivity.start(this, detail.buildBean());
        } else if (id == R.id.book_detail_last_chapter) {
            BookChapterActivity.startWithLastPos(this, detail, 1);
        } else if (id == R.id.book_detail_all_chapters) {
            ChaptersActivity.startFromDetail(this, detail);
        } else if (id == R.id.book_detail_intro) {
            // The intro toggles between three lines and no limit.
            intro.setMaxLines(intro.getMaxLines() == 3 ? Integer.MAX_VALUE : 3);
        } else if (id == R.id.book_detail_share) {
            // Shared text is the title, a space, then the share URL with the book id appended.
            startActivity(Intent.createChooser(new Intent(Intent.ACTION_SEND).setType("text/plain")
                    .putExtra(Intent.EXTRA_TEXT, detail.buildBean().title + " " + ApiClient.BOOK_SHARE_URL + presenter.bookId), null));
        } else if (id == R.id.book_detail_author) {
            // Tapping the author searches for the author's name.
            novel.ui.search.SearchActivity.start(this, detail.buildBean().author);
        }
    }

    /**
     * The catalogue's rows: chapter titles.
     */
    class CatalogAdapter extends BaseRecyclerAdapter<ChapterList.BookChapter, ChapterHolder> {
        CatalogAdapter(RecyclerView view) {
            super(view);
        }

        @Override
        protected int getItemLayoutId(int viewType) {
            return R.layout.item_book_detail_chapter;
        }

        @Override
        protected ChapterHolder createViewHolder(View view, int viewType) {
            return new ChapterHolder(view);
        }

        @Override
        protected void bindViewHolder(ChapterHolder holder, int position, int viewType, boolean editMode) {
            holder.bind(getData().get(position));
        }
    }

    static class ChapterHolder extends BaseViewHolder<ChapterList.BookChapter> {
        ChapterHolder(View view) {
            super(view);
        }

        /**
         * The row layout's root is itself the TextView, so the title is set on itemView directly.
         */
        @Override
        public void bind(ChapterList.BookChapter chapter) {
            ((TextView) itemView).setText(chapter.title);
        }
    }

    class BooksAdapter extends BaseRecyclerAdapter<BookListsBean, BookHolder> {
        BooksAdapter(RecyclerView view) {
            super(view);
        }

        @Override
        protected int getItemLayoutId(int viewType) {
            return R.layout.item_book_detail_book;
        }

        @Override
        protected BookHolder createViewHolder(View view, int viewType) {
            // The holder gets the activity so Glide loads are tied to it.
            return new BookHolder(BookDetialActivity.this, view);
        }

        @Override
        protected void bindViewHolder(BookHolder holder, int position, int viewType, boolean editMode) {
            holder.bind(getData().get(position));
        }
    }

    /**
     * One of the author's other books; a tap opens its detail.
     */
    static class BookHolder extends BaseViewHolder<BookListsBean> {
        final BookDetialActivity activity;

        BookHolder(BookDetialActivity activity, View view) {
            super(view);
            this.activity = activity;
        }

        @Override
        public void bind(BookListsBean bean) {
            ((TextView) itemView.findViewById(R.id.book_detail_book_title)).setText(bean.title);
            ImageView image = itemView.findViewById(R.id.book_detail_book_cover);
            // A missing cover clears the image so a recycled row does not keep the previous book's
            // cover.
            if (!TextUtils.isEmpty(bean.cover)) {
                Glide.with(activity).load(bean.cover).into(image);
            } else {
                Glide.with(activity).clear(image);
                image.setImageDrawable(null);
            }
            // A new BookClickListener on each bind carries this row's bean.
            itemView.setOnClickListener(new BookClickListener(this, bean));
        }
    }
}

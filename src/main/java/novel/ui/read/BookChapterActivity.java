/*
 * Chapter list screen for one book. The book arrives as a serialized BookListsBean extra, set by
 * start or startWithLastPos. The presenter delivers chapters through showChapters and receives
 * taps through selectChapter as chapter indexes. Display order can be reversed, and reversed turns
 * list positions back into chapter indexes.
 */
package novel.ui.read;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.x.mvp.R;
import com.x.mvp.appbar.AppBarFragment;
import com.x.mvp.base.view.activity.ActivityView;

import java.lang.reflect.Field;
import java.util.List;

import novel.di.NovelActivityComponent;
import novel.utils.ScreenUtils;
import novel.view.adapter.list.ChapterListAdapter;

import service.entity.BookDetail;
import service.entity.BookListsBean;
import service.entity.ChapterList;

public class BookChapterActivity extends ActivityView<ChapterPresenter> {
    @BindView(R.id.tv_chapter_number)
    TextView tv_chapter_number;
    @BindView(R.id.tv_order)
    TextView tv_order;
    /**
     * The row to scroll to, plus one. Only showChapters assigns it, so it stays 0 unless the
     * last-position extra is 1.
     */
    int selectedIndex;
    @BindView(R.id.read_iv_category)
    ListView mLvCategory;
    /**
     * Chapters in the order the presenter delivered them. A row maps to this list directly or,
     * when reversed, from the end.
     */
    List<ChapterList.BookChapter> chapters;
    ChapterListAdapter adapter;
    AppBarFragment appBarFragment;

    String bookId;
    /**
     * When true, row 0 stands for the last chapter in chapters.
     */
    boolean reversed = false;

    @Override
    protected void getTimeSinceBackground() {
        ((NovelActivityComponent) getActivityComponent()).inject(this);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appBarFragment = new AppBarFragment().setBackClickListener(view -> {
            finish();
        })
                .setToolbarBackground(R.color.white).setTitle("目录").setBackIcon(R.drawable.ic_back_black);
        appBarFragment.setArguments(AppBarFragment.newArguments(1, ""));
        getSupportFragmentManager().beginTransaction().replace(R.id.appbar_container, appBarFragment).commit();

        // Fast scroll is enabled first; without it the mFastScroll lookup below would find no
        // scroller to restyle.
        mLvCategory.setFastScrollEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 通过反射替换快速滚动条的滑块图片
            try {
                // These private platform fields are read by name. Any lookup, access or cast
                // failure lands in the catch below and leaves the default thumb in place.
                Field f = AbsListView.class.getDeclaredField("mFastScroll");
                f.setAccessible(true);
                final Object fastScroller = f.get(mLvCategory);
                f = fastScroller.getClass().getDeclaredField("mThumbImage");
                f.setAccessible(true);
                final ImageView imageView = (ImageView) f.get(fastScroller);
                imageView.setImageDrawable(getResources().getDrawable(R.drawable.btn_catalogue));
                imageView.setMinimumWidth(ScreenUtils.dpToPxInt(24.0f));
                imageView.setMinimumHeight(ScreenUtils.dpToPxInt(44.0f));
            } catch (final Throwable e) {
                e.printStackTrace();
            }
        }
        // With 120 chapters and reversed set, tapping row 0 selects index 119 and row 119 selects
        // index 0. chapters must already be set by showChapters before any tap.
        mLvCategory.setOnItemClickListener((parent, view, position, id) ->
                presenter.selectChapter(reversed ? chapters.size() - position - 1 : position)
        );

        // The screen depends on this extra, which both start helpers put. bean._id seeds the
        // adapter before any chapters arrive.
        final BookListsBean bean = (BookListsBean) getIntent().getSerializableExtra("INTENT_BOOKID");
        adapter = new ChapterListAdapter(bean._id);
        mLvCategory.setAdapter(adapter);

        tv_order.setOnClickListener(new BookChapterOrderClickListener(this));


    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Rows redraw from the adapter's current data each time the activity comes back to the
        // front.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_chapter;
    }

    public void showChapters(List<ChapterList.BookChapter> chapters) {
        this.chapters = chapters;
        tv_chapter_number.setText("共 " + chapters.size() + " 章");
        adapter.setChapters(chapters);
        // Extra value 1 means opening at the last chapter: with 120 chapters selectedIndex becomes
        // 120 and the list selects row 119. Any other value leaves selectedIndex at 0 and passes
        // -1.
        int pos = getIntent().getIntExtra("INTENT_LAST_POS", 0);
        if (pos == 1) {
            selectedIndex = chapters.size();
        }
        mLvCategory.setSelection(selectedIndex - 1);

    }

    /**
     * Converts the detail with buildBean, since the screen reads only that bean from its intent.
     */
    public static void start(Context context, BookDetail bookDetail) {
        final BookListsBean bean = bookDetail.buildBean();
        context.startActivity(new Intent(context, BookChapterActivity.class)
                .putExtra("INTENT_BOOKID", bean));
    }

    /**
     * Same as start, plus INTENT_LAST_POS; pass 1 to open at the last chapter.
     */
    public static void startWithLastPos(final Context context, BookDetail detail, int pos) {
        final BookListsBean bean = detail.buildBean();
        context.startActivity(new Intent(context, BookChapterActivity.class)
                .putExtra("INTENT_BOOKID", bean).putExtra("INTENT_LAST_POS", pos));
    }


}

/*
 * Shows a list of books whose source is chosen by the Intent that started the activity. Each
 * static start method puts an integer TYPE extra and its own payload extras into an Intent.
 * onCreate calls initView, which builds the app bar fragment and then the list fragment.
 * createContentFragment reads TYPE back, sets the app bar title from the payload and picks the
 * matching BookLstFragment factory. The app bar must exist before the list fragment is built,
 * because createContentFragment writes its title.
 */
package novel.ui.book;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.x.mvp.R;
import com.x.mvp.appbar.AppBarFragment;
import com.x.mvp.base.view.activity.ActivityView;

import novel.di.NovelActivityComponent;

import service.entity.CatsList;
import service.entity.TagList;

public class BookLstActivity extends ActivityView<BookLstActivityPresenter> {
    AppBarFragment appBar;
    /**
     * Stays null until initView builds it, so it is created at most once per activity instance.
     */
    BookLstFragment contentFragment;


    /**
     * Uses TYPE 6: the query only becomes the title, while bookId selects a related-books list.
     */
    public static void startByBookIdAndQuery(Context context, String bookId, String query) {
        context.startActivity(new Intent(context, BookLstActivity.class).putExtra("TYPE", 6).putExtra("bookId", bookId).putExtra("query", query));
    }

    /**
     * Carries the same extras as startByBookIdAndQuery but TYPE 8, so createContentFragment builds
     * newQueryInstance from the bookId instead.
     */
    public static void startByBookIdAndQueryAlt(Context context, String bookId, String query) {
        context.startActivity(new Intent(context, BookLstActivity.class).putExtra("TYPE", 8).putExtra("bookId", bookId).putExtra("query", query));
    }

    @Override
    protected void onInitData() {
        super.onInitData();
    }

    /**
     * The cast throws if the activity component is not a NovelActivityComponent.
     */
    @Override
    protected void getTimeSinceBackground() {
        ((NovelActivityComponent) getActivityComponent()).inject(this);
    }

    void initView() {
        appBar = new AppBarFragment()
                .setBackClickListener(new BookLstCloseClickListener(this))
                .setBackIcon(R.drawable.ic_back_black)
                .setToolbarBackground(R.color.white)
                .setMenuResource(R.menu.menu_seach)
                .setOnMenuItemClickListener(new SearchMenuItemListener(BookLstActivity.this));
        // Arguments are attached before the commit below, so the fragment has them when it is
        // added.
        appBar.setArguments(AppBarFragment.newArguments(1, ""));
        getSupportFragmentManager().beginTransaction().replace(R.id.appbar_container, appBar).commit();

        // appBar is assigned above, and it must be, since createContentFragment calls
        // appBar.setTitle for most types.
        if (contentFragment == null) {
            contentFragment = createContentFragment();
        }

        // replace swaps out whatever fragment the container already holds rather than stacking a
        // second one.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, contentFragment).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs on every creation, including recreation, so both containers get fresh fragments
        // each time.
        initView();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_common;
    }

    public static void startByAuthor(Context context, String author) {
        context.startActivity(new Intent(context, BookLstActivity.class).putExtra("TYPE", 3).putExtra("author", author));
    }

    public static void startByCat(Context context, CatsList.Cat cat) {
        context.startActivity(new Intent(context, BookLstActivity.class).putExtra("TYPE", 2).putExtra("cat", cat));
    }

    public static void startByQuery(Context context, String query) {
        context.startActivity(new Intent(context, BookLstActivity.class).putExtra("TYPE", 7).putExtra("query", query));
    }

    public static void startByRange(Context context, String rangeId, String query) {
        // The extra key is "RangeId" with that capitalisation, and createContentFragment reads the
        // same key.
        context.startActivity(new Intent(context, BookLstActivity.class).putExtra("TYPE", 4).putExtra("RangeId", rangeId).putExtra("query", query));
    }

    public static void startByTag(Context context, TagList.Tag tag) {
        context.startActivity(new Intent(context, BookLstActivity.class).putExtra("TYPE", 5).putExtra("tag", tag));
    }

    private BookLstFragment createContentFragment() {
        // Example: startByRange(ctx, "r1", "Top") gives TYPE 4, so the title becomes "Top" and
        // newRangeInstance("r1", 0) is returned.
        switch (getIntent().getIntExtra("TYPE", 0)) {
            case 4:
                appBar.setTitle(getIntent().getStringExtra("query"));
                String rangeId = getIntent().getStringExtra("RangeId");
                BookLstFragment fragment = BookLstFragment.newRangeInstance(rangeId, 0);
                return fragment;
            case 5:
                // Expects the tag extra that startByTag puts in; the title comes from its cat_name
                // field.
                TagList.Tag tag = (TagList.Tag) getIntent().getSerializableExtra("tag");
                appBar.setTitle(tag.cat_name);
                return BookLstFragment.newTagInstance(tag);
            case 2:
                CatsList.Cat c = (CatsList.Cat) getIntent().getSerializableExtra("cat");
                appBar.setTitle(c.name);
                return BookLstFragment.newCatInstance(c);
            case 3:
                String author = getIntent().getStringExtra("author");
                appBar.setTitle(author);
                return BookLstFragment.newAuthorInstance(author);
            // Types 7 and 1 leave the app bar title unchanged.
            case 7:
                String query = getIntent().getStringExtra("query");
                return BookLstFragment.newSearchInstance(query);
            case 1:
                String bId = getIntent().getStringExtra("bookId");
                return BookLstFragment.newBookIdInstance(bId);
            case 6:
                String bookId = getIntent().getStringExtra("bookId");
                String query2 = getIntent().getStringExtra("query");
                appBar.setTitle(query2);
                return BookLstFragment.newBookRelatedInstance(bookId);
            case 8:
                String bookId2 = getIntent().getStringExtra("bookId");
                String query3 = getIntent().getStringExtra("query");
                appBar.setTitle(query3);
                return BookLstFragment.newQueryInstance(bookId2);
        }
        // A missing TYPE (default 0) or any unlisted value ends here and falls back to a search
        // using the query extra, as TYPE 7 does.
        String query = getIntent().getStringExtra("query");
        return BookLstFragment.newSearchInstance(query);
    }
}

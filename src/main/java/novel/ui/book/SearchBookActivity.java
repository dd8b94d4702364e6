/*
 * Search results screen that puts a read-only SearchToolbar in the app bar and a BookLstFragment
 * built from the QUERY extra below it. initView runs right after super.onCreate, so searchBar
 * exists before onResume uses it. On each resume the search field is refilled with the same query
 * and given SearchBookStartSearchListener as its click handler. The toolbar's right and left
 * actions go to SearchBookClickListener and SearchBookFinishClickListener.
 */
package novel.ui.book;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.x.mvp.R;
import com.x.mvp.appbar.TransAppBarFragment;
import com.x.mvp.base.view.activity.ActivityView;

import novel.di.NovelActivityComponent;
import novel.toolbar.SearchToolbar;

public class SearchBookActivity extends ActivityView<SearchBookPresenter> {

    public static final String KEY_QUERY = "QUERY";
    SearchToolbar searchBar;
    BookLstFragment bookListFragment;

    public static void start(Context context, String query) {
        context.startActivity(new Intent(context, SearchBookActivity.class)
                .putExtra(KEY_QUERY, query)
        );
    }


    void initView() {
        searchBar = new SearchToolbar();
        searchBar.setReadOnly(true);
        // The toolbar builds the app bar fragment itself; the cast expects a TransAppBarFragment.
        TransAppBarFragment appBarFragment = (TransAppBarFragment) searchBar.setRightClickListener(new SearchBookClickListener(this))
                .setLeftClickListener(new SearchBookFinishClickListener(this)).createFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.appbar_container, appBarFragment).commit();
        // The fragment is built only when none exists yet, so a repeat initView reuses the same
        // results list.
        if (bookListFragment == null) {
            bookListFragment = BookLstFragment.newSearchInstance(getIntent().getStringExtra(KEY_QUERY));
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, bookListFragment).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to run before onResume, which dereferences searchBar.
        initView();

    }

    @Override
    protected void injectDependencies() {
        ((NovelActivityComponent) getActivityComponent()).inject(this);

    }


    @Override
    public void onResume() {
        super.onResume();
        // Read again from the intent on every resume, so the field shows the original query
        // whenever the screen comes back to the foreground.
        String query = getIntent().getStringExtra(KEY_QUERY);
        searchBar.getSearchEdit().setText(query);
        searchBar.getSearchEdit().setOnClickListener(new SearchBookStartSearchListener(this));
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_common;
    }

}

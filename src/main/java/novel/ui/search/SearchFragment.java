/*
 * Hosts the search screen: a SearchToolbar app bar above a container that switches among three
 * child fragments. HotwordFragment is shown first. SearchTextWatcher swaps to AutoCompleteFragment
 * while text is typed and back when the field empties. searchBook, reached from submitSearch or an
 * RxBus TextEvent, swaps to a BookLstFragment and reloads it with the query. switchFragment hides
 * the current child, shows or adds the target and records it in currentFragment, which the watcher
 * and refresh read.
 */
package novel.ui.search;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.hwangjr.rxbus.thread.EventThread;
import com.x.mvp.R;
import com.x.mvp.appbar.TransAppBarFragment;
import com.x.mvp.base.contract.fragment.MvpFragment;
import com.x.mvp.utils.SoftInputUtil;

import java.util.ArrayList;
import java.util.List;

import novel.di.NovelFragmentComponent;
import novel.manager.BookStateManager;
import novel.manager.BusEvents.TextEvent;
import novel.ui.book.BookLstFragment;
import novel.ui.main.Refreshable;
import novel.toolbar.SearchToolbar;

public class SearchFragment extends MvpFragment<SearchPresenter> implements Refreshable {

    public static final String ARG_QUERY = "QUERY";
    public static final String ARG_LIST = "LIST";

    SearchToolbar searchBar;
    TransAppBarFragment appBarFragment;

    HotwordFragment hotwordFragment;
    AutoCompleteFragment autoCompleteFragment;
    BookLstFragment bookListFragment;

    /**
     * The child currently shown in fragment_container; compared by reference to decide whether a
     * switch is needed.
     */
    Fragment currentFragment;

    String query;

    TextWatcher textWatcher = new SearchTextWatcher(this);

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_common;
    }

    private void attachListeners() {
        // Removing first keeps the watcher from being registered twice when attachListeners runs
        // again, as it does on each resume and each search.
        searchBar.getSearchEdit().removeTextChangedListener(textWatcher);
        searchBar.getSearchEdit().addTextChangedListener(textWatcher);
        searchBar.getSearchEdit().setOnEditorActionListener(new SearchEditorActionListener(this));
    }

    private void detachListeners() {
        searchBar.getSearchEdit().removeTextChangedListener(textWatcher);
        searchBar.getSearchEdit().setOnEditorActionListener(null);
    }

    @Override
    protected void setupComponent() {
        ((NovelFragmentComponent) getFragmentComponent()).inject(this);
    }

    public void submitSearch() {
        String query = searchBar.getSearchEdit().getText().toString();
        // Empty text does nothing; otherwise the search runs before the history is updated.
        if (TextUtils.isEmpty(query)) return;
        searchBook(new TextEvent(query));
        List<String> list = BookStateManager.getInstance().getSearchHistory();
        if (list == null) {
            list = new ArrayList<>();
        } else {
            // Drops an earlier copy of the query so that it moves to the front; for example,
            // history [b, a] with query a becomes [a, b].
            list.remove(query);
        }
        list.add(0, query);
        BookStateManager.getInstance().saveSearchHistory(list);
    }

    @Override
    protected void initView() {

        searchBar = new SearchToolbar();
        appBarFragment = searchBar
                .setLeftClickListener(new RetryClickListener(this))
                .setType(2)
                .createFragment();

        getChildFragmentManager().beginTransaction()
                .replace(R.id.appbar_container, appBarFragment)
                .commit();

        hotwordFragment = HotwordFragment.newInstance();
        // Created now, but added to the container only on the first switchFragment call that
        // targets it.
        autoCompleteFragment = AutoCompleteFragment.newInstance("");

        String tag = hotwordFragment.getClass().getName();

        // Tagged with the class name, the same tag switchFragment looks up, so switching back to
        // the hotwords shows this instance instead of adding another.
        getChildFragmentManager().beginTransaction().replace(R.id.fragment_container, hotwordFragment, tag)
                .commit();
        currentFragment = hotwordFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lets searchBook receive TextEvent posts on the main thread; onDestroy
        // undoes it.
        com.hwangjr.rxbus.RxBus.get().register(this);
    }

    @Override
    public void onDestroy() {
        com.hwangjr.rxbus.RxBus.get().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        attachListeners();
        appBarFragment.getRightSpace().setVisibility(View.GONE);
        appBarFragment.getLeftSpace().setVisibility(View.GONE);

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves the last searched query under ARG_QUERY.
        outState.putString(ARG_QUERY, query);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void refresh() {
        if (!isActive()) return;
        if (!isUserVisible()) return;
        if (presenter == null) return;
        // Only the hotword child is refreshed; autocomplete and book results are left as they are.
        if (currentFragment != null) {
            if (currentFragment instanceof HotwordFragment) {
                HotwordFragment fragment = (HotwordFragment) currentFragment;
                fragment.refresh();
            }
        }
    }

    @com.hwangjr.rxbus.annotation.Subscribe(thread = EventThread.MAIN_THREAD)
    public void searchBook(TextEvent keywords) {
        SoftInputUtil.hideSoftInput(searchBar.getSearchEdit());
        // The watcher is detached while the text is set in code, so filling in the query does not
        // trigger a switch to autocomplete.
        detachListeners();
        query = keywords.text;
        searchBar.getSearchEdit().setText(keywords.text);
        attachListeners();
        if (!TextUtils.isEmpty(query)) {
            // Places the cursor after the query.
            searchBar.getSearchEdit().setSelection(query.length());
        }
        // One result fragment is created and reused; later searches only call reloadWithQuery on
        // it.
        if (bookListFragment == null) {
            bookListFragment = BookLstFragment.newSearchInstance(keywords.text);
        }
        if (currentFragment != bookListFragment) {
            switchFragment(currentFragment, bookListFragment);
        }
        bookListFragment.reloadWithQuery(keywords.text);
    }

    @Override
    protected void onVisibilityChanged(boolean isVisible) {
        super.onVisibilityChanged(isVisible);
        refresh();
    }

    void switchFragment(Fragment from, Fragment to) {
        if (to instanceof BookLstFragment) {
            // Hides the toolbar's cancel control while book results are shown.
            searchBar.setCancelVisible(false);
        }
        FragmentManager manager = getChildFragmentManager();
        String tag = to.getClass().getName();
        // A fragment already in the manager under this class-name tag is shown again; otherwise
        // the target is added with that tag. The lookup is by class, so one instance per class is
        // assumed.
        if (manager.findFragmentByTag(tag) != null) {
            // 4099: fade transition
            manager.beginTransaction().hide(from).show(to)
                    .setTransition(4099)
                    .commit();
        } else {
            manager.beginTransaction().hide(from)
                    .add(R.id.fragment_container, to, tag)
                    .commit();
        }
        currentFragment = to;
    }
}

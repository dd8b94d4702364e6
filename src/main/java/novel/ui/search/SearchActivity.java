/*
 * Runs the search screen. A search toolbar sits in the app bar container, and the content area
 * switches between hot words when the box is empty, auto-complete suggestions while text is typed,
 * and a book result list after a search. SearchActivityTextWatcher drives the first two switches.
 * Submitting the box, an RxBus TextEvent, or an intent query marked with ARG_LIST 1 all lead to
 * searchBook, which shows and reloads the result list. The query, and whether results were
 * showing, survive recreation through saved state.
 */
package novel.ui.search;

import com.x.mvp.base.view.activity.ActivityView;

public class SearchActivity extends ActivityView<SearchActivityPresenter> {
    /**
     * ARG_QUERY carries the query text. ARG_LIST equal to 1 means "run the search" in an intent,
     * and "the result list was showing" in saved state.
     */
    public static final String ARG_QUERY = "QUERY";
    public static final String ARG_LIST = "LIST";
    novel.toolbar.SearchNewToolbar searchBar;
    com.x.mvp.appbar.TransAppBarFragment appBarFragment;
    novel.ui.search.HotwordFragment hotwordFragment;
    novel.ui.search.AutoCompleteFragment autoCompleteFragment;
    novel.ui.book.BookLstFragment bookListFragment;
    /**
     * The fragment now shown in the content area; it is compared by reference with the three
     * fragments above to decide whether a switch is needed.
     */
    androidx.fragment.app.Fragment currentFragment;
    java.lang.String query;
    android.text.TextWatcher textWatcher = new novel.ui.search.SearchActivityTextWatcher(this);

    /**
     * Removing first keeps exactly one registration, since both onResume and searchBook call this
     * and a watcher added twice would run twice per edit.
     */
    private void addSearchListeners() {
        searchBar.getSearchEdit().removeTextChangedListener(textWatcher);
        searchBar.getSearchEdit().addTextChangedListener(textWatcher);
        searchBar.getSearchEdit().setOnEditorActionListener(new novel.ui.search.SearchActivityEditorActionListener(this));
    }

    /**
     * Lets searchBook set the box text without the watcher switching to auto-complete.
     */
    private void removeSearchListeners() {
        searchBar.getSearchEdit().removeTextChangedListener(textWatcher);
        searchBar.getSearchEdit().setOnEditorActionListener(null);
    }

    private void showKeyboard() {
        // 显示键盘
        android.view.inputmethod.InputMethodManager imm = ((android.view.inputmethod.InputMethodManager) (getSystemService(android.content.Context.INPUT_METHOD_SERVICE)));
        if (imm == null) {
            return;
        }
        imm.showSoftInput(searchBar.getSearchEdit(), android.view.inputmethod.InputMethodManager.SHOW_FORCED);
    }

    /**
     * Sets ARG_LIST to 1, so the query is searched as soon as the activity reads the intent.
     */
    public static void start(android.content.Context context, java.lang.String query) {
        context.startActivity(new android.content.Intent(context, novel.ui.search.SearchActivity.class).putExtra(novel.ui.search.SearchActivity.ARG_QUERY, query).putExtra(novel.ui.search.SearchActivity.ARG_LIST, 1));
    }

    @java.lang.Override
    protected void onInitData() {
        super.onInitData();
    }

    @java.lang.Override
    protected void injectDependencies() {
        ((novel.di.NovelActivityComponent) (getActivityComponent())).inject(this);
    }

    /**
     * Empty input is ignored. Otherwise the text is searched and then moved to the front of the
     * saved history; for example, history [x, y] and a search for y gives [y, x].
     */
    public void searchFromInput() {
        java.lang.String text = searchBar.getSearchEdit().getText().toString();
        if (android.text.TextUtils.isEmpty(text))
            return;

        searchBook(new novel.manager.BusEvents.TextEvent(text));
        java.util.List<java.lang.String> history = novel.manager.BookStateManager.getInstance().getSearchHistory();
        if (null == history) {
            history = new java.util.ArrayList<>();
        } else {
            history.remove(text);
        }
        history.add(0, text);
        novel.manager.BookStateManager.getInstance().setSearchHistory(history);
    }

    @java.lang.Override
    protected int getLayoutResource() {
        return com.x.mvp.R.layout.activity_common;
    }

    /**
     * Only the hot-word fragment is added at first, tagged with its class name. switchFragment
     * uses that tag to tell whether a target is already in the manager, so the auto-complete
     * fragment is added on its first switch.
     */
    void initView() {
        searchBar = new novel.toolbar.SearchNewToolbar();
        searchBar.setListener(new novel.ui.search.SearchAppBarListener(this));
        appBarFragment = searchBar.setLeftClickListener(new novel.ui.search.BackClickListener(this)).setType(2).createFragment();
        getSupportFragmentManager().beginTransaction().replace(com.x.mvp.R.id.appbar_container, appBarFragment).commit();
        hotwordFragment = novel.ui.search.HotwordFragment.newInstance();
        autoCompleteFragment = novel.ui.search.AutoCompleteFragment.newInstance("");
        final java.lang.String tagFragment = hotwordFragment.getClass().getName();
        getSupportFragmentManager().beginTransaction().replace(com.x.mvp.R.id.fragment_container, hotwordFragment, tagFragment).commit();
        currentFragment = hotwordFragment;
        showKeyboard();
    }

    @java.lang.Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        com.hwangjr.rxbus.RxBus.get().register(this);
        initView();
    }

    @java.lang.Override
    public void onDestroy() {
        com.hwangjr.rxbus.RxBus.get().unregister(this);
        super.onDestroy();
    }

    /**
     * A reused instance stores the new intent. With ARG_LIST 1, its query fills the box and is
     * searched right away, even while an earlier query is held.
     */
    @java.lang.Override
    protected void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        int list = getIntent().getIntExtra(novel.ui.search.SearchActivity.ARG_LIST, 0);
        if (list == 1) {
            query = getIntent().getStringExtra(novel.ui.search.SearchActivity.ARG_QUERY);
            searchBar.getSearchEdit().setText(query);
            if (!android.text.TextUtils.isEmpty(query)) {
                searchBar.getSearchEdit().setSelection(query.length());
            }
            searchFromInput();
        }
    }

    /**
     * Reruns the search only when results were showing, the query is non-empty, and it is not the
     * literal that searchBook turns into a login or a web page instead of a search.
     */
    @java.lang.Override
    protected void onRestoreInstanceState(android.os.Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        query = savedInstanceState.getString(novel.ui.search.SearchActivity.ARG_QUERY);
        if (savedInstanceState.getInt(novel.ui.search.SearchActivity.ARG_LIST, 0) == 1 && !android.text.TextUtils.isEmpty(query) && !query.equals("VIP会员限时优惠")) {
            searchBook(new novel.manager.BusEvents.TextEvent(query));
        }
    }

    @java.lang.Override
    public void onResume() {
        super.onResume();
        addSearchListeners();
        appBarFragment.getRightSpace().setVisibility(android.view.View.GONE);
        appBarFragment.getLeftSpace().setVisibility(android.view.View.GONE);
        // The intent is read only while no query is held and its query is still unread, so a search
        // runs once per launch and not on every resume.
        if (android.text.TextUtils.isEmpty(query) && getIntent().hasExtra(novel.ui.search.SearchActivity.ARG_QUERY)) {
            query = getIntent().getStringExtra(novel.ui.search.SearchActivity.ARG_QUERY);
            // Consuming the extra keeps a later resume from searching again, even after query has
            // been cleared.
            getIntent().removeExtra(novel.ui.search.SearchActivity.ARG_QUERY);
            searchBar.getSearchEdit().setText(query);
            if (!android.text.TextUtils.isEmpty(query)) {
                searchBar.getSearchEdit().setSelection(query.length());
            }
            // Without ARG_LIST 1, the query only fills the box, and the already attached watcher
            // then shows auto-complete for it.
            int list = getIntent().getIntExtra(novel.ui.search.SearchActivity.ARG_LIST, 0);
            if (list == 1) {
                searchFromInput();
            }
        }
    }

    @java.lang.Override
    protected void onSaveInstanceState(android.os.Bundle outState) {
        outState.putString(novel.ui.search.SearchActivity.ARG_QUERY, query);
        // Saves 1 only when the result list is the visible fragment; onRestoreInstanceState reads
        // it back.
        outState.putInt(novel.ui.search.SearchActivity.ARG_LIST, currentFragment == bookListFragment ? 1 : 0);
        super.onSaveInstanceState(outState);
    }

    @com.hwangjr.rxbus.annotation.Subscribe(tags = @com.hwangjr.rxbus.annotation.Tag("SEARCH_EMPTY"))
    public void searchEmpty(java.lang.String text) {
    }

    /**
     * The box text is set with the watcher detached, so the change does not switch fragments. The
     * fixed literal query starts login when presenter.isLoggedIn is false and otherwise opens a
     * web view activity. Any other query shows the single result fragment, created on first use,
     * and reloads it with the new text.
     */
    @com.hwangjr.rxbus.annotation.Subscribe(thread = com.hwangjr.rxbus.thread.EventThread.MAIN_THREAD)
    public void searchBook(novel.manager.BusEvents.TextEvent event) {
        com.x.mvp.utils.SoftInputUtil.hideSoftInput(searchBar.getSearchEdit());
        removeSearchListeners();
        query = event.text;
        searchBar.getSearchEdit().setText(event.text);
        addSearchListeners();
        if (query.equals("VIP会员限时优惠")) {
            if (!presenter.isLoggedIn()) {
                novel.ui.user.login.LoginActivity.start(this);
            } else {
                startActivity(new android.content.Intent(this, novel.utils.appbrowser.WebViewActionActivity.class).putExtra("url", com.xp.browser.config.ServerHost.resolve("http://shop.example/Public/view/apph5/#/BuyVip")));
            }
        } else {
            if (!android.text.TextUtils.isEmpty(query)) {
                searchBar.getSearchEdit().setSelection(query.length());
            }
            if (bookListFragment == null) {
                bookListFragment = novel.ui.book.BookLstFragment.newSearchInstance(event.text);
            }
            if (currentFragment != bookListFragment) {
                switchFragment(currentFragment, bookListFragment);
            }
            bookListFragment.reloadWithQuery(event.text);
        }
    }

    /**
     * Starts nothing for a null context or a finishing activity. ARG_LIST is left out, so the
     * query fills the box but is not searched.
     */
    public static void startWithQuery(android.content.Context context, java.lang.String query) {
        if (context == null)
            return;

        if ((context instanceof android.app.Activity) && ((android.app.Activity) (context)).isFinishing()) {
            return;
        }
        context.startActivity(new android.content.Intent(context, novel.ui.search.SearchActivity.class).putExtra(novel.ui.search.SearchActivity.ARG_QUERY, query));
    }

    /**
     * The source fragment is hidden, not removed, so its state is kept. A fragment already found
     * under the target's class-name tag is shown with a fade; otherwise the target is added under
     * that tag. Showing the result list hides the toolbar's cancel control.
     */
    void switchFragment(androidx.fragment.app.Fragment from, androidx.fragment.app.Fragment to) {
        if (to instanceof novel.ui.book.BookLstFragment) {
            searchBar.setCancelVisible(false);
        }
        androidx.fragment.app.FragmentManager fragmentManager = getSupportFragmentManager();
        java.lang.String name = to.getClass().getName();
        if (fragmentManager.findFragmentByTag(name) != null) {
            fragmentManager.beginTransaction().hide(from).show(to).setTransition(androidx.fragment.app.FragmentTransaction.TRANSIT_FRAGMENT_FADE).commit();
        } else {
            fragmentManager.beginTransaction().hide(from).add(com.x.mvp.R.id.fragment_container, to, name).commit();
        }
        currentFragment = to;
    }
}

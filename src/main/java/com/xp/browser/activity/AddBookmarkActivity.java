/*
 * Runs the add/edit bookmark form: a title field, an address field, three toggleable targets
 * (bookmark list, online apps, desktop shortcut) and a folder chooser. onCreate finds the views,
 * then initData loads the starting title and url through loadField. These come from the current
 * webview tab in ADD mode, from a parcelled BookMarkBean in EDIT mode, or from plain intent extras
 * when no entry type is given; setupOptions then preselects the targets. On save, onSaveClicked
 * validates; ADD writes each selected target and closes, while EDIT hands off to BookmarkSaveTask.
 * folderId is shared state, set by loadField, restoreFolderFor and the folder picker result, and
 * read by buildBookmark.
 */
package com.xp.browser.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.xp.browser.R;
import com.xp.browser.controller.BrowserController;
import com.xp.browser.controller.ThemeManager;
import com.xp.browser.db.DaoManager;
import com.xp.browser.config.LocaleChecker;
import com.xp.browser.model.ETabType;
import com.xp.browser.model.data.BookMarkBean;
import com.xp.browser.utils.FolderNameStore;
import com.xp.browser.utils.OnlineAppItemManager;
import com.xp.browser.utils.ShortcutUtils;
import com.xp.browser.utils.StatisticsUtils;
import com.xp.browser.view.Tab;
import com.xp.browser.widget.LYValidatorEditText;

import java.util.ArrayList;
import java.util.List;

public class AddBookmarkActivity extends LYActivity {

    /**
     * Extras key for the BookMarkBean read in EDIT mode.
     */
    public static final String BOOKMARK_KEY = "key_bookmark";
    /**
     * Extras key for an ENTRYTYPE; when it is absent the form falls back to plain title and url
     * extras.
     */
    public static final String ENTRY_TYPE_KEY = "entryType";

    /**
     * The url as loaded at startup, not the live address field; saveEditedBookmark passes this
     * value.
     */
    private String url;
    private Bundle extras;
    private ENTRYTYPE entryType;

    private final static int DEFAULT_ICON = R.drawable.favorite_icon_default;
    public final static String MHT_EXTENSION = ".mht";
    /**
     * Parent folder id for the bookmark being built; loadField resets it to 0 for ADD and for
     * plain extras.
     */
    private int folderId = 0;
    /**
     * Set only by getBookmarkField in EDIT mode; getEditIcon compares its url with the edited
     * address.
     */
    private BookMarkBean bookmark;

    public enum ENTRYTYPE {
        ADD,
        EDIT;
    }

    private static final int ACTION_ADD = 0;
    private static final int ACTION_EDIT = 1;

    private TextView dropButton;
    private TextView saveButton;

    private TextView titleText;

    private TextView titleLabel;
    private TextView urlLabel;
    private EditText titleInput;
    private LYValidatorEditText addressInput;

    private TextView addToLabel;
    private TextView addBookmarkOption;
    private TextView addOnlineOption;
    private TextView addDesktopOption;
    private TextView titleView;

    private RelativeLayout folderLayout;
    private InputMethodManager inputMethodManager;
    private View statusBarView;

    private View.OnClickListener clickListener = new AddBookmarkClickListener(this);

    final void closeActivity() {
        hideKeyboard();
        finish();
    }

    /**
     * Returns the default icon only when the address now differs from the stored bookmark's url,
     * e.g. stored a, edited b. An unchanged url gives null, and buildBookmark then leaves the icon
     * unset.
     */
    private Bitmap getEditIcon() {
        // url发生变化，返回默认收藏夹图标
        if (bookmark != null) {
            String bookmarkUrl = bookmark.getUrl();
            String addressUrl = getUrlInput();
            if (!addressUrl.equals(bookmarkUrl)) {
                return BitmapFactory.decodeResource(getResources(), R.drawable.favorite_icon_default);
            }
        }
        return null;
    }

    /**
     * 获取收藏图标
     */
    private Bitmap getIcon() {
        // With no entry type neither branch runs, so the built bookmark gets no icon.
        Bitmap icon = null;
        if (entryType == ENTRYTYPE.ADD) {
            icon = getTabIcon();
        } else if (entryType == ENTRYTYPE.EDIT) {
            icon = getEditIcon();
        }

        return icon;
    }

    /**
     * 获取当前tab标题图标
     */
    private Bitmap getTabIcon() {
        Tab currentTab = BrowserController.getInstance().getCurrentTab();
        if (currentTab == null) {
            return null;
        }
        Bitmap icon = null;
        // Only webview tabs supply a page icon; any other tab type gives null.
        if (currentTab.getTabType() == ETabType.TYPE_WEBVIEW) {
            icon = currentTab.getIcon();
        }
        return icon;
    }

    /**
     * 获取标题
     */
    private String getTitleInput() {
        return titleInput.getText().toString();
    }

    /**
     * 获取网址
     */
    private String getUrlInput() {
        return addressInput.getText().toString();
    }

    /**
     * 初始化标题栏
     */
    private void initTitleBar() {
        saveButton = findViewById(R.id.save);
        saveButton.setOnClickListener(clickListener);
        saveButton.setText(R.string.add_bookmark_titlebar_save);

        titleView = findViewById(R.id.tvTitleBarName);

        dropButton = findViewById(R.id.drop);
        dropButton.setOnClickListener(clickListener);
        dropButton.setText(R.string.add_bookmark_titlebar_drop);
    }

    /**
     * True when all three targets are off; both onSaveClicked and scheduleClose rely on it.
     */
    private boolean noOptionSelected() {
        return !addBookmarkOption.isSelected() && !addOnlineOption.isSelected() && !addDesktopOption.isSelected();
    }

    private boolean isAddressInvalid() {
        String address = addressInput.getText().toString();
        // An address ending in .mht is accepted without the validator, e.g. x.mht passes even if
        // testValidity rejects it. Anything else must pass testValidity.
        boolean validAddress = (!TextUtils.isEmpty(address) && address.endsWith(MHT_EXTENSION))
                || addressInput.testValidity();
        return !validAddress;
    }

    /**
     * Checks run in order: blank title or url shows a toast, a bad address takes focus silently,
     * and no selected option shows a toast. ADD saves everything and closes. EDIT only hands off
     * to saveEditedBookmark and does not close here.
     */
    final void onSaveClicked() {
        // 验证输入，如果输入不合法直接返回
        if (validateInputs()) {
            return;
        }

        if (isAddressInvalid()) {
            addressInput.requestFocus();
            return;
        }

        // 验证收藏选项，是否至少选中一项
        if (noOptionSelected()) {
            Toast.makeText(this, R.string.bookmark_needs_select, Toast.LENGTH_SHORT).show();
            return;
        }

        if (entryType == ENTRYTYPE.ADD) {// 添加
            // Writes finish first, then the toast task is posted, then the activity finishes. The
            // posted task runs on a later loop pass, after closeActivity has returned.
            saveAll();
            scheduleClose();
            closeActivity();

            StatisticsUtils.trackEvent(this, "bookmark_add_succeed");
            return;
        }

        if (entryType == ENTRYTYPE.EDIT) { // 编辑
            saveEditedBookmark();
        }
    }

    /**
     * 添加书签
     */
    private void saveToBookmarks() {
        if (addBookmarkOption.isSelected()) {
            // Builds a fresh bean with the current folderId, so a folder picked after loading is
            // used.
            BookMarkBean bookmark = buildBookmark();
            DaoManager.getInstance(this).getBookmarkDao().insert(bookmark);
        }
    }

    /**
     * 添加深网
     */
    private void saveToOnlineApp() {
        if (addOnlineOption.isSelected()) {
            OnlineAppItemManager manager = OnlineAppItemManager.getInstance(this);
            // Uses the live field values, not the url captured at load.
            String title = getTitleInput();
            String url = getUrlInput();
            manager.insertItem(manager.createItem(title, url));
        }
    }

    final void scheduleClose() {
        if (noOptionSelected()) {
            return;
        }
        // Posting defers BookmarkToastTask until the current click handling, including finish(),
        // has completed. With no target selected nothing is posted.
        new Handler().post(new BookmarkToastTask(this));
    }

    /**
     * The bookmark option always starts selected. The online option starts selected only when the
     * online-app DAO already holds the url. The desktop option starts off.
     */
    private void setupOptions() {
        // Reads the field rather than the url member, so it must run after initData has filled the
        // inputs.
        String url = getUrlInput();

        addBookmarkOption.setSelected(true);
        addOnlineOption.setSelected(isOnlineSaved(url));
        addDesktopOption.setSelected(false);

        setFolderVisible(isBookmarked(url));
        setFolderVisible(true);
    }

    private void updateFolderTitle(int folderId) {
        // Scans the folder list for the entry whose id equals folderId and shows its title in the
        // folder row, stopping at that match.
        List<BookMarkBean> folderList = DaoManager.getInstance(this).getBookmarkDao().getFolders();
        for (int i = 0; i < folderList.size(); i++) {
            BookMarkBean bean = folderList.get(i);
            if (bean.getId() == folderId) {
                titleText.setText(bean.getTitle());
                break;
            }
            titleText.setText(getString(R.string.bookmark_parent));
        }
    }

    private void initData() {
        // The title is loaded before the url. Each loadField call re-reads the extras and entry
        // type, and in EDIT mode also sets bookmark and folderId.
        String name = loadField(0);
        url = loadField(1);
        titleInput.setText(name);
        if (!TextUtils.isEmpty(name)) {
            // Places the cursor at the end of the loaded title.
            titleInput.setSelection(name.length());
        }

        addressInput.setText(url);
        // Runs after loadField, so folderId already holds the EDIT parent or 0.
        updateFolderTitle(folderId);

        if (entryType == ENTRYTYPE.ADD) {
            /**
             * 当前activity作为tab网页添加书签的时候，
             * 判断：书签是否在某个子目录下
             */
            restoreFolderFor(url);
        }

        if (entryType == ENTRYTYPE.EDIT) {
            titleView.setText(R.string.main_menu_editbookmark);
        } else if (entryType == ENTRYTYPE.ADD) {
            titleView.setText(R.string.main_menu_addbookmark);
        }
    }

    private void initView() {
        statusBarView = findViewById(R.id.status_bar_view_layout);
        ViewGroup.LayoutParams qq = statusBarView.getLayoutParams();
        // Sizes the status bar placeholder to statusBarHeight inherited from LYActivity.
        qq.height = statusBarHeight;
        statusBarView.setLayoutParams(qq);

        /************************* 标题栏 ********************************/
        initTitleBar();

        /************************* 页面内容 ******************************/
        titleLabel = findViewById(R.id.title_tx);
        urlLabel = findViewById(R.id.url_tx);
        titleInput = findViewById(R.id.bookmark_title);
        addressInput = findViewById(R.id.bookmark_address);
        addToLabel = findViewById(R.id.add_to_text);
        addBookmarkOption = findViewById(R.id.add_bookmark);
        addOnlineOption = findViewById(R.id.add_online_app);
        addDesktopOption = findViewById(R.id.add_desktop);

        titleText = findViewById(R.id.title_text);

        folderLayout = findViewById(R.id.layout_chose_folder);

        addBookmarkOption.setOnClickListener(clickListener);
        addOnlineOption.setOnClickListener(clickListener);
        addDesktopOption.setOnClickListener(clickListener);
        folderLayout.setOnClickListener(clickListener);

        // Kept for hideKeyboard, which checks it for null before use.
        inputMethodManager = getInputMethodManager(this);
    }

    private void saveToDesktop() {
        if (!addDesktopOption.isSelected()) {
            return;
        }

        // The shortcut uses the current field values and the launcher icon, not the page icon.
        String title = getTitleInput();
        String url = getUrlInput();

        // 制作桌面快捷方式
        ShortcutUtils.createShortcut(this, title, url, R.mipmap.ic_launcher_browser);
    }

    private boolean validateInputs() {
        // Checks trimmed values, so whitespace-only input counts as empty. Returns true when a
        // toast was shown and saving must stop.
        String title = getTitleInput().trim();
        String url = getUrlInput().trim();

        if (TextUtils.isEmpty(title)) {
            Toast.makeText(this, R.string.bookmark_needs_title, Toast.LENGTH_SHORT).show();
            return true;
        }

        if (TextUtils.isEmpty(url)) {
            Toast.makeText(this, R.string.bookmark_needs_url, Toast.LENGTH_SHORT).show();
            return true;
        }
        return false;
    }

    final void openFolderPicker() {
        Intent intent = new Intent(this, BookMarkFolderActivity.class);
        // Sends the current folderId as BOOKMARK_SELECT_FOLDER; the choice comes back through
        // onActivityResult, which does not check the request code.
        intent.putExtra("BOOKMARK_ACTION_KEY", BookMarkFolderActivity.ACTION.ADD);
        intent.putExtra("BOOKMARK_SELECT_FOLDER", folderId);
        startActivityForResult(intent, ACTION_ADD);
    }

    final BookMarkBean buildBookmark() {
        BookMarkBean bookmark = new BookMarkBean();
        String title = getTitleInput();
        String url = getUrlInput();
        bookmark.setTitle(title);
        bookmark.setUrl(url);
        bookmark.setParentId(folderId);
        Bitmap icon = getIcon();
        if (icon != null) {
            bookmark.setIcon(icon);
        }
        return bookmark;
    }

    private void saveAll() {
        // Each save checks its own option, so only the selected targets are written, in this
        // order.
        saveToBookmarks();
        saveToOnlineApp();
        saveToDesktop();
    }

    final void cancel() {
        closeActivity();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 223 carries a folder choice: the chosen id replaces folderId and the
        // folder row text is refreshed. Any other code leaves the folder unchanged.
        if (resultCode == 223) {
            int folderId = data.getIntExtra("BOOKMARK_FOLDER_ID", 0);
            this.folderId = folderId;
            updateFolderTitle(folderId);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-sets the static labels when the activity handles a configuration change itself.
        updateLabels(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeManager.getInstance().applyTheme(this, R.style.Theme_Browser_Dark_NoTitle);
        // Order matters: the views must exist before initData writes to them, and setupOptions
        // reads the address field that initData fills.
        initView();
        initData();
        setupOptions();
        FolderNameStore.getInstance();
    }

    public void saveEditedBookmark() {
        // In EDIT mode only the bookmark target is saved. The activity is not closed here, and url
        // is the value loaded at startup.
        if (addBookmarkOption.isSelected()) {
            new BookmarkSaveTask(this).execute(this, url);
        }
    }

    public void hideKeyboard() {
        // Uses the decor view's window token, so it works whichever field holds focus.
        if (inputMethodManager != null && getWindow().getDecorView() != null) {
            View view = getWindow().getDecorView();
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    private void restoreFolderFor(String url) {
        // Takes the first store entry whose url is a substring of the page url, e.g. entry url ab
        // matches page url xaby. It then moves folderId to the bookmark folder named by that
        // entry's title. The loop stops at that first match even when no folder of that name
        // exists, leaving folderId unchanged.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        ArrayList<FolderNameStore.FolderEntry> folders = FolderNameStore.getInstance().getFolders();
        for (int i = 0; i < folders.size(); i++) {
            FolderNameStore.FolderEntry entry = folders.get(i);
            if (url.contains(entry.getUrl())) {
                BookMarkBean folder = DaoManager.getInstance(this).getBookmarkDao().getFolderByName(entry.getTitle());
                if (null != folder) {
                    folderId = folder.getId();
                    titleText.setText(folder.getTitle());
                }
                break;
            }
        }
    }

    private boolean isBookmarked(String url) {
        return DaoManager.getInstance(this).getBookmarkDao().isBookmarked(url);
    }

    private boolean isOnlineSaved(String url) {
        return DaoManager.getInstance(this).getOnlineAppDao().containsUrl(url);
    }

    /**
     * field 0 gives the title, 1 gives the url. Any other field, no tab, or a non-webview tab gives
     * "".
     */
    private String getTabField(int field) {
        String ret = "";
        Tab currentTab = BrowserController.getInstance().getCurrentTab();
        if (currentTab != null && currentTab.getTabType() == ETabType.TYPE_WEBVIEW) {
            if (field == 0) {
                ret = currentTab.getTitle();
            } else if (field == 1) {
                ret = currentTab.getUrl();
            }
        }
        return ret;
    }

    private String getBookmarkField(int field) {
        String ret = "";
        // Each call records the parcelled bean in bookmark and copies its parent into folderId as
        // a side effect.
        bookmark = (BookMarkBean) extras.getParcelable(BOOKMARK_KEY);
        if (bookmark != null) {
            if (field == 0) {
                ret = bookmark.getTitle();
            } else if (field == 1) {
                ret = bookmark.getUrl();
            }
            folderId = bookmark.getParent();
        }

        return ret;
    }

    private String getExtraField(int field) {
        String ret = "";
        if (field == 0) {
            // Used when no entry type was supplied; a missing key yields null rather than "".
            ret = extras.getString("title");
        } else if (field == 1) {
            ret = extras.getString("url");
        }
        return ret;
    }

    void setFolderVisible(boolean visible) {
        if (visible) {
            folderLayout.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE hides the folder row but keeps its layout space.
            folderLayout.setVisibility(View.INVISIBLE);
        }
    }

    void toggleSelected(View itemView) {
        // Flips the selected state of a target option; the save logic reads it back through
        // isSelected.
        itemView.setSelected(!itemView.isSelected());
    }

    private void updateLabels(Configuration cfg) {
        Resources res = getResources();
        // Labels are re-applied only when LocaleChecker reports the two configurations as the same
        // locale, and each view is null-checked first.
        if (!LocaleChecker.getInstance().isSameLocale(res.getConfiguration(), cfg)) {
            return;
        }
        if (dropButton != null) {
            dropButton.setText(R.string.add_bookmark_titlebar_drop);
        }
        if (saveButton != null) {
            saveButton.setText(R.string.add_bookmark_titlebar_save);
        }
        if (addToLabel != null) {
            addToLabel.setText(R.string.addbookmark_to);
        }
        if (addBookmarkOption != null) {
            addBookmarkOption.setText(R.string.add_bookmark);
        }
        if (addOnlineOption != null) {
            addOnlineOption.setText(R.string.add_online_page);
        }
        if (addDesktopOption != null) {
            addDesktopOption.setText(R.string.add_desktop);
        }
        if (titleLabel != null) {
            titleLabel.setText(R.string.bookmark_name);
        }
        if (urlLabel != null) {
            urlLabel.setText(R.string.bookmark_address);
        }
    }

    private String loadField(int field) {
        String ret = "";

        extras = getIntent().getExtras();
        // Without extras the entry type stays unset and both fields load as "".
        if (extras == null) {
            return ret;
        }

        entryType = (ENTRYTYPE) extras.getSerializable(ENTRY_TYPE_KEY);
        if (entryType == null && getIntent().getSerializableExtra("entryType") != null) {
            entryType = (ENTRYTYPE) getIntent().getSerializableExtra("entryType");
        }

        // ADD resets folderId to 0 before restoreFolderFor may change it; EDIT takes folderId from
        // the bean instead.
        if (entryType == ENTRYTYPE.ADD) {
            folderId = 0;
            ret = getTabField(field);
        } else if (entryType == ENTRYTYPE.EDIT) {
            ret = getBookmarkField(field);
        } else {
            folderId = 0;
            ret = getExtraField(field);
        }
        return ret;
    }

    private InputMethodManager getInputMethodManager(Context context) {
        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.add_bookmark;
    }

}

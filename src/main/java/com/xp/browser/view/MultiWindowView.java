/*
 * Panel listing open tabs with incognito, new-tab and back buttons. The constructor only inflates
 * and looks up child views. bind then supplies the TabController and tab list, attaches the click,
 * item-click and swipe-dismiss handlers, builds the adapter marked at the current tab, and applies
 * the theme. changeTheme restyles every button for the current night mode, reloads the incognito
 * flag from settings and redraws the list, so it depends on bind having created the adapter first.
 */
package com.xp.browser.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.xp.browser.R;
import com.xp.browser.controller.CacheHelper;
import com.xp.browser.controller.TabController;
import com.xp.browser.controller.ThemeAware;
import com.xp.browser.controller.ThemeManager;
import com.xp.browser.utils.SettingsStore;
import com.xp.browser.view.adapter.MultiTabAdapter;

import java.util.List;

public class MultiWindowView extends LinearLayout implements ThemeAware {
    private LinearLayout container;
    private ImageView incognitoButton;
    private ImageView createButton;
    private ImageView backButton;
    private SwipeDismissListView listView;
    Context context;
    MultiTabAdapter adapter;
    TabController tabController;
    /**
     * Mirrors the stored incognito setting as of the last updateIncognitoIcon call.
     */
    boolean incognito;
    private List<Tab> tabs;
    private OnClickListener clickListener = new MultiWindowClickListener(this);
    private AdapterView.OnItemClickListener itemClickListener = new MultiWindowItemClickListener(this);

    public MultiWindowView(Context context) {
        this(context, null);
    }

    public MultiWindowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    private void initViews() {
        // Inflating with this view as the root attaches the layout's children directly, so the
        // findViewById calls below search them.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.multi_window, this);
        container = findViewById(R.id.container);
        incognitoButton = findViewById(R.id.multi_window_incognito);
        createButton = findViewById(R.id.multi_window_create);
        backButton = findViewById(R.id.multi_window_back);
        listView = findViewById(R.id.multi_window_listview);
    }

    private void applyBackground() {
        // The same background is used in both modes.
        container.setBackgroundResource(R.drawable.menu_bg);
    }

    private void applyButtonIcons() {
        int bgResId;
        if (isNightMode()) {
            bgResId = R.drawable.app_bar_selector_dark;
        } else {
            bgResId = R.drawable.app_bar_selector;
        }
        incognitoButton.setBackgroundResource(bgResId);
        createButton.setBackgroundResource(bgResId);
        backButton.setBackgroundResource(bgResId);
    }

    final void updateIncognitoIcon() {
        // A missing setting reads as false, giving the off icon.
        incognito = SettingsStore.getBooleanOrFalse("key_incognito");
        int resId;
        // Four icons cover each pairing of incognito state and theme; for example, incognito on in
        // night mode selects the dark on icon.
        if (incognito) {
            if (isNightMode()) {
                resId = R.drawable.multi_window_incognito_on_dark;
            } else {
                resId = R.drawable.multi_window_incognito_on;
            }
        } else {
            if (isNightMode()) {
                resId = R.drawable.multi_window_incognito_off_dark;
            } else {
                resId = R.drawable.multi_window_incognito_off;
            }
        }

        incognitoButton.setImageResource(resId);
    }

    private void updateCreateIcon() {
        int resId;
        if (isNightMode()) {
            resId = R.drawable.multi_window_create_dark;
        } else {
            resId = R.drawable.multi_window_create;
        }
        createButton.setImageResource(resId);
    }

    private void updateBackIcon() {
        int resId;
        if (isNightMode()) {
            resId = R.drawable.multi_window_back_dark;
        } else {
            resId = R.drawable.multi_window_back;
        }
        backButton.setImageResource(resId);
    }

    private void updateIcons() {
        updateIncognitoIcon();
        updateCreateIcon();
        updateBackIcon();
    }

    private boolean isNightMode() {
        return ThemeManager.getInstance().isNightMode();
    }

    public void bind(TabController tabController, List<Tab> tabs) {
        this.tabController = tabController;
        this.tabs = tabs;
        incognitoButton.setOnClickListener(clickListener);
        createButton.setOnClickListener(clickListener);
        backButton.setOnClickListener(clickListener);
        adapter = new MultiTabAdapter(context, tabController, tabs);
        // Marks the current tab in the list before the adapter is attached.
        adapter.setCurrentPosition(tabController.getCurrentIndex());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(itemClickListener);
        listView.setOnDismissCallback(new MultiWindowDismissListener(this));
        // Runs last so adapter is non-null when refreshAdapter is reached; calling changeTheme
        // before any bind would fail on the null adapter.
        changeTheme();
    }

    @Override
    public void changeTheme() {
        applyBackground();
        applyButtonIcons();
        updateIcons();
        refreshAdapter();
    }

    private void refreshAdapter() {
        // Asks the list to redraw every row from the adapter.
        adapter.notifyDataSetChanged();
    }

    final void closeWindow() {
        // Closing is delegated to CacheHelper; this view does not remove itself.
        CacheHelper.getInstance().closeMultiWindow();
    }

    public void setSelection(int position) {
        // Scrolls the list to the given row.
        listView.setSelection(position);
    }
}

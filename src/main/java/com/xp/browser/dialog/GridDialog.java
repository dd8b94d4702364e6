/*
 * Shows a titled grid of choices with a single confirm button and tracks the chosen position for
 * that button. initListeners creates the confirm and item-click listeners; bindViews finds the
 * views in the grid layout and attaches the confirm listener, so it needs initListeners to have
 * run first. setAdapter installs the item listener, which updates selectedIndex and the adapter
 * highlight; confirm then passes selectedIndex to positiveCallback and dismisses. changeTheme
 * recolors the backgrounds, button, dividers and text for night or day mode.
 */
package com.xp.browser.dialog;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.xp.browser.R;
import com.xp.browser.controller.ThemeManager;
import com.xp.browser.view.adapter.BaseListAdapter;

/**
 * 网格列表选择对话框。
 */
public class GridDialog extends BaseDialog {

    private GridView gridView;
    private TextView titleView;
    private TextView positiveButton;

    protected View contentContainer;
    protected View titleDivider, bottomDivider;

    private View.OnClickListener positiveClickListener;
    private AdapterView.OnItemClickListener itemClickListener;

    /**
     * Package-private so GridItemClickListener can update its highlight.
     */
    BaseListAdapter adapter;
    OnItemSelectListener itemSelectListener;

    /**
     * Last tapped grid position. It starts at 0, so confirming without any tap reports position 0.
     */
    int selectedIndex;

    /**
     * Lets callers react to a tap in addition to the built-in selection tracking.
     */
    public static interface OnItemSelectListener {
        void onItemClick(AdapterView<?> parent, View view, int position, long id);
    }

    public GridDialog(Context context) {
        super(context);

    }

    /**
     * Night mode uses the dark page color for both the title and the grid; day mode uses the
     * dialog title color and white.
     */
    private void applyContainerBackground() {
        boolean isNight = isNightMode();
        int labelBgColor = R.color.navigation_page_bg_dark;
        int contentBgColor = R.color.navigation_page_bg_dark;
        if (!isNight) {
            labelBgColor = R.color.dialog_title_bgcolor;
            contentBgColor = R.color.white;
        }
        this.titleView.setBackgroundResource(labelBgColor);
        this.contentContainer.setBackgroundResource(contentBgColor);
    }

    /**
     * Chooses the dark or light pressed-state selector for the confirm button.
     */
    private void applyButtonBackground() {
        boolean isNight = isNightMode();
        int btnBgSelector = R.drawable.dialog_btn_bg_selector_dark;
        if (!isNight) {
            btnBgSelector = R.drawable.dialog_btn_bg_selector;
        }
        this.positiveButton.setBackgroundResource(btnBgSelector);
    }

    /**
     * The title and bottom dividers always share one color.
     */
    private void applyDividerBackground() {
        boolean isNight = isNightMode();
        int dividerColor = R.color.listview_divider_dark;
        if (!isNight) {
            dividerColor = R.color.dialog_divider;
        }
        titleDivider.setBackgroundResource(dividerColor);
        bottomDivider.setBackgroundResource(dividerColor);
    }


    private void refreshAdapter() {
        adapter.notifyDataSetChanged();
    }

    /**
     * Day colors are loaded first and replaced when night mode is on.
     */
    private void applyTextColors() {
        int titleTextColor = getResColor(R.color.content_textcolor);
        int confirmTextColor =
                getResColor(R.color.text_press);
        boolean isNight = isNightMode();
        if (isNight) {
            titleTextColor = getResColor(R.color.primary_text_color_dark);
            confirmTextColor = getResColor(R.color.text_press_dark);
        }
        this.titleView.setTextColor(titleTextColor);
        this.positiveButton.setTextColor(confirmTextColor);
    }

    @Override
    public void changeTheme() {
        // The parent's theme changes are applied first, then this dialog's own views are
        // recolored.
        super.changeTheme();
        applyContainerBackground();
        applyButtonBackground();
        applyDividerBackground();
        applyTextColors();
    }

    private boolean isNightMode(){
        return ThemeManager.getInstance().isNightMode();
    }

    @Override
    public void initListeners() {
        positiveClickListener = new ConfirmClickListener(this);
        itemClickListener = new GridItemClickListener(this);
    }

    @Override
    public void bindViews() {
        titleDivider = this.contentView.findViewById(R.id.dialog_title_divider);
        contentContainer = this.contentView.findViewById(R.id.dialog_center_gridview);
        titleView = this.contentView.findViewById(R.id.dialog_title);
        positiveButton = this.contentView.findViewById(R.id.positive);
        gridView = this.contentView.findViewById(R.id.dialog_center_gridview);
        bottomDivider = this.contentView.findViewById(R.id.dialog_bottom_divider);
        // If initListeners has not run yet, a null listener is attached here and confirm taps do
        // nothing.
        positiveButton.setOnClickListener(positiveClickListener);
    }

    @Override
    public void setTitle(int resId) {
        this.titleView.setText(resId);
    }

    private int getResColor(int resId) {
        return context.getResources().getColor(resId);
    }

    /**
     * The callback is stored in positiveCallback, which ConfirmClickListener reads on confirm.
     */
    public void setPositiveButton(int resId, DialogCallback callback) {
        this.positiveButton.setText(resId);
        this.positiveCallback = callback;
    }

    /**
     * Uses gridView, so it must follow bindViews. The item listener is attached here, together
     * with the adapter.
     */
    public void setAdapter(BaseListAdapter adapter) {
        this.adapter = adapter;
        this.gridView.setAdapter(this.adapter);
        this.gridView.setOnItemClickListener(itemClickListener);
    }

    public void setItemSelectListener(OnItemSelectListener listener) {
        itemSelectListener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_gridview;
    }
}

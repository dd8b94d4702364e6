/*
 * Dialog showing a ListView with a title and two buttons. Item taps go through
 * ListItemClickListener, which calls the optional item callback, highlights the row in the adapter
 * and records the position in selectedIndex. Button taps go through ListButtonClickListener, which
 * hands selectedIndex to that button's callback and dismisses. setAdapter() attaches the adapter
 * and the item listener together; it can be called any time after construction, since listView is
 * bound by then.
 */
package com.xp.browser.dialog;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.xp.browser.R;
import com.xp.browser.controller.ThemeManager;
import com.xp.browser.view.adapter.BaseListAdapter;

public class ListDialog extends BaseDialog {
    protected TextView titleView;
    protected TextView negativeButton;
    protected TextView positiveButton;
    private View.OnClickListener buttonListener;
    private ListView listView;
    private AdapterView.OnItemClickListener itemClickListener;
    /**
     * Defaults to 0, so the button callbacks see the first row unless setSelectedIndex() or a tap
     * changes it; it is never checked against the adapter's count.
     */
    int selectedIndex;
    /**
     * Read directly by ListItemClickListener and MaxHeightListDialog.
     */
    BaseListAdapter adapter;
    ListItemCallback itemClickCallback;

    public ListDialog(Context context) {
        super(context);
    }

    @Override
    public void initListeners() {
        buttonListener = new ListButtonClickListener(this);
        itemClickListener = new ListItemClickListener(this);
    }

    @Override
    public void bindViews() {
        titleView = contentView.findViewById(R.id.dialog_title);
        negativeButton = contentView.findViewById(R.id.negative);
        positiveButton = contentView.findViewById(R.id.positive);
        listView = contentView.findViewById(R.id.dialog_center_listview);

        negativeButton.setOnClickListener(buttonListener);
        positiveButton.setOnClickListener(buttonListener);
    }
    
    public void hideNegativeButton(){
        if(negativeButton == null) return;
        negativeButton.setVisibility(View.GONE);
    }

    /**
     * Sets only the index reported to the button callbacks; the adapter's highlighted row is not
     * changed here.
     */
    public void setSelectedIndex(int idx) {
        selectedIndex = idx;
    }

    @Override
    public void changeTheme() {
        super.changeTheme();
    }

    @Override
    public void setTitle(int resId) {
        titleView.setText(resId);
    }

    public void setNegativeButton(int resId, DialogCallback callback) {
        negativeButton.setText(resId);
        negativeCallback = callback;
    }

    public void setPositiveButton(int resId, DialogCallback callback) {
        positiveButton.setText(resId);
        positiveCallback = callback;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_adapter;
    }

    public void setAdapter(BaseListAdapter adapter) {
        this.adapter = adapter;
        listView.setAdapter(adapter);
        // The item listener is installed only here, so item taps do nothing until an adapter has
        // been set.
        listView.setOnItemClickListener(itemClickListener);
    }

    public void setItemClickCallback(ListItemCallback callback) {
        itemClickCallback = callback;
    }
    
    /**
     * Receives item taps before the dialog updates its highlighted row and selectedIndex.
     */
    public interface ListItemCallback {
        void onItemClick(AdapterView<?> parent, View view, int position, long id);
    }
    
    private void applyBackgrounds() {
        int titleColor = isNightMode() ? R.color.navigation_page_bg_dark : R.color.dialog_title_bgcolor;
        titleView.setBackgroundResource(titleColor);
        positiveButton.setBackgroundResource(titleColor);
    }
    
    private void applyButtonBackgrounds() {
        int buttonBg = isNightMode() ? R.drawable.dialog_btn_bg_selector_dark : R.drawable.dialog_btn_bg_selector;
        positiveButton.setBackgroundResource(buttonBg);
    }

    private void applyTextColors() {
        int titleTextColor = resolveColor(R.color.content_textcolor);
        int positiveTextColor = resolveColor(R.color.text_press);
        if (isNightMode()) {
            titleTextColor = resolveColor(R.color.primary_text_color_dark);
            positiveTextColor = resolveColor(R.color.text_press_dark);
        }
        titleView.setTextColor(titleTextColor);
        positiveButton.setTextColor(positiveTextColor);
    }
    
    private boolean isNightMode(){
       return ThemeManager.getInstance().isNightMode();
    }
    
    private void refreshNightMode(){
        isNightMode();
    }
    
    private int resolveColor(int resId) {
        return context.getResources().getColor(resId);
    }
    
    private void refreshAdapter(){
        adapter.notifyDataSetChanged();
    }
}

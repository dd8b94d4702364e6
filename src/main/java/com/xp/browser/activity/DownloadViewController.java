/*
 * Holds the views of the download screen's app bar and bottom bar. Each bar has a normal layout
 * and an edit layout, and setEditMode toggles between them. bindView looks up every view and
 * attaches the inherited clickListener to the title area, settings, edit back, select-all, batch,
 * empty, delete and redownload controls. The caller tells them apart by view id. bindView must run
 * before any setter, because every setter uses a field that bindView assigns. The other methods
 * only set text or enabled state.
 */
package com.xp.browser.activity;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.xp.browser.R;

public class DownloadViewController extends AbstractTopBar{
    
    /**
     * The root passed to bindView; both bars are looked up inside it.
     */
    private View rootView;

    // app bar
    private View appBar;
    /**
     * Paired with appBarEditLayout: setEditMode shows one and sets the other to GONE.
     */
    private View appBarNormalLayout;
    private View appBarEditLayout;
    /**
     * Clicking the title area goes to the shared click listener.
     */
    private View appBarTitleParent;
    private ImageView settingButton;
    private View editBackLayout;
    /**
     * Shows the selected-item text set through setSelectedCount.
     */
    private TextView selectedNumText;
    /**
     * Its text is replaced by setSelectAllText, and it also reports clicks to the shared listener.
     */
    private TextView selectAllText;
    
    // bottom bar
    private View bottomBar;
    /**
     * Paired with bottomBarEditLayout the same way as the app bar layouts.
     */
    private View bottomBarNormalLayout;
    private View bottomBarEditLayout;
    
    private ImageView batchButton;
    private ImageView emptyButton;
    private ImageView deleteButton;
    private ImageView redownloadButton;
    
    public DownloadViewController(Activity activity, View.OnClickListener clickListener) {
        super(activity, clickListener);
    }


    /**
     * 绑定界面元素
     *
     * @param view
     */
    @Override
    public void bindView(View view) {
        // Bar children are found inside their own bar rather than the whole root, so ids must sit
        // inside the matching bar layout.
        rootView = view;
        // app bar
        appBar = rootView.findViewById(R.id.download_appbar);
        appBarNormalLayout = appBar.findViewById(R.id.download_appbar_nomal_layout);
        appBarEditLayout = appBar.findViewById(R.id.download_appbar_edit_layout);
        appBarTitleParent = appBar.findViewById(R.id.app_bar_title_parent);
        settingButton = appBar.findViewById(R.id.app_bar_setting);
        editBackLayout = appBar.findViewById(R.id.appbar_edit_back_layout);
        selectedNumText = appBar.findViewById(R.id.selected_num);
        selectAllText = appBar.findViewById(R.id.select_all);
        
        // bottom bar
        bottomBar = rootView.findViewById(R.id.download_bottombar);
        bottomBarNormalLayout = bottomBar.findViewById(R.id.download_bottombar_nomal_layout);
        bottomBarEditLayout = bottomBar.findViewById(R.id.download_bottombar_edit_layout);
        batchButton = bottomBar.findViewById(R.id.download_batch);
        emptyButton = bottomBar.findViewById(R.id.download_empty);
        deleteButton = bottomBar.findViewById(R.id.download_delete);
        redownloadButton = bottomBar.findViewById(R.id.download_redownload);
        
        // bind listener
        appBarTitleParent.setOnClickListener(clickListener);
        settingButton.setOnClickListener(clickListener);
        editBackLayout.setOnClickListener(clickListener);
        selectAllText.setOnClickListener(clickListener);
        
        batchButton.setOnClickListener(clickListener);
        emptyButton.setOnClickListener(clickListener);
        deleteButton.setOnClickListener(clickListener);
        redownloadButton.setOnClickListener(clickListener);
    }
    
    public void setDeleteEnabled(boolean enabled) {
        if (enabled ) {
            deleteButton.setEnabled(false);
            redownloadButton.setEnabled(false);
        } else {
            deleteButton.setEnabled(true);
            redownloadButton.setEnabled(true);
        }
    }
    
    /**
     * 设置当前模式，是编辑还是普通模式
     * @param editMode
     */
    public void setEditMode(boolean editMode) {
        if (editMode) { // 进入普通模式
            appBarNormalLayout.setVisibility(View.VISIBLE);
            appBarEditLayout.setVisibility(View.GONE);
            
            bottomBarNormalLayout.setVisibility(View.VISIBLE);
            bottomBarEditLayout.setVisibility(View.GONE);
        } else {// 进入编辑模式
            appBarNormalLayout.setVisibility(View.GONE);
            appBarEditLayout.setVisibility(View.VISIBLE);
            
            bottomBarNormalLayout.setVisibility(View.GONE);
            bottomBarEditLayout.setVisibility(View.VISIBLE);
        }
    }
    
    /**
     * 设置appbar全选内容
     * @param id
     */
    public void setSelectAllText(int id) {
        // id must be a string resource id, because TextView.setText(int) resolves it as one.
        selectAllText.setText(id);
    }

    /**
     * 设置批量与清空的可用性
     * @param isBatchEnable
     * @param isClearEnable
     */
    public void setBatchAndEmptyEnabled(boolean isBatchEnable, boolean isClearEnable) {
        // The two flags are independent, so batch can be enabled while empty is disabled, or the
        // reverse.
        batchButton.setEnabled(isBatchEnable);
        emptyButton.setEnabled(isClearEnable);
    }
    
    public void disableBatch() {
        // Disables only batch and leaves the empty button unchanged.
        batchButton.setEnabled(false);
    }

    /**
     * 设置已选内容
     * @param string
     */
    public void setSelectedCount(String string) {
        // The text is shown exactly as given; the caller formats the count.
        selectedNumText.setText(string);
    }
    
}

/*
 * Holds the app bar and bottom bar of the bookmark child screen and sends all their clicks to the
 * one listener passed to the constructor. bindView must run first, because it looks up every view
 * from the given root and every other method uses those fields. The setters swap which layouts are
 * visible and set the title, count and select-all text. updateActions enables the delete, edit,
 * move and open-background buttons from the inherited checkedCount and checkable, so it must be
 * called again whenever either value changes.
 */
package com.xp.browser.activity;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.xp.browser.R;

public class BookMarkToolbar extends AbstractTopBar {

    private View rootView;
    private View bookmarkChildNormalAppbar;
    private View appBarTitleParent;
    private TextView appBarTitle;
    private View editAppbar;
    private View editBackLayout;
    private TextView selectedNumText;
    private TextView selectAllText;
    private View bottombarNormalLayout;
    private View bottombarNormalBatch;
    private View bottombarEditLayout;
    private ImageView bottombarDelete;
    private ImageView bottombarEdit;
    private ImageView bottombarMove;
    private ImageView bottombarOpenBackground;

    public BookMarkToolbar(Activity activity, View.OnClickListener clickListener) {
        super(activity, clickListener);
    }

    @Override
    public void bindView(View rootView) {
        this.rootView = rootView;
        bookmarkChildNormalAppbar = this.rootView.findViewById(R.id.bookmark_child_nomal_appbar);
        appBarTitleParent = this.rootView.findViewById(R.id.app_bar_title_parent);
        appBarTitle = this.rootView.findViewById(R.id.app_bar_title);
        editAppbar = this.rootView.findViewById(R.id.bookmark_child_appbar_edit_layout);
        editBackLayout = this.rootView.findViewById(R.id.appbar_edit_back_layout);
        selectedNumText = this.rootView.findViewById(R.id.selected_num);
        selectAllText = this.rootView.findViewById(R.id.select_all);
        bottombarNormalLayout = this.rootView.findViewById(R.id.bookmark_child_bottombar_nomal_layout);
        bottombarNormalBatch = this.rootView.findViewById(R.id.bookmark_Child_bottombar_nomal_batch);
        bottombarEditLayout = this.rootView.findViewById(R.id.bookmark_bottombar_edit_layout);
        bottombarDelete = this.rootView.findViewById(R.id.bookmark_bottombar_delete);
        bottombarEdit = this.rootView.findViewById(R.id.bookmark_bottombar_edit);
        bottombarMove = this.rootView.findViewById(R.id.bookmark_bottombar_move);
        bottombarOpenBackground = this.rootView.findViewById(R.id.bookmark_bottombar_open_background);

        // All these controls share one listener, which tells them apart by view id.
        // bottombarNormalBatch and bottombarEditLayout get no listener here.
        appBarTitleParent.setOnClickListener(clickListener);
        editBackLayout.setOnClickListener(clickListener);
        selectAllText.setOnClickListener(clickListener);
        bottombarNormalLayout.setOnClickListener(clickListener);
        bottombarDelete.setOnClickListener(clickListener);
        bottombarEdit.setOnClickListener(clickListener);
        bottombarMove.setOnClickListener(clickListener);
        bottombarOpenBackground.setOnClickListener(clickListener);
    }

    public void setTitle(String title) {
        appBarTitle.setText(title);
    }

    public void setAppbarEditMode(boolean edit) {
        if (edit) {
            bookmarkChildNormalAppbar.setVisibility(View.VISIBLE);
            editAppbar.setVisibility(View.GONE);
        } else {
            bookmarkChildNormalAppbar.setVisibility(View.GONE);
            editAppbar.setVisibility(View.VISIBLE);
        }
    }

    public void setBottombarEditMode(boolean edit) {
        if (edit) {
            bottombarNormalLayout.setVisibility(View.VISIBLE);
            bottombarEditLayout.setVisibility(View.GONE);
        } else {
            bottombarNormalLayout.setVisibility(View.GONE);
            bottombarEditLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Enables or disables the normal bar and its batch child together, so the bar's clicks and the
     * child's look always match.
     */
    public void setBatchEnabled(boolean enabled) {
        bottombarNormalLayout.setEnabled(enabled);
        bottombarNormalBatch.setEnabled(enabled);
    }

    /**
     * Delete needs at least one checked item. A checkedCount of 0 disables it.
     */
    private void updateDeleteEnabled() {
        if (checkedCount > 0) {
            bottombarDelete.setEnabled(true);
        } else {
            bottombarDelete.setEnabled(false);
        }
    }

    /**
     * Enabled only when checkedCount is exactly 1.
     */
    private void updateEditEnabled() {
        if (checkedCount == 1) {
            bottombarEdit.setEnabled(true);
        } else {
            bottombarEdit.setEnabled(false);
        }
    }

    /**
     * A true checkable disables move whatever the count. Otherwise any positive count enables it,
     * so checkable false with 2 checked turns move on.
     */
    private void updateMoveEnabled() {
        if (checkable) {
            bottombarMove.setEnabled(false);
        } else {
            if (checkedCount > 0) {
                bottombarMove.setEnabled(true);
            } else {
                bottombarMove.setEnabled(false);
            }
        }
    }

    /**
     * Needs checkable to be false and checkedCount to be exactly 1.
     */
    private void updateOpenBackground() {
        if (checkable) {
            bottombarOpenBackground.setEnabled(false);
        } else {
            if (checkedCount == 1) {
                bottombarOpenBackground.setEnabled(true);
            } else {
                bottombarOpenBackground.setEnabled(false);
            }
        }
    }

    /**
     * Takes text that is already formatted. The caller builds the count string.
     */
    public void setSelectedNum(String num) {
        selectedNumText.setText(num);
    }

    /**
     * The int goes to TextView.setText(int), which reads it as a string resource id, not as a
     * number to show.
     */
    public void setSelectAllLabel(int label) {
        selectAllText.setText(label);
    }

    /**
     * Recomputes all four buttons from checkedCount and checkable. For example, a value of 1
     * with checkable true enables delete and edit, but not move or open-background.
     */
    public void updateActions() {
        updateDeleteEnabled();
        updateEditEnabled();
        updateMoveEnabled();
        updateOpenBackground();
    }
}

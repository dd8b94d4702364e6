/*
 * Drives one toolbar shared by the bookmark and history lists. It has a top bar with a normal and
 * an edit layout, a bookmark bottom bar, and a history bottom bar, each with its own normal and
 * edit group. bindView must run before anything else, because it fills every field from the root
 * view and routes each clickable control to the constructor's listener. The mode setters pick
 * which layouts are visible. updateBookmarkActions and updateHistoryActions then enable buttons
 * from the inherited checkedCount, and checkable also applies on the bookmark side. Neither update
 * runs by itself when the counts change.
 */
package com.xp.browser.activity;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.xp.browser.R;

public class BookmarkHistoryToolbar extends AbstractTopBar {

    private View rootView;
    private View favoritesNormalLayout;
    private View favoritesEditLayout;
    private View editBackLayout;
    private TextView selectedNumText;
    private TextView selectAllText;
    private View bookmarkNormalLayout;
    private ImageView bookmarkCreateFolder;
    private ImageView bookmarkBatch;
    private View bookmarkEditLayout;
    private ImageView bookmarkDelete;
    private ImageView bookmarkEdit;
    private ImageView bookmarkMove;
    private ImageView bookmarkOpenBackground;
    private View historyNormalLayout;
    private ImageView historyBatch;
    private ImageView historyDelete;
    private View historyEditLayout;
    private ImageView historyEditDelete;
    private ImageView historyEditOpenBackground;

    public BookmarkHistoryToolbar(Activity activity, View.OnClickListener clickListener) {
        super(activity, clickListener);
    }

    @Override
    public void bindView(View rootView) {
        this.rootView = rootView;
        favoritesNormalLayout = this.rootView.findViewById(R.id.favorites_appbar_nomal_layout);
        favoritesEditLayout = this.rootView.findViewById(R.id.favorites_appbar_edit_layout);
        editBackLayout = this.rootView.findViewById(R.id.appbar_edit_back_layout);
        selectedNumText = this.rootView.findViewById(R.id.selected_num);
        selectAllText = this.rootView.findViewById(R.id.select_all);

        // Bookmark bottom bar: a normal group with create-folder and batch, and an edit group with
        // delete, edit, move and open-background.
        bookmarkNormalLayout = this.rootView.findViewById(R.id.bookmark_bottombar_nomal_layout);
        bookmarkCreateFolder = this.rootView.findViewById(R.id.bookmark_bottombar_nomal_create_folder);
        bookmarkBatch = this.rootView.findViewById(R.id.bookmark_bottombar_nomal_batch);
        bookmarkEditLayout = this.rootView.findViewById(R.id.bookmark_bottombar_edit_layout);
        bookmarkDelete = this.rootView.findViewById(R.id.bookmark_bottombar_delete);
        bookmarkEdit = this.rootView.findViewById(R.id.bookmark_bottombar_edit);
        bookmarkMove = this.rootView.findViewById(R.id.bookmark_bottombar_move);
        bookmarkOpenBackground = this.rootView.findViewById(R.id.bookmark_bottombar_open_background);

        // History bottom bar: a normal group with batch and delete, and an edit group with delete
        // and open-background.
        historyNormalLayout = this.rootView.findViewById(R.id.history_bottombar_nomal_layout);
        historyBatch = this.rootView.findViewById(R.id.history_bottombar_nomal_batch);
        historyDelete = this.rootView.findViewById(R.id.history_bottombar_nomal_delete);
        historyEditLayout = this.rootView.findViewById(R.id.history_bottombar_edit_layout);
        historyEditDelete = this.rootView.findViewById(R.id.history_bottombar_edit_delete);
        historyEditOpenBackground = this.rootView.findViewById(R.id.history_bottombar_edit_open_background);

        // Every control shares one listener, which must switch on view id. The bookmark and
        // history layout containers themselves get no listener.
        favoritesNormalLayout.setOnClickListener(clickListener);
        editBackLayout.setOnClickListener(clickListener);
        selectAllText.setOnClickListener(clickListener);
        bookmarkCreateFolder.setOnClickListener(clickListener);
        bookmarkBatch.setOnClickListener(clickListener);
        bookmarkDelete.setOnClickListener(clickListener);
        bookmarkEdit.setOnClickListener(clickListener);
        bookmarkMove.setOnClickListener(clickListener);
        bookmarkOpenBackground.setOnClickListener(clickListener);
        historyBatch.setOnClickListener(clickListener);
        historyDelete.setOnClickListener(clickListener);
        historyEditDelete.setOnClickListener(clickListener);
        historyEditOpenBackground.setOnClickListener(clickListener);
    }

    public void setFavoritesEditing(boolean edit) {
        if (edit) {
            favoritesNormalLayout.setVisibility(View.VISIBLE);
            favoritesEditLayout.setVisibility(View.GONE);
        } else {
            favoritesNormalLayout.setVisibility(View.GONE);
            favoritesEditLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Both history layouts are hidden in either branch, so after this call only one bookmark
     * layout can be visible.
     */
    public void setBookmarkEditMode(boolean edit) {
        if (edit) {
            bookmarkNormalLayout.setVisibility(View.VISIBLE);
            bookmarkEditLayout.setVisibility(View.GONE);
            historyNormalLayout.setVisibility(View.GONE);
            historyEditLayout.setVisibility(View.GONE);
        } else {
            bookmarkNormalLayout.setVisibility(View.GONE);
            bookmarkEditLayout.setVisibility(View.VISIBLE);
            historyNormalLayout.setVisibility(View.GONE);
            historyEditLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Both bookmark layouts are hidden in either branch, so after this call only one history
     * layout can be visible.
     */
    public void setHistoryEditMode(boolean edit) {
        if (edit) {
            bookmarkNormalLayout.setVisibility(View.GONE);
            bookmarkEditLayout.setVisibility(View.GONE);
            historyNormalLayout.setVisibility(View.VISIBLE);
            historyEditLayout.setVisibility(View.GONE);
        } else {
            bookmarkNormalLayout.setVisibility(View.GONE);
            bookmarkEditLayout.setVisibility(View.GONE);
            historyNormalLayout.setVisibility(View.GONE);
            historyEditLayout.setVisibility(View.VISIBLE);
        }
    }

    public void setBookmarkBatchEnabled(boolean enabled) {
        bookmarkBatch.setEnabled(enabled);
    }

    /**
     * Batch and delete on the normal history bar are always gated together by the same flag.
     */
    public void setHistoryBatchEnabled(boolean enabled) {
        historyBatch.setEnabled(enabled);
        historyDelete.setEnabled(enabled);
    }

    /**
     * Changes only the two normal layouts. The edit layouts keep their current visibility, so they
     * must be hidden separately if one is showing.
     */
    public void setNormalMode(boolean bookmark) {
        if (bookmark) {
            bookmarkNormalLayout.setVisibility(View.VISIBLE);
            historyNormalLayout.setVisibility(View.GONE);
        } else {
            bookmarkNormalLayout.setVisibility(View.GONE);
            historyNormalLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Delete is enabled for any positive checkedCount.
     */
    private void updateBookmarkDelete() {
        if (checkedCount > 0) {
            bookmarkDelete.setEnabled(true);
        } else {
            bookmarkDelete.setEnabled(false);
        }
    }

    /**
     * Edit is enabled only when checkedCount is exactly 1. A value of 2 or more disables it,
     * unlike delete.
     */
    private void updateBookmarkEdit() {
        if (checkedCount == 1) {
            bookmarkEdit.setEnabled(true);
        } else {
            bookmarkEdit.setEnabled(false);
        }
    }

    /**
     * A true checkable always disables move, whatever checkedCount is.
     */
    private void updateBookmarkMove() {
        if (checkable) {
            bookmarkMove.setEnabled(false);
        } else {
            if (checkedCount > 0) {
                bookmarkMove.setEnabled(true);
            } else {
                bookmarkMove.setEnabled(false);
            }
        }
    }

    /**
     * Needs checkable to be false and checkedCount to be exactly 1.
     */
    private void updateBookmarkOpenBackground() {
        if (checkable) {
            bookmarkOpenBackground.setEnabled(false);
        } else {
            if (checkedCount == 1) {
                bookmarkOpenBackground.setEnabled(true);
            } else {
                bookmarkOpenBackground.setEnabled(false);
            }
        }
    }

    /**
     * Call this after checkedCount or checkable changes, because the buttons do not update on
     * their own. For example, checkedCount 3 with checkable false enables delete and move but
     * disables edit and open-background.
     */
    public void updateBookmarkActions() {
        updateBookmarkDelete();
        updateBookmarkEdit();
        updateBookmarkMove();
        updateBookmarkOpenBackground();
    }

    /**
     * History delete turns on for any positive checkedCount. Unlike bookmark move, checkable plays
     * no part here.
     */
    private void updateHistoryDelete() {
        if (checkedCount > 0) {
            historyEditDelete.setEnabled(true);
        } else {
            historyEditDelete.setEnabled(false);
        }
    }

    /**
     * Needs exactly one checked item. With checkedCount 2 the delete button stays enabled but this
     * one turns off.
     */
    private void updateHistoryOpenBackground() {
        if (checkedCount == 1) {
            historyEditOpenBackground.setEnabled(true);
        } else {
            historyEditOpenBackground.setEnabled(false);
        }
    }

    /**
     * Call after checkedCount changes. With 1 checked, both delete and open-background are
     * enabled, and with 0 both are disabled.
     */
    public void updateHistoryActions() {
        updateHistoryDelete();
        updateHistoryOpenBackground();
    }

    public void setSelectedNum(String num) {
        selectedNumText.setText(num);
    }

    /**
     * The int is used as a string resource id by TextView.setText(int).
     */
    public void setSelectAllLabel(int label) {
        selectAllText.setText(label);
    }
}

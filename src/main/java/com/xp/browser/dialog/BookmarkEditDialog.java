/*
 * Renames an existing bookmark through a single text field. initListeners loads the folder list
 * from the bookmark DAO and creates the shared click listener. bindViews then attaches that
 * listener to both buttons, so initListeners has to run first or the buttons get a null listener.
 * The positive button reaches saveBookmark, which writes the new title through the DAO and
 * notifies the BookmarkDialogManager callback. The keyboard helpers work on the same field, and
 * dismiss hides the keyboard before closing.
 */
package com.xp.browser.dialog;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.xp.browser.R;
import com.xp.browser.activity.BookmarkDialogManager;
import com.xp.browser.db.DaoManager;
import com.xp.browser.model.data.BookMarkBean;
import com.xp.browser.utils.BookmarkManager;
import com.xp.browser.widget.LYValidatorEditText;

import java.util.List;

public class BookmarkEditDialog extends BaseDialog {

	private TextView titleView;
	private TextView negativeButton;
	private TextView positiveButton;
	private View bottomDivider;

	private BookmarkDialogManager callback;

	/**
	 * The bookmark being edited; saveBookmark sets its title on this same object before passing it
	 * to the DAO update.
	 */
	BookMarkBean bookmark;

	private InputMethodManager inputMethodManager;

	LYValidatorEditText nameEditText;

	private View.OnClickListener buttonClickListener;

	/**
	 * Existing folders, handed to checkDuplicateTitle so the new title can be compared against
	 * them.
	 */
	List<BookMarkBean> folders;

	public BookmarkEditDialog(Context context, BookMarkBean bookmark, BookmarkDialogManager callback) {
		super(context);
		this.bookmark = bookmark;
		this.callback = callback;
	}

	@Override
	public void initListeners() {
		folders = DaoManager.getInstance(context).getBookmarkDao().getFolders();
		buttonClickListener = new BookmarkClickListener(this);
	}

	@Override
	public void bindViews() {
		titleView = contentView.findViewById(R.id.dialog_title);
		nameEditText = contentView.findViewById(R.id.new_folder_edit);
		negativeButton = contentView.findViewById(R.id.negative);
		positiveButton = contentView.findViewById(R.id.positive);
		bottomDivider = contentView.findViewById(R.id.dialog_bottom_divider);
		bottomDivider.setVisibility(View.GONE);
		inputMethodManager = getInputMethodManager(context);
		negativeButton.setOnClickListener(buttonClickListener);
		positiveButton.setOnClickListener(buttonClickListener);
	}

	public void hideKeyboard() {
		// Both fields are set only in bindViews, so a call before binding does nothing.
		if (inputMethodManager != null && nameEditText != null) {
			inputMethodManager.hideSoftInputFromWindow(nameEditText.getWindowToken(), 0);
		}
	}

	public void showKeyboard() {
		if (nameEditText != null) {
			nameEditText.setFocusable(true);
			nameEditText.setFocusableInTouchMode(true);
			nameEditText.requestFocus();
			InputMethodManager imm = (InputMethodManager) nameEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.showSoftInput(nameEditText, 0);
		}
	}

	@Override
	public void dismiss() {
		// Hides the soft keyboard first so it does not stay open after the dialog closes.
		hideKeyboard();
		super.dismiss();
	}

	@Override
	public int getLayoutId() {
		return R.layout.dialog_edittext;
	}

	@Override
	public void setTitle(int title) {
		titleView.setText(title);
	}

	private InputMethodManager getInputMethodManager(Context context) {
		return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
	}

	public void setInitialName(String name) {
		nameEditText.setText(name);
		moveCursorToEnd(nameEditText);
	}

	final void saveBookmark(LYValidatorEditText editText, BookMarkBean bookmark, List<BookMarkBean> bookmarks) {
		String filename = editText.getText().toString();
		BookmarkManager manager = BookmarkManager.getInstance(context);

		// When validateFolderName returns true, the save ends here without writing anything.
		if (manager.validateFolderName(filename)) {
			return;
		}

		// An unchanged title skips the DAO write and the callback but still reaches the dismiss
		// below.
		if (manager.isTitleChanged(editText, bookmark)) {
			if (manager.checkDuplicateTitle(filename, editText, bookmarks)) {
				bookmark.setTitle(editText.getText().toString());
				DaoManager.getInstance(context).getBookmarkDao().update(bookmark);
				callback.notifyListener();
			}
		}
		dialog.dismiss();
	}

}

/*
 * Creates a bookmark folder from a name typed into a single field. initListeners loads the
 * existing folders and creates the button listener before bindViews attaches it. bindViews also
 * fills the field with a suggested name that no existing folder title uses. The positive button
 * calls saveFolder, which adds the folder through BookmarkManager and notifies the
 * BookmarkDialogManager callback. The host context is kept so the listener can reload a favorites
 * screen.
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

public class NewFolderDialog extends BaseDialog {
	
	/**
	 * The constructor's context, kept so the click listener can test whether the host is a
	 * FavoritesActivity.
	 */
	Context hostContext;

	private BookmarkDialogManager callback;

	private InputMethodManager inputMethodManager;

	private View bottomDivider;

	
	private TextView titleView,negativeButton,positiveButton;

	LYValidatorEditText folderEditText;

	private View.OnClickListener buttonClickListener;

	/**
	 * Folder list from initListeners; it must be loaded before bindViews, which passes it to
	 * suggestFolderName.
	 */
	List<BookMarkBean> bookmarks;

	public NewFolderDialog(Context context, BookmarkDialogManager callback) {
		super(context);
		this.hostContext = context;
		this.callback = callback;
	}

	@Override
	public void initListeners() {
		bookmarks = DaoManager.getInstance(context).getBookmarkDao()
				.getFolders();
		buttonClickListener = new FolderConfirmClickListener(this);
	}

	@Override
	public void bindViews() {
		titleView = contentView.findViewById(R.id.dialog_title);
		folderEditText = contentView.findViewById(R.id.new_folder_edit);
		negativeButton = contentView.findViewById(R.id.negative);
		positiveButton = contentView.findViewById(R.id.positive);
		bottomDivider = contentView.findViewById(R.id.dialog_bottom_divider);
		bottomDivider.setVisibility(View.GONE);
		inputMethodManager = getInputMethodManager(context);
		negativeButton.setOnClickListener(buttonClickListener);
		positiveButton.setOnClickListener(buttonClickListener);
		suggestFolderName(folderEditText,bookmarks);
	}

	public void hideKeyboard(){
		if(inputMethodManager != null && folderEditText != null){
			inputMethodManager.hideSoftInputFromWindow(folderEditText.getWindowToken(), 0);
		}
	}

	public void showKeyboard(){
		if(folderEditText != null) {
			folderEditText.setFocusable(true);
			folderEditText.setFocusableInTouchMode(true);
			folderEditText.requestFocus();
			InputMethodManager imm = (InputMethodManager) folderEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.showSoftInput(folderEditText, 0);
		}
	}

	@Override
	public void dismiss() {
		hideKeyboard();
		super.dismiss();
	}

	@Override
	public void setTitle(int  title) {
		titleView.setText(title);
	}

	// Appends an increasing number to the default name until no existing title matches it.
	private void suggestFolderName(LYValidatorEditText editText,List<BookMarkBean> bookmarks){
		String defaultFolder = context.getString(R.string.add_new_file);
		editText.setText(defaultFolder);

		// With no folders, the default name is kept as it is.
		if(bookmarks.size() == 0){
			moveCursorToEnd(editText);
			return;
		}
		// j is the next suffix to try. Example: with folder titles D and D1, where D is the
		// default name, the passes go D, D1, D2 and stop at D2 once a full pass finds no match.
		int j = 1;
		boolean changed = true;

		String folderName = defaultFolder;
		while (changed){
			for(int i = 0; i < bookmarks.size();i ++){
                if (bookmarks.get(i).getTitle().equals(editText.getText().toString())){
                    folderName = defaultFolder+j;
                    editText.setText(defaultFolder +j);
                	j++;
                	changed = true;
					break;
                }
                // Resets the field to the current candidate on each non-matching title; only a
                // full pass with no match leaves changed false and ends the loop.
                editText.setText(folderName);
                changed = false;
            }
		}
		moveCursorToEnd(editText);
	}
	
	private InputMethodManager getInputMethodManager(Context context){
		return (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
	}

	@Override
	public int getLayoutId() {
		return R.layout.dialog_edittext;
	}

	final void saveFolder(LYValidatorEditText editText,	List<BookMarkBean> bookmarks) {
		String filename = editText.getText().toString();
		
		BookmarkManager manager = BookmarkManager.getInstance(context);
		
		// A true result from validateFolderName ends the save without adding anything.
		if(manager.validateFolderName(filename)){
			return;
		}
		
		// Only a name that passes the duplicate check is added, and the callback is notified only
		// in that case.
		if (manager.checkDuplicateTitle(filename,editText,bookmarks)) {
			manager.addFolder(editText.getText().toString());
			callback.notifyListener();
		}
	}
}

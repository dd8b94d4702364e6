/*
 * Builds an AlertDialog holding one text field, a title, a create button and a cancel button, and
 * limits what can be typed into that field. createDialog inflates the layout, fills the field and
 * selects its text. It must run before initInput, which reads the inputEdit that createDialog
 * assigns and attaches the length filter and a text watcher. The inner MaxLengthFilter reads the
 * outer context to show a toast whenever input is cut short.
 */
package com.lorlenix.browser.downloadtrace;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Toast;

import com.xp.browser.R;

public class TextInputDialog {
	private static final String TAG = "FileManager_TextInputDialogCreater";
    private static final int FILENAME_MAX_LENGTH = 60;
    private boolean dirty = false;
	private View dialogView;
	private LayoutInflater inflater;
	Dialog dialog;
	EditText inputEdit;
	/**
	 * Character limit handed to MaxLengthFilter; it is read when initInput runs, so it stays at
	 * FILENAME_MAX_LENGTH (60) unless changed before then.
	 */
	private int maxLength = FILENAME_MAX_LENGTH;
	String folderPath;
	Context context;
	private String title;
	private String hint;
	
	NameValidator validator;

	public TextInputDialog(Context ctx, String title, String hint, String folderPath_param, NameValidator validator_param) {
		this.context = ctx;
		this.title = title;
		this.hint = hint;
		this.folderPath = folderPath_param;
		this.validator = validator_param;
		inflater = LayoutInflater.from(this.context);
	}
	
	public interface NameValidator {
		/**
		 * Callback to validate the entered name
		 * @param name
		 * @return True if the name is valid
		 */
		public boolean validateName(String  name);
	}

	/**
	 * init the input edit widget which defined at createDialog.
	 */
	public void initInput() {
		// Fails if createDialog has not run yet, since inputEdit is only assigned there.
		applyMaxLength(inputEdit);
		inputEdit.addTextChangedListener(new FileNameTextWatcher(this));
		
	}
    /**
     * create the dialog
     */
	public Dialog createDialog() {
		dialogView = inflater.inflate(R.layout.textinput_dialog, null);
		inputEdit = (EditText) dialogView
				.findViewById(com.ly.abp.R.id.text);
		inputEdit.setText(R.string.download_path_dialog_title);
		Editable etext = inputEdit.getText();  
        int position = etext.length();
        // Selecting the whole prefilled text lets the first keystroke replace it.
        Selection.setSelection(etext, 0, position);  

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(title);
		builder.setView(dialogView);
		
		builder.setPositiveButton(context.getString(R.string.download_path_dialog_create), new DialogConfirmListener(this));
		builder.setNegativeButton(context.getString(android.R.string.cancel), null);

		dialog = builder.create();
		// resize the dialog when the soft keyboard shows.
		Window window = dialog.getWindow();
		window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		return dialog;
	}
	
    private void applyMaxLength(EditText editText) {
        // limit the input to maxLength characters, prompting when the limit is reached.
        InputFilter maxLengthFilter = new MaxLengthFilter(maxLength);
        InputFilter [] filters = { maxLengthFilter };
        // setFilters replaces any filters the layout set on the field, leaving this one as the
        // only filter.
        editText.setFilters(filters);
    }

    private class MaxLengthFilter implements InputFilter {
        private int maxLength;

        public MaxLengthFilter(int maxLength) {
            this.maxLength = maxLength;
        }

        @Override
        public CharSequence filter(CharSequence source, int start,
                int end, Spanned dest, int dstart, int dend) {
            // Room left after the replacement: with limit 60, 58 chars in the field and a plain
            // insert (dstart == dend), keep is 2; replacing one char in a full 60-char field gives
            // keep 1.
            int keep = maxLength - (dest.length() - (dend - dstart));
            if (keep <= 0) {
            	Toast.makeText(context, context.getString(R.string.filename_maximum_prompt), Toast.LENGTH_SHORT).show();
                return "";
            } else if (keep >= end - start) {
                // Returning null tells the framework to accept the source unchanged.
                return null; // keep original
            } else {
                int highEdge = start + keep;
                // Example: keep 2 and typed "abcd" returns "ab"; if the char at start+1 is a high
                // surrogate, the cut moves back to "a", so a surrogate pair is never split.
                if (Character.isHighSurrogate(source.charAt(highEdge - 1))) {
                    // If is on the boundary of two-part unicode character,
                    // discard it.
                    --highEdge;
                    // When a lone high surrogate was the only room left, nothing can be inserted,
                    // so the input is refused with the toast.
                    if (highEdge == start) {
                    	Toast.makeText(context, context.getString(R.string.filename_maximum_prompt), Toast.LENGTH_SHORT).show();
                        return "";
                    }
                }
                Toast.makeText(context, context.getString(R.string.filename_maximum_prompt), Toast.LENGTH_SHORT).show();
                return source.subSequence(start, highEdge);
            }
        }
    }

}

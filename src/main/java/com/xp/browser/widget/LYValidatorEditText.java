/*
 * Form edit text for file names that caps input at 60 characters and offers error hints and an
 * emoji check for validation. Construction loads the hint strings; setupValidation must be called
 * afterwards to install the length filter and a ValidatorTextWatcher that receives this view. The
 * one-argument constructor throws, so instances have to come from the constructors that take
 * attributes.
 */
package com.xp.browser.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.andreabaccega.widget.FormEditText;
import com.xp.browser.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LYValidatorEditText extends FormEditText {

    private static final int MAX_LENGTH = 60;
    String invalidCharHint;
    String emptyFileNameHint;
    private Context context;
    /**
     * Matches any character in the listed surrogate ranges or the U+2600 to U+27FF block;
     * containsEmoji needs only one match.
     */
    Pattern emojiPattern = Pattern.compile("[\\uD83C\\uDC00-\\uD83C\\uDFFF]|[\\uD83D\\uDC00-\\uD83D\\uDFFF]|[\\u2600-\\u27ff]",
            Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

    public LYValidatorEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initResources(context);
    }

    /**
     * Null until setupValidation runs, which getMaxNumHint allows for.
     */
    private MaxLengthFilter maxLengthFilter;


    /**
     * A filter that simply caps the max length of the text.
     */
    private class MaxLengthFilter implements InputFilter {
        private int maxLength;
        private String maxLengthPrompt;

        public MaxLengthFilter(int maxLength) {
            this.maxLength = maxLength;
            maxLengthPrompt = context.getString(R.string.filename_maximum_prompt);
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {

            // keep is the room left once the replaced span is gone. Example: max 60, dest length
            // 58, replacing 2 chars leaves 60 - 56 = 4.
            int keep=maxLength - (dest.length() - (dend - dstart));

            // No room at all: the whole insertion is dropped and the max-length error is shown.
            if (keep <= 0) {
                setError(maxLengthPrompt);
                return ""; // reject everything
            }
            else if (keep >= end - start) {
                // Returning null tells the framework to accept the source unchanged, because all
                // of it fits.
                return null; // keep original
            }
            else {
                // keep becomes an absolute end index into source.
                keep+=start;
                // A cut ending on a high surrogate would split a pair, so one fewer char is kept;
                // if that leaves nothing, the insertion is rejected as in the no-room case.
                if (Character.isHighSurrogate(source.charAt(keep-1))) {
                    --keep;
                    if (keep==start) {
                        setError(maxLengthPrompt);
                        return "";
                    }
                }
                // A shortened insertion also shows the error.
                setError(maxLengthPrompt);
                return source.subSequence(start, keep);
            }
        }

    }


    public String getMaxNumHint() {
        return maxLengthFilter != null ? maxLengthFilter.maxLengthPrompt : null;
    }

    /**
     * We only restrict max text size
     */
    private void setupMaxLengthFilter() {
        maxLengthFilter = new MaxLengthFilter(MAX_LENGTH);
        // setFilters replaces any filters set before, including one from an XML maxLength.
        setFilters(new InputFilter[] {maxLengthFilter});
    }

    public LYValidatorEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initResources(context);
    }

    /**
     * 不要用这个实例化，会抛出异常
     */
    public LYValidatorEditText(Context context) {
        super(context);
        // Throws a NullPointerException on every use of this constructor.
        throw null;
    }

    public void setupValidation() {
        setupMaxLengthFilter();
        addTextChangedListener(new ValidatorTextWatcher(this));
    }

    private void initResources(Context context) {
        this.context = context;
        invalidCharHint = context.getString(R.string.error_invalid_character);
        emptyFileNameHint = this.context.getString(R.string.please_input_file_name);

    }

    public void showError(String errorMsg){
        setError(errorMsg);
    }


    /**
     * check if the string contains emoji, return true if it's has emoji.
     */
    final boolean containsEmoji(String source) {
        // Null or empty text counts as emoji-free.
        if (TextUtils.isEmpty(source)) {
            return false;
        }

        Matcher emoji;


        emoji = (emojiPattern).matcher(source);
        if (emoji.find()) {
            return true;
        }

        return false;
    }

    public void setSelection() {
        Editable editText = getText();
        // Moves the cursor after the last character.
        Selection.setSelection(editText,editText.length());
    }
}

/*
 * TextWatcher that, on each edit, shows one of the owning field's error hints or clears its error.
 */
package com.xp.browser.widget;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.xp.browser.utils.FileNameValidator;

class ValidatorTextWatcher implements TextWatcher {

    final LYValidatorEditText editText;

    ValidatorTextWatcher(LYValidatorEditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s == null || s.length() == 0 || FileNameValidator.isValid(s.toString())) {
            editText.showError(editText.emptyFileNameHint);
        } else {
            // Scans only the newly inserted span from start to start+count. A deletion passes an
            // empty span.
            boolean hasEmoji = !TextUtils.isEmpty(s) && editText.containsEmoji(s.subSequence(start, start + count).toString());
            if (hasEmoji) {
                editText.showError(editText.invalidCharHint);
            } else {
                editText.setError(null);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}

/*
 * Handles the positive and negative buttons of a JavaScript prompt dialog. Each tap runs the
 * matching callback, settles the pending prompt result, and closes the dialog.
 */
package com.xp.browser.dialog;

import android.view.View;

import com.xp.browser.R;

class DialogButtonClickListener
        implements View.OnClickListener {

    final JsPromptDialog owner;

    DialogButtonClickListener(JsPromptDialog dialog) {
        owner = dialog;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.positive: {
                if (owner.positiveCallback != null) {
                    owner.positiveCallback.onButtonClick(v);
                }
                if (owner.promptResult != null && owner.inputEdit != null) {
                    // The entered text is trimmed before it is confirmed, so leading or trailing
                    // spaces typed by the user are not passed to the page.
                    String inputVal = owner.inputEdit.getText().toString().trim();
                    owner.promptResult.confirm(inputVal);
                }
                break;
            }
            case R.id.negative: {
                if (owner.negativeCallback != null) {
                    owner.negativeCallback.onButtonClick(v);
                }
                if (owner.promptResult != null) {
                    owner.promptResult.cancel();
                }
                break;
            }
        }
        // Dismissal runs for any clicked view, including ids that match neither case.
        owner.dialog.dismiss();
    }
}

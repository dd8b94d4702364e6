/*
 * Keeps web content above the soft keyboard. While the keyboard is shown, the activity's web
 * layout gets a bottom padding equal to its height, for example 800 px for an 800 px keyboard, and
 * the padding returns to 0 when it hides. A null layout is skipped.
 */
package com.xp.browser.htmlviewer;

class KeyboardPaddingListener implements com.xp.browser.barlibrary.KeyboardChangeListener {
    final HtmlViewerActivity activity;

    KeyboardPaddingListener(HtmlViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onKeyboardChange(boolean isPopup, int keyboardHeight) {
        if (isPopup) {
            if (activity.webLayout != null) {
                activity.webLayout.setPadding(0, 0, 0, keyboardHeight);
            }
        } else {
            if (activity.webLayout != null) {
                activity.webLayout.setPadding(0, 0, 0, 0);
            }
        }
    }
}

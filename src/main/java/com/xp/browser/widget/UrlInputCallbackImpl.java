/*
 * Adapts a BrowserUrlInputView to the InputCallback interface by giving its current text, its
 * adapter filter and its image-level update.
 */
package com.xp.browser.widget;

class UrlInputCallbackImpl implements UrlInputView.InputCallback {

    final BrowserUrlInputView inputView;

    UrlInputCallbackImpl(BrowserUrlInputView inputView) {
        this.inputView = inputView;
    }

    @Override
    public String getText() {
        return inputView.getText().toString();
    }

    @Override
    public void filter(String text) {
        // Does nothing when no adapter is attached, because getFilter then returns null.
        if (inputView.getFilter() != null)
            inputView.getFilter().filter(text);
    }

    @Override
    public void setImageLevel(String url) {
        // Delegates to setOperationImgLevel, which only sets the adapter's display mode to 4.
        inputView.setOperationImgLevel(url);
    }
}

/*
 * Holds the page's callback in one of three forms (a single Uri, a String array or a Uri array)
 * and launches either a camera capture or a GET_CONTENT picker. The one activity result then
 * answers whichever callbacks are set. handled is reset on each launch and set by the first
 * result, so any later result for the same launch is ignored. A launch that throws is answered at
 * once as a cancel.
 */
package com.xp.browser.controller;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * A page's file upload: picks a file (request 202) or takes a photo (request 205) and hands the
 * result to the page's callback. BrowserController.onActivityResult passes the results on.
 */
public class FileChooserHandler {

    static final int REQUEST_PICK = 202;
    static final int REQUEST_CAPTURE = 205;

    private final Activity activity;
    private ValueCallback<Uri> uploadMessage;
    private ValueCallback<String[]> uploadFiles;
    private ValueCallback<Uri[]> filePathCallback;
    /**
     * This is false from the moment a launch starts until its first result is delivered.
     */
    private boolean handled;

    public FileChooserHandler(Activity activity) {
        this.activity = activity;
    }

    boolean isHandled() {
        return handled;
    }

    private void start(String acceptType, boolean capture) {
        handled = false;
        Intent intent;
        int requestCode;
        if (capture) {
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            requestCode = REQUEST_CAPTURE;
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType(TextUtils.isEmpty(acceptType) ? "*/*" : acceptType);
            requestCode = REQUEST_PICK;
        }
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            // The launch failed, for example because no app takes the intent. The page's callback
            // is answered with null now instead of waiting for a result that will not come.
            onActivityResult(Activity.RESULT_CANCELED, null);
        }
    }

    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        uploadMessage = uploadMsg;
        // Any non-empty capture string, such as "camera", selects the photo intent.
        start(acceptType, !TextUtils.isEmpty(capture));
    }

    public void openFilesChooser(ValueCallback<String[]> uploadFiles, String acceptType, boolean capture) {
        this.uploadFiles = uploadFiles;
        start(acceptType, capture);
    }

    public boolean showFileChooser(WebView webView, ValueCallback<Uri[]> callback, WebChromeClient.FileChooserParams params) {
        filePathCallback = callback;
        String[] types = params == null ? null : params.getAcceptTypes();
        start(types != null && types.length > 0 ? types[0] : null, params != null && params.isCaptureEnabled());
        // Returning true tells WebView that the chooser was taken over and that filePathCallback
        // will be answered.
        return true;
    }

    public void onCaptureResult(int resultCode, Intent data) {
        onActivityResult(resultCode, data);
    }

    /** Every callback gets exactly one answer; a cancel answers null. */
    public void onActivityResult(int resultCode, Intent data) {
        if (handled) {
            return;
        }
        handled = true;
        // Only the intent's data Uri is read. A cancel, a null intent or a result without a data
        // Uri all become null.
        Uri result = (resultCode == Activity.RESULT_OK && data != null) ? data.getData() : null;
        // Each callback is nulled after its answer, so it is answered at most once.
        if (uploadMessage != null) {
            uploadMessage.onReceiveValue(result);
            uploadMessage = null;
        }
        if (uploadFiles != null) {
            uploadFiles.onReceiveValue(result == null ? null : new String[]{result.toString()});
            uploadFiles = null;
        }
        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(result == null ? null : new Uri[]{result});
            filePathCallback = null;
        }
    }
}

package com.xp.browser.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.view.View;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewDatabase;

import com.xp.browser.R;
import com.xp.browser.controller.BrowserController;
import com.xp.browser.dialog.DialogCallback;
import com.xp.browser.dialog.SslErrorDialog;

/**
 * The dialogs a page asks for: HTTP authentication, the SSL error prompt, and the page and
 * certificate information reached from it.
 */
public class MainWindowView {

    final Context context;
    final BrowserController controller;

    HttpAuthDialog httpAuthDialog;

    // the SSL error prompt that is showing, and the request it holds
    SslErrorDialog pendingDialog;
    WebView pendingWebView;
    SslErrorHandler pendingHandler;
    SslError pendingError;

    // the request kept while its certificate is viewed, so the prompt can come back
    SslErrorHandler pendingSslHandler;
    SslError pendingSslError;
    WebView pendingSslCallback;

    // page information and certificate dialogs
    AlertDialog pendingPrompt;
    AlertDialog pendingTabDialog;
    DialogInterface.OnClickListener pendingTabDialogListener;
    AlertDialog infoDialog;
    View infoView;
    WebView errorView;
    SslErrorHandler errorHandler;
    SslError error;

    public MainWindowView(Context context, BrowserController controller) {
        this.context = context;
        this.controller = controller;
    }

    public void showHttpAuthDialog(Tab tab, HttpAuthHandler handler, String host, String realm) {
        httpAuthDialog = new HttpAuthDialog(context, host, realm);
        httpAuthDialog.setCredentialsListener(new HttpAuthCallback(this, handler));
        httpAuthDialog.setCancelListener(new AuthCancelListener(this, handler));
        httpAuthDialog.show();
    }

    final void saveHttpAuthCredentials(String host, String realm, String username, String password) {
        WebViewDatabase.getInstance(context).setHttpAuthUsernamePassword(host, realm, username, password);
    }

    /**
     * Asks whether to go on loading a page whose certificate has an error.
     */
    public void showSslErrorDialog(final WebView view, final SslErrorHandler handler, final SslError sslError) {
        pendingWebView = view;
        pendingHandler = handler;
        pendingError = sslError;
        pendingDialog = new SslErrorDialog(context);
        pendingDialog.setTitle(R.string.ssl_error_title);
        pendingDialog.showMessageRes(R.string.ssl_error_message);
        pendingDialog.setPositiveButton(R.string.ssl_error_continue, new DialogCallback() {
            @Override
            public void onButtonClick(View v) {
                // the prompt's Continue button leaves closing the dialog to this callback
                pendingDialog.dismiss();
                clearPendingSsl();
                handler.proceed();
            }
        });
        pendingDialog.setNeutralButton(R.string.ssl_error_view_certificate, new DialogCallback() {
            @Override
            public void onButtonClick(View v) {
                clearPendingSsl();
                showErrorDialog(view, handler, sslError);
            }
        });
        pendingDialog.setNegativeButton(R.string.cancel, new DialogCallback() {
            @Override
            public void onButtonClick(View v) {
                clearPendingSsl();
                handler.cancel();
            }
        });
        pendingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                clearPendingSsl();
                handler.cancel();
            }
        });
        pendingDialog.build().show();
    }

    final void showSslErrorDialog(SslErrorHandler handler, SslError sslError, WebView view) {
        showSslErrorDialog(view, handler, sslError);
    }

    private void clearPendingSsl() {
        pendingDialog = null;
        pendingWebView = null;
        pendingHandler = null;
        pendingError = null;
    }

    /**
     * Shows the certificate of a page with an SSL error; closing it brings the prompt back.
     */
    final void showErrorDialog(WebView view, SslErrorHandler handler, SslError sslError) {
        errorView = view;
        errorHandler = handler;
        error = sslError;
        pendingSslCallback = view;
        pendingSslHandler = handler;
        pendingSslError = sslError;
        infoDialog = new AlertDialog.Builder(context)
                .setTitle(R.string.ssl_error_view_certificate)
                .setMessage(describe(sslError.getCertificate()))
                .setPositiveButton(android.R.string.ok, new SslErrorDialogListener(this, view, handler, sslError))
                .setOnCancelListener(new SslErrorCancelListener(this, view, handler, sslError))
                .show();
    }

    /**
     * Shows the title and address of a tab, with a button to its certificate when it has one.
     */
    final void showPageInfoDialog(Tab tab, boolean fromSslError, String url) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(tab.getTitle())
                .setMessage(url != null ? url : tab.getUrl())
                .setPositiveButton(android.R.string.ok, new PageInfoClickListener(this, fromSslError))
                .setOnCancelListener(new PageInfoCancelListener(this, fromSslError));
        if (fromSslError || (tab.getWebView() != null && tab.getWebView().getCertificate() != null)) {
            builder.setNeutralButton(R.string.ssl_error_view_certificate, new TabDialogClickListener(this, fromSslError, tab));
        }
        pendingPrompt = builder.show();
        pendingDialog = null;
    }

    /**
     * Shows the certificate of a tab's page; closing it goes back to the page information.
     */
    final void showTabDialog(Tab tab) {
        SslCertificate certificate = tab.getWebView() == null ? null : tab.getWebView().getCertificate();
        pendingTabDialogListener = new TabDialogNegativeListener(this, tab);
        pendingTabDialog = new AlertDialog.Builder(context)
                .setTitle(R.string.ssl_error_view_certificate)
                .setMessage(describe(certificate))
                .setPositiveButton(android.R.string.ok, pendingTabDialogListener)
                .setOnCancelListener(new TabDialogCancelListener(this, tab))
                .show();
    }

    private String describe(SslCertificate certificate) {
        if (certificate == null) {
            return "";
        }
        return certificate.getIssuedTo().getDName() + "\n" + certificate.getIssuedBy().getDName();
    }
}
